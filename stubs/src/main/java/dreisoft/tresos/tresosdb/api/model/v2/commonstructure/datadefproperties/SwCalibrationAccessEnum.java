/*
 * Stand-in for EB tresos Studio's enum SwCalibrationAccessEnum (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties;

public enum SwCalibrationAccessEnum {
  NOTACCESSIBLE, READONLY, READWRITE
}
