/*
 * Stand-in for EB tresos Studio's model interface IDataPrototypeMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import java.util.Collection;

public interface IDataPrototypeMapping extends IEntity {
  IAutosarDataPrototype getFirstDataPrototype();
  IAutosarDataPrototype getSecondDataPrototype();
  Collection<? extends ISubElementMapping> getSubElementMappings();
  IVariableAndParameterInterfaceMapping getVariableAndParameterInterfaceMapping();
}
