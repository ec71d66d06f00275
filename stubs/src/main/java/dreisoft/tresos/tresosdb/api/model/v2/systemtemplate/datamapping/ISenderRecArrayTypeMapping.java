/*
 * Stand-in for EB tresos Studio's model interface ISenderRecArrayTypeMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import java.util.Collection;

public interface ISenderRecArrayTypeMapping extends ISenderRecCompositeTypeMapping {
  void addArrayElementMapping(ISenderRecArrayElementMapping arrayElementMapping);
  Collection<? extends ISenderRecArrayElementMapping> getArrayElementMappings();
}
