/*
 * Stand-in for EB tresos Studio's TresosDBFactory: creates model entities, in the database opened last.
 */
package dreisoft.tresos.tresosdb.api.model.v2.factory;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.TresosDB;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IComponentInSystemInstanceRef;

public class TresosDBFactory {
  private static final TresosDBFactory INSTANCE = new TresosDBFactory();

  public static TresosDBFactory getInstance() {
    return INSTANCE;
  }

  public <T extends IEntity> T create(Class<T> type) {
    return create(type, null);
  }

  public <T extends IEntity> T create(Class<T> type, String shortName) {
    return TresosDB.current().create(type, shortName);
  }

  public ISwDataDefProps createSwDataDefProps() {
    return create(ISwDataDefProps.class);
  }

  public IComponentInSystemInstanceRef createComponentInSystemInstanceRef() {
    return create(IComponentInSystemInstanceRef.class);
  }
}
