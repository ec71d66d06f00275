/*
 * Stand-in for EB tresos Studio's AutosarVerifier40_3, the host's stock AUTOSAR 4.0.3 rule set. The stand-in has
 * no rules of its own: every hook is AbstractVerifier's no-op.
 */
package dreisoft.tresos.tresosdb.api.model.v2.verifier;

public class AutosarVerifier40_3 extends AbstractVerifier {
  public static final AutosarVerifier40_3 INSTANCE = new AutosarVerifier40_3();

  protected AutosarVerifier40_3() {
    // nothing to do
  }
}
