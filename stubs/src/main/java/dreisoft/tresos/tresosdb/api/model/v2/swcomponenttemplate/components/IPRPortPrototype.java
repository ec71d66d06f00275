/*
 * Stand-in for EB tresos Studio's model interface IPRPortPrototype (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

public interface IPRPortPrototype extends IAbstractProvidedPortPrototype, IAbstractRequiredPortPrototype, IPortPrototype {

}
