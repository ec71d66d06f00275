/*
 * Stand-in for EB tresos Studio's model interface ISenderRecCompositeTypeMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface ISenderRecCompositeTypeMapping extends IEntity {

}
