/*
 * Stand-in for EB tresos Studio's model interface IIdentifiable (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IIdentifiable extends IEntity {
  String getShortName();
}
