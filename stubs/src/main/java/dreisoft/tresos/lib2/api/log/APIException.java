/*
 * Stand-in for EB tresos Studio's APIException (unchecked).
 */
package dreisoft.tresos.lib2.api.log;

public class APIException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public APIException(String message) {
    super(message);
  }
}
