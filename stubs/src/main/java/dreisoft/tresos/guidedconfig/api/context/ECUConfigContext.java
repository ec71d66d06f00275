/*
 * Stand-in for EB tresos Studio's ECUConfigContext: the ECU configuration a wizard works on. The host puts it into the
 * backend's contexts under "ECUConfigContext" and makes it the current one.
 */
package dreisoft.tresos.guidedconfig.api.context;

import java.util.HashMap;
import java.util.Map;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

public class ECUConfigContext {
  private static ECUConfigContext instance;

  private final DCtxt dctxt;
  private final Map<String, Object> attributes = new HashMap<>();

  /** Host: the context of the ECU configuration dctxt for the target and derivate. */
  public ECUConfigContext(DCtxt dctxt, String target, String derivate) {
    this.dctxt = dctxt;
    attributes.put("target", target);
    attributes.put("derivate", derivate);
  }

  /** The current ECU configuration context. */
  public static ECUConfigContext getInstance() {
    return instance;
  }

  /** Host: makes context the current one. */
  public static void setInstance(ECUConfigContext context) {
    instance = context;
  }

  public DCtxt getDCtxt() {
    return dctxt;
  }

  /** The attribute "target" or "derivate". */
  public Object getAttribute(String name) {
    return attributes.get(name);
  }
}
