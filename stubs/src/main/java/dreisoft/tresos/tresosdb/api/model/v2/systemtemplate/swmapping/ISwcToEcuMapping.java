/*
 * Stand-in for EB tresos Studio's model interface ISwcToEcuMapping (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.swmapping;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IComponentInSystemInstanceRef;
import java.util.Collection;

public interface ISwcToEcuMapping extends IIdentifiable {
  void addComponent(IComponentInSystemInstanceRef component);
  Collection<? extends IComponentInSystemInstanceRef> getComponents();
  IEcuInstance getEcuInstance();
  void removeComponent(IComponentInSystemInstanceRef component);
  void setEcuInstance(IEcuInstance ecuInstance);
}
