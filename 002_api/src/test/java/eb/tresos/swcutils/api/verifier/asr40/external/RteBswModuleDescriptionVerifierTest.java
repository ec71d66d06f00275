/*
 * Runs the BSW module description verifier over a valid module and checks the shape of the status
 * it fills.
 */
package eb.tresos.swcutils.api.verifier.asr40.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.swcutils.api.Models;

import org.junit.Test;

public class RteBswModuleDescriptionVerifierTest {

  /** Both passes walk a valid module description and add one status without findings. */
  @Test
  public void acceptsValidModuleDescription() {
    APIOperationStatus status = APIOperationStatus.getOkStatus();
    RteBswModuleDescriptionVerifier.INSTANCE.verify(Models.load("/bswmd/Module.arxml"), status);
    // Exactly one child is added to the status that starts out OK, and the status must still hold
    // no finding at all.
    assertEquals(1, status.getChildren().size());
    assertTrue(status.isAbsolutelyOk());
  }
}
