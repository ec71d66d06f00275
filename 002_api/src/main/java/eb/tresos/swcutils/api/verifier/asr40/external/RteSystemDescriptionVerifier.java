/*
 * Verifies a system description model in stages that share one local status. A generic pass runs
 * over the whole model. Only if that is OK, the system description verifier runs on the root and
 * on every package not short-named "EcuExtract". When requested, the ECU extract verifier then
 * runs on the root and on the "EcuExtract" packages alone. The one-argument verify always requests
 * the extract stage, and the collected status is added to the caller's status at the end.
 */
package eb.tresos.swcutils.api.verifier.asr40.external;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage.IARPackage;

import eb.tresos.swcutils.api.verifier.rtesysd.asr40.internal.EcuExtractVerifier;
import eb.tresos.swcutils.api.verifier.rtesysd.asr40.internal.GenericSystemDescriptionVerifier;
import eb.tresos.swcutils.api.verifier.rtesysd.asr40.internal.SystemDescriptionVerifier;

public class RteSystemDescriptionVerifier implements IVerifier {
  public static final RteSystemDescriptionVerifier INSTANCE = new RteSystemDescriptionVerifier();

  protected RteSystemDescriptionVerifier() {
    // nothing to do
  }
  
  
  @Override
  public void verify(IAUTOSAR autosarRoot, APIOperationStatus status) {
    verify(autosarRoot, true, status);
  }

  /**
   * Verifies the system description; the "EcuExtract" package is only
   * verified with the ECU extract verifier, and only if requested.
   *
   * @param autosarRoot 		  autosar
   * @param verifyEcuExtract    verify ecuextract
   * @param status              status
   */
  
  public void verify(IAUTOSAR autosarRoot, boolean verifyEcuExtract, APIOperationStatus status) {
    final APIOperationStatus localStatus = APIOperationStatus.getOkStatus();
    autosarRoot.verify(GenericSystemDescriptionVerifier.INSTANCE, true, localStatus);
    if (localStatus.isOk()) {
      autosarRoot.verify(SystemDescriptionVerifier.INSTANCE, false, localStatus);
      for (IARPackage arPackage :autosarRoot.getArPackages().values()) {
        // Short names are compared case-sensitively; a model without such a package has all
        // packages checked here and none in the extract stage.
        if ("EcuExtract".equals(arPackage.getShortName())) {
          continue;
        }
        arPackage.verify(SystemDescriptionVerifier.INSTANCE, true, localStatus);
      }
      if (verifyEcuExtract) {
        autosarRoot.verify(EcuExtractVerifier.INSTANCE, false, localStatus);
        for (IARPackage arPackage :autosarRoot.getArPackages().values()) {
          if ("EcuExtract".equals(arPackage.getShortName())) {
            arPackage.verify(EcuExtractVerifier.INSTANCE, true, localStatus);
          }
        }
      }
    }
    status.addStatus(localStatus);
  }
}
