/*
 * Stand-in for EB tresos Studio's AbstractConfigurablePushOperation: an operation that PushService invokes with the
 * events it is registered for.
 */
package dreisoft.tresos.guidedconfig.api.pushservice;

public abstract class AbstractConfigurablePushOperation {
  public abstract void doInvoke(AbstractPushEvent event);
}
