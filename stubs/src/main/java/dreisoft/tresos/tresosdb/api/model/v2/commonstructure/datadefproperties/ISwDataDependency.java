/*
 * Stand-in for EB tresos Studio's model interface ISwDataDependency (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface ISwDataDependency extends IEntity {

}
