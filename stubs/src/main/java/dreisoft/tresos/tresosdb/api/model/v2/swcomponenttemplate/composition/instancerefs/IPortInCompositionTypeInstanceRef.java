/*
 * Stand-in for EB tresos Studio's model interface IPortInCompositionTypeInstanceRef (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IPortInCompositionTypeInstanceRef extends IEntity {

}
