/*
 * Stand-in for EB tresos Studio's model interface IVariableDataPrototypeInSystemInstanceRef (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;
import java.util.Collection;

public interface IVariableDataPrototypeInSystemInstanceRef extends IEntity {
  void addContextComponent(ISwComponentPrototype contextComponent);
  Collection<? extends ISwComponentPrototype> getContextComponents();
  IRootSwCompositionPrototype getContextComposition();
  IPortPrototype getContextPort();
  IVariableDataPrototype getTargetDataPrototype();
  void setContextComposition(IRootSwCompositionPrototype contextComposition);
  void setContextPort(IPortPrototype contextPort);
  void setTargetDataPrototype(IVariableDataPrototype targetDataPrototype);
}
