/*
 * Stand-in for EB tresos Studio's model interface IOperationInvokedEvent (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.rteevents;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractProvidedPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerOperation;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.IRunnableEntity;

public interface IOperationInvokedEvent extends IEntity {
  IAbstractProvidedPortPrototype getContextPPort();
  IRunnableEntity getStartOnEvent();
  IClientServerOperation getTargetProvidedOperation();
}
