/*
 * Stand-in for EB tresos Studio's ValidationResult: a problem found by AbstractBackend.doValidate, with the memento
 * (or widget) it concerns.
 */
package dreisoft.tresos.guidedconfig.api.backend;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public class ValidationResult {
  private final String mementoId;
  private final APIOperationStatus status;

  public ValidationResult(String mementoId, APIOperationStatus status) {
    this.mementoId = mementoId;
    this.status = status;
  }

  public String getMementoId() {
    return mementoId;
  }

  public APIOperationStatus getStatus() {
    return status;
  }
}
