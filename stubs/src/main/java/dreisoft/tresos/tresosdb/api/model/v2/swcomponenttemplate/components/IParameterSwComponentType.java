/*
 * Stand-in for EB tresos Studio's model interface IParameterSwComponentType (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.instantiationdatadefprops.IInstantiationDataDefProps;
import java.util.Set;

public interface IParameterSwComponentType extends ISwComponentType {
  Set<? extends IDataTypeMappingSet> getDataTypeMappings();
  Set<? extends IInstantiationDataDefProps> getInstantiationDataDefPropss();
}
