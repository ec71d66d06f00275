/*
 * Exposes the data definition properties held by one InstantiationDataDefProps element through the
 * resolver interfaces the class implements, and builds no resolution logic of its own. Each public
 * resolve method takes the caller's value for one property and passes it on, together with a
 * SwDataDefPropsResolverEnum constant, to the same-named overload inherited from
 * AbstractSwDataDefPropsResolver. That overload reads this element's props through
 * getSwDataDefProps. The wrapped element is fixed at construction, so one instance always answers
 * for the same element. The choice of constant per property is the only behaviour defined here.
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
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstr;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayout;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units.IUnit;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.instantiationdatadefprops.IInstantiationDataDefProps;

import eb.tresos.swcutils.api.asr40.swdatadefprops.AbstractSwDataDefPropsResolver;
import eb.tresos.swcutils.api.asr40.swdatadefprops.SwDataDefPropsResolver;
import eb.tresos.swcutils.api.asr40.swdatadefprops.SwDataDefPropsResolverEnum;

/**
 * Resolver for data definition properties which are defined by an
 * AUTOSAR::InstantiationDataDefProps element.
 */
public class InstantationDataPropsResolver extends AbstractSwDataDefPropsResolver
implements SwDataDefPropsResolver.IBaseTypeResolver, SwDataDefPropsResolver.ICompuMethodResolver,
SwDataDefPropsResolver.IDataConstrResolver, SwDataDefPropsResolver.IDisplayFormatResolver,
SwDataDefPropsResolver.IInvalidValueResolver, SwDataDefPropsResolver.IMcFunctionResolver,
SwDataDefPropsResolver.ISwAddrMethodResolver, SwDataDefPropsResolver.ISwCalibrationAccessResolver,
SwDataDefPropsResolver.ISwDataDependencyResolver, SwDataDefPropsResolver.ISwRecordLayoutResolver,
SwDataDefPropsResolver.ISwTextPropsResolver, SwDataDefPropsResolver.IUnitResolver,
SwDataDefPropsResolver.ISwAlignmentResolver, SwDataDefPropsResolver.IStepSizeResolver,
SwDataDefPropsResolver.ISwInterpolationMethodResolver, SwDataDefPropsResolver.ISwIsVirtualResolver,
SwDataDefPropsResolver.ISwValueBlockSizeResolver, SwDataDefPropsResolver.IValueAxisDataTypeResolver {
  /**
   * The element whose SwDataDefProps every resolve call reads; it is set once and never replaced.
   */
  private final IInstantiationDataDefProps m_iddp;

  /**
   * Passes the argument to Assert.assertNotNull before storing it, because getSwDataDefProps
   * dereferences this field on every resolve call.
   */
  public InstantationDataPropsResolver(IInstantiationDataDefProps iddp) {
    Assert.assertNotNull("InstantiationDataDefProps", iddp);
    m_iddp = iddp;
  }

  /**
   * This is the hook through which the inherited resolve overloads reach this element's
   * properties, so each result depends on what the wrapped element returns here at call time.
   */
  @Override
  protected ISwDataDefProps getSwDataDefProps() {
    return m_iddp.getSwDataDefProps();
  }

  /**
   * Base type, compu method, invalid value, record layout, text props, unit, value block size and
   * value axis data type are the eight properties passed on with INHERIT.
   */
  @Override
  public ISwBaseType resolveBaseType(ISwBaseType swBaseType) {
    return resolveBaseType(SwDataDefPropsResolverEnum.INHERIT, swBaseType);
  }

  @Override
  public ICompuMethod resolveCompuMethod(ICompuMethod compuMethod) {
    return resolveCompuMethod(SwDataDefPropsResolverEnum.INHERIT, compuMethod);
  }

  /**
   * Data constraint, display format, MC function, address method, calibration access, data
   * dependency, alignment, interpolation method and isVirtual are the nine properties passed on
   * with REDEFINE.
   */
  @Override
  public IDataConstr resolveDataConstr(IDataConstr dataConstr) {
    return resolveDataConstr(SwDataDefPropsResolverEnum.REDEFINE, dataConstr);
  }

  @Override
  public String resolveDisplayFormat(String displayFormat) {
    return resolveDisplayFormat(SwDataDefPropsResolverEnum.REDEFINE, displayFormat);
  }

  @Override
  public IValueSpecification resolveInvalidValue(IValueSpecification invalidValue) {
    return resolveInvalidValue(SwDataDefPropsResolverEnum.INHERIT, invalidValue);
  }

  @Override
  public String resolveMcFunction(String mcFunction) {
    return resolveMcFunction(SwDataDefPropsResolverEnum.REDEFINE, mcFunction);
  }

  @Override
  public ISwAddrMethod resolveSwAddrMethod(ISwAddrMethod swAddrMethod) {
    return resolveSwAddrMethod(SwDataDefPropsResolverEnum.REDEFINE, swAddrMethod);
  }

  @Override
  public SwCalibrationAccessEnum resolveSwCalibrationAccess(SwCalibrationAccessEnum swCalibrationAccess) {
    return resolveSwCalibrationAccess(SwDataDefPropsResolverEnum.REDEFINE, swCalibrationAccess);
  }

  @Override
  public ISwDataDependency resolveSwDataDependency(ISwDataDependency swDataDependency) {
    return resolveSwDataDependency(SwDataDefPropsResolverEnum.REDEFINE, swDataDependency);
  }

  @Override
  public ISwRecordLayout resolveSwRecordLayout(ISwRecordLayout swRecordLayout) {
    return resolveSwRecordLayout(SwDataDefPropsResolverEnum.INHERIT, swRecordLayout);
  }

  @Override
  public ISwTextProps resolveSwTextProps(ISwTextProps swTextProps) {
    return resolveSwTextProps(SwDataDefPropsResolverEnum.INHERIT, swTextProps);
  }

  @Override
  public IUnit resolveUnit(IUnit unit) {
    return resolveUnit(SwDataDefPropsResolverEnum.INHERIT, unit);
  }

  @Override
  public String resolveSwAlignment(String swAlignment) {
    return resolveSwAlignment(SwDataDefPropsResolverEnum.REDEFINE, swAlignment);
  }

  /**
   * Step size is the only property of the eighteen passed on with ADD; changing this constant
   * changes how the inherited overload combines the given step size with this element's.
   */
  @Override
  public Double resolveStepSize(Double stepSize) {
    return resolveStepSize(SwDataDefPropsResolverEnum.ADD, stepSize);
  }

  @Override
  public String resolveSwInterpolationMethod(String interpolationMethod) {
    return resolveSwInterpolationMethod(SwDataDefPropsResolverEnum.REDEFINE, interpolationMethod);
  }

  @Override
  public Boolean resolveSwIsVirtual(Boolean swIsVirtual) {
    return resolveSwIsVirtual(SwDataDefPropsResolverEnum.REDEFINE, swIsVirtual);
  }

  @Override
  public Numerical resolveSwValueBlockSize(Numerical swValueBlockSize) {
    return resolveSwValueBlockSize(SwDataDefPropsResolverEnum.INHERIT, swValueBlockSize);
  }

  /**
   * Like every other method here, this returns the inherited overload's result unchanged.
   */
  @Override
  public IApplicationPrimitiveDataType resolveValueAxisDataType(IApplicationPrimitiveDataType valueAxisDataType) {
    return resolveValueAxisDataType(SwDataDefPropsResolverEnum.INHERIT, valueAxisDataType);
  }
}
