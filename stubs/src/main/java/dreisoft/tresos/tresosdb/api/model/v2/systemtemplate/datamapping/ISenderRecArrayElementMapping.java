/*
 * Stand-in for EB tresos Studio's model interface ISenderRecArrayElementMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;

public interface ISenderRecArrayElementMapping extends IEntity {
  ISenderRecCompositeTypeMapping getComplexTypeMapping();
  IIndexedArrayElement getIndexedArrayElement();
  ISystemSignal getSystemSignal();
  void setComplexTypeMapping(ISenderRecCompositeTypeMapping complexTypeMapping);
  void setIndexedArrayElement(IIndexedArrayElement indexedArrayElement);
  void setSystemSignal(ISystemSignal systemSignal);
}
