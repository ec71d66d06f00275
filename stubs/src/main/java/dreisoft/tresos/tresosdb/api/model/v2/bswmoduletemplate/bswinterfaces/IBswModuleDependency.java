/*
 * Stand-in for EB tresos Studio's model interface IBswModuleDependency (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswinterfaces;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IBswModuleDependency extends IEntity {

}
