package eb.tresos.swcutils.api.asr40;

import dreisoft.tresos.lib2.util.TwinMap;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswModuleEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractProvidedPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractRequiredPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IAssemblySwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IRPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.IRunnableEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.dataelements.IVariableAccess;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.rteevents.IOperationInvokedEvent;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.servercall.IAsynchronousServerCallPoint;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.servercall.IServerCallPoint;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.servercall.ISynchronousServerCallPoint;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Classifies runnables and BSW entities into executable categories and decides whether the
 * runnable started by an operation invoked event needs a task. Only the task-mapping check uses
 * instance state, the connector cache; the category methods are static.
 */
public class EventRunnableTaskUtils {

  /**
   * possible runnable category
   */
  public static enum ExecutableCategoryType {
    CAT1A, CAT1B, CAT2
  }
  
  /**
   * possible runnable category
   */
  public static enum ExecutableCategoryTypeExt{
    /**
     * CAT2_PROPOSED is an intermediate result that getRunnableCategory resolves to CAT1B or CAT2
     * by looking at synchronous call timeouts.
     */
    CAT1A, CAT1B, CAT2, CAT2_PROPOSED;
    
    /**
     * @return an {@link ExecutableCategoryType} corresponding to a runnable category
     */
    public ExecutableCategoryType toExecutableCategory(){
    
      switch (this){
        case CAT1A: return ExecutableCategoryType.CAT1A;
        case CAT1B: return ExecutableCategoryType.CAT1B;
        // Both CAT2 and CAT2_PROPOSED land here, as would any constant added later without its own
        // case.
        default: return ExecutableCategoryType.CAT2;
      }
      
    }
  } 

  /**
   * Possible return values for {@link #getTaskMappingRequiredForOperationInvokedEvent(IOperationInvokedEvent, ISwComponentPrototype)}
   */
  public static enum TaskMappingRequiredReturnType {
    /**
     * NOT_REQUIRED: Indicates that no task mapping is required
     */
    NOT_REQUIRED,
    /**
     * REQUIRED_RUNS_IN_EA: Indicates, that the runnable containing the {@link IOperationInvokedEvent} runs in Exclusive Area
     */
    REQUIRED_RUNS_IN_EA,
    /**
     * REQUIRED_ASYNC_CALL_POINT: Indicates, that the runnable containing the
     * {@link IOperationInvokedEvent}/{@link IExternalTriggeringPoint} contains an {@link IAsynchronousServerCallPoint} to the same
     * {@link IOperationPrototype}
     */
    REQUIRED_ASYNC_CALL_POINT,
    /**
     * REQUIRED_WAITPOINT: Indicates, that the runnable containing the {@link IOperationInvokedEvent}/{@link IExternalTriggeringPoint} has a waitPoint defined on it
     */
    REQUIRED_WAITPOINT,
    /**
     * REQUIRED_CALLED_ASYNCHRONOUSLY: Indicates, that the runnable containing the {@link IOperationInvokedEvent}/{@link IExternalTriggeringPoint} is called asynchronously by another component on the same ECU
     * (using an {@link IAsynchronousServerCallPoint}) on the same {@link IOperationPrototype}
     */
    REQUIRED_CALLED_ASYNCHRONOUSLY,
    /**
     * INTER_ECU: Indicates, that the runnable containing the {@link IOperationInvokedEvent}/{@link IExternalTriggeringPoint} is called by an operation invoked from an outside ecu (e.g. CAN)
     */
    INTER_ECU
  };

  /**
   * Maps provider component and provider port to the assembly connectors that start there. It is
   * built on the first call from that call's serverComponent composition and never rebuilt, so
   * later calls with a different composition still see the first composition's connectors.
   */
  private TwinMap<ISwComponentPrototype, IPortPrototype, Set<IAssemblySwConnector>> connectorCache = null;

  /**
   * This function is used during runnable mapping to check, if a task mapping is required for the given
   * {@link IOperationInvokedEvent}.<br>
   * <p>
   * 
   * @param operationInvokedEvent
   *          The event to check for task mapping
   * 
   * @param serverComponent
   *          The component with the operation prototype
   *
   * @return {@link TaskMappingRequiredReturnType} to indicate that the runnable containing the
   *         {@link IOperationInvokedEvent}/{@link IExternalTriggeringPoint} needs a task or not. Possible return values are:
   *         <ul>
   *         <li>{@link TaskMappingRequiredReturnType#NOT_REQUIRED}: Indicates that no task mapping is required</li>
   *         <li>{@link TaskMappingRequiredReturnType#REQUIRED_RUNS_IN_EA}: Indicates, that the runnable containing the {@link IOperationInvokedEvent} runs in Exclusive Area</li>
   *         <li>{@link TaskMappingRequiredReturnType#REQUIRED_WAITPOINT}: Indicates, that the runnable containing the {@link IOperationInvokedEvent}/{@link IExternalTriggeringPoint} has a waitPoint defined on it</li>
   *         <li>{@link TaskMappingRequiredReturnType#INTER_ECU}: Indicates, that the runnable containing the {@link IOperationInvokedEvent}/{@link IExternalTriggeringPoint} is called by an operation invoked from an outside ecu (e.g.CAN)</li>
   *         <li>{@link TaskMappingRequiredReturnType#REQUIRED_CALLED_ASYNCHRONOUSLY}: Indicates, that the runnable is called asynchronously by another component</li>
   *         </ul>
   */
  public TaskMappingRequiredReturnType getTaskMappingRequiredForOperationInvokedEvent(IOperationInvokedEvent operationInvokedEvent,
      ISwComponentPrototype serverComponent) {

    IRunnableEntity runnableEntity = operationInvokedEvent.getStartOnEvent();

    // To be safe:
    if (runnableEntity == null) {
      // An event that starts no runnable needs no task.
      return TaskMappingRequiredReturnType.NOT_REQUIRED;
    }

    // 1. Check whether runnable is in exclusive area (CAT1B)
    if (runnableEntity.getRunsInsideExclusiveAreas().size() > 0) {
      return TaskMappingRequiredReturnType.REQUIRED_RUNS_IN_EA;
    }

    // 2. Check whether runnable contains a waitpoint (CAT2)
    if (runnableEntity.getWaitPoints().values().size() > 0) {
      return TaskMappingRequiredReturnType.REQUIRED_WAITPOINT;
    }
    
    //3. is target Component connected to Delegation connector (inter ECU communication)
    for (ISwConnector conn : serverComponent.getCompositionSwComponentType().getConnectors().values()) {
      if (conn instanceof IDelegationSwConnector) {
        IDelegationSwConnector delConn = (IDelegationSwConnector) conn;
        if (delConn.getInnerPort() instanceof IPPortInCompositionInstanceRef) {
          IPPortInCompositionInstanceRef pPortInComp = (IPPortInCompositionInstanceRef) delConn.getInnerPort();
          // The port prototype is shared by every instance of the component type, so the component
          // comparison picks out this particular instance.
          if (pPortInComp.getTargetPPort().equals(operationInvokedEvent.getContextPPort())
              && serverComponent.equals(pPortInComp.getContextComponent())) {
            return TaskMappingRequiredReturnType.INTER_ECU;
          }
        }
      }
    }
    // 4. Check whether a 'client' calls the operation asynchronously
      String operationName = operationInvokedEvent.getTargetProvidedOperation().getShortName();
      // The client refers to the operation through its own required interface, so operations are
      // matched by short name rather than by object.
      IAbstractProvidedPortPrototype serverPort = operationInvokedEvent.getContextPPort();

      // 4.1.1 Check cache
      if (connectorCache == null) {
        connectorCache = new TwinMap<ISwComponentPrototype, IPortPrototype, Set<IAssemblySwConnector>>();
        for (ISwConnector conn : serverComponent.getCompositionSwComponentType().getConnectors().values()) {
          if (!(conn instanceof IAssemblySwConnector)) {
            continue;
          }

          IAssemblySwConnector assConn = (IAssemblySwConnector) conn;

          IPPortInCompositionInstanceRef provider = assConn.getProvider();

          // 4.1.1 Some connectors have no provider/requester
          if (provider == null) {
            // Connectors lacking a provider or a requester never enter the cache, so the loop
            // below can use both without null checks.
            continue;
          }
          if (assConn.getRequester() == null) {
            continue;
          }

          // LinkedHashSet keeps connector order stable and ignores a connector added twice.
          Set<IAssemblySwConnector> connectors = connectorCache.get(provider.getContextComponent(), provider.getTargetPPort());
          if (connectors == null) {
            connectors = new LinkedHashSet<IAssemblySwConnector>();
            connectorCache.put(provider.getContextComponent(), provider.getTargetPPort(), connectors);
          }
          connectors.add(assConn);
        }
      }

      // 4.1.2 Get connectors
      Set<IAssemblySwConnector> connectors = connectorCache.get(serverComponent, serverPort);
      if (connectors != null) {
        // 4.1.3 Iterate over all connectors and look for same component and same client port
        Connectors: for (IAssemblySwConnector conn : connectors) {

          IPPortInCompositionInstanceRef provider = conn.getProvider();
          IRPortInCompositionInstanceRef requester = conn.getRequester();

          if (!serverPort.equals(provider.getTargetPPort())) {
            continue;
          }

          if (!serverComponent.equals(provider.getContextComponent())) {
            continue;
          }

          // 4.1.4 Get client component
          ISwComponentPrototype clientComponent = requester.getContextComponent();
          // Only atomic components have an internal behavior with runnables; null and composition
          // components are skipped.
          if ((clientComponent != null) && (clientComponent.getType() instanceof IAtomicSwComponentType)) {

            // 4.1.5 Get internal behavior
            ISwcInternalBehavior intBeh = ((IAtomicSwComponentType) clientComponent.getType()).getInternalBehavior();
            if (intBeh == null) {
              // 4.1.6 Some components don't have an internal behavior - skip them
              continue Connectors;
            }

            // 4.1.7 Get client port
            IAbstractRequiredPortPrototype clientPort = requester.getTargetRPort();

            // 4.1.8 Get client runnables
            for (IRunnableEntity clientRunnable : intBeh.getRunnables().values()) {
              // 4.1.9 Check ServerCallPoints
              for (IServerCallPoint scp : clientRunnable.getServerCallPoints().values()) {
                // 4.1.10 If its asynchronous and from the requester, task mapping is required
                if (scp instanceof IAsynchronousServerCallPoint) {
                  // Call points through other required ports of the same runnable belong to other
                  // connections and do not count.
                  if (!clientPort.equals(scp.getContextRPort())) {
                    continue;
                  }
                  if (scp.getTargetRequiredOperation() == null) {
                    continue;
                  }
                  if (operationName.equals(scp.getTargetRequiredOperation().getShortName())) {
                    // The first matching asynchronous call point ends the search.
                    return TaskMappingRequiredReturnType.REQUIRED_CALLED_ASYNCHRONOUSLY;
                  }
                }
              }
            }  
          }
        } // Connectors...
      }
    
    // Nothing found that forces a task.
    return TaskMappingRequiredReturnType.NOT_REQUIRED;
  }

  /**
   * This function returns the executable category of a runnable.
   * 
   * @param runnableEntity
   *          The runnableEntity
   * 
   * @return ExecutableCategoryType: Computed {@link ExecutableCategoryType} of a runnable.
   *         <ul>
   *         <li>{@link ExecutableCategoryType#CAT1A}
   *         <li>{@link ExecutableCategoryType#CAT1B}
   *         <li>{@link ExecutableCategoryType#CAT2}
   *         </ul>
   */
  public static ExecutableCategoryType getRunnableCategory(IRunnableEntity runnableEntity) {

    // Everything except CAT2_PROPOSED is final as proposed.
    ExecutableCategoryTypeExt proposed = getProposedRunnableCategory(runnableEntity);
    if (proposed == ExecutableCategoryTypeExt.CAT2_PROPOSED) {
      // check if implied CAT1B or CAT2
      ExecutableCategoryType result = ExecutableCategoryType.CAT1B;
      for (IServerCallPoint scp : runnableEntity.getServerCallPoints().values()) {

        if (scp instanceof ISynchronousServerCallPoint) {
          // The timeout is scaled by 1e9 and truncated, so anything below 1e-9, including 0,
          // counts as no timeout. For example, 0.01 becomes 10,000,000, which gives CAT2.
          long timeout = (long) (scp.getTimeout() * 1e9);
          if (timeout > 0) {
            result = ExecutableCategoryType.CAT2;
            break;
          }
        }
      }
      return result;
    } else {
      return proposed.toExecutableCategory();
    }
  }

  /**
   * This function returns the proposed executable category of a runnable. WaitPoints imply the category CAT2;
   * SynchronousServerCallPoints, ExternalTriggers, InternalTriggers and ModeSwitchPoints imply the category CAT2_PROPOSED.
   * 
   * @param runnableEntity
   *          The {@link IRunnableEntity}
   * 
   * @return ExecutableCategoryType: Computed {@link ExecutableCategoryType} of a runnable.
   *         <ul>
   *         <li>{@link ExecutableCategoryTypeExt#CAT1A}
   *         <li>{@link ExecutableCategoryTypeExt#CAT1B}
   *         <li>{@link ExecutableCategoryTypeExt#CAT2}
   *         <li>{@link ExecutableCategoryTypeExt#CAT2_PROPOSED}
   *         </ul>
   */
  public static ExecutableCategoryTypeExt getProposedRunnableCategory(IRunnableEntity runnableEntity) {

    
    // A waitpoint always gives CAT2, ahead of every other check.
    if (runnableEntity.getWaitPoints().values().size() > 0) {
      return ExecutableCategoryTypeExt.CAT2;
    }
    // check if a SynchronousServerCallPoint is contained. If yes, the runnable is
    // proposed as CAT2 and the exact timeout is checked in getRunnableCategory
    for (IServerCallPoint scp : runnableEntity.getServerCallPoints().values()) {
      // Any synchronous call point, with or without a timeout, is only proposed here; the timeout
      // decides later.
      if (scp instanceof ISynchronousServerCallPoint) {
        return ExecutableCategoryTypeExt.CAT2_PROPOSED;
      }
    }
    if (runnableEntity.getExternalTriggeringPoints().size() > 0) {
      return ExecutableCategoryTypeExt.CAT2_PROPOSED;
    }
    if (runnableEntity.getInternalTriggeringPoints().values().size() > 0) {
      return ExecutableCategoryTypeExt.CAT2_PROPOSED;
    }
    if (runnableEntity.getModeSwitchPoints().values().size() > 0) {
      return ExecutableCategoryTypeExt.CAT2_PROPOSED;
    }

    // Reached only when every server call point is asynchronous, since a synchronous one has
    // already returned.
    if (runnableEntity.getServerCallPoints().values().size() > 0) {
      return ExecutableCategoryTypeExt.CAT1B;
    }
    if (runnableEntity.getDataReceivePointByArguments().values().size() > 0) {
      return ExecutableCategoryTypeExt.CAT1B;
    }
    if (runnableEntity.getDataReceivePointByValues().values().size() > 0) {
      return ExecutableCategoryTypeExt.CAT1B;
    }
    if (runnableEntity.getModeAccessPoints().size() > 0) {
      return ExecutableCategoryTypeExt.CAT1B;
    }
    if (runnableEntity.getParameterAccesss().values().size() > 0) {
      return ExecutableCategoryTypeExt.CAT1B;
    }
    if (runnableEntity.getDataSendPoints().values().size() > 0) {
      return ExecutableCategoryTypeExt.CAT1B;
    }
    if (runnableEntity.getCanEnterExclusiveAreas().size() > 0) {
      return ExecutableCategoryTypeExt.CAT1B;
    }

    // Check whether a locally declared variable of the runnable is written...
    for (IVariableAccess irv : runnableEntity.getWrittenLocalVariables().values()) {
      if (irv.getAccessedVariable() != null) {
        if (irv.getAccessedVariable().getLocalVariable() != null) {
          if (irv.getAccessedVariable().getLocalVariable().getSwcInternalBehaviorOfExplicitInterRunnableVariable() == runnableEntity
              .getSwcInternalBehavior()) {
            return ExecutableCategoryTypeExt.CAT1B;
          }
        }
      }
    }

    // Check whether a locally declared variable of the runnable is read...
    for (IVariableAccess irv : runnableEntity.getReadLocalVariables().values()) {
      if (irv.getAccessedVariable() != null) {
        if (irv.getAccessedVariable().getLocalVariable() != null) {
          if (irv.getAccessedVariable().getLocalVariable().getSwcInternalBehaviorOfExplicitInterRunnableVariable() == runnableEntity
              .getSwcInternalBehavior()) {
            return ExecutableCategoryTypeExt.CAT1B;
          }
        }
      }
    }
    // No feature of the runnable requires more than CAT1A.
    return ExecutableCategoryTypeExt.CAT1A;
  }
  
  /**
   * Only exclusive areas are considered for BSW entities, so the result is never CAT2.
   */
  public static ExecutableCategoryType getBswModuleEntityCategory(IBswModuleEntity bswModuleEntity){
    if(!bswModuleEntity.getCanEnterExclusiveAreas().isEmpty()){
      return ExecutableCategoryType.CAT1B;
    }
    return ExecutableCategoryType.CAT1A;
  }

}
