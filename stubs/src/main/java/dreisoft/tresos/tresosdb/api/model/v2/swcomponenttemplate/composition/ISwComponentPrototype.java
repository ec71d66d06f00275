/*
 * Stand-in for EB tresos Studio's model interface ISwComponentPrototype (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;

public interface ISwComponentPrototype extends IIdentifiable {
  ICompositionSwComponentType getCompositionSwComponentType();
  ISwComponentType getType();
  void setType(ISwComponentType type);
}
