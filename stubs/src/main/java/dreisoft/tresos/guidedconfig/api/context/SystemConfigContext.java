/*
 * Stand-in for EB tresos Studio's SystemConfigContext: the context of a wizard started on a system project. The host
 * puts it into the backend's contexts under "SystemConfigContext".
 */
package dreisoft.tresos.guidedconfig.api.context;

import java.util.HashMap;
import java.util.Map;

public class SystemConfigContext {
  private final boolean enabled;
  private final Map<String, Object> attributes = new HashMap<>();

  /** Host: the context of the project of that name; a wizard runs in system mode if enabled. */
  public SystemConfigContext(String projectName, boolean enabled) {
    this.enabled = enabled;
    attributes.put("projectname", projectName);
  }

  public boolean isEnabled() {
    return enabled;
  }

  /** The attribute "projectname". */
  public Object getAttribute(String name) {
    return attributes.get(name);
  }
}
