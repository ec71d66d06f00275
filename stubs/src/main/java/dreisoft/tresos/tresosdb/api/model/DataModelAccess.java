/*
 * Stand-in for EB tresos Studio's DataModelAccess: lookups over a loaded model.
 * (Skeleton: the in-memory model fills it.)
 */
package dreisoft.tresos.tresosdb.api.model;

import java.util.Set;

public final class DataModelAccess {
  private DataModelAccess() {
  }

  public static Set<IEntity> getEntitiesByType(IEntity root, Class<?> type) {
    throw new UnsupportedOperationException();
  }

  public static String getASPath(IEntity entity) {
    throw new UnsupportedOperationException();
  }

  public static IEntity getEntityByASPath(IEntity root, String asPath) {
    throw new UnsupportedOperationException();
  }
}
