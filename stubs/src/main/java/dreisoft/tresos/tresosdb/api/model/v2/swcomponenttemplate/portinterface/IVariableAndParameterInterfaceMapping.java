/*
 * Stand-in for EB tresos Studio's model interface IVariableAndParameterInterfaceMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

import java.util.Collection;

public interface IVariableAndParameterInterfaceMapping extends IPortInterfaceMapping {
  Collection<? extends IDataPrototypeMapping> getDataMappings();
}
