/*
 * Stand-in for EB tresos Studio's model interface IVariableAccess (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IVariableAccess extends IEntity {
  IAutosarVariableRef getAccessedVariable();
}
