/*
 * Runs the system description verifier over one ECU extract model built to break each of its
 * rules, and compares the reported messages, in order, with messages formatted by the status
 * factories. A second run with the ECU extract pass switched off must report nothing.
 */
package eb.tresos.swcutils.api.verifier.asr40.external;

import static eb.tresos.swcutils.api.Models.get;
import static eb.tresos.swcutils.api.Models.messages;
import static eb.tresos.swcutils.api.Models.origin;
import static eb.tresos.swcutils.api.verifier.asr40.generated.operationstatus.RteSystemDescriptionVerifierOperationStatus.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IDataPrototypeMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IVariableAndParameterInterfaceMapping;

import eb.tresos.swcutils.api.Models;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;

public class RteSystemDescriptionVerifierTest {

  /**
   * One ECU extract breaking each rule of the ECU extract verifier (an NvBlock runnable started by an operation
   * invocation may share its symbol); without the ECU extract pass it is fine.
   */
  @Test
  public void reportsEveryBrokenEcuExtractRule() {
    IAUTOSAR root = Models.load("/systemdescription/EcuExtract.arxml");
    IVariableAndParameterInterfaceMapping mapping = get(root, "/P2/Mappings/M");
    // The second data mapping of M is the one mapped to a primitive, and the invalidation policy
    // finding is reported at its first sub-element mapping.
    IDataPrototypeMapping toPrimitive = new ArrayList<>(mapping.getDataMappings()).get(1);
    // Each factory looks up the text for its code in the resource bundle and fills in the
    // arguments with MessageFormat, so an expected message equals the reported one only when the
    // code and every argument agree. The last argument of several findings is a list of constraint
    // names written as text, or an empty string for the interface name check.
    List<String> expected = Stream.of(
        CLIENT_MISSING_CLIENT_SERVER_TO_SIGNAL_MAPPING("rp", origin(get(root, "/EcuExtract/Top/rp"))),
        CLIENT_MULTIPLE_CLIENT_SERVER_TO_SIGNAL_MAPPINGS("Op", origin(get(root, "/EcuExtract/Top/rp2"))),
        SERVER_MISSING_CLIENT_SERVER_TO_SIGNAL_MAPPINGS("Op", origin(get(root, "/EcuExtract/Top/pp"))),
        COMPOSITE_TO_COMPOSITE_SUB_ELEMENT_MAPPING_IN_INTRA_ECU_COMMUNICATION_IS_NOT_SUPPORTED("M", "I1", "I2", origin(mapping)),
        SUB_ELEMENT_MAPPING_TO_PRIMITIVE_INVALIDATION_POLICY("M", origin(toPrimitive.getSubElementMappings().iterator().next())),
        MULTIPLE_RUNNABLE_ENTITIES_WITH_SAME_SYMBOL_DEFINED("Run", origin(get(root, "/P2/Swc/IB/R")), "[constr_1094, constr_2025]"),
        DIFFERENT_INTERFACES_WITH_INCOMPATIBLE_APP_ERRORS("If", "E", "2", "1", "E", "If", origin(get(root, "/P2/If/E")), "[constr_1102]"),
        INTERFACES_WITH_SAME_NAME_NOT_COMPATIBLE("If", "Swc", origin(get(root, "/P1/Swc")), ""),
        COMPONENT_TYPES_ARE_NOT_ALLOWED_TO_HAVE_THE_SAME_SHORT_NAME("Swc", origin(get(root, "/P2/Swc")), "[rte_sws_7190]"))
        .map(finding -> finding.getMessage(false)).toList();

    APIOperationStatus status = APIOperationStatus.getOkStatus();
    // Called without the flag, verify runs the ECU extract pass as well, and that pass is what
    // reports the findings above.
    RteSystemDescriptionVerifier.INSTANCE.verify(root, status);
    assertEquals(expected, messages(status));

    APIOperationStatus withoutEcuExtract = APIOperationStatus.getOkStatus();
    // With the flag false, the same model must leave the status free of any finding, so every
    // expected finding comes from the ECU extract pass.
    RteSystemDescriptionVerifier.INSTANCE.verify(root, false, withoutEcuExtract);
    assertTrue(withoutEcuExtract.isAbsolutelyOk());
  }
}
