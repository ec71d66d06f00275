/*
 * Stand-in for EB tresos Studio's ValidationResult: a problem found by AbstractBackend.doValidate, with the memento
 * (or widget) it concerns.
 */
package dreisoft.tresos.guidedconfig.api.backend;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public class ValidationResult {
  private final APIOperationStatus status;

  public ValidationResult(String mementoId, APIOperationStatus status) {
    this.status = status;
  }

  public APIOperationStatus getStatus() {
    return status;
  }
}
