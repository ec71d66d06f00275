/*
 * Stand-in for EB tresos Studio's AbstractPushEvent: an event handed by PushService to the operations registered for
 * its class and conditions; the operations report back through its messages.
 */
package dreisoft.tresos.guidedconfig.api.pushservice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public abstract class AbstractPushEvent {
  private final Map<String, Object> conditions = new HashMap<>();
  private final List<APIOperationStatus> messages = new ArrayList<>();

  public void addCondition(String key, Object value) {
    conditions.put(key, value);
  }

  /** The condition of that key as text, or null. */
  public String getCondition(String key) {
    Object value = conditions.get(key);
    return value == null ? null : value.toString();
  }

  public void addMessage(APIOperationStatus message) {
    messages.add(message);
  }

  public Collection<APIOperationStatus> getMessages() {
    return messages;
  }
}
