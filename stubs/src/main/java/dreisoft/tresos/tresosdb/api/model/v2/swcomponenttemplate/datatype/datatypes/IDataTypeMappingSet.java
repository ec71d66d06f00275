/*
 * Stand-in for EB tresos Studio's model interface IDataTypeMappingSet (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import java.util.Collection;

public interface IDataTypeMappingSet extends IEntity {
  Collection<? extends IDataTypeMap> getDataTypeMaps();
}
