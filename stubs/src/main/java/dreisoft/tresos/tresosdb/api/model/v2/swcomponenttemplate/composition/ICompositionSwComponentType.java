/*
 * Stand-in for EB tresos Studio's model interface ICompositionSwComponentType (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import java.util.Map;

public interface ICompositionSwComponentType extends ISwComponentType {
  void addComponent(ISwComponentPrototype component);
  void addConnector(ISwConnector connector);
  void addPort(IPortPrototype port);
  Map<String, ? extends ISwComponentPrototype> getComponents();
  Map<String, ? extends ISwConnector> getConnectors();
  Map<String, ? extends IPortPrototype> getPorts();
  void removeComponent(ISwComponentPrototype component);
  void removeConnector(ISwConnector connector);
}
