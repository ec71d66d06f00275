/*
 * Stand-in for EB tresos Studio's model interface ISwComponentType (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import java.util.Map;

public interface ISwComponentType extends IIdentifiable {
  Map<String, ? extends IPortPrototype> getPorts();
  void removePort(IPortPrototype port);
}
