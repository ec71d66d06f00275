/*
 * Stand-in for EB tresos Studio's model interface IClientServerInterface (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

import java.util.Map;

public interface IClientServerInterface extends IPortInterface {
  Map<String, ? extends IClientServerOperation> getOperations();
  Map<String, ? extends IApplicationError> getPossibleErrors();
}
