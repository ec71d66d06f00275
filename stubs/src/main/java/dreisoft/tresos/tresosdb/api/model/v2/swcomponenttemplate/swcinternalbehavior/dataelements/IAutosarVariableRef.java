/*
 * Stand-in for EB tresos Studio's model interface IAutosarVariableRef (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.instancerefsusage.IVariableInAtomicSWCTypeInstanceRef;

public interface IAutosarVariableRef extends IEntity {
  IVariableInAtomicSWCTypeInstanceRef getAutosarVariable();
  IVariableDataPrototype getLocalVariable();
}
