/*
 * Forwards application and implementation data type checks unchanged to the shared AUTOSAR 4.0.3
 * verifier and hands it the caller's status object. Every other verify method is inherited from
 * AbstractVerifier.
 */
package eb.tresos.swcutils.api.verifier.general.asr40.internal;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.verifier.AbstractVerifier;
import dreisoft.tresos.tresosdb.api.model.v2.verifier.AutosarVerifier40_3;

/**
 * Delegates the general (data type) checks to the AUTOSAR 4.0.3 verifier.
 */
public class GenericGeneralVerifier extends AbstractVerifier {
  /**
   * Protected so subclasses can reach it. Both overrides below route to this one instance, so the
   * AUTOSAR 4.0.3 rules decide the outcome.
   */
  protected static final AbstractVerifier NESTEDVERIFIER = AutosarVerifier40_3.INSTANCE;
  /**
   * Initialised after NESTEDVERIFIER in textual order, and the empty constructor does not read
   * either field.
   */
  public static final GenericGeneralVerifier INSTANCE = new GenericGeneralVerifier();

  /**
   * Protected, so outside code uses INSTANCE while subclasses can still extend this class.
   */
  protected GenericGeneralVerifier() {
    // nothing to do
  }

  @Override
  public void verifyApplicationDataType(final IApplicationDataType applicationDataType, final APIOperationStatus status) {
    // The status is passed through as received, so the nested verifier reports into the caller's
    // object.
    NESTEDVERIFIER.verifyApplicationDataType(applicationDataType, status);
  }

  @Override
  public void verifyImplementationDataType(final IImplementationDataType implementationDataType, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyImplementationDataType(implementationDataType, status);
  }
}
