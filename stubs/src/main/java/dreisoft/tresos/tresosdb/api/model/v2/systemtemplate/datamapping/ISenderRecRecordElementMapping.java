/*
 * Stand-in for EB tresos Studio's model interface ISenderRecRecordElementMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IApplicationRecordElement;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;

public interface ISenderRecRecordElementMapping extends IEntity {
  IApplicationRecordElement getApplicationRecordElement();
  ISenderRecCompositeTypeMapping getComplexTypeMapping();
  IImplementationDataTypeElement getImplementationRecordElement();
  ISystemSignal getSystemSignal();
  void setApplicationRecordElement(IApplicationRecordElement applicationRecordElement);
  void setComplexTypeMapping(ISenderRecCompositeTypeMapping complexTypeMapping);
  void setImplementationRecordElement(IImplementationDataTypeElement implementationRecordElement);
  void setSystemSignal(ISystemSignal systemSignal);
}
