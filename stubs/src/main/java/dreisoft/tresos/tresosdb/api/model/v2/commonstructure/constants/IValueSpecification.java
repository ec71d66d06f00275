/*
 * Stand-in for EB tresos Studio's model interface IValueSpecification (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.constants;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IValueSpecification extends IEntity {

}
