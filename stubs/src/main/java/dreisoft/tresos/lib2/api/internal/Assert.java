/*
 * Stand-in for EB tresos Studio's Assert: argument checks that throw IllegalArgumentException.
 */
package dreisoft.tresos.lib2.api.internal;

public final class Assert {
  private Assert() {
  }

  public static void assertNotNull(String message, Object value) {
    if (value == null) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void assertType(String message, Object value, Class<?> type) {
    if (!type.isInstance(value)) {
      throw new IllegalArgumentException(message);
    }
  }
}
