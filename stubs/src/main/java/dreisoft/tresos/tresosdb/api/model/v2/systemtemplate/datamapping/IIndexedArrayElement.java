/*
 * Stand-in for EB tresos Studio's model interface IIndexedArrayElement (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IApplicationArrayElement;

public interface IIndexedArrayElement extends IEntity {
  IApplicationArrayElement getApplicationArrayElement();
  IImplementationDataTypeElement getImplementationArrayElement();
  long getIndex();
  void setApplicationArrayElement(IApplicationArrayElement applicationArrayElement);
  void setImplementationArrayElement(IImplementationDataTypeElement implementationArrayElement);
  void setIndex(long index);
}
