package eb.tresos.swcutils.api.verifier.rtesysd.asr40.internal;

import dreisoft.tresos.tresosdb.api.model.v2.verifier.AbstractVerifier;

/**
 * The EB RTE checks of the system description outside the ECU extract, run after the AUTOSAR 4.0.3 checks passed.
 */
public class SystemDescriptionVerifier extends AbstractVerifier {
  public static final SystemDescriptionVerifier INSTANCE = new SystemDescriptionVerifier();

  protected SystemDescriptionVerifier() {
    // nothing to do
  }
}
