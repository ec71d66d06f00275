/*
 * Stand-in for EB tresos Studio's ResourceHandler: the registry of message bundles by name.
 */
package dreisoft.tresos.lib2.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public final class ResourceHandler {
  private static final Map<String, String> BASE_NAMES = new HashMap<>();
  private static final Map<String, ClassLoader> LOADERS = new HashMap<>();

  private ResourceHandler() {
  }

  public static void registerResourceBundle(String name, String baseName, ClassLoader loader) {
    BASE_NAMES.put(name, baseName);
    LOADERS.put(name, loader);
  }

  /** The registered bundle of that name in the given locale. */
  public static ResourceBundle getBundle(String name, Locale locale) {
    return ResourceBundle.getBundle(BASE_NAMES.get(name), locale, LOADERS.get(name));
  }
}
