/*
 * Stand-in for EB tresos Studio's DCtxt, the data context of an ECU configuration: the project it belongs to,
 * the ECU's target and derivate, and the "ecu:get('key')" XPath function over the ECU resource values.
 */
package dreisoft.tresos.datamodel2.api.model;

import dreisoft.tresos.autosar2.api.ecuresource.EcuResourceProperties;

public class DCtxt {
  private static final String ECU_GET = "ecu:get('";

  /** The XPath access of this context; only the function ecu:get('key') is known. */
  public final XPath xpath = new XPath();

  /** The value of the node this context points at. */
  public final Var var = new Var();

  private final String projectName;
  private final String target;
  private final String derivate;
  private final String path;

  public DCtxt(String projectName, String target, String derivate) {
    this.projectName = projectName;
    this.target = target;
    this.derivate = derivate;
    this.path = "/" + projectName;
  }

  public String getProjectName() {
    return projectName;
  }

  public String getPath() {
    return path;
  }

  public class XPath {
    public String getValue(String expression) {
      if (expression.startsWith(ECU_GET) && expression.endsWith("')")) {
        EcuResourceProperties props = EcuResourceProperties.getEcuResourceProperties(DCtxt.this, target, derivate);
        String key = expression.substring(ECU_GET.length(), expression.length() - 2);
        return props == null ? null : props.get(key);
      }
      return null;
    }
  }

  public class Var {
    public String getValue() {
      return projectName;
    }
  }
}
