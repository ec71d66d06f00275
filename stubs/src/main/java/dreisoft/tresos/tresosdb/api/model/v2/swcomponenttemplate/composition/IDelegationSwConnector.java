/*
 * Stand-in for EB tresos Studio's model interface IDelegationSwConnector (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPortInCompositionTypeInstanceRef;

public interface IDelegationSwConnector extends ISwConnector {
  IPortInCompositionTypeInstanceRef getInnerPort();
  IPortPrototype getOuterPort();
  void setInnerPort(IPortInCompositionTypeInstanceRef innerPort);
  void setOuterPort(IPortPrototype outerPort);
}
