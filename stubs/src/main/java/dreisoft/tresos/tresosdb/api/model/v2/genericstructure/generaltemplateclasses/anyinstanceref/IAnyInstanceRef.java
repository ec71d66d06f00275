/*
 * Stand-in for EB tresos Studio's model interface IAnyInstanceRef (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.anyinstanceref;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import java.util.Collection;

public interface IAnyInstanceRef extends IEntity {
  Collection<? extends IPortPrototype> getContextElementPortPrototypes();
  Collection<? extends ISwComponentPrototype> getContextElementSwComponentPrototypes();
  IAutosarDataPrototype getTargetAutosarDataPrototype();
}
