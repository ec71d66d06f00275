/*
 * Stand-in for EB tresos Studio's model interface IDataTypeMap (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;

public interface IDataTypeMap extends IEntity {
  IApplicationDataType getApplicationDataType();
  IImplementationDataType getImplementationDataType();
}
