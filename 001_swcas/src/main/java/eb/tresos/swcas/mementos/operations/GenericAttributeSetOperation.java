/*
 * An undoable operation that sets one property on any object through reflection, using the
 * JavaBeans get/is and set naming. Execute first reads the current value through the getter and
 * stores it in oldValue, then calls the setter with the new value. Undo calls the same setter with
 * oldValue. Each reflection failure is reported in the status as GENERIC_SET_FAILED and is never
 * thrown.
 */
package eb.tresos.swcas.mementos.operations;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * GenericAttributeSetOperation is a generic operation to set an attribute of a
 * model element using the Java Reflection API.
 */
public class GenericAttributeSetOperation extends AbstractMementoOperation {

    /**
     * Typed as Object because the target is found only by reflection; it is not required to be a
     * Memento.
     */
    private Object memento;
    /**
     * The property name that follows the get, is or set prefix, e.g. "Enabled" gives getEnabled
     * and setEnabled.
     */
    private String attribute;
    private Object value;
    /**
     * Filled in only by a successful getter call in doExecute; undo writes it back.
     */
    private Object oldValue;
    /**
     * Used as the setter's parameter type when looking up the method, and it decides the getter
     * prefix.
     */
    private Class<?> valueType;

    public GenericAttributeSetOperation(Memento rootMemento, String label,
            Object memento, String attribute, Object value,
            Class<?> valueType) {
        super(rootMemento, label);
        this.memento = memento;
        this.attribute = attribute;
        this.value = value;
        this.valueType = valueType;
    }

    @Override
    public String[] getAffectedPaths() {
        return new String[0];
    }

    @Override
    public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
        /**
         *  Set the attribute using its setter on the model component. 
         *  The procedure is always the following:
         *  1. Get current value
         *  2. Set attribute to new value. If this fails, report it in the status.
         */

        /* 1. Get current value */
        String getterName = "get" + this.attribute;
        // Only primitive boolean switches to "is"; the wrapper Boolean.class still uses "get".
        // Example: attribute "Enabled" with boolean.class resolves isEnabled() and
        // setEnabled(boolean).
        if (this.valueType == boolean.class) {
            getterName = "is" + this.attribute;
        }
        try {
            // Class.getMethod finds public methods only, including inherited ones.
            Method getter = this.memento.getClass().getMethod(getterName);
            // Read before the setter call so that undo can restore the prior value; if the getter
            // fails, the setter is never reached.
            this.oldValue = getter.invoke(this.memento);

            /* 2. Set attribute to new value. */
            Method setter = this.memento.getClass().getMethod(
                    "set" + this.attribute, this.valueType);
            // For a primitive valueType, value must be the matching wrapper, which reflection
            // unboxes.
            setter.invoke(this.memento, this.value);
        } catch (SecurityException e) {
            status.addStatus(SwcAsOperationStatus.GENERIC_SET_FAILED(
                    this.attribute, this.memento.getClass().getName(),
                    e.getLocalizedMessage()));
        } catch (NoSuchMethodException e) {
            status.addStatus(SwcAsOperationStatus.GENERIC_SET_FAILED(
                    this.attribute, this.memento.getClass().getName(),
                    e.getLocalizedMessage()));
        } catch (IllegalArgumentException e) {
            status.addStatus(SwcAsOperationStatus.GENERIC_SET_FAILED(
                    this.attribute, this.memento.getClass().getName(),
                    e.getLocalizedMessage()));
        } catch (IllegalAccessException e) {
            status.addStatus(SwcAsOperationStatus.GENERIC_SET_FAILED(
                    this.attribute, this.memento.getClass().getName(),
                    e.getLocalizedMessage()));
        } catch (InvocationTargetException e) {
            status.addStatus(SwcAsOperationStatus.GENERIC_SET_FAILED(
                    this.attribute, this.memento.getClass().getName(),
                    e.getLocalizedMessage()));
        }
    }

    /**
     * Runs the whole execute again, so oldValue is re-read from the object's current state before
     * setting.
     */
    @Override
    public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
        doExecute(monitor, status);
    }

    /**
     * If execute never read a value, oldValue is still null; with a primitive valueType, that null
     * makes invoke throw IllegalArgumentException, which is reported below.
     */
    @Override
    public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
        try {
            Method setter = this.memento.getClass().getMethod(
                    "set" + this.attribute, this.valueType);
            setter.invoke(this.memento, this.oldValue);
        } catch (SecurityException e) {
            status.addStatus(SwcAsOperationStatus.GENERIC_SET_FAILED(
                    this.attribute, this.memento.getClass().getName(),
                    e.getLocalizedMessage()));
        } catch (NoSuchMethodException e) {
            status.addStatus(SwcAsOperationStatus.GENERIC_SET_FAILED(
                    this.attribute, this.memento.getClass().getName(),
                    e.getLocalizedMessage()));
        } catch (IllegalArgumentException e) {
            status.addStatus(SwcAsOperationStatus.GENERIC_SET_FAILED(
                    this.attribute, this.memento.getClass().getName(),
                    e.getLocalizedMessage()));
        } catch (IllegalAccessException e) {
            status.addStatus(SwcAsOperationStatus.GENERIC_SET_FAILED(
                    this.attribute, this.memento.getClass().getName(),
                    e.getLocalizedMessage()));
        } catch (InvocationTargetException e) {
            status.addStatus(SwcAsOperationStatus.GENERIC_SET_FAILED(
                    this.attribute, this.memento.getClass().getName(),
                    e.getLocalizedMessage()));
        }
    }

}
