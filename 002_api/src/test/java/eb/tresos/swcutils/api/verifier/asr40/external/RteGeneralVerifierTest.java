/*
 * Runs the general verifier over a model of variable size array types and compares the full list
 * of reported messages, in order, with messages built by the same status factories. Each type in
 * the model exercises one dynamic array size profile, or one fault of the structure or of the
 * profile.
 */
package eb.tresos.swcutils.api.verifier.asr40.external;

import static eb.tresos.swcutils.api.Models.get;
import static eb.tresos.swcutils.api.Models.messages;
import static eb.tresos.swcutils.api.Models.origin;
import static eb.tresos.swcutils.api.verifier.asr40.generated.operationstatus.RteGeneralVerifierOperationStatus.*;
import static org.junit.Assert.assertEquals;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import eb.tresos.swcutils.api.Models;

import java.util.stream.Stream;

import org.junit.Test;

public class RteGeneralVerifierTest {

  /** Each dynamic array size profile checks payload and size indicator its own way; a bad or missing profile is reported. */
  @Test
  public void verifiesVariableSizeArraysByProfile() {
    IAUTOSAR root = Models.load("/general/VariableSizeArrays.arxml");
    APIOperationStatus status = APIOperationStatus.getOkStatus();
    RteGeneralVerifier.INSTANCE.verify(root, status);
    // Expected findings are turned into their messages and compared as one list, so both the texts
    // and the order in which the verifier adds them must match; Flat breaks four rules and yields
    // four findings, one per rule.
    assertEquals(Stream.of(
        VSA_SIZE_INDICATOR_NOT_LARGE_ENOUGH("Linear", "elem", origin(get(root, "/T/Linear/data/elem")), "TPS_SWCT_01647"),
        VSA_SIZE_INDICATOR_NOT_LARGE_ENOUGH("Square", "elem", origin(get(root, "/T/Square/data/row/elem")), "TPS_SWCT_01647"),
        VSA_SIZE_INDICATOR_ARRAY_NOT_EQUAL_TO_DIMENSIONS("Rectangular", origin(get(root, "/T/Rectangular")), "TPS_SWCT_01648"),
        VSA_SIZE_INDICATOR_NOT_LARGE_ENOUGH("Flexible", "elem", origin(get(root, "/T/Flexible/data/inner/innerData/elem")), "TPS_SWCT_01647"),
        VSA_CATEGORY_NOT_STRUCTURE("Flat", origin(get(root, "/T/Flat"))),
        VSA_NOT_TWO_SUBELEMENTS("Flat", origin(get(root, "/T/Flat"))),
        VSA_PAYLOAD_NOT_SECOND_SUBELEMENT("Flat", origin(get(root, "/T/Flat"))),
        VSA_PROFILE_NO_VALID_PAYLOAD("Flat", "VSA_LINEAR", origin(get(root, "/T/Flat")), "constr_1318"),
        VSA_IMPL_DATA_ELEM_VAR_SIZE_ARRAY_BUT_NO_DYNAMIC_ARRAY_SIZE_PROFILE("NoProfile", origin(get(root, "/T/NoProfile"))),
        VSA_INVALID_DYNAMIC_ARRAY_SIZE_PROFILE("Unknown", "VSA_FOO", origin(get(root, "/T/Unknown"))))
        .map(finding -> finding.getMessage(false)).toList(), messages(status));
  }
}
