/*
 * Stand-in for EB tresos Studio's model interface IClientServerToSignalMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IOperationInSystemInstanceRef;

public interface IClientServerToSignalMapping extends IDataMapping {
  ISystemSignal getCallSignal();
  IOperationInSystemInstanceRef getClientServerOperation();
  ISystemSignal getReturnSignal();
  void setCallSignal(ISystemSignal callSignal);
  void setClientServerOperation(IOperationInSystemInstanceRef clientServerOperation);
  void setReturnSignal(ISystemSignal returnSignal);
}
