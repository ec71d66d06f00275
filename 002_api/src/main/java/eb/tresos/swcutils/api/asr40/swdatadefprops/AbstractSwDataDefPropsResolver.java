/*
 * Merges the properties of a software data definition, one property at a time. Each protected
 * resolve method takes a mode and a value the caller already holds (the previous value). It reads
 * the current value from the props object that the subclass returns from getSwDataDefProps, then
 * lets the private resolve method choose between the two. The null-safe getters make a missing
 * props object behave as though every current value were unset. The previous value is never read
 * back from the props, so a caller chaining several levels must pass each result into the next
 * call itself.
 */
package eb.tresos.swcutils.api.asr40.swdatadefprops;

import dreisoft.tresos.tresosdb.api.model.types.Numerical;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects.ISwAddrMethod;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.basetypes.ISwBaseType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter.ISwCalprmAxisSet;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.constants.IValueSpecification;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDependency;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwTextProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.SwCalibrationAccessEnum;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.SwImplPolicyEnum;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstr;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayout;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units.IUnit;

/**
 * Subclasses supply only the props object; the mode rules and per-property lookups are all fixed
 * here and shared by every property.
 */
public abstract class AbstractSwDataDefPropsResolver {

    // Always takes the current value, even if it is null.
    private <T> T define(final T previous, final T current) {
        // Under DEFINE a previous value of 5 with an unset current value gives null, so the
        // earlier value is discarded rather than kept.
        return current;
    }

    // Current value overrides the previous one if it is set.
    private <T> T redefine(final T previous, final T current) {
        // Example: previous "%d" with current null gives "%d"; previous "%d" with current "%x"
        // gives "%x".
        if (current != null) return current;
        return previous;
    }


    // Current value is only used if no previous value exists.
    private <T> T add(final T previous, final T current) {
        // This is the mirror of redefine when both values are set: previous "%d" with current "%x"
        // gives "%d". When only one is set, both modes return that one.
        if (previous != null) return previous;
        return current;
    }

    // Always keeps the previous value.
    private <T> T inherit(final T previous, final T current) {
        // The props are still read by the calling resolve method before this runs, but their value
        // has no effect on the result.
        return previous;
    }

    /**
     * Like every getter below, this returns null for a null props object, so resolve sees an unset
     * current value instead of failing. A non-null props object can still yield null, which
     * resolve treats the same way.
     */
    private ICompuMethod getCompuMethod(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getCompuMethod();
        }
        return null;
    }

    private ISwBaseType getBaseType(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getBaseType();
        }
        return null;
    }

    private IDataConstr getDataConstr(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getDataConstr();
        }
        return null;
    }

    private String getDisplayFormat(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getDisplayFormat();
        }
        return null;
    }

    private IValueSpecification getInvalidValue(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getInvalidValue();
        }
        return null;
    }

    private String getMcFunction(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getMcFunction();
        }
        return null;
    }


    private SwCalibrationAccessEnum getSwCalibrationAccess(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getSwCalibrationAccess();
        }
        return null;
    }

    private ISwAddrMethod getSwAddrMethod(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getSwAddrMethod();
        }
        return null;
    }

    private ISwDataDependency getSwDataDependency(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getSwDataDependency();
        }
        return null;
    }

    private SwImplPolicyEnum getSwImplPolicy(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getSwImplPolicy();
        }
        return null;
    }

    private ISwRecordLayout getSwRecordLayout(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getSwRecordLayout();
        }
        return null;
    }

    private ISwTextProps getSwTextProps(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getSwTextProps();
        }
        return null;
    }

    private IUnit getUnit(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getUnit();
        }
        return null;
    }

    private String getSwAlignment(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getSwAlignment();
        }
        return null;
    }

    private ISwCalprmAxisSet getSwCalprmAxisSet(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getSwCalprmAxisSet();
        }
        return null;
    }

    /**
     * The boxed Double is returned as is, so a missing step size stays null and is never unboxed
     * here.
     */
    private Double getStepSize(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getStepSize();
        }
        return null;
    }

    private String getSwInterpolationMethod(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getSwInterpolationMethod();
        }
        return null;
    }

    /**
     * Boxed so that the result can be unset (null) as well as true or false, which the modes need
     * in order to tell unset apart from false.
     */
    private Boolean getSwIsVirtual(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getSwIsVirtual();
        }
        return null;
    }

    private Numerical getSwValueBlockSize(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getSwValueBlockSize();
        }
        return null;
    }

    private IApplicationPrimitiveDataType getValueAxisDataType(ISwDataDefProps swDataDefProps) {
        if (swDataDefProps != null) {
            return swDataDefProps.getValueAxisDataType();
        }
        return null;
    }

    /**
     * Called anew by each resolve method and may return null. If a subclass returns different
     * objects over time, separate resolve calls can read different props.
     */
    protected abstract ISwDataDefProps getSwDataDefProps();


    /**
     * Every resolve method follows this shape: the caller's argument is the previous value and the
     * props value is the current one. Example: with REDEFINE, displayFormat "%d" and a props
     * format of null, the result is "%d".
     */
    protected String resolveDisplayFormat(final SwDataDefPropsResolverEnum resolveType, final String displayFormat) {
        final String df = this.getDisplayFormat(this.getSwDataDefProps());
        return resolve(resolveType, displayFormat, df);
    }

    protected IValueSpecification resolveInvalidValue(final SwDataDefPropsResolverEnum resolveType,
            final IValueSpecification invalidValue) {
        // With ADD, a null invalidValue from the caller is replaced by this props value; a
        // non-null one is kept.
        final IValueSpecification iv = this.getInvalidValue(this.getSwDataDefProps());
        return resolve(resolveType, invalidValue, iv);
    }

    protected String resolveMcFunction(final SwDataDefPropsResolverEnum resolveType, final String mcFunction) {
        final String mcf = this.getMcFunction(this.getSwDataDefProps());
        return resolve(resolveType, mcFunction, mcf);
    }

    protected ICompuMethod resolveCompuMethod(final SwDataDefPropsResolverEnum resolveType,
            final ICompuMethod compuMethod) {
        // With INHERIT the caller's compuMethod comes back unchanged, whatever the props hold.
        ICompuMethod cm = this.getCompuMethod(this.getSwDataDefProps());
        return resolve(resolveType, compuMethod, cm);
    }

    protected ISwBaseType resolveBaseType(final SwDataDefPropsResolverEnum resolveType, final ISwBaseType baseType) {
        // With DEFINE the result is this base type even when it is null, so an earlier base type
        // is lost if the props do not set one.
        ISwBaseType bt = this.getBaseType(this.getSwDataDefProps());
        return resolve(resolveType, baseType, bt);
    }

    protected IDataConstr resolveDataConstr(final SwDataDefPropsResolverEnum resolveType, final IDataConstr dataConstr) {
        IDataConstr dc = this.getDataConstr(this.getSwDataDefProps());
        return resolve(resolveType, dataConstr, dc);
    }


    protected SwCalibrationAccessEnum resolveSwCalibrationAccess(final SwDataDefPropsResolverEnum resolveType,
            final SwCalibrationAccessEnum swCalibrationAccess) {
        // Enum values are compared only against null here; their constants play no part in the
        // choice.
        SwCalibrationAccessEnum ca = this.getSwCalibrationAccess(this.getSwDataDefProps());
        return resolve(resolveType, swCalibrationAccess, ca);
    }

    protected ISwAddrMethod resolveSwAddrMethod(final SwDataDefPropsResolverEnum resolveType,
            final ISwAddrMethod swAddrMethod) {
        ISwAddrMethod am = this.getSwAddrMethod(this.getSwDataDefProps());
        return resolve(resolveType, swAddrMethod, am);
    }

    protected ISwDataDependency resolveSwDataDependency(final SwDataDefPropsResolverEnum resolveType,
            final ISwDataDependency swDataDependency) {
        ISwDataDependency swDd = this.getSwDataDependency(this.getSwDataDefProps());
        return resolve(resolveType, swDataDependency, swDd);
    }

    protected SwImplPolicyEnum resolveSwImplPolicy(final SwDataDefPropsResolverEnum resolveType,
            final SwImplPolicyEnum swImplPolicy) {
        SwImplPolicyEnum ip = this.getSwImplPolicy(this.getSwDataDefProps());
        return resolve(resolveType, swImplPolicy, ip);
    }

    protected ISwRecordLayout resolveSwRecordLayout(final SwDataDefPropsResolverEnum resolveType,
            final ISwRecordLayout swRecordLayout) {
        ISwRecordLayout swRl = this.getSwRecordLayout(this.getSwDataDefProps());
        return resolve(resolveType, swRecordLayout, swRl);
    }

    protected ISwTextProps resolveSwTextProps(final SwDataDefPropsResolverEnum resolveType,
            final ISwTextProps swTextProps) {
        ISwTextProps swTp = this.getSwTextProps(this.getSwDataDefProps());
        return resolve(resolveType, swTextProps, swTp);
    }

    protected IUnit resolveUnit(final SwDataDefPropsResolverEnum resolveType, final IUnit unit) {
        IUnit u = this.getUnit(this.getSwDataDefProps());
        return resolve(resolveType, unit, u);
    }

    protected String resolveSwAlignment(final SwDataDefPropsResolverEnum resolveType, final String swAlignment) {
        // The alignment is handled as a plain String; no parsing or checking of its content
        // happens here.
        String alignment = this.getSwAlignment(this.getSwDataDefProps());
        return resolve(resolveType, swAlignment, alignment);
    }

    protected ISwCalprmAxisSet resolveSwCalprmAxisSet(final SwDataDefPropsResolverEnum resolveType,
            final ISwCalprmAxisSet swCalprmAxisSet) {
        // Same pattern as the methods above, written inline; the props are still read before the
        // mode is applied.
        return resolve(resolveType, swCalprmAxisSet, this.getSwCalprmAxisSet(this.getSwDataDefProps()));
    }

    protected Double resolveStepSize(final SwDataDefPropsResolverEnum resolveType, final Double stepSize) {
        // Example: previous 0.5 with a props step size of null gives 0.5 under REDEFINE, ADD and
        // INHERIT, and null under DEFINE.
        return resolve(resolveType, stepSize, this.getStepSize(this.getSwDataDefProps()));
    }

    protected String resolveSwInterpolationMethod(final SwDataDefPropsResolverEnum resolveType,
            final String interpolationMethod) {
        return resolve(resolveType, interpolationMethod, this.getSwInterpolationMethod(this.getSwDataDefProps()));
    }

    protected Boolean resolveSwIsVirtual(final SwDataDefPropsResolverEnum resolveType, final Boolean swIsVirtual) {
        // Example: previous FALSE with props TRUE gives TRUE under DEFINE and REDEFINE, and FALSE
        // under ADD and INHERIT.
        return resolve(resolveType, swIsVirtual, this.getSwIsVirtual(this.getSwDataDefProps()));
    }

    protected Numerical resolveSwValueBlockSize(final SwDataDefPropsResolverEnum resolveType,
            final Numerical swValueBlockSize) {
        return resolve(resolveType, swValueBlockSize, this.getSwValueBlockSize(this.getSwDataDefProps()));
    }

    protected IApplicationPrimitiveDataType resolveValueAxisDataType(final SwDataDefPropsResolverEnum resolveType,
            final IApplicationPrimitiveDataType valueAxisDataType) {
        return resolve(resolveType, valueAxisDataType, this.getValueAxisDataType(this.getSwDataDefProps()));
    }


    /**
     * The single dispatch point shared by all the resolve methods, so a rule change in one helper
     * affects every property at once.
     */
    private <T> T resolve(final SwDataDefPropsResolverEnum resolveType, final T previous, final T current) {
        // A null resolveType makes the enum switch throw a NullPointerException before any case is
        // chosen.
        switch (resolveType) {
            case DEFINE:
                return define(previous, current);
            case REDEFINE:
                return redefine(previous, current);
            case ADD:
                return add(previous, current);
            case INHERIT:
                return inherit(previous, current);
            default:
                // Reached only for a constant with no case above; the four constants now declared
                // are all handled.
                throw new IllegalArgumentException("Unexpected resolveType");
        }
    }

}
