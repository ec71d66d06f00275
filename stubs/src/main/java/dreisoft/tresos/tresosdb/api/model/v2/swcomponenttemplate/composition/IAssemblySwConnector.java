/*
 * Stand-in for EB tresos Studio's model interface IAssemblySwConnector (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IRPortInCompositionInstanceRef;

public interface IAssemblySwConnector extends ISwConnector {
  IPPortInCompositionInstanceRef getProvider();
  IRPortInCompositionInstanceRef getRequester();
  void setProvider(IPPortInCompositionInstanceRef provider);
  void setRequester(IRPortInCompositionInstanceRef requester);
}
