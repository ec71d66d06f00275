/*
 * Stand-in for EB tresos Studio's model interface IRunnableEntity (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.IVariableAccess;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.servercall.IServerCallPoint;
import java.util.Collection;
import java.util.Map;

/**
 * Declares only the runnable accessors the plug-in reads; most access-point getters here return
 * maps or collections of unknown element type, so callers must cast the elements.
 */
public interface IRunnableEntity extends IIdentifiable {
  Collection<?> getCanEnterExclusiveAreas();
  Map<String, ?> getDataReceivePointByArguments();
  Map<String, ?> getDataReceivePointByValues();
  Map<String, ?> getDataSendPoints();
  Collection<?> getExternalTriggeringPoints();
  Map<String, ?> getInternalTriggeringPoints();
  Collection<?> getModeAccessPoints();
  Map<String, ?> getModeSwitchPoints();
  Map<String, ?> getParameterAccesss();
  Map<String, ? extends IVariableAccess> getReadLocalVariables();
  Collection<?> getRunsInsideExclusiveAreas();
  Map<String, ? extends IServerCallPoint> getServerCallPoints();
  ISwcInternalBehavior getSwcInternalBehavior();
  String getSymbol();
  Collection<?> getTriggeredByEvents();
  Map<String, ?> getWaitPoints();
  Map<String, ? extends IVariableAccess> getWrittenLocalVariables();
}
