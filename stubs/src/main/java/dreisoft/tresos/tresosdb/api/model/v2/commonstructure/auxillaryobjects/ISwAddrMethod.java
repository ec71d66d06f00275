/*
 * Stand-in for EB tresos Studio's model interface ISwAddrMethod (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ISwAddrMethod extends IIdentifiable {

}
