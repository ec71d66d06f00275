package eb.tresos.swcutils.api.verifier.general.asr40.internal;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.verifier.AbstractVerifier;

/**
 * The EB RTE checks of general elements such as data types, run after the AUTOSAR 4.0.3 checks passed.
 */
public class GeneralVerifier extends AbstractVerifier {
  public static final GeneralVerifier INSTANCE = new GeneralVerifier();

  protected GeneralVerifier() {
    // nothing to do
  }

  @Override
  public void verifyImplementationDataType(final IImplementationDataType implementationDataType, final APIOperationStatus status) {
    VariableSizeArrayVerifier.verify(implementationDataType, status);
  }
}
