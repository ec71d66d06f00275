/*
 * Stand-in for EB tresos Studio's TresosDB: the in-memory model database of one loaded project.
 * (Skeleton: the in-memory model fills it.)
 */
package dreisoft.tresos.tresosdb.api.model;

import java.io.File;

public class TresosDB {
  public void beginTransaction() {
    throw new UnsupportedOperationException();
  }

  public void commitTransaction() {
    throw new UnsupportedOperationException();
  }

  public void rollbackTransaction() {
    throw new UnsupportedOperationException();
  }

  public File getDbFile() {
    throw new UnsupportedOperationException();
  }

  public ITresosDBFactory getFactory() {
    throw new UnsupportedOperationException();
  }

  public IEntity load(Class<? extends IEntity> type, long id) {
    throw new UnsupportedOperationException();
  }
}
