/*
 * Stand-in for EB tresos Studio's AbstractVerifier: a rule set over the model. It has one no-op hook
 * verify<Metaclass>(I<Metaclass>, APIOperationStatus) per metaclass that a verifier checks; IAUTOSAR.verify and
 * IARPackage.verify walk the model and call, for each entity, the hooks of its interface and of its supertypes.
 */
package dreisoft.tresos.tresosdb.api.model.v2.verifier;

import dreisoft.tresos.datamodel2.data.node.classmodel.IClassEntity;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.IEntity;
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
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.serviceneeds.IBswMgrNeeds;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.swcbswmapping.ISwcBswMapping;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.swcbswmapping.ISwcBswRunnableMapping;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage.IARPackage;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;

public abstract class AbstractVerifier {

  public void verifyApplicationDataType(IApplicationDataType applicationDataType, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyARPackage(IARPackage aRPackage, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswBackgroundEvent(IBswBackgroundEvent bswBackgroundEvent, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswCalledEntity(IBswCalledEntity bswCalledEntity, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswDebugInfo(IBswDebugInfo bswDebugInfo, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswEvent(IBswEvent bswEvent, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswExternalTriggerOccurredEvent(IBswExternalTriggerOccurredEvent bswExternalTriggerOccurredEvent, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswImplementation(IBswImplementation bswImplementation, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswInternalBehavior(IBswInternalBehavior bswInternalBehavior, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswInternalTriggerOccurredEvent(IBswInternalTriggerOccurredEvent bswInternalTriggerOccurredEvent, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswInternalTriggeringPoint(IBswInternalTriggeringPoint bswInternalTriggeringPoint, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswInterruptEntity(IBswInterruptEntity bswInterruptEntity, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswMgrNeeds(IBswMgrNeeds bswMgrNeeds, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswModeReceiverPolicy(IBswModeReceiverPolicy bswModeReceiverPolicy, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswModeSenderPolicy(IBswModeSenderPolicy bswModeSenderPolicy, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswModeSwitchAckRequest(IBswModeSwitchAckRequest bswModeSwitchAckRequest, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswModeSwitchEvent(IBswModeSwitchEvent bswModeSwitchEvent, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswModeSwitchedAckEvent(IBswModeSwitchedAckEvent bswModeSwitchedAckEvent, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswModuleDependency(IBswModuleDependency bswModuleDependency, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswModuleDescription(IBswModuleDescription bswModuleDescription, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswModuleEntity(IBswModuleEntity bswModuleEntity, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswModuleEntry(IBswModuleEntry bswModuleEntry, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswSchedulableEntity(IBswSchedulableEntity bswSchedulableEntity, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswSchedulerNamePrefix(IBswSchedulerNamePrefix bswSchedulerNamePrefix, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswServiceDependency(IBswServiceDependency bswServiceDependency, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswTimingEvent(IBswTimingEvent bswTimingEvent, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyBswTriggerDirectImplementation(IBswTriggerDirectImplementation bswTriggerDirectImplementation, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyImplementationDataType(IImplementationDataType implementationDataType, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyPortInterface(IPortInterface portInterface, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifyPortPrototype(IPortPrototype portPrototype, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifySwcBswMapping(ISwcBswMapping swcBswMapping, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifySwcBswRunnableMapping(ISwcBswRunnableMapping swcBswRunnableMapping, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifySwComponentType(ISwComponentType swComponentType, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifySwConnector(ISwConnector swConnector, APIOperationStatus status) {
    // no rule of its own
  }

  public void verifySystem(ISystem system, APIOperationStatus status) {
    // no rule of its own
  }

  /** Where the entity comes from, for messages. */
  protected String getOrigin(IEntity entity) {
    return entity instanceof IClassEntity ? ((IClassEntity) entity).getOrigin() : String.valueOf(entity);
  }
}
