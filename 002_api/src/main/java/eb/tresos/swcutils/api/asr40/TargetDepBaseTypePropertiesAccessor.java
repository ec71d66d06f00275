/*
 * Reads base-type properties for one target and derivative from the ECU resource properties, using
 * keys of the form Basetypes.<name>.<attribute>. The instance methods use the properties loaded in
 * the constructor, while the two static methods query the context's xpath each time. All lookups
 * return false or null when the properties or the key are absent.
 */
package eb.tresos.swcutils.api.asr40;

import dreisoft.tresos.autosar2.api.ecuresource.EcuResourceProperties;
import dreisoft.tresos.datamodel2.api.model.DCtxt;

public class TargetDepBaseTypePropertiesAccessor extends AbstractBaseTypePropertiesAccessor {

    /**
     * Loaded once in the constructor; while null, every instance lookup returns its false or null
     * default.
     */
    private EcuResourceProperties m_ecuResProps = null;

    /**
     * @param ctxt        context object
     * @param target      the selected target
     * @param derivative  the selected derivative
     */
   public TargetDepBaseTypePropertiesAccessor(final DCtxt ctxt, final String target, final String derivative) {
      m_ecuResProps = EcuResourceProperties.getEcuResourceProperties(ctxt, target, derivative);
   }

   public static boolean isAvailable(final DCtxt ctxt) 
   {
      // The char atomic-access key serves as a probe: a non-empty value signals that base-type
      // properties are present.
      String baseTypeCheck = ctxt.xpath.getValue("ecu:get('Basetypes.char.AtomicAccess')");
      return baseTypeCheck != null && baseTypeCheck.length() > 0;
   }

   @Override
   public boolean isAtomicAccess(String baseCDataTypeName) 
   {
      boolean isAtomic = false;
      if (m_ecuResProps != null) 
      {
         String property = "Basetypes." + baseCDataTypeName + ".AtomicAccess";
         if (m_ecuResProps.has(property)) 
         {
            String value = m_ecuResProps.get(property);
            // Only the exact string true counts; any other value, or an absent key, leaves the
            // result false.
            if ("true".equals(value))
            {
               isAtomic = true;
            }
         }
      }
      return isAtomic;
   }

   public static boolean isAtomicAccess(final DCtxt ctxt, String baseCDataTypeName) 
   {
      String property = "Basetypes." + baseCDataTypeName + ".AtomicAccess";
      // Reads the same key as the instance method, but through the context instead of the cached
      // properties.
      String value = ctxt.xpath.getValue("ecu:get('" + property + "')");

      return "true".equals(value);   
   }

   @Override
   public String getNativeDeclarationOfStandardType(String standardTypeName) 
   {
      String nativeDeclaration = null;
      if (m_ecuResProps != null) 
      {
         String property = "Basetypes." + standardTypeName + ".Mapping";
         if (m_ecuResProps.has(property)) 
         {
            String value = m_ecuResProps.get(property);
            // An empty mapping is treated like an absent one and yields null.
            if (!"".equals(value)) 
            {
               nativeDeclaration = value;
            }
         }
      }
      return nativeDeclaration;
   }

   @Override
   public String getByteLengthOfNativeDeclaration(String typeName) 
   {
      String value = null;

      if (typeName != null && m_ecuResProps != null) 
      {
         // Lowercased first, so UNSIGNED CHAR also matches the char branch.
         typeName = typeName.toLowerCase();

         String property = "";

         // Check here which native type and then choose appropriate key for pa file
         if (typeName.contains("char"))
         {
            property = "Basetypes.char.Size";
         }
         else if (typeName.contains("short") || "uint8_n".equals(typeName))
         {
            property = "Basetypes.short.Size";
         }
         else if ( typeName.contains("long") && !typeName.contains("long long") && !typeName.contains("double"))
         {
            property = "Basetypes.long.Size";
         }
         else if (typeName.contains("int") && !typeName.contains("long long"))
         {
            property = "Basetypes.int.Size";
         }
         else if (typeName.contains("float"))
         {
            property = "Basetypes.float.Size";
         }
         else if (typeName.contains("double"))
         {
            property = "Basetypes.double.Size";
         }
         else if (typeName.contains("long long"))
         {
            property = "Basetypes.long long.Size";
         }

         if (m_ecuResProps.has(property)) 
         {
            value = m_ecuResProps.get(property);
         }
      } 

      return value;
   }
}
