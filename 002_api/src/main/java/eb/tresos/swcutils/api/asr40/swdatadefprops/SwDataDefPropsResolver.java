/*
 * Computes the effective AUTOSAR data definition properties of one data prototype by chaining
 * context-specific resolvers in a fixed order: application data type, implementation data type,
 * data prototype, instantiation data definition properties, then the flat instance descriptor.
 * Each of the three constructors gathers whichever of these contexts are available and then calls
 * setUpResolver, which adds one resolver per non-null context. For each property, a loop hands the
 * value so far to every resolver that implements the matching nested interface, so the last
 * applicable resolver in the list decides the result. resolve() writes all results into one
 * ISwDataDefProps owned by the instance, and the static clone and merge helpers copy model entity
 * trees.
 */
package eb.tresos.swcutils.api.asr40.swdatadefprops;

import dreisoft.tresos.datamodel2.data.node.classmodel.IClassEntity;
import dreisoft.tresos.lib2.api.internal.Assert;
import dreisoft.tresos.tresosdb.api.model.IEntity;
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
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.flatmap.IFlatInstanceDescriptor;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstr;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.factory.TresosDBFactory;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.anyinstanceref.IAnyInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IParameterSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayout;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units.IUnit;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.IAutosarParameterRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.IAutosarVariableRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.instancerefsusage.IParameterInAtomicSWCTypeInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.instancerefsusage.IVariableInAtomicSWCTypeInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.instantiationdatadefprops.IInstantiationDataDefProps;

import eb.tresos.swcutils.api.asr40.DataTypeUtils;
import eb.tresos.swcutils.api.asr40.HybridImplementationDataType;
import eb.tresos.swcutils.api.asr40.swdatadefprops.attributeresolver.ApplicationDataTypeResolver;
import eb.tresos.swcutils.api.asr40.swdatadefprops.attributeresolver.DataPrototypeResolver;
import eb.tresos.swcutils.api.asr40.swdatadefprops.attributeresolver.FlatInstanceDescriptorResolver;
import eb.tresos.swcutils.api.asr40.swdatadefprops.attributeresolver.ImplementationDataTypeResolver;
import eb.tresos.swcutils.api.asr40.swdatadefprops.attributeresolver.InstantationDataPropsResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The resolver for the effective values of AUTOSAR data definition properties. It utilizes several
 * 'specific' resolvers in order to obtain the effective values. A specific resolver is responsible
 * for retrieving a value from a certain context like instantiation data definition properties,
 * autosar data type etc.
 */
public class SwDataDefPropsResolver {

  /**
   * Resolution contexts; each stays null when it cannot be determined, and a null context simply
   * contributes no resolver.
   */
  private IApplicationDataType m_adt = null;
  private HybridImplementationDataType m_idt = null;
  private IAutosarDataPrototype m_adp = null;
  private IInstantiationDataDefProps m_idp = null;
  /**
   * Null only in the third constructor, or when the second constructor is given a null descriptor;
   * in those cases no flat-instance resolver is added.
   */
  private final IFlatInstanceDescriptor m_fid;
  /**
   * The single output object that every resolve() call overwrites. It is null only when the first
   * constructor rejects the ECU extract reference, and then getEffectiveSwDataDefProps returns
   * null.
   */
  private final ISwDataDefProps m_effectiveSwDataDefProps;

  /**
   * Order matters: for each property, the value returned by a later entry replaces the value from
   * an earlier one.
   */
  private List<AbstractSwDataDefPropsResolver> m_resolvers =
      new ArrayList<AbstractSwDataDefPropsResolver>();

  /**
   * Resolver for ecu extract reference.
   * 
   * @param fid
   *            IFlatInstanceDescriptor of the ecu extract reference for this resolver.
   */
  public SwDataDefPropsResolver(final IFlatInstanceDescriptor fid) {
    Assert.assertNotNull("flatInstanceDescriptor", fid);
    m_fid = fid;

    // The ECU extract reference is the only source of the component, port and data prototype in
    // this constructor.
    IAnyInstanceRef ecuExtractRef = m_fid.getEcuExtractReference();

    // Only a reference with exactly one context component prototype is resolved. With zero or two
    // prototypes the output stays null, but setUpResolver still adds the flat-instance resolver.
    if ((ecuExtractRef != null) && (ecuExtractRef.getContextElementSwComponentPrototypes().size() == 1)) {
      m_effectiveSwDataDefProps = TresosDBFactory.getInstance().createSwDataDefProps();

      // Takes the type of that single component prototype; it later selects where the mappings and
      // instantiation props come from.
      ISwComponentType componentType =
          ecuExtractRef.getContextElementSwComponentPrototypes().iterator().next().getType();
      m_adp = ecuExtractRef.getTargetAutosarDataPrototype();
      // Takes the first context port, or null when there is none; the port must match exactly when
      // the instantiation props are looked up.
      IPortPrototype port =
          ecuExtractRef.getContextElementPortPrototypes().size() > 0 ? ecuExtractRef
              .getContextElementPortPrototypes().iterator().next() : null;

      if (m_adp != null) {

        // Only application data types get a type resolver here; any other prototype type leaves
        // m_adt null.
        m_adt = m_adp.getType() instanceof IApplicationDataType ? (IApplicationDataType) m_adp.getType() : null;
        Set<? extends IDataTypeMappingSet> datatypeMappings;
        Set<? extends IInstantiationDataDefProps> iddp;

        // Atomic components supply mappings and instantiation props through their internal
        // behavior. Parameter components supply them directly, and every other component kind
        // supplies none.
        if (componentType instanceof IAtomicSwComponentType) {
          ISwcInternalBehavior ib = ((IAtomicSwComponentType) componentType).getInternalBehavior();

          if (ib != null) {
            datatypeMappings = ib.getDataTypeMappings();
            iddp = ib.getInstantiationDataDefPropss();
          } else {
            // With no internal behavior, both sets are null. getInstantiationDataDefProps then
            // returns null, and the implementation type is derived without mappings.
            datatypeMappings = null;
            iddp = null;
          }

        } else if (componentType instanceof IParameterSwComponentType) {
          IParameterSwComponentType parameterSwcType = (IParameterSwComponentType) componentType;
          datatypeMappings = parameterSwcType.getDataTypeMappings();
          iddp = parameterSwcType.getInstantiationDataDefPropss();
        } else {
          datatypeMappings = null;
          iddp = null;
        }
        // The port may be null; it is then compared by identity, so only instantiation props whose
        // reference also has a null port can match.
        m_idp = getInstantiationDataDefProps(m_adp, port, iddp);
        // When no implementation type can be derived from the prototype type and the mappings,
        // m_idt stays null and no implementation-type resolver is added.
        IImplementationDataType implDt = DataTypeUtils.getImplementationDataType(m_adp.getType(), datatypeMappings);

        m_idt = implDt != null ? new HybridImplementationDataType(implDt) : null;
      }
    } else {
      m_effectiveSwDataDefProps = null;
    }

    // Set up list of resolvers.
    setUpResolver();
  }

  /**
   * Unlike the first constructor, this one takes the mappings and instantiation props from the
   * caller and always creates an output object. The descriptor may be null here; it is used only
   * to find the port and to add the last resolver.
   */
  public SwDataDefPropsResolver(final IFlatInstanceDescriptor fid, final IAutosarDataPrototype adp,
      final Set<? extends IDataTypeMappingSet> datatypeMappings,
      final Set<? extends IInstantiationDataDefProps> iddp) {
    Assert.assertNotNull("AutosarDataPrototype", adp);
    m_fid = fid;
    // Store variables for this resolver.
    m_adp = adp;
    m_effectiveSwDataDefProps = TresosDBFactory.getInstance().createSwDataDefProps();
    IAutosarDataType adpType = m_adp.getType();
    m_adt = adpType instanceof IApplicationDataType ? (IApplicationDataType) adpType : null;

    // Each step of the chain is checked for null, so a missing descriptor or reference just leaves
    // the port null.
    IPortPrototype port = null;
    if ((fid != null) && (fid.getEcuExtractReference() != null)
        && (fid.getEcuExtractReference().getContextElementPortPrototypes().size() > 0)) {
      port = fid.getEcuExtractReference().getContextElementPortPrototypes().iterator().next();
    }

    m_idp = getInstantiationDataDefProps(m_adp, port, iddp);
    IImplementationDataType implDt = DataTypeUtils.getImplementationDataType(adpType, datatypeMappings);
    m_idt = implDt != null ? new HybridImplementationDataType(implDt) : null;

    // Set up list of resolvers.
    setUpResolver();
  }


  /**
   * Uses caller-supplied contexts as they are; any of them may be null, and no flat-instance
   * resolver is ever added because m_fid is null.
   */
  public SwDataDefPropsResolver(final IApplicationDataType adt, final HybridImplementationDataType idt,
      final IAutosarDataPrototype adp, final IInstantiationDataDefProps iddp) {
    m_effectiveSwDataDefProps = TresosDBFactory.getInstance().createSwDataDefProps();
    m_fid = null;
    m_adt = adt;
    m_idt = idt;
    m_adp = adp;
    m_idp = iddp;

    // Set up list of resolvers.
    setUpResolver();
  }

  /**
   * Example of the fold used by every getEffective method: with resolvers [ADT, IDT, ADP] that all
   * implement IBaseTypeResolver, the call becomes ADP(IDT(ADT(null))). Resolvers lacking the
   * interface are skipped, and if none implements it the result stays null.
   */
  private ISwBaseType getEffectiveBaseType() {
    ISwBaseType result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof IBaseTypeResolver) {
        result = ((IBaseTypeResolver) resolver).resolveBaseType(result);
      }
    }
    return result;
  }

  /**
   * The compu method result is also used in resolve() as a fallback source for the display format
   * and the unit.
   */
  private ICompuMethod getEffectiveCompuMethod() {
    ICompuMethod result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof ICompuMethodResolver) {
        result = ((ICompuMethodResolver) resolver).resolveCompuMethod(result);
      }
    }
    return result;
  }

  private IDataConstr getEffectiveDataConstr() {
    IDataConstr result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof IDataConstrResolver) {
        result = ((IDataConstrResolver) resolver).resolveDataConstr(result);
      }
    }
    return result;
  }

  /**
   * A null result here makes resolve() take the display format from the effective compu method.
   */
  private String getEffectiveDisplayFormat() {
    String result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof IDisplayFormatResolver) {
        result = ((IDisplayFormatResolver) resolver).resolveDisplayFormat(result);
      }
    }
    return result;
  }

  /**
   * resolve() passes this value through cloneEntity before storing it.
   */
  private IValueSpecification getEffectiveInvalidValue() {
    IValueSpecification result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof IInvalidValueResolver) {
        result = ((IInvalidValueResolver) resolver).resolveInvalidValue(result);
      }
    }
    return result;
  }

  private String getEffectiveMcFunction() {
    String result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof IMcFunctionResolver) {
        result = ((IMcFunctionResolver) resolver).resolveMcFunction(result);
      }
    }
    return result;
  }

  private ISwAddrMethod getEffectiveSwAddrMethod() {
    ISwAddrMethod result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof ISwAddrMethodResolver) {
        result = ((ISwAddrMethodResolver) resolver).resolveSwAddrMethod(result);
      }
    }
    return result;
  }

  private String getEffectiveSwAlignment() {
    String result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof ISwAlignmentResolver) {
        result = ((ISwAlignmentResolver) resolver).resolveSwAlignment(result);
      }
    }
    return result;
  }

  private SwCalibrationAccessEnum getEffectiveSwCalibrationAccess() {
    SwCalibrationAccessEnum result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof ISwCalibrationAccessResolver) {
        result = ((ISwCalibrationAccessResolver) resolver).resolveSwCalibrationAccess(result);
      }
    }
    return result;
  }

  private SwImplPolicyEnum getEffectiveSwImplPolicy() {
    SwImplPolicyEnum result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof ISwImplPolicyResolver) {
        result = ((ISwImplPolicyResolver) resolver).resolveSwImplPolicy(result);
      }
    }
    return result;
  }

  /**
   * Public entry point. Each call reruns every resolver chain and returns the same output
   * instance, so a caller holding an earlier result sees it overwritten.
   */
  public ISwDataDefProps getEffectiveSwDataDefProps() {
    return resolve();
  }

  private ISwDataDependency getEffectiveSwDataDependency() {
    ISwDataDependency result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof ISwDataDependencyResolver) {
        result = ((ISwDataDependencyResolver) resolver).resolveSwDataDependency(result);
      }
    }
    return result;
  }

  private ISwRecordLayout getEffectiveSwRecordLayout() {
    ISwRecordLayout result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof ISwRecordLayoutResolver) {
        result = ((ISwRecordLayoutResolver) resolver).resolveSwRecordLayout(result);
      }
    }
    return result;
  }

  private ISwTextProps getEffectiveSwTextProps() {
    ISwTextProps result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof ISwTextPropsResolver) {
        result = ((ISwTextPropsResolver) resolver).resolveSwTextProps(result);
      }
    }
    return result;
  }

  /**
   * A null result here makes resolve() take the unit from the effective compu method.
   */
  private IUnit getEffectiveUnit() {
    IUnit result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof IUnitResolver) {
        result = ((IUnitResolver) resolver).resolveUnit(result);
      }
    }
    return result;
  }

  private ISwCalprmAxisSet getEffectiveSwCalprmAxisSet() {
    ISwCalprmAxisSet result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof ISwCalprmAxisSetResolver) {
        result = ((ISwCalprmAxisSetResolver) resolver).resolveSwCalprmAxisSet(result);
      }
    }
    return result;
  }

  /**
   * A null result leaves the step size on the output object unchanged instead of clearing it.
   */
  private Double getEffectiveStepSize() {
    Double result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof IStepSizeResolver) {
        result = ((IStepSizeResolver) resolver).resolveStepSize(result);
      }
    }
    return result;
  }

  private String getEffectiveSwInterpolationMethod() {
    String result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof ISwInterpolationMethodResolver) {
        result = ((ISwInterpolationMethodResolver) resolver).resolveSwInterpolationMethod(result);
      }
    }
    return result;
  }

  /**
   * As with the step size, a null result leaves the output's virtual flag untouched.
   */
  private Boolean getEffectiveSwIsVirtual() {
    Boolean result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof ISwIsVirtualResolver) {
        result = ((ISwIsVirtualResolver) resolver).resolveSwIsVirtual(result);
      }
    }
    return result;
  }

  /**
   * Stored as-is by resolve(), unlike the entity values that are cloned.
   */
  private Numerical getEffectiveSwValueBlockSize() {
    Numerical result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof ISwValueBlockSizeResolver) {
        result = ((ISwValueBlockSizeResolver) resolver).resolveSwValueBlockSize(result);
      }
    }
    return result;
  }

  /**
   * The last resolver implementing IValueAxisDataTypeResolver supplies the value axis type that
   * resolve() stores.
   */
  private IApplicationPrimitiveDataType getEffectiveValueAxisDataType() {
    IApplicationPrimitiveDataType result = null;
    for (AbstractSwDataDefPropsResolver resolver : m_resolvers) {
      if (resolver instanceof IValueAxisDataTypeResolver) {
        result = ((IValueAxisDataTypeResolver) resolver).resolveValueAxisDataType(result);
      }
    }
    return result;
  }

  /**
   * Finds the InstantiationDataDefProps that handle's the given AutosarDataPrototype.
   * 
   * @param adp
   *            The AutosarDataPrototype.
   * @param port
   *            The port prototype.
   * @param iddp
   *            The Instantiation Datadefprops that should be searched.
   * @return InstantiationDatadefProps for the adp.
   */
  private IInstantiationDataDefProps getInstantiationDataDefProps(final IAutosarDataPrototype adp,
      final IPortPrototype port, final Set<? extends IInstantiationDataDefProps> iddp) {
    // Returns null when adp or iddp is null, or when no entry matches.
    IInstantiationDataDefProps result = null;
    if (adp != null && iddp != null) {
      // The first matching entry wins because of the break; later entries that would also match
      // are ignored.
      for (IInstantiationDataDefProps i : iddp) {
        IAutosarVariableRef variable = i.getVariableInstance();
        IAutosarParameterRef parameter = i.getParameterInstance();
        // The variable instance is checked before the parameter instance, so an entry that has
        // both is matched only through its variable reference.
        if (variable != null) {
          IVariableInAtomicSWCTypeInstanceRef autosarVar = variable.getAutosarVariable();
          // Both the prototype and the port are compared by identity (==), not with equals.
          if (autosarVar != null && autosarVar.getAutosarDataPrototype() == adp
              && autosarVar.getPortPrototype() == port) {
            result = i;
            break;
          }
        } else if (parameter != null) {
          // Parameter references match by their target prototype and by port, using the same
          // identity comparison.
          IParameterInAtomicSWCTypeInstanceRef autosarParam = parameter.getAutosarParameter();
          if (autosarParam != null && autosarParam.getTargetAutosarDataPrototype() == adp
              && autosarParam.getPortPrototype() == port) {
            result = i;
            break;
          }
        }
      }
    }
    return result;
  }

  /**
   * Fills the shared output object property by property and returns it. Every call recomputes all
   * properties from the resolver list.
   */
  private ISwDataDefProps resolve() {

    // The null case arises only from the first constructor's rejection of the ECU extract
    // reference.
    if (m_effectiveSwDataDefProps != null) {
      m_effectiveSwDataDefProps.setBaseType(getEffectiveBaseType());
      // Kept in a local so the display format and unit fallbacks below can use it.
      ICompuMethod compuMethod = getEffectiveCompuMethod();
      m_effectiveSwDataDefProps.setCompuMethod(compuMethod);
      m_effectiveSwDataDefProps.setDataConstr(getEffectiveDataConstr());
      String displayFormat = getEffectiveDisplayFormat();
      // Example: if no resolver yields a display format but a compu method was resolved, the compu
      // method's display format is used; if neither exists, null is stored.
      if (displayFormat == null && compuMethod != null)
        displayFormat = compuMethod.getDisplayFormat();

      m_effectiveSwDataDefProps.setDisplayFormat(displayFormat);
      // The invalid value, data dependency, text props and calprm axis set are passed through
      // cloneEntity, so the output holds newly built instances. The other values are stored as
      // resolved.
      m_effectiveSwDataDefProps.setInvalidValue(cloneEntity(getEffectiveInvalidValue()));
      m_effectiveSwDataDefProps.setMcFunction(getEffectiveMcFunction());
      m_effectiveSwDataDefProps.setSwAddrMethod(getEffectiveSwAddrMethod());
      m_effectiveSwDataDefProps.setSwAlignment(getEffectiveSwAlignment());
      m_effectiveSwDataDefProps.setSwCalibrationAccess(getEffectiveSwCalibrationAccess());
      m_effectiveSwDataDefProps.setSwImplPolicy(getEffectiveSwImplPolicy());
      m_effectiveSwDataDefProps.setSwDataDependency(cloneEntity(getEffectiveSwDataDependency()));
      m_effectiveSwDataDefProps.setSwRecordLayout(getEffectiveSwRecordLayout());
      m_effectiveSwDataDefProps.setSwTextProps(cloneEntity(getEffectiveSwTextProps()));
      m_effectiveSwDataDefProps.setSwCalprmAxisSet(cloneEntity(getEffectiveSwCalprmAxisSet()));
      m_effectiveSwDataDefProps.setSwInterpolationMethod(getEffectiveSwInterpolationMethod());
      m_effectiveSwDataDefProps.setSwValueBlockSize(getEffectiveSwValueBlockSize());
      m_effectiveSwDataDefProps.setValueAxisDataType(getEffectiveValueAxisDataType());
      IUnit unit = getEffectiveUnit();
      // Same fallback as for the display format: the unit comes from the compu method only when no
      // resolver supplied one.
      if (unit == null && compuMethod != null)
        unit = compuMethod.getUnit();
      m_effectiveSwDataDefProps.setUnit(unit);
      Double stepSize = getEffectiveStepSize();
      // Step size and the virtual flag are only ever set, never cleared, so on a repeated call a
      // null result keeps the value written by an earlier call.
      if ( stepSize != null) 
    	  m_effectiveSwDataDefProps.setStepSize(stepSize);
      Boolean swIsVirtual = getEffectiveSwIsVirtual();
      if ( swIsVirtual != null)
    	  m_effectiveSwDataDefProps.setSwIsVirtual(swIsVirtual);  
    }
    return m_effectiveSwDataDefProps;
  }

  /**
   * Must run after all context fields are assigned, because it reads them. Each constructor calls
   * it exactly once; a second call would append the same resolvers again.
   */
  private void setUpResolver() {
    // Set up list of resolvers one by one so that we keep track of the order.
    // The resolvers at the beginning of the list are resolved first.
    if (m_adt != null) {
      // Example: with only an application data type and a data prototype known, the list becomes
      // [application type, data prototype], so prototype-level values replace type-level ones.
      m_resolvers.add(new ApplicationDataTypeResolver(m_adt));
    }
    if (m_idt != null) {
      m_resolvers.add(new ImplementationDataTypeResolver(m_idt));
    }
    if (m_adp != null) {
      m_resolvers.add(new DataPrototypeResolver(m_adp));
    }
    if (m_idp != null) {
      m_resolvers.add(new InstantationDataPropsResolver(m_idp));
    }
    if (m_fid != null) {
      m_resolvers.add(new FlatInstanceDescriptorResolver(m_fid));
    }
  }

  /**
   * Performs a clone of the given system entity.
   * 
   * @param e
   *            entity to be cloned
   * @return the clone (null if 'e' was null)
   */
  @SuppressWarnings("unchecked")
  public static <T extends IEntity> T cloneEntity(final T e) {
    // A null input gives a null result, which lets resolve() clone optional values without its own
    // check.
    if (e == null)
      return null;

    // Only IClassEntity instances can be cloned; any other IEntity fails the assertion.
    Assert.assertType("The given system entity can not be cloned: " + e, e, IClassEntity.class);
    // The cast back to T is unchecked; it relies on newInstance producing an entity of the same
    // kind as the original.
    return (T) cloneEntity((IClassEntity) e);
  }

  /**
   * Internal helper method for cloning of system entities. Performs a clone of an {@link IEntity}
   * by copying all attributes, references and childs of the source instance to the clone instance.
   * 
   * @param orig
   *            to be cloned entity.
   * @return the clone.
   */
  private static IClassEntity cloneEntity(final IClassEntity orig) {
    // Builds the copy from a fresh instance. Attribute values and referenced entities are added as
    // the same objects, while children are cloned recursively, so only the child tree is
    // duplicated.
    IClassEntity clone = orig.newInstance();

    // attributes:
    for (String attrName : orig.modelGetAttributeNames()) {
      for (Object attrValue : orig.modelGetAttribute(attrName)) {
        clone.modelAddAttribute(attrName, attrValue);
      }
    }

    // references:
    for (String refName : orig.modelGetReferenceNames()) {
      for (IClassEntity ref : orig.modelGetReferences(refName)) {
        clone.modelAddReference(refName, ref);
      }
    }

    // childs
    for (String childName : orig.modelGetChildNames()) {
      for (IClassEntity child : orig.modelGetChilds(childName)) {
        // The recursion follows the child tree, so its depth equals the nesting depth of the
        // children.
        IClassEntity childClone = cloneEntity(child);
        clone.modelAddChild(childName, childClone);
      }
    }

    return clone;
  }

  /**
   * Fills only the slots of the target that are empty, using values from the source, and leaves
   * slots the target already has unchanged. A null source does nothing. Both entities must be
   * IClassEntity instances.
   */
  public static <T extends IEntity> void mergeEntities(final T targetEntity, final T sourceEntity) {
    if (sourceEntity != null) {
      Assert.assertType("Can not merge the given system entity", targetEntity, IClassEntity.class);
      Assert.assertType("Can not merge the given system entity", sourceEntity, IClassEntity.class);

      IClassEntity tgtCE = (IClassEntity) targetEntity;
      IClassEntity srcCE = (IClassEntity) sourceEntity;

      // attributes:
      for (String attrName : tgtCE.modelGetAttributeNames()) {
        // An attribute is copied only when the target holds no value for that name; names are
        // taken from the target.
        if (tgtCE.modelGetAttribute(attrName).isEmpty())
          for (Object attrValue : srcCE.modelGetAttribute(attrName)) {
            tgtCE.modelAddAttribute(attrName, attrValue);
          }
      }

      // references:
      for (String refName : tgtCE.modelGetReferenceNames()) {
        // References from the source are shared rather than copied.
        if (tgtCE.modelGetReferences(refName).isEmpty())
          for (IClassEntity ref : srcCE.modelGetReferences(refName)) {
            tgtCE.modelAddReference(refName, ref);
          }
      }

      // childs
      for (String childName : tgtCE.modelGetChildNames()) {
        if (tgtCE.modelGetChilds(childName).isEmpty())
          for (IClassEntity child : srcCE.modelGetChilds(childName)) {
            // Children taken from the source are deep-cloned before being attached to the target.
            IClassEntity childClone = cloneEntity(child);
            tgtCE.modelAddChild(childName, childClone);
          }
      }
    }
  }

  /**
   * Each nested interface below is one link of a property chain: its method receives the value
   * produced by the earlier resolvers (null at the start) and returns the value to pass on.
   */
  public interface IValueAxisDataTypeResolver {

    public IApplicationPrimitiveDataType resolveValueAxisDataType(IApplicationPrimitiveDataType result);
  }

  public interface ISwValueBlockSizeResolver {

    /**
     * Returning the argument unchanged keeps the value from earlier resolvers; returning null
     * discards it.
     */
    public Numerical resolveSwValueBlockSize(Numerical result);
  }

  public interface ISwIsVirtualResolver {

    /**
     * The resolved flag is written only when the final result is non-null.
     */
    public Boolean resolveSwIsVirtual(Boolean result);
  }

  public interface ISwInterpolationMethodResolver {

    public String resolveSwInterpolationMethod(String result);
  }

  public interface IStepSizeResolver {

    /**
     * The resolved step size is written only when the final result is non-null.
     */
    public Double resolveStepSize(Double result);
  }

  public interface ISwCalprmAxisSetResolver {

    /**
     * The final axis set is cloned before it is stored.
     */
    public ISwCalprmAxisSet resolveSwCalprmAxisSet(ISwCalprmAxisSet result);
  }

  public interface IUnitResolver {

    /**
     * A null final result lets the compu method's unit be used instead.
     */
    public IUnit resolveUnit(IUnit result);
  }

  public interface ISwTextPropsResolver {

    public ISwTextProps resolveSwTextProps(ISwTextProps result);
  }

  public interface ISwRecordLayoutResolver {

    public ISwRecordLayout resolveSwRecordLayout(ISwRecordLayout result);
  }

  public interface ISwDataDependencyResolver {

    public ISwDataDependency resolveSwDataDependency(ISwDataDependency result);
  }

  public interface ISwImplPolicyResolver {

    /**
     * The final implementation policy is stored as-is.
     */
    public SwImplPolicyEnum resolveSwImplPolicy(SwImplPolicyEnum result);
  }

  public interface ISwCalibrationAccessResolver {

    public SwCalibrationAccessEnum resolveSwCalibrationAccess(SwCalibrationAccessEnum result);
  }

  public interface ISwAlignmentResolver {

    public String resolveSwAlignment(String result);
  }

  public interface ISwAddrMethodResolver {

    public ISwAddrMethod resolveSwAddrMethod(ISwAddrMethod result);
  }

  public interface IMcFunctionResolver {

    public String resolveMcFunction(String result);
  }

  public interface IInvalidValueResolver {

    /**
     * The final invalid value is cloned before it is stored.
     */
    public IValueSpecification resolveInvalidValue(IValueSpecification result);
  }

  public interface IDisplayFormatResolver {

    /**
     * A null final result lets the compu method's display format be used instead.
     */
    public String resolveDisplayFormat(String result);
  }

  public interface IDataConstrResolver {

    public IDataConstr resolveDataConstr(IDataConstr result);
  }

  public interface ICompuMethodResolver {

    /**
     * The final compu method also feeds the unit and display format fallbacks in resolve().
     */
    public ICompuMethod resolveCompuMethod(ICompuMethod result);
  }

  /**
   * Interface for the resolvers that want to provide values for the Base type.
   */
  public interface IBaseTypeResolver {

    /**
     * The argument is null for the first implementing resolver in the list; later resolvers
     * receive whatever the previous one returned.
     */
    public ISwBaseType resolveBaseType(ISwBaseType result);
  }
}
