/*
 * Stand-in for EB tresos Studio's enum ArraySizeSemanticsEnum (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes;

public enum ArraySizeSemanticsEnum {
  FIXEDSIZE, VARIABLESIZE
}
