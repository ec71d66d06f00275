/*
 * Stand-in for EB tresos Studio's model interface IComponentInSystemInstanceRef (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;
import java.util.Collection;

public interface IComponentInSystemInstanceRef extends IEntity {
  void addContextComponent(ISwComponentPrototype contextComponent);
  Collection<? extends ISwComponentPrototype> getContextComponents();
  ISwComponentPrototype getTargetComponent();
  void setContextComposition(IRootSwCompositionPrototype contextComposition);
  void setTargetComponent(ISwComponentPrototype targetComponent);
}
