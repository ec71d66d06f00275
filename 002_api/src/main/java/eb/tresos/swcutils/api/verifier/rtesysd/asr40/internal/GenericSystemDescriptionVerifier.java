/*
 * Forwards the system, component type, port prototype, port interface and connector checks to the
 * AUTOSAR 4.0.3 verifier singleton, passing along the caller's status object. Any verify method
 * not overridden here keeps the behaviour inherited from AbstractVerifier. This class adds no
 * rules of its own, so its results match the nested verifier's for these element kinds.
 */
package eb.tresos.swcutils.api.verifier.rtesysd.asr40.internal;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.verifier.AbstractVerifier;
import dreisoft.tresos.tresosdb.api.model.v2.verifier.AutosarVerifier40_3;

/**
 * Delegates the system description checks to the AUTOSAR 4.0.3 verifier.
 */
public class GenericSystemDescriptionVerifier extends AbstractVerifier {
  /**
   * The one delegate for all five overrides. Subclasses can read it through protected access.
   */
  protected static final AbstractVerifier NESTEDVERIFIER = AutosarVerifier40_3.INSTANCE;
  /**
   * Declared after NESTEDVERIFIER, so it is created second; the empty constructor depends on
   * neither field.
   */
  public static final GenericSystemDescriptionVerifier INSTANCE = new GenericSystemDescriptionVerifier();

  /**
   * Protected, so other code shares INSTANCE while subclasses can still be written.
   */
  protected GenericSystemDescriptionVerifier() {
    // nothing to do
  }

  @Override
  public void verifySystem(final ISystem system, final APIOperationStatus status) {
    // Whole-system check; the same status instance reaches the nested verifier.
    NESTEDVERIFIER.verifySystem(system, status);
  }

  @Override
  public void verifySwComponentType(final ISwComponentType swComponentType, final APIOperationStatus status) {
    // Component types are checked by the AUTOSAR 4.0.3 rules alone.
    NESTEDVERIFIER.verifySwComponentType(swComponentType, status);
  }

  @Override
  public void verifyPortPrototype(final IPortPrototype portPrototype, final APIOperationStatus status) {
    // Port prototypes are delegated in the same way.
    NESTEDVERIFIER.verifyPortPrototype(portPrototype, status);
  }

  @Override
  public void verifyPortInterface(final IPortInterface portInterface, final APIOperationStatus status) {
    // Port interfaces are delegated in the same way.
    NESTEDVERIFIER.verifyPortInterface(portInterface, status);
  }

  @Override
  public void verifySwConnector(final ISwConnector swConnector, final APIOperationStatus status) {
    // Connectors are delegated in the same way, with the caller's status passed unchanged.
    NESTEDVERIFIER.verifySwConnector(swConnector, status);
  }
}
