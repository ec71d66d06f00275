/*
 * Stand-in for EB tresos Studio's model interface IServiceProxySwComponentType (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

public interface IServiceProxySwComponentType extends IAtomicSwComponentType, ISwComponentType {

}
