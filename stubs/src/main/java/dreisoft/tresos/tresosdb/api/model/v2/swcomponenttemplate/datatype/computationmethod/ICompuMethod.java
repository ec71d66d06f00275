/*
 * Stand-in for EB tresos Studio's model interface ICompuMethod (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units.IUnit;

public interface ICompuMethod extends IEntity {
  String getDisplayFormat();
  IUnit getUnit();
}
