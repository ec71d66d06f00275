/*
 * Stand-in for EB tresos Studio's ErrorLog: the error log view, written to standard error.
 */
package dreisoft.tresos.lib2.errorlog;

public final class ErrorLog {
  public static final ErrorLog INSTANCE = new ErrorLog();

  private ErrorLog() {
  }

  public void log(String message) {
    System.err.println("ERROR: " + message);
  }
}
