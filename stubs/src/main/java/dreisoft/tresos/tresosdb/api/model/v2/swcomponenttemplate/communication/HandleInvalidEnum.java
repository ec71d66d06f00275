/*
 * Stand-in for EB tresos Studio's enum HandleInvalidEnum (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication;

public enum HandleInvalidEnum {
  DONTINVALIDATE, EXTERNALREPLACEMENT, KEEP, REPLACE
}
