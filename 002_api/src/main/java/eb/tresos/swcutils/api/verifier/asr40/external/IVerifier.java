package eb.tresos.swcutils.api.verifier.asr40.external;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

/**
 * Implementations add their findings to the caller's status instead of returning them.
 */
public interface IVerifier {
  /**
   * Verifies the given model and adds the result to the status.
   *
   * @param autosarRoot  autosar
   * @param status       status
   */
  public void verify(IAUTOSAR autosarRoot, APIOperationStatus status);
}
