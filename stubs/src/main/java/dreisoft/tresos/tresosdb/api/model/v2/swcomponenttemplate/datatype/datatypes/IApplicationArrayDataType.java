/*
 * Stand-in for EB tresos Studio's model interface IApplicationArrayDataType (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IApplicationArrayElement;

public interface IApplicationArrayDataType extends IApplicationDataType, IAutosarDataType {
  IApplicationArrayElement getElement();
}
