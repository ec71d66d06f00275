/*
 * Stand-in for EB tresos Studio's model interface ISystemMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.swmapping.ISwcToEcuMapping;
import java.util.Map;
import java.util.Set;

public interface ISystemMapping extends IIdentifiable {
  void addDataMapping(IDataMapping dataMapping);
  void addSwMapping(ISwcToEcuMapping swMapping);
  Set<? extends IDataMapping> getDataMappings();
  Map<String, ? extends ISwcToEcuMapping> getSwMappings();
  void removeDataMapping(IDataMapping dataMapping);
  void removeSwMapping(ISwcToEcuMapping swMapping);
}
