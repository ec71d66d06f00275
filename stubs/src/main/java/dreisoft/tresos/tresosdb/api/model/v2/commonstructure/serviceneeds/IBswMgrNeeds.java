/*
 * Stand-in for EB tresos Studio's model interface IBswMgrNeeds (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.serviceneeds;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IBswMgrNeeds extends IEntity {

}
