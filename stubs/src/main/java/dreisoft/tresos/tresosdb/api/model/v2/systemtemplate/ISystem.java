/*
 * Stand-in for EB tresos Studio's model interface ISystem (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import java.util.Map;

public interface ISystem extends IIdentifiable {
  void addMapping(ISystemMapping mapping);
  String getCategory();
  Map<String, ? extends ISystemMapping> getMappings();
  IRootSwCompositionPrototype getRootSoftwareComposition();
  void removeMapping(ISystemMapping mapping);
}
