package eb.tresos.swcutils.api.asr40.swdatadefprops.attributeresolver;

import dreisoft.tresos.lib2.api.internal.Assert;
import dreisoft.tresos.tresosdb.api.model.types.Numerical;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects.ISwAddrMethod;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter.ISwCalprmAxisSet;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.constants.IValueSpecification;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwTextProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.SwCalibrationAccessEnum;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.SwImplPolicyEnum;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstr;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayout;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units.IUnit;

import eb.tresos.swcutils.api.asr40.swdatadefprops.AbstractSwDataDefPropsResolver;
import eb.tresos.swcutils.api.asr40.swdatadefprops.SwDataDefPropsResolver;
import eb.tresos.swcutils.api.asr40.swdatadefprops.SwDataDefPropsResolverEnum;

/**
 * Resolver for attributes if input object is an ApplicationDataType.
 */
public class ApplicationDataTypeResolver extends AbstractSwDataDefPropsResolver
    implements
      SwDataDefPropsResolver.ICompuMethodResolver,
      SwDataDefPropsResolver.IDataConstrResolver,
      SwDataDefPropsResolver.IDisplayFormatResolver,
      SwDataDefPropsResolver.IInvalidValueResolver,
      SwDataDefPropsResolver.ISwAddrMethodResolver,
      SwDataDefPropsResolver.ISwCalibrationAccessResolver,
      SwDataDefPropsResolver.ISwRecordLayoutResolver,
      SwDataDefPropsResolver.ISwTextPropsResolver,
      SwDataDefPropsResolver.IUnitResolver,
      SwDataDefPropsResolver.ISwImplPolicyResolver,
      SwDataDefPropsResolver.ISwCalprmAxisSetResolver,
      SwDataDefPropsResolver.IStepSizeResolver,
      SwDataDefPropsResolver.ISwInterpolationMethodResolver,
      SwDataDefPropsResolver.ISwValueBlockSizeResolver,
      SwDataDefPropsResolver.IValueAxisDataTypeResolver{

  /**
   * The application data type whose properties are read. It is final and is set only by the
   * constructor, which rejects null. Every attribute this class handles is resolved with DEFINE.
   * An attribute whose resolver interface is not listed above has no resolve method here.
   */
  private final IApplicationDataType m_adt;

  /**
   * Constructor.
   *
   * @param adt
   *          the application data type to be resolved
   */
  public ApplicationDataTypeResolver( final IApplicationDataType adt){
    // Fails construction on a null type, so the resolve methods can dereference m_adt without
    // checking it.
    Assert.assertNotNull( "ApplicationDataType", adt);

    m_adt = adt;
  }

  @Override protected ISwDataDefProps getSwDataDefProps(){
    // All resolve methods below read their attribute values through this. They use the type's own
    // properties and take nothing from a prototype or instance that uses it.
    return m_adt.getSwDataDefProps();
  }

  /**
   * {@inheritDoc}
   */
  @Override public ICompuMethod resolveCompuMethod(
      final ICompuMethod compuMethod){
    // Each override only forwards to the inherited method of the same name, together with a mode
    // constant. Per object kind, the mode is the only thing that varies: this attribute uses
    // INHERIT in DataPrototypeResolver and ADD in ImplementationDataTypeResolver. Changing the
    // constant here affects application data types only.
    return resolveCompuMethod( SwDataDefPropsResolverEnum.DEFINE, compuMethod);
  }

  /**
   * {@inheritDoc}
   */
  @Override public IDataConstr resolveDataConstr( final IDataConstr dataConstr){
    return resolveDataConstr( SwDataDefPropsResolverEnum.DEFINE, dataConstr);
  }

  /**
   * {@inheritDoc}
   */
  @Override public String resolveDisplayFormat( final String displayFormat){
    return resolveDisplayFormat( SwDataDefPropsResolverEnum.DEFINE, displayFormat);
  }

  /**
   * {@inheritDoc}
   */
  @Override public IValueSpecification resolveInvalidValue(
      final IValueSpecification invalidValue){
    return resolveInvalidValue( SwDataDefPropsResolverEnum.DEFINE, invalidValue);
  }

  /**
   * {@inheritDoc}
   */
  @Override public ISwAddrMethod resolveSwAddrMethod(
      final ISwAddrMethod swAddrMethod){
    return resolveSwAddrMethod( SwDataDefPropsResolverEnum.DEFINE, swAddrMethod);
  }

  /**
   * {@inheritDoc}
   */
  @Override public SwCalibrationAccessEnum resolveSwCalibrationAccess(
    final SwCalibrationAccessEnum swCalibrationAccess){
    return resolveSwCalibrationAccess( SwDataDefPropsResolverEnum.DEFINE, swCalibrationAccess);
  }

  /**
   * {@inheritDoc}
   */
  @Override public ISwRecordLayout resolveSwRecordLayout(
      final ISwRecordLayout swRecordLayout){
    // DataPrototypeResolver also resolves the record layout, with INHERIT.
    // ImplementationDataTypeResolver does not implement this interface at all.
    return resolveSwRecordLayout( SwDataDefPropsResolverEnum.DEFINE, swRecordLayout);
  }

  /**
   * {@inheritDoc}
   */
  @Override public ISwTextProps resolveSwTextProps( final ISwTextProps swTextProps){
    return resolveSwTextProps( SwDataDefPropsResolverEnum.DEFINE, swTextProps);
  }

  /**
   * {@inheritDoc}
   */
  @Override public IUnit resolveUnit( final IUnit unit){
    return resolveUnit( SwDataDefPropsResolverEnum.DEFINE, unit);
  }

  /**
   * {@inheritDoc}
   */
  @Override public SwImplPolicyEnum resolveSwImplPolicy(
      final SwImplPolicyEnum swImplPolicy){
    return resolveSwImplPolicy(SwDataDefPropsResolverEnum.DEFINE, swImplPolicy);
  }

  /**
   * {@inheritDoc}
   */
  @Override public ISwCalprmAxisSet resolveSwCalprmAxisSet(final ISwCalprmAxisSet swCalprmAxisSet){
    // Of the four resolvers, only this one implements ISwCalprmAxisSetResolver, so the axis set is
    // resolved only for application data types.
    return resolveSwCalprmAxisSet(SwDataDefPropsResolverEnum.DEFINE,
      swCalprmAxisSet);
  }

  /**
   * {@inheritDoc}
   */
  @Override public Double resolveStepSize(final Double stepSize){
    // Step size is DEFINE only here. The prototype, flat instance and implementation type
    // resolvers all use ADD.
    return resolveStepSize(SwDataDefPropsResolverEnum.DEFINE, stepSize);
  }

  /**
   * {@inheritDoc}
   */
  @Override public String resolveSwInterpolationMethod(
      final String interpolationMethod){
    return resolveSwInterpolationMethod(SwDataDefPropsResolverEnum.DEFINE,
      interpolationMethod);
  }

  /**
   * {@inheritDoc}
   */
  @Override public Numerical resolveSwValueBlockSize(
      final Numerical swValueBlockSize){
    return resolveSwValueBlockSize(SwDataDefPropsResolverEnum.DEFINE,
      swValueBlockSize);
  }

  /**
   * {@inheritDoc}
   */
  @Override public IApplicationPrimitiveDataType resolveValueAxisDataType(
      final IApplicationPrimitiveDataType valueAxisDataType){
    return resolveValueAxisDataType(SwDataDefPropsResolverEnum.DEFINE,
      valueAxisDataType);
  }

}
