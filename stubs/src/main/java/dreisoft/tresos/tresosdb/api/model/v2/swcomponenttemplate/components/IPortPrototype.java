/*
 * Stand-in for EB tresos Studio's model interface IPortPrototype (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;

public interface IPortPrototype extends IIdentifiable {
  IPortInterface getInterface();
  ISwComponentType getSwComponentType();
  void setInterface(IPortInterface portInterface);
}
