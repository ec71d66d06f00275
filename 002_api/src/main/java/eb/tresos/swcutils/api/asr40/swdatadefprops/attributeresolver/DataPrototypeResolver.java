/*
 * Resolves each SwDataDefProps attribute for one AUTOSAR data prototype by passing the caller's
 * value to the matching inherited two-argument overload of AbstractSwDataDefPropsResolver,
 * together with a SwDataDefPropsResolverEnum mode fixed per attribute. The prototype is set once
 * in the constructor and reaches the base class only through getSwDataDefProps, because the field
 * is private. The class keeps no other state, so the choice of mode constants is its entire
 * behaviour. Changing a constant here changes how that attribute is resolved for every data
 * prototype. The same attribute may use a different mode in the other resolvers.
 */
package eb.tresos.swcutils.api.asr40.swdatadefprops.attributeresolver;

import dreisoft.tresos.lib2.api.internal.Assert;
import dreisoft.tresos.tresosdb.api.model.types.Numerical;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects.ISwAddrMethod;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.basetypes.ISwBaseType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.constants.IValueSpecification;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDependency;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwTextProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.SwCalibrationAccessEnum;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.SwImplPolicyEnum;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstr;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayout;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units.IUnit;

import eb.tresos.swcutils.api.asr40.swdatadefprops.AbstractSwDataDefPropsResolver;
import eb.tresos.swcutils.api.asr40.swdatadefprops.SwDataDefPropsResolver;
import eb.tresos.swcutils.api.asr40.swdatadefprops.SwDataDefPropsResolverEnum;

/**
 * Resolver for attributes if input object is a DataPrototype.
 */
public class DataPrototypeResolver extends AbstractSwDataDefPropsResolver
    implements
      SwDataDefPropsResolver.IBaseTypeResolver,
      SwDataDefPropsResolver.ICompuMethodResolver,
      SwDataDefPropsResolver.IDataConstrResolver,
      SwDataDefPropsResolver.IDisplayFormatResolver,
      SwDataDefPropsResolver.IInvalidValueResolver,
      SwDataDefPropsResolver.IMcFunctionResolver,
      SwDataDefPropsResolver.ISwAddrMethodResolver,
      SwDataDefPropsResolver.ISwCalibrationAccessResolver,
      SwDataDefPropsResolver.ISwRecordLayoutResolver,
      SwDataDefPropsResolver.ISwDataDependencyResolver,
      SwDataDefPropsResolver.ISwTextPropsResolver,
      SwDataDefPropsResolver.IUnitResolver,
      SwDataDefPropsResolver.ISwImplPolicyResolver,
      SwDataDefPropsResolver.ISwAlignmentResolver,
      SwDataDefPropsResolver.IStepSizeResolver,
      SwDataDefPropsResolver.ISwInterpolationMethodResolver,
      SwDataDefPropsResolver.ISwIsVirtualResolver,
      SwDataDefPropsResolver.ISwValueBlockSizeResolver,
      SwDataDefPropsResolver.IValueAxisDataTypeResolver{

  /**
   * Private and final, so a resolver is bound to exactly one prototype for its lifetime; build a
   * new resolver for another prototype rather than reusing this one.
   */
  private final IAutosarDataPrototype m_adp;

  /**
   * Constructor.
   *
   * @param adp
   *          the data prototype to be resolved
   */
  public DataPrototypeResolver( final IAutosarDataPrototype adp){
    // The assertion runs before the assignment because getSwDataDefProps later dereferences m_adp
    // without a null check of its own.
    Assert.assertNotNull("AutosarDataPrototype", adp);

    m_adp = adp;
  }

  /**
   * {@inheritDoc}
   */
  @Override protected ISwDataDefProps getSwDataDefProps(){
    // The props are fetched from the prototype on every call, not cached, so each resolve call
    // sees the prototype's props as they are at that moment.
    return m_adp.getSwDataDefProps();
  }

  /**
   * {@inheritDoc}
   */
  @Override public ISwBaseType resolveBaseType(final ISwBaseType swBaseType){
    // The base type uses INHERIT here, whereas ImplementationDataTypeResolver resolves the same
    // attribute with DEFINE.
    return resolveBaseType( SwDataDefPropsResolverEnum.INHERIT, swBaseType);
  }

  /**
   * {@inheritDoc}
   */
  @Override public ICompuMethod resolveCompuMethod(
      final ICompuMethod compuMethod){
    // INHERIT for the computation method; ImplementationDataTypeResolver uses ADD for this
    // attribute instead.
    return resolveCompuMethod( SwDataDefPropsResolverEnum.INHERIT, compuMethod);
  }

  /**
   * {@inheritDoc}
   */
  @Override public IDataConstr resolveDataConstr( final IDataConstr dataConstr){
    // Data constraints use REDEFINE, the same mode that ImplementationDataTypeResolver passes.
    return resolveDataConstr( SwDataDefPropsResolverEnum.REDEFINE, dataConstr);
  }

  /**
   * {@inheritDoc}
   */
  @Override public String resolveDisplayFormat( final String displayFormat){
    // The display format is REDEFINE here but ADD in ImplementationDataTypeResolver.
    return resolveDisplayFormat( SwDataDefPropsResolverEnum.REDEFINE, displayFormat);
  }

  /**
   * {@inheritDoc}
   */
  @Override public IValueSpecification resolveInvalidValue(
      final IValueSpecification invalidValue){
    // The invalid value is INHERIT here, while ImplementationDataTypeResolver uses ADD.
    return resolveInvalidValue( SwDataDefPropsResolverEnum.INHERIT, invalidValue);
  }

  /**
   * {@inheritDoc}
   */
  @Override public String resolveMcFunction( final String mcFunction){
    // DEFINE; neither FlatInstanceDescriptorResolver nor ImplementationDataTypeResolver implements
    // the MC function resolver, so only this class answers it.
    return resolveMcFunction( SwDataDefPropsResolverEnum.DEFINE, mcFunction);
  }

  /**
   * {@inheritDoc}
   */
  @Override public ISwAddrMethod resolveSwAddrMethod(
      final ISwAddrMethod swAddrMethod){
    // REDEFINE, matching both FlatInstanceDescriptorResolver and ImplementationDataTypeResolver
    // for the address method.
    return resolveSwAddrMethod( SwDataDefPropsResolverEnum.REDEFINE, swAddrMethod);
  }

  /**
   * {@inheritDoc}
   */
  @Override public SwCalibrationAccessEnum resolveSwCalibrationAccess(
    final SwCalibrationAccessEnum swCalibrationAccess){
    // Calibration access uses REDEFINE, the same mode as in the other two resolvers.
    return resolveSwCalibrationAccess( SwDataDefPropsResolverEnum.REDEFINE, swCalibrationAccess);
  }

  /**
   * {@inheritDoc}
   */
  @Override public ISwDataDependency resolveSwDataDependency(
      final ISwDataDependency swDataDependency){
    // DEFINE; of the three resolvers, only this one handles the data dependency attribute.
    return resolveSwDataDependency( SwDataDefPropsResolverEnum.DEFINE, swDataDependency);
  }

  /**
   * {@inheritDoc}
   */
  @Override public ISwRecordLayout resolveSwRecordLayout(
      final ISwRecordLayout swRecordLayout){
    // INHERIT for the record layout; ImplementationDataTypeResolver does not implement a record
    // layout resolver.
    return resolveSwRecordLayout( SwDataDefPropsResolverEnum.INHERIT, swRecordLayout);
  }

  /**
   * {@inheritDoc}
   */
  @Override public ISwTextProps resolveSwTextProps( final ISwTextProps swTextProps){
    // The text props use INHERIT, as ImplementationDataTypeResolver does.
    return resolveSwTextProps( SwDataDefPropsResolverEnum.INHERIT, swTextProps);
  }

  /**
   * {@inheritDoc}
   */
  @Override public IUnit resolveUnit( final IUnit unit){
    // The unit uses INHERIT, the same as for implementation data types.
    return resolveUnit( SwDataDefPropsResolverEnum.INHERIT, unit);
  }

  /**
   * {@inheritDoc}
   */
  @Override public SwImplPolicyEnum resolveSwImplPolicy(final SwImplPolicyEnum swImplPolicy){
    // The implementation policy uses ADD, which ImplementationDataTypeResolver also uses.
    return resolveSwImplPolicy(SwDataDefPropsResolverEnum.ADD, swImplPolicy);
  }

  /**
   * {@inheritDoc}
   */
  @Override public String resolveSwAlignment(final String swAlignment){
    // Alignment is REDEFINE here but DEFINE in ImplementationDataTypeResolver.
    return resolveSwAlignment(SwDataDefPropsResolverEnum.REDEFINE, swAlignment);
  }

  /**
   * {@inheritDoc}
   */
  @Override public Double resolveStepSize(final Double stepSize){
    // The step size uses ADD in all three resolvers.
    return resolveStepSize(SwDataDefPropsResolverEnum.ADD, stepSize);
  }

  /**
   * {@inheritDoc}
   */
  @Override public String resolveSwInterpolationMethod(final String interpolationMethod){
    // The interpolation method is REDEFINE here but INHERIT in ImplementationDataTypeResolver.
    return resolveSwInterpolationMethod(SwDataDefPropsResolverEnum.REDEFINE, interpolationMethod);
  }

  /**
   * {@inheritDoc}
   */
  @Override public Boolean resolveSwIsVirtual(final Boolean swIsVirtual){
    // DEFINE; this is the only one of the three resolvers that implements the is-virtual resolver.
    return resolveSwIsVirtual(SwDataDefPropsResolverEnum.DEFINE, swIsVirtual);
  }

  /**
   * {@inheritDoc}
   */
  @Override public Numerical resolveSwValueBlockSize(final Numerical swValueBlockSize){
    // The value block size uses INHERIT, the same as in ImplementationDataTypeResolver.
    return resolveSwValueBlockSize(SwDataDefPropsResolverEnum.INHERIT, swValueBlockSize);
  }

  /**
   * {@inheritDoc}
   */
  @Override public IApplicationPrimitiveDataType resolveValueAxisDataType(final IApplicationPrimitiveDataType valueAxisDataType){
    // The value axis data type uses INHERIT, matching ImplementationDataTypeResolver.
    return resolveValueAxisDataType(SwDataDefPropsResolverEnum.INHERIT, valueAxisDataType);
  }

}
