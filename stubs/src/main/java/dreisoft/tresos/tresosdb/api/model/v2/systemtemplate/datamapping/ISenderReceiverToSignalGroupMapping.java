/*
 * Stand-in for EB tresos Studio's model interface ISenderReceiverToSignalGroupMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

public interface ISenderReceiverToSignalGroupMapping extends IDataMapping {
  IVariableDataPrototypeInSystemInstanceRef getDataElement();
  ISystemSignalGroup getSignalGroup();
  ISenderRecCompositeTypeMapping getTypeMapping();
  void setDataElement(IVariableDataPrototypeInSystemInstanceRef dataElement);
  void setSignalGroup(ISystemSignalGroup signalGroup);
  void setTypeMapping(ISenderRecCompositeTypeMapping typeMapping);
}
