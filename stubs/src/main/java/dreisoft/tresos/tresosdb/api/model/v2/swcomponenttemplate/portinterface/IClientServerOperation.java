/*
 * Stand-in for EB tresos Studio's model interface IClientServerOperation (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import java.util.Map;

public interface IClientServerOperation extends IIdentifiable {
  Map<String, ? extends IArgumentDataPrototype> getArguments();
}
