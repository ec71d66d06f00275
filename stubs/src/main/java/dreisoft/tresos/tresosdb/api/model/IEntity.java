/*
 * Stand-in for EB tresos Studio's IEntity, the root of every model interface, with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model;

import java.util.Collection;
import java.util.Map;

import dreisoft.tresos.tresosdb.api.model.attributeDefinitions.AbstractAttributeDefinition;

public interface IEntity {
  long dbGetId();
  TresosDB dbGetTresosDB();
  String getUuid();
  String getCustomAttribute(String name);
  void setCustomAttribute(String name, String value);
  Collection<String> getCustomAttributeNames();
  Map<String, AbstractAttributeDefinition> getCustomAttributeDefinitions();
  AbstractAttributeDefinition getCustomAttributeDefinition(String name);
  boolean instanceOf(Class<?> type);
}
