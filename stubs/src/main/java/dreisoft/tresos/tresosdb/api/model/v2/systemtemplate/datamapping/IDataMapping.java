/*
 * Stand-in for EB tresos Studio's model interface IDataMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystemMapping;

public interface IDataMapping extends IEntity {
  ISystemMapping getSystemMapping();
}
