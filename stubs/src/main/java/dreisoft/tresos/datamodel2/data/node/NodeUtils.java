/*
 * Stand-in for EB tresos Studio's NodeUtils.
 */
package dreisoft.tresos.datamodel2.data.node;

public final class NodeUtils {
  private NodeUtils() {
  }

  /**
   * True if name is a valid node name of at most maxLength characters: an identifier of letters, digits and
   * underscores that starts with a letter (AUTOSAR short name), or with a letter or underscore if not shortName.
   */
  public static boolean checkNodeName(String name, boolean shortName, int maxLength) {
    return name.length() <= maxLength && name.matches(shortName ? "[A-Za-z][A-Za-z0-9_]*" : "[A-Za-z_][A-Za-z0-9_]*");
  }
}
