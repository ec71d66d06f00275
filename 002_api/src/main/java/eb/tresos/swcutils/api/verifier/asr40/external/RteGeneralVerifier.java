/*
 * Verifies the general content of a whole AUTOSAR model: the generic verifier runs first, the
 * specific one only if the local status is still OK afterwards, and that local status is then
 * added to the caller's status in one step.
 */
package eb.tresos.swcutils.api.verifier.asr40.external;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import eb.tresos.swcutils.api.verifier.general.asr40.internal.GeneralVerifier;
import eb.tresos.swcutils.api.verifier.general.asr40.internal.GenericGeneralVerifier;

public class RteGeneralVerifier implements IVerifier {
  public static final RteGeneralVerifier INSTANCE = new RteGeneralVerifier();

  @Override
  public void verify(IAUTOSAR autosarRoot, APIOperationStatus status) {
    final APIOperationStatus localStatus = APIOperationStatus.getOkStatus();
    autosarRoot.verify(GenericGeneralVerifier.INSTANCE, true, localStatus);
    if (localStatus.isOk()) {
      autosarRoot.verify(GeneralVerifier.INSTANCE, true, localStatus);
    }
    status.addStatus(localStatus);
  }
}
