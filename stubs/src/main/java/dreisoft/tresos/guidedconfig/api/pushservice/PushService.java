/*
 * Stand-in for EB tresos Studio's PushService: hands an event to every operation registered for the event's exact
 * class whose conditions all equal the event's. The host registers the operations that plug-ins declare.
 */
package dreisoft.tresos.guidedconfig.api.pushservice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PushService {
  private static final PushService INSTANCE = new PushService();

  private final List<Registration> registrations = new ArrayList<>();

  private PushService() {
  }

  public static PushService getInstance() {
    return INSTANCE;
  }

  /** Host: operation receives the events of eventClass whose conditions include all of conditions. */
  public void register(Class<? extends AbstractPushEvent> eventClass, Map<String, String> conditions,
      AbstractConfigurablePushOperation operation) {
    registrations.add(new Registration(eventClass, conditions, operation));
  }

  /** Invokes the matching operations one after the other, in the order of registration, before it returns. */
  public void callSync(AbstractPushEvent event, boolean showProgress) {
    for (Registration registration : registrations) {
      if (registration.eventClass == event.getClass() && registration.conditions.entrySet().stream()
          .allMatch(condition -> condition.getValue().equals(event.getCondition(condition.getKey())))) {
        registration.operation.doInvoke(event);
      }
    }
  }

  private record Registration(Class<?> eventClass, Map<String, String> conditions,
      AbstractConfigurablePushOperation operation) {
  }
}
