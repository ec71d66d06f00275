/*
 * Stand-in for EB tresos Studio's model interface IISignalGroup (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import java.util.Collection;

public interface IISignalGroup extends IIdentifiable {
  Collection<? extends IISignal> getISignals();
  ISystemSignalGroup getSystemSignalGroup();
}
