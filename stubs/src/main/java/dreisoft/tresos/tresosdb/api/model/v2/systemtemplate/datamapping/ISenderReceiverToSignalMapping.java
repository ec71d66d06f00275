/*
 * Stand-in for EB tresos Studio's model interface ISenderReceiverToSignalMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

public interface ISenderReceiverToSignalMapping extends IDataMapping {
  IVariableDataPrototypeInSystemInstanceRef getDataElement();
  ISystemSignal getSystemSignal();
  void setDataElement(IVariableDataPrototypeInSystemInstanceRef dataElement);
  void setSystemSignal(ISystemSignal systemSignal);
}
