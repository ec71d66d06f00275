/*
 * Stand-in for EB tresos Studio's enum ArgumentDirectionEnum (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

public enum ArgumentDirectionEnum {
  IN, INOUT, OUT
}
