/*
 * Records a custom attribute's value into a Memento under caller-supplied keys, together with the
 * Java type it maps to. setPropertiesValue picks one of five private writers from the runtime
 * class of the attribute definition. Each writer first stores the type's simple name and fully
 * qualified name, then converts the text and stores it with the matching Memento setter, but only
 * when the value is not null. Because the type keys are written even for a null value, a memento
 * can end up typed but without a value.
 */
package eb.tresos.swcas.util;

import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.tresosdb.api.model.attributeDefinitions.AbstractAttributeDefinition;
import dreisoft.tresos.tresosdb.api.model.attributeDefinitions.AttributeDefinitionBoolean;
import dreisoft.tresos.tresosdb.api.model.attributeDefinitions.AttributeDefinitionEnum;
import dreisoft.tresos.tresosdb.api.model.attributeDefinitions.AttributeDefinitionFloat;
import dreisoft.tresos.tresosdb.api.model.attributeDefinitions.AttributeDefinitionInteger;
import dreisoft.tresos.tresosdb.api.model.attributeDefinitions.AttributeDefinitionString;

import java.util.Iterator;

public abstract class CustomAttributeHelper
{

    /**
     * Returns true when the definition was recognised and written, and false, with nothing
     * written, for any definition class not tested here. A null definition is handled as a string
     * attribute; testing for null last works because instanceof is already false for null.
     */
    public static boolean setPropertiesValue(final Memento memento, AbstractAttributeDefinition caDefinition,
            final String value, final String typeMementoId, final String typeFullnameMementoId,
            final String valueMementoId, final String enumMementoId)
    {
        if (caDefinition instanceof AttributeDefinitionString)
        {
            return setStringValue(memento, value, typeMementoId, typeFullnameMementoId, valueMementoId);
        }
        else if (caDefinition instanceof AttributeDefinitionInteger)
        {
            return setIntegerValue(memento, value, typeMementoId, typeFullnameMementoId, valueMementoId);
        }
        else if (caDefinition instanceof AttributeDefinitionFloat)
        {
            return setFloatValue(memento, value, typeMementoId, typeFullnameMementoId, valueMementoId);
        }
        else if (caDefinition instanceof AttributeDefinitionBoolean)
        {
            return setBooleanValue(memento, value, typeMementoId, typeFullnameMementoId, valueMementoId);
        }
        else if (caDefinition instanceof AttributeDefinitionEnum)
        {
            // Only the enum case needs the definition itself and the extra key, so that it can
            // list the allowed literals.
            return setEnumValue(memento, caDefinition, value, typeMementoId, typeFullnameMementoId,
                    valueMementoId, enumMementoId);
        }
        else if (caDefinition == null)
        {
            return setStringValue(memento, value, typeMementoId, typeFullnameMementoId, valueMementoId);
        }
        return false;
    }

    private static boolean setEnumValue(final Memento memento, AbstractAttributeDefinition caDefinition,
            final String value, final String typeMementoId, final String typeFullnameMementoId,
            final String valueMementoId, final String enumMementoId)
    {
        // The type is recorded as java.lang.Enum, and the value is later stored as plain text
        // without being checked against the literals.
        memento.setString(typeMementoId, Enum.class.getSimpleName());
        memento.setString(typeFullnameMementoId, Enum.class.getName());

        StringBuffer enumLiterals = new StringBuffer();
        // get lit strings and build text string
        final Iterator<String> iter = ((AttributeDefinitionEnum) caDefinition).getEnumValues().iterator();
        // Joins the literals with a tab between each pair and none at the end, so A, B, C gives
        // "A\tB\tC".
        while (iter.hasNext())
        {
            enumLiterals.append(iter.next());
            if (iter.hasNext())
            {
                enumLiterals.append('\t');
            }
        }
        // A null key skips storing the literal list, while the type and value are still written.
        if (enumMementoId != null)
        {
            memento.setString(enumMementoId, enumLiterals.toString());
        }
        if (value != null)
        {
            memento.setString(valueMementoId, value);
        }
        return true;
    }

    private static boolean setBooleanValue(final Memento memento, final String value, final String typeMementoId,
            final String typeFullnameMementoId, final String valueMementoId)
    {
        memento.setString(typeMementoId, Boolean.class.getSimpleName());
        memento.setString(typeFullnameMementoId, Boolean.class.getName());
        if (value != null)
        {
            // Boolean.parseBoolean gives true only for "true" in any letter case; other text such
            // as "yes" or "1" is stored as false rather than rejected.
            memento.setBoolean(valueMementoId, Boolean.parseBoolean(value));
        }
        return true;
    }

    private static boolean setFloatValue(final Memento memento, final String value, final String typeMementoId,
            final String typeFullnameMementoId, final String valueMementoId)
    {
        memento.setString(typeMementoId, Double.class.getSimpleName());
        memento.setString(typeFullnameMementoId, Double.class.getName());
        if (value != null)
        {
            // Float attributes are typed as Double; text that is not a number makes
            // Double.parseDouble throw NumberFormatException after the type keys are already set.
            memento.setFloat(valueMementoId, Double.parseDouble(value));
        }
        return true;
    }

    private static boolean setIntegerValue(final Memento memento, final String value, final String typeMementoId,
            final String typeFullnameMementoId, final String valueMementoId)
    {
        memento.setString(typeMementoId, Long.class.getSimpleName());
        memento.setString(typeFullnameMementoId, Long.class.getName());
        if (value != null)
        {
            // Integer attributes are typed as Long; "42" stores 42, while "4.2" or a number
            // outside the long range throws NumberFormatException and leaves the type keys set.
            memento.setInteger(valueMementoId, Long.parseLong(value));
        }
        return true;
    }

    private static boolean setStringValue(final Memento memento, final String value, final String typeMementoId,
            final String typeFullnameMementoId, final String valueMementoId)
    {
        memento.setString(typeMementoId, String.class.getSimpleName());
        memento.setString(typeFullnameMementoId, String.class.getName());
        if (value != null)
        {
            memento.setString(valueMementoId, value);
        }
        return true;
    }

}
