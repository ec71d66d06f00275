/*
 * Stand-in for EB tresos Studio's model interface ITriggerInterface (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

public interface ITriggerInterface extends IPortInterface {

}
