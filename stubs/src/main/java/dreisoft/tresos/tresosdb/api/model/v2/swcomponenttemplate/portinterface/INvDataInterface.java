/*
 * Stand-in for EB tresos Studio's model interface INvDataInterface (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

public interface INvDataInterface extends IDataInterface, IPortInterface {

}
