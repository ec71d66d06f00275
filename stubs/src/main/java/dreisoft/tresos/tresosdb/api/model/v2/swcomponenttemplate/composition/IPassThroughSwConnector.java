/*
 * Stand-in for EB tresos Studio's model interface IPassThroughSwConnector (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;

public interface IPassThroughSwConnector extends ISwConnector {
  IPortPrototype getProvidedOuterPort();
  IPortPrototype getRequiredOuterPort();
}
