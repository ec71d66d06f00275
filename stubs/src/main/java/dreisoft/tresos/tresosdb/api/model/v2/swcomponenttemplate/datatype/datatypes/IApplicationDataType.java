/*
 * Stand-in for EB tresos Studio's model interface IApplicationDataType (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IApplicationDataType extends IAutosarDataType, IIdentifiable {
  ISwDataDefProps getSwDataDefProps();
}
