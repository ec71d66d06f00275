/*
 * Stand-in for EB tresos Studio's model interface IParameterInterface (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

public interface IParameterInterface extends IDataInterface, IPortInterface {

}
