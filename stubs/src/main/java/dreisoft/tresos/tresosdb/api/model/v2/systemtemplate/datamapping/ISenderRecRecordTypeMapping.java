/*
 * Stand-in for EB tresos Studio's model interface ISenderRecRecordTypeMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import java.util.Collection;

public interface ISenderRecRecordTypeMapping extends ISenderRecCompositeTypeMapping {
  void addRecordElementMapping(ISenderRecRecordElementMapping recordElementMapping);
  Collection<? extends ISenderRecRecordElementMapping> getRecordElementMappings();
}
