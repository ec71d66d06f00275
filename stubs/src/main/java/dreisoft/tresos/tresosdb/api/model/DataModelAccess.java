/*
 * Stand-in for EB tresos Studio's DataModelAccess: lookups over a loaded model.
 */
package dreisoft.tresos.tresosdb.api.model;

import java.util.LinkedHashSet;
import java.util.Set;

public final class DataModelAccess {
  private DataModelAccess() {
  }

  /** The entities of the subtree of root (root included) that are instances of type, in model order. */
  public static Set<IEntity> getEntitiesByType(IEntity root, Class<?> type) {
    Set<IEntity> result = new LinkedHashSet<>();
    Entity.of(root).collect(type, result);
    return result;
  }

  /** "/Package/.../ShortName"; for an entity without a short name, the path of its nearest identifiable ancestor. */
  public static String getASPath(IEntity entity) {
    return Entity.of(entity).asPath();
  }

  public static IEntity getEntityByASPath(IEntity root, String asPath) {
    Entity entity = Entity.of(root).find(asPath);
    return entity == null ? null : entity.proxy;
  }
}
