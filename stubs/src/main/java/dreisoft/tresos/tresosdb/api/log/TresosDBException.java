/*
 * Stand-in for EB tresos Studio's TresosDBException (unchecked): a failed model transaction.
 */
package dreisoft.tresos.tresosdb.api.log;

public class TresosDBException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public TresosDBException(String message) {
    super(message);
  }
}
