/*
 * Stand-in for EB tresos Studio's model interface IFlatInstanceDescriptor (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.flatmap;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.anyinstanceref.IAnyInstanceRef;

public interface IFlatInstanceDescriptor extends IEntity {
  IAnyInstanceRef getEcuExtractReference();
  ISwDataDefProps getSwDataDefProps();
}
