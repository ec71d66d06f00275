/*
 * Stand-in for EB tresos Studio's enum ArraySizeHandlingEnum (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

public enum ArraySizeHandlingEnum {
  ALLINDICESDIFFERENTARRAYSIZE, ALLINDICESSAMEARRAYSIZE, INHERITEDFROMARRAYELEMENTTYPESIZE
}
