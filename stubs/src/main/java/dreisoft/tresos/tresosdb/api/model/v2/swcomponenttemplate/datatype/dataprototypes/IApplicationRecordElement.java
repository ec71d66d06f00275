/*
 * Stand-in for EB tresos Studio's model interface IApplicationRecordElement (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;

public interface IApplicationRecordElement extends IApplicationCompositeElementDataPrototype {
  IApplicationDataType getType();
}
