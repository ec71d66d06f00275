/*
 * Stand-in for EB tresos Studio's ITresosDBFactory: maps model interfaces to their type names and back.
 */
package dreisoft.tresos.tresosdb.api.model;

public interface ITresosDBFactory {
  String getType(Class<?> type);
  Class<? extends IEntity> getClass(String type);
}
