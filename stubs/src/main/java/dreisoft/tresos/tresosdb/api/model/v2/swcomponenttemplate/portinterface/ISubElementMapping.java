/*
 * Stand-in for EB tresos Studio's model interface ISubElementMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface ISubElementMapping extends IEntity {
  IDataPrototypeMapping getDataPrototypeMapping();
}
