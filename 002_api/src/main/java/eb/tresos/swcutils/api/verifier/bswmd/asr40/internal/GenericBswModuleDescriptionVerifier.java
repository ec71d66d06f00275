/*
 * Forwards every BSW-related verification callback it overrides to one nested AUTOSAR 4.0.3
 * verifier, handing over the element and the caller's status unchanged. These cover module
 * descriptions, internal behavior, events, entities, mode policies, implementations, dependencies,
 * entries, manager needs and SWC-BSW mappings. The overrides add no checks of their own and keep
 * no state beyond the two static fields. This is the generic first pass that the BSW module
 * description wrapper runs over the whole model, so whatever the nested verifier writes into the
 * status decides whether that wrapper's specific pass runs.
 */
package eb.tresos.swcutils.api.verifier.bswmd.asr40.internal;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswBackgroundEvent;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswCalledEntity;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswEvent;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswExternalTriggerOccurredEvent;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswInternalBehavior;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswInternalTriggerOccurredEvent;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswInternalTriggeringPoint;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswInterruptEntity;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswModeReceiverPolicy;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswModeSenderPolicy;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswModeSwitchAckRequest;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswModeSwitchEvent;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswModeSwitchedAckEvent;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswModuleEntity;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswSchedulableEntity;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswSchedulerNamePrefix;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswServiceDependency;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswTimingEvent;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswTriggerDirectImplementation;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswimplementation.IBswDebugInfo;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswimplementation.IBswImplementation;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswinterfaces.IBswModuleDependency;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswinterfaces.IBswModuleEntry;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswoverview.IBswModuleDescription;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.serviceneeds.IBswMgrNeeds;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.swcbswmapping.ISwcBswMapping;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.swcbswmapping.ISwcBswRunnableMapping;
import dreisoft.tresos.tresosdb.api.model.v2.verifier.AbstractVerifier;
import dreisoft.tresos.tresosdb.api.model.v2.verifier.AutosarVerifier40_3;

/**
 * Delegates the BSW module description checks to the AUTOSAR 4.0.3 verifier.
 */
public class GenericBswModuleDescriptionVerifier extends AbstractVerifier {
  /**
   * Typed as AbstractVerifier and read by every override, so changing this one assignment
   * redirects all forwarding at once; being static final, it is fixed when the class loads and
   * shared by all instances and subclasses.
   */
  protected static final AbstractVerifier NESTEDVERIFIER = AutosarVerifier40_3.INSTANCE;
  /**
   * Shared instance passed to IAUTOSAR.verify by the BSW module description wrapper; this class
   * declares no instance fields, so the one object can serve repeated verifications.
   */
  public static final GenericBswModuleDescriptionVerifier INSTANCE = new GenericBswModuleDescriptionVerifier();

  /**
   * Protected, so a subclass can override single callbacks while inheriting the forwarding of the
   * rest; other code goes through INSTANCE.
   */
  protected GenericBswModuleDescriptionVerifier() {
    // nothing to do
  }
  
  /**
   * Like each override below, this passes the same status object straight on, so findings of the
   * nested verifier land directly in the caller's status with no local copy or filtering in
   * between.
   */
  @Override
  public void verifyBswMgrNeeds(final IBswMgrNeeds bswMgrNeeds, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswMgrNeeds(bswMgrNeeds, status);
  }

  /**
   * Each event kind has its own forwarder, and none of them calls verifyBswEvent here, so changing
   * that method alone leaves background, trigger, mode switch and timing events as they are.
   */
  @Override
  public void verifyBswBackgroundEvent(final IBswBackgroundEvent bswBackgroundEvent, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswBackgroundEvent(bswBackgroundEvent, status);
  }

  @Override
  public void verifyBswEvent(final IBswEvent bswEvent, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswEvent(bswEvent, status);
  }

  /**
   * Schedulable, called and interrupt entities are forwarded independently of
   * verifyBswModuleEntity; an override of the general entity callback does not reach them through
   * this class.
   */
  @Override
  public void verifyBswSchedulableEntity(final IBswSchedulableEntity bswSchedulableEntity, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswSchedulableEntity(bswSchedulableEntity, status);
  }

  @Override
  public void verifyBswModuleEntity(final IBswModuleEntity bswModuleEntity, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswModuleEntity(bswModuleEntity, status);
  }

  @Override
  public void verifyBswInternalTriggeringPoint(final IBswInternalTriggeringPoint bswInternalTriggeringPoint,
      final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswInternalTriggeringPoint(bswInternalTriggeringPoint, status);
  }

  /**
   * Only the behavior element itself is handed on; this method does not visit the events, entities
   * or policies it contains, which arrive through their own callbacks if the traversal reaches
   * them.
   */
  @Override
  public void verifyBswInternalBehavior(final IBswInternalBehavior bswInternalBehavior, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswInternalBehavior(bswInternalBehavior, status);
  }

  /**
   * Receiver and sender mode policies use separate callbacks, so an added check for one side has
   * to be placed in its own method.
   */
  @Override
  public void verifyBswModeReceiverPolicy(final IBswModeReceiverPolicy bswModeReceiverPolicy, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswModeReceiverPolicy(bswModeReceiverPolicy, status);
  }

  @Override
  public void verifyBswTriggerDirectImplementation(final IBswTriggerDirectImplementation bswTriggerDirectImplementation,
      final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswTriggerDirectImplementation(bswTriggerDirectImplementation, status);
  }

  @Override
  public void verifyBswModeSenderPolicy(final IBswModeSenderPolicy bswModeSenderPolicy, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswModeSenderPolicy(bswModeSenderPolicy, status);
  }

  /**
   * Mode switch acknowledgement requests are forwarded apart from the mode switched
   * acknowledgement event further down.
   */
  @Override
  public void verifyBswModeSwitchAckRequest(final IBswModeSwitchAckRequest bswModeSwitchAckRequest, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswModeSwitchAckRequest(bswModeSwitchAckRequest, status);
  }

  @Override
  public void verifyBswCalledEntity(final IBswCalledEntity bswCalledEntity, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswCalledEntity(bswCalledEntity, status);
  }

  @Override
  public void verifyBswExternalTriggerOccurredEvent(final IBswExternalTriggerOccurredEvent bswExternalTriggerOccurredEvent,
      final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswExternalTriggerOccurredEvent(bswExternalTriggerOccurredEvent, status);
  }

  @Override
  public void verifyBswInternalTriggerOccurredEvent(final IBswInternalTriggerOccurredEvent bswInternalTriggerOccurredEvent,
      final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswInternalTriggerOccurredEvent(bswInternalTriggerOccurredEvent, status);
  }

  @Override
  public void verifyBswInterruptEntity(final IBswInterruptEntity bswInterruptEntity, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswInterruptEntity(bswInterruptEntity, status);
  }

  @Override
  public void verifyBswModeSwitchedAckEvent(final IBswModeSwitchedAckEvent bswModeSwitchedAckEvent, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswModeSwitchedAckEvent(bswModeSwitchedAckEvent, status);
  }

  @Override
  public void verifyBswModeSwitchEvent(final IBswModeSwitchEvent bswModeSwitchEvent, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswModeSwitchEvent(bswModeSwitchEvent, status);
  }

  @Override
  public void verifyBswTimingEvent(final IBswTimingEvent bswTimingEvent, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswTimingEvent(bswTimingEvent, status);
  }

  /**
   * Scheduler name prefixes get no special handling here; any check applied to them comes from the
   * nested verifier.
   */
  @Override
  public void verifyBswSchedulerNamePrefix(final IBswSchedulerNamePrefix bswSchedulerNamePrefix, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswSchedulerNamePrefix(bswSchedulerNamePrefix, status);
  }

  /**
   * Service dependencies and the manager needs handled at the top of the class are forwarded by
   * separate methods.
   */
  @Override
  public void verifyBswServiceDependency(final IBswServiceDependency bswServiceDependency, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswServiceDependency(bswServiceDependency, status);
  }

  @Override
  public void verifyBswModuleDescription(final IBswModuleDescription bswModuleDescription, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswModuleDescription(bswModuleDescription, status);
  }

  /**
   * Debug info and implementation elements are forwarded by separate callbacks with nothing passed
   * between them, so this class cannot relate one to the other.
   */
  @Override
  public void verifyBswDebugInfo(final IBswDebugInfo bswDebugInfo, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswDebugInfo(bswDebugInfo, status);
  }

  @Override
  public void verifyBswImplementation(final IBswImplementation bswImplementation, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswImplementation(bswImplementation, status);
  }

  /**
   * Module dependencies and module entries are forwarded alike; neither is resolved or compared
   * with other elements in this class.
   */
  @Override
  public void verifyBswModuleDependency(final IBswModuleDependency bswModuleDependency, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswModuleDependency(bswModuleDependency, status);
  }

  @Override
  public void verifyBswModuleEntry(final IBswModuleEntry bswModuleEntry, final APIOperationStatus status) {
    NESTEDVERIFIER.verifyBswModuleEntry(bswModuleEntry, status);
  }

  /**
   * The mapping and each runnable mapping are forwarded separately, so no check across a mapping
   * and its runnable entries happens in this class.
   */
  @Override
  public void verifySwcBswMapping(final ISwcBswMapping swcBswMapping, final APIOperationStatus status) {
    NESTEDVERIFIER.verifySwcBswMapping(swcBswMapping, status);
  }

  @Override
  public void verifySwcBswRunnableMapping(final ISwcBswRunnableMapping swcBswRunnableMapping, final APIOperationStatus status) {
    NESTEDVERIFIER.verifySwcBswRunnableMapping(swcBswRunnableMapping, status);
  }
}
