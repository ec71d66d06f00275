/*
 * Resolves only three SwDataDefProps attributes of a flat instance descriptor: address method,
 * calibration access and step size. Each call is forwarded to the inherited mode-taking overload
 * with a fixed SwDataDefPropsResolverEnum mode. The descriptor is set once and reaches the base
 * class only through getSwDataDefProps.
 */
package eb.tresos.swcutils.api.asr40.swdatadefprops.attributeresolver;

import dreisoft.tresos.lib2.api.internal.Assert;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects.ISwAddrMethod;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.SwCalibrationAccessEnum;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.flatmap.IFlatInstanceDescriptor;

import eb.tresos.swcutils.api.asr40.swdatadefprops.AbstractSwDataDefPropsResolver;
import eb.tresos.swcutils.api.asr40.swdatadefprops.SwDataDefPropsResolver;
import eb.tresos.swcutils.api.asr40.swdatadefprops.SwDataDefPropsResolverEnum;

/**
 * Resolver for attributes of type FlatInstanceDescriptor.
 */
public class FlatInstanceDescriptorResolver
    extends AbstractSwDataDefPropsResolver
    implements
      SwDataDefPropsResolver.ISwAddrMethodResolver,
      SwDataDefPropsResolver.ISwCalibrationAccessResolver,
      SwDataDefPropsResolver.IStepSizeResolver{

  /**
   * Final, so one resolver serves a single descriptor.
   */
  private final IFlatInstanceDescriptor m_fid;

  /**
   * Constructor.
   *
   * @param fid
   *          The FlatInstanceDescriptor object to be resolved
   */
  public FlatInstanceDescriptorResolver( final IFlatInstanceDescriptor fid){
    // The assertion precedes the assignment because getSwDataDefProps dereferences m_fid without
    // its own null check.
    Assert.assertNotNull( "FlatInstanceDescriptor", fid);

    m_fid = fid;
  }

  /**
   * This override stays protected, whereas ImplementationDataTypeResolver widens the same hook to
   * public.
   */
  @Override protected ISwDataDefProps getSwDataDefProps(){
    return m_fid.getSwDataDefProps();
  }

  /**
   * {@inheritDoc}
   */
  @Override public ISwAddrMethod resolveSwAddrMethod(
    final ISwAddrMethod swAddrMethod){
    // REDEFINE, the mode that both other resolvers also use for the address method.
    return resolveSwAddrMethod(SwDataDefPropsResolverEnum.REDEFINE, swAddrMethod);

  }

  /**
   * {@inheritDoc}
   */
  @Override public SwCalibrationAccessEnum resolveSwCalibrationAccess(
    final SwCalibrationAccessEnum swCalibrationAccess){
    // REDEFINE, matching the calibration access mode of the other two resolvers.
    return resolveSwCalibrationAccess(SwDataDefPropsResolverEnum.REDEFINE, swCalibrationAccess);

  }

  /**
   * {@inheritDoc}
   */
  @Override public Double resolveStepSize(final Double stepSize){
    // ADD, the same step size mode used by the other two resolvers.
    return resolveStepSize(SwDataDefPropsResolverEnum.ADD, stepSize);

  }

}
