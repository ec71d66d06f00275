/*
 * Stand-in for EB tresos Studio's model interface IRtePluginProps (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.flatmap;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IRtePluginProps extends IEntity {
  String getAssociatedRtePluginValue();
}
