/*
 * Stand-in for EB tresos Studio's Log: the plug-in log, written to standard error.
 */
package dreisoft.tresos.lib2.api.log;

public final class Log {
  private Log() {
  }

  public static void log(Throwable throwable) {
    throwable.printStackTrace();
  }

  public static void error(String message) {
    System.err.println("ERROR: " + message);
  }
}
