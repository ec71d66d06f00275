/*
 * Stand-in for EB tresos Studio's model interface IAutosarParameterRef (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.instancerefsusage.IParameterInAtomicSWCTypeInstanceRef;

public interface IAutosarParameterRef extends IEntity {
  IParameterInAtomicSWCTypeInstanceRef getAutosarParameter();
}
