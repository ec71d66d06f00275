/*
 * Stand-in for EB tresos Studio's model interface IApplicationRecordDataType (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IApplicationRecordElement;
import java.util.Map;

public interface IApplicationRecordDataType extends IApplicationDataType, IAutosarDataType {
  Map<String, ? extends IApplicationRecordElement> getElements();
}
