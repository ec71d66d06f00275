/*
 * Stand-in for EB tresos Studio's model interface IISignal (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.DataTypePolicyEnum;

public interface IISignal extends IIdentifiable {
  DataTypePolicyEnum getDataTypePolicy();
  ISwDataDefProps getNetworkRepresentationProps();
  ISystemSignal getSystemSignal();
}
