/*
 * Stand-in for EB tresos Studio's model interface IComplexDeviceDriverSwComponentType (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

public interface IComplexDeviceDriverSwComponentType extends IAtomicSwComponentType, ISwComponentType {

}
