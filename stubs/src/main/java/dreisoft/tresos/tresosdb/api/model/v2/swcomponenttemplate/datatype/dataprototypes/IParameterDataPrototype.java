/*
 * Stand-in for EB tresos Studio's model interface IParameterDataPrototype (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes;

public interface IParameterDataPrototype extends IAutosarDataPrototype {

}
