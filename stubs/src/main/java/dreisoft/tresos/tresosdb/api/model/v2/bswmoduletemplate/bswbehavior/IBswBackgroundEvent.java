/*
 * Stand-in for EB tresos Studio's model interface IBswBackgroundEvent (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior;

public interface IBswBackgroundEvent extends IBswEvent {

}
