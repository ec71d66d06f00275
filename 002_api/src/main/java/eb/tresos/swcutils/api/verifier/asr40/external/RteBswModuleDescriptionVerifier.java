/*
 * Checks a whole AUTOSAR model for BSW module descriptions in two passes and merges all of their
 * findings into the caller's status; callers use the shared INSTANCE.
 */
package eb.tresos.swcutils.api.verifier.asr40.external;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import eb.tresos.swcutils.api.verifier.bswmd.asr40.internal.BswModuleDescriptionVerifier;
import eb.tresos.swcutils.api.verifier.bswmd.asr40.internal.GenericBswModuleDescriptionVerifier;

public class RteBswModuleDescriptionVerifier implements IVerifier {
  public static final RteBswModuleDescriptionVerifier INSTANCE = new RteBswModuleDescriptionVerifier();

  protected RteBswModuleDescriptionVerifier() {
    // nothing to do
  }

  @Override
  public void verify(IAUTOSAR autosarRoot, APIOperationStatus status) {
    final APIOperationStatus localStatus = APIOperationStatus.getOkStatus();
    autosarRoot.verify(GenericBswModuleDescriptionVerifier.INSTANCE, true, localStatus);
    // Any problem from the generic pass skips the specific pass, so only the generic findings then
    // reach the caller.
    if (localStatus.isOk()) {
      autosarRoot.verify(BswModuleDescriptionVerifier.INSTANCE, true, localStatus);
    }
    status.addStatus(localStatus);
  }
}
