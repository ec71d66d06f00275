/*
 * Stand-in for EB tresos Studio's model interface IArgumentDataPrototype (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;

public interface IArgumentDataPrototype extends IAutosarDataPrototype {
  ArgumentDirectionEnum getDirection();
}
