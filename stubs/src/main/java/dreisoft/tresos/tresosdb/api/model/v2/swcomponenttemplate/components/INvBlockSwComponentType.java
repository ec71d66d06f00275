/*
 * Stand-in for EB tresos Studio's model interface INvBlockSwComponentType (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

public interface INvBlockSwComponentType extends IAtomicSwComponentType, ISwComponentType {

}
