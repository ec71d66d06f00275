/*
 * Stand-in for EB tresos Studio's enum DataTypePolicyEnum (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

public enum DataTypePolicyEnum {
  LEGACY, OVERRIDE, PORTINTERFACEDEFINITION, NETWORKREPRESENTATIONFROMCOMSPEC, TRANSFORMINGISIGNAL
}
