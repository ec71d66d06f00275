/*
 * Stand-in for EB tresos Studio's EcuResourceProperties: the ECU resource values (base type sizes, atomic access,
 * standard type mappings) of a target and derivate, read from the class path resource
 * ecuresource/<target>_<derivate>.properties.
 */
package dreisoft.tresos.autosar2.api.ecuresource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

public class EcuResourceProperties {
  private final Properties values;

  private EcuResourceProperties(Properties values) {
    this.values = values;
  }

  /** The ECU resource values of the target and derivate, or null if the host has none for them. */
  public static EcuResourceProperties getEcuResourceProperties(DCtxt ctxt, String target, String derivate) {
    String name = "ecuresource/" + target + "_" + derivate + ".properties";
    try (InputStream in = EcuResourceProperties.class.getClassLoader().getResourceAsStream(name)) {
      if (in == null) {
        return null;
      }
      Properties values = new Properties();
      values.load(in);
      return new EcuResourceProperties(values);
    } catch (IOException e) {
      return null;
    }
  }

  public boolean has(String key) {
    return values.containsKey(key);
  }

  public String get(String key) {
    return values.getProperty(key);
  }
}
