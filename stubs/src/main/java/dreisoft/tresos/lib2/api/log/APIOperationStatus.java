/*
 * Stand-in for EB tresos Studio's APIOperationStatus: the status tree that API calls fill.
 */
package dreisoft.tresos.lib2.api.log;

import dreisoft.tresos.lib2.util.OperationStatus;

public class APIOperationStatus extends OperationStatus {

  protected APIOperationStatus(int severity, Object code, String message) {
    super(severity, code, message);
  }

  /** A new, empty OK status to collect results in. */
  public static APIOperationStatus getOkStatus() {
    return new APIOperationStatus(OK, null, "");
  }

  public void addStatus(APIOperationStatus status) {
    add(status, null);
  }

  public void addStatus(APIOperationStatus status, Throwable throwable) {
    add(status, throwable);
  }

  /** No error below or at this status. */
  public boolean isOk() {
    return getSeverity(true) < ERROR;
  }

  /** Nothing but OK statuses below or at this status. */
  public boolean isAbsolutelyOk() {
    return getSeverity(true) == OK;
  }
}
