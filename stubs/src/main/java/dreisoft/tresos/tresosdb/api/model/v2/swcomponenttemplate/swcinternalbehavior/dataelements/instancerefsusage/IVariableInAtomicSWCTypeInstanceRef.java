/*
 * Stand-in for EB tresos Studio's model interface IVariableInAtomicSWCTypeInstanceRef (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.instancerefsusage;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;

public interface IVariableInAtomicSWCTypeInstanceRef extends IEntity {
  IAutosarDataPrototype getAutosarDataPrototype();
  IPortPrototype getPortPrototype();
}
