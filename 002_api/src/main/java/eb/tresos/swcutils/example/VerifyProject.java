/*
 * Opens the model at the path given as the first argument and runs three RTE verifiers on its root
 * in turn. Each verifier writes its messages, or "no findings", under its class name.
 */
package eb.tresos.swcutils.example;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.TresosDB;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import eb.tresos.swcutils.api.verifier.asr40.external.IVerifier;
import eb.tresos.swcutils.api.verifier.asr40.external.RteBswModuleDescriptionVerifier;
import eb.tresos.swcutils.api.verifier.asr40.external.RteGeneralVerifier;
import eb.tresos.swcutils.api.verifier.asr40.external.RteSystemDescriptionVerifier;

import java.io.File;

/**
 * Example: loads a project's model (its systemmod/*.arxml) and prints what the RTE verifiers report for it.
 */
public class VerifyProject {

  public static void main(String[] args) {
    // Needs one argument; with none, args[0] throws ArrayIndexOutOfBoundsException before anything
    // runs.
    IAUTOSAR root = TresosDB.open(new File(args[0])).getRoot();
    IVerifier[] verifiers = {RteSystemDescriptionVerifier.INSTANCE, RteBswModuleDescriptionVerifier.INSTANCE, RteGeneralVerifier.INSTANCE};
    for (IVerifier verifier : verifiers) {
      // A new status for each verifier keeps one verifier's findings out of the next one's report.
      APIOperationStatus status = APIOperationStatus.getOkStatus();
      verifier.verify(root, status);
      String findings = status.getDetailedMessage(true);
      // An empty message prints "no findings" on the name's line. Otherwise the findings start on
      // the next line.
      System.out.println(verifier.getClass().getSimpleName() + ": " + (findings.isEmpty() ? "no findings" : "\n" + findings));
    }
  }
}
