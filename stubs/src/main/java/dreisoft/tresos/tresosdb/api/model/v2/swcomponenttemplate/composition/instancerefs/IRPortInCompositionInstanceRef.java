/*
 * Stand-in for EB tresos Studio's model interface IRPortInCompositionInstanceRef (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractRequiredPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;

public interface IRPortInCompositionInstanceRef extends IPortInCompositionTypeInstanceRef {
  ISwComponentPrototype getContextComponent();
  IAbstractRequiredPortPrototype getTargetRPort();
  void setContextComponent(ISwComponentPrototype contextComponent);
  void setTargetRPort(IAbstractRequiredPortPrototype targetRPort);
}
