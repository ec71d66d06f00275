/*
 * Stand-in for EB tresos Studio's model interface IPPortInCompositionInstanceRef (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractProvidedPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;

public interface IPPortInCompositionInstanceRef extends IPortInCompositionTypeInstanceRef {
  ISwComponentPrototype getContextComponent();
  IAbstractProvidedPortPrototype getTargetPPort();
  void setContextComponent(ISwComponentPrototype contextComponent);
  void setTargetPPort(IAbstractProvidedPortPrototype targetPPort);
}
