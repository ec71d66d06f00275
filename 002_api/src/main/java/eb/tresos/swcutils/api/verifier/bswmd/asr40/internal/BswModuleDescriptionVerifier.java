package eb.tresos.swcutils.api.verifier.bswmd.asr40.internal;

import dreisoft.tresos.tresosdb.api.model.v2.verifier.AbstractVerifier;

/**
 * The EB RTE checks of BSW module descriptions, run after the AUTOSAR 4.0.3 checks passed.
 */
public class BswModuleDescriptionVerifier extends AbstractVerifier {
  public static final BswModuleDescriptionVerifier INSTANCE = new BswModuleDescriptionVerifier();

  protected BswModuleDescriptionVerifier() {
    // nothing to do
  }
}
