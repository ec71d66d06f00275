/*
 * Stand-in for EB tresos Studio's StringUtils.
 */
package dreisoft.tresos.lib2.util;

import java.util.Collection;

public final class StringUtils {
  private StringUtils() {
  }

  public static String join(Collection<String> parts, String separator) {
    return String.join(separator, parts);
  }
}
