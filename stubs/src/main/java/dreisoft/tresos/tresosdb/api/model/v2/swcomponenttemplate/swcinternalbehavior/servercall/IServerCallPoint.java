/*
 * Stand-in for EB tresos Studio's model interface IServerCallPoint (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.servercall;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractRequiredPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerOperation;

public interface IServerCallPoint extends IEntity {
  IAbstractRequiredPortPrototype getContextRPort();
  IClientServerOperation getTargetRequiredOperation();
  double getTimeout();
}
