/*
 * Stand-in for EB tresos Studio's model interface IAbstractRequiredPortPrototype (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;

public interface IAbstractRequiredPortPrototype extends IPortPrototype {
  IPortInterface getInterface();
}
