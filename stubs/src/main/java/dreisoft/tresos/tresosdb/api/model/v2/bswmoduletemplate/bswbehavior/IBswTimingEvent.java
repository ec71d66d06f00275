/*
 * Stand-in for EB tresos Studio's model interface IBswTimingEvent (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IBswTimingEvent extends IEntity {

}
