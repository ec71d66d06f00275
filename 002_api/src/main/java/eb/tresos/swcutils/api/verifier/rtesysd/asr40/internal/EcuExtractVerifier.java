/*
 * Checks the ECU-extract systems of an AUTOSAR package against RTE configuration rules and reports
 * each violation by adding a message to the given operation status. verifyARPackage walks the
 * package's systems and, for each one with category ECU_EXTRACT and a root software composition,
 * runs these checks in turn: client/server-to-signal mappings on the root composition's delegation
 * ports, sub-element mappings on its assembly connectors, duplicate runnable symbols, conflicting
 * application error codes, clashing port interface names and duplicate component type short names.
 * The checks share no state between calls; each works only on the collections handed to it by
 * verifyARPackage.
 */
package eb.tresos.swcutils.api.verifier.rtesysd.asr40.internal;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage.IARPackage;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.HandleInvalidEnum;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.INvBlockSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IRPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IAssemblySwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IApplicationError;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerOperation;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IDataInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IDataPrototypeMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IInvalidationPolicy;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterfaceMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ISubElementMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IVariableAndParameterInterfaceMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.IRunnableEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.portapioptions.IPortAPIOption;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.rteevents.IOperationInvokedEvent;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystemMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IClientServerToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;
import dreisoft.tresos.tresosdb.api.model.v2.verifier.AbstractVerifier;

import eb.tresos.swcutils.api.asr40.DataTypeUtils;
import eb.tresos.swcutils.api.compatibility.asr40.CompatibilityChecker;
import eb.tresos.swcutils.api.verifier.asr40.generated.operationstatus.RteSystemDescriptionVerifierOperationStatus;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Verifier for ECU extracts; it declares no fields, so the single shared INSTANCE can serve any
 * number of packages and statuses.
 */
public class EcuExtractVerifier extends AbstractVerifier {
    
    /**
     * Shared instance used instead of constructing new verifiers, since the constructor is
     * protected.
     */
    public static final EcuExtractVerifier INSTANCE = new EcuExtractVerifier();

    /**
     * protected constructor
     */
    protected EcuExtractVerifier() {
        super();
    }
    
    /**
     * Systems whose category is not ECU_EXTRACT, or that lack a root composition or its software
     * composition, are skipped without any message. Only the root composition's own connectors and
     * components are checked; nested compositions are not entered here.
     */
    @Override
    public void verifyARPackage(IARPackage aRPackage, APIOperationStatus status) {
        for (ISystem curSystem : aRPackage.getSystems().values()) {
            // The constant is on the left so a system with a null category simply fails the test.
            if ("ECU_EXTRACT".equals(curSystem.getCategory())
                    && curSystem.getRootSoftwareComposition() != null
                    && curSystem.getRootSoftwareComposition().getSoftwareComposition() != null) {
                // Mapping checks run first; they read the system's mappings, while the later
                // checks use only the composition.
                verifyClientServerToSignalMappings(
                        curSystem.getRootSoftwareComposition().getSoftwareComposition(),
                        curSystem.getMappings().values(),
                        status);
                
                verifyAssemblyConnectors(
                        curSystem.getRootSoftwareComposition().getSoftwareComposition().getConnectors().values(),
                        status);
                
                // swcTypes and componentTypes end up holding the same component types in prototype
                // order; swcTypes also drives the runnable check, and symbols collects runnable
                // symbols across every component type in this system, so a clash between two
                // different types is found as well.
                Set<ISwComponentType> swcTypes = new LinkedHashSet<>();
                Set<String> symbols = new LinkedHashSet<>();
                final Collection<? extends ISwComponentPrototype> prototypes = 
                    curSystem.getRootSoftwareComposition().getSoftwareComposition().getComponents().values();
                
                final Set<ISwComponentType> componentTypes = new LinkedHashSet<ISwComponentType>();
                for (ISwComponentPrototype compPrototype : prototypes) {
                    
                    componentTypes.add(compPrototype.getType());
                    
                    // add returns false for a type already seen, so when several prototypes share
                    // one type its runnables are scanned only once and do not report themselves as
                    // duplicates.
                    if (swcTypes.add(compPrototype.getType())) {
                        if (compPrototype.getType() instanceof IAtomicSwComponentType) {
                            IAtomicSwComponentType atomicCompType = (IAtomicSwComponentType) compPrototype.getType();
                            
                            if (atomicCompType.getInternalBehavior() != null) {
                                for (IRunnableEntity re : atomicCompType.getInternalBehavior().getRunnables().values()) {
                                    // runnables of NvBlock components triggered by operation invocations are skipped
                                    if ((atomicCompType instanceof INvBlockSwComponentType && !re.getTriggeredByEvents().stream()
                                            .noneMatch(rteEvent -> rteEvent instanceof IOperationInvokedEvent))
                                            || symbols.add(re.getSymbol()))
                                        continue;
                                    
                                    // Reached only when the symbol was already added earlier in
                                    // this system. Example: three runnables with symbol Run_Init
                                    // in two types give two messages, one for each repeat. A
                                    // skipped NvBlock runnable never enters symbols, because the
                                    // first part of the condition short-circuits the add.
                                    status.addStatus(
                                            RteSystemDescriptionVerifierOperationStatus.
                                                MULTIPLE_RUNNABLE_ENTITIES_WITH_SAME_SYMBOL_DEFINED(
                                                            re.getSymbol(),
                                                            getOrigin(re), "[constr_1094, constr_2025]"));
                                }
                            }
                        }                          
                    }
                }
                
                // Both uniqueness checks receive the de-duplicated type set, so each component
                // type is examined once per system.
                verifyUniquenessOfApplicationErrors(componentTypes, status);
                verifyUniquenessOfPortDataStructures(componentTypes, status);
                // Duplicate short names are detected among distinct type objects, for example two
                // types named Ctrl in different packages; the message is raised for the second and
                // each later one.
                Set<String> uniqueSoftwareComponentTypes = new LinkedHashSet<>();
                for (ISwComponentType swcType : swcTypes) {
                    if (!uniqueSoftwareComponentTypes.add(swcType.getShortName()))
                        status.addStatus(
                                RteSystemDescriptionVerifierOperationStatus.
                                    COMPONENT_TYPES_ARE_NOT_ALLOWED_TO_HAVE_THE_SAME_SHORT_NAME(
                                            swcType.getShortName(),
                                            getOrigin(swcType),
                                            "[rte_sws_7190]"));
                }
            }
        }
    }

    /**
     * R-ports act as clients and P-ports as servers. A client port must have at least one mapping
     * and at most one per operation; a server port needs a mapping for every operation of its
     * interface. Ports are taken only from the outer side of delegation connectors on the root
     * composition.
     */
    private void verifyClientServerToSignalMappings(final ICompositionSwComponentType rootSwc,
            final Collection<? extends ISystemMapping> systemMappings, final APIOperationStatus status) {
        final Set<IRPortPrototype> clientPorts = new LinkedHashSet<>();
        final Set<IPPortPrototype> serverPorts = new LinkedHashSet<>();
        final Set<IClientServerToSignalMapping> signalMappings = new LinkedHashSet<>();

        // Sets are used so a port delegated by several connectors is checked only once.
        for (final ISwConnector connector : rootSwc.getConnectors().values()) {
            if (connector instanceof IDelegationSwConnector) {
                final IDelegationSwConnector delConnector = (IDelegationSwConnector) connector;
                final IPortPrototype port = delConnector.getOuterPort();

                // Ports whose interface is not client/server are ignored, and so are null outer
                // ports.
                if (port != null && port.getInterface() instanceof IClientServerInterface) {
                    if (port instanceof IRPortPrototype) {
                        clientPorts.add((IRPortPrototype) port);
                    } else if (port instanceof IPPortPrototype) {
                        serverPorts.add((IPPortPrototype) port);
                    }
                }
            }
        }

        // Mappings from every system mapping are pooled, so a port may be satisfied by a mapping
        // in any of them.
        for (final ISystemMapping mapping : systemMappings) {
            for (final IDataMapping dataMapping : mapping.getDataMappings()) {
                if (dataMapping instanceof IClientServerToSignalMapping)
                    signalMappings.add((IClientServerToSignalMapping) dataMapping);
            }
        }

        // A mapping belongs to a port when its operation reference has that port as context; the
        // target operation is the key, so two mappings for the same operation make put return the
        // first one and trigger a message.
        for (final IRPortPrototype port : clientPorts) {
            final Map<IClientServerOperation, IClientServerToSignalMapping> portMappings = new LinkedHashMap<>();

            for (final IClientServerToSignalMapping signalMapping : signalMappings) {
                if (port.equals(signalMapping.getClientServerOperation().getContextPort())) {
                    final IClientServerOperation operation = signalMapping.getClientServerOperation()
                            .getTargetOperation();

                    if (portMappings.put(operation, signalMapping) != null)
                        status.addStatus(
                                RteSystemDescriptionVerifierOperationStatus.
                                    CLIENT_MULTIPLE_CLIENT_SERVER_TO_SIGNAL_MAPPINGS(
                                        operation.getShortName(),
                                    		getOrigin(port)));
                }
            }

            // The missing-mapping test is per port, not per operation: a client port with mappings
            // for only some of its operations gets no message here.
            if (portMappings.size() == 0)
                status.addStatus(
                        RteSystemDescriptionVerifierOperationStatus.
                            CLIENT_MISSING_CLIENT_SERVER_TO_SIGNAL_MAPPING(
                                        port.getShortName(),
                            				getOrigin(port)));
        }

        // For servers a second mapping of the same operation just replaces the first in the map;
        // only absent operations are reported.
        for (final IPPortPrototype port : serverPorts) {
            final Map<IClientServerOperation, IClientServerToSignalMapping> portMappings = new LinkedHashMap<>();

            for (final IClientServerToSignalMapping signalMapping : signalMappings) {
                if (port.equals(signalMapping.getClientServerOperation().getContextPort())) {
                    portMappings.put(signalMapping.getClientServerOperation().getTargetOperation(), signalMapping);
                }
            }

            // The cast holds because only ports with a client/server interface were added to
            // serverPorts.
            final IClientServerInterface csInterface = (IClientServerInterface) port.getInterface();
            // Each operation without a map entry yields its own message, so an interface with
            // three unmapped operations gives three messages for the port.
            for (IClientServerOperation operation : csInterface.getOperations().values())
                if (portMappings.get(operation) == null)
                    status.addStatus(
                            RteSystemDescriptionVerifierOperationStatus.
                                SERVER_MISSING_CLIENT_SERVER_TO_SIGNAL_MAPPINGS(
                                            operation.getShortName(),
                            					getOrigin(port)));
        }
    }

    /**
     * Reports two kinds of sub-element mapping on assembly connectors: composite-to-composite,
     * which is rejected outright, and composite-to-primitive where the primitive side has an
     * active invalidation policy. Connectors with any other interface mapping kind are ignored.
     */
    private void verifyAssemblyConnectors(Collection<? extends ISwConnector> connectors, APIOperationStatus status) {
        for (final ISwConnector connector : connectors) {
            if (connector instanceof IAssemblySwConnector) {
                final IPortInterfaceMapping portInterfaceMapping = connector.getMapping();

                if (portInterfaceMapping instanceof IVariableAndParameterInterfaceMapping) {

                    for (IDataPrototypeMapping dataMapping : ((IVariableAndParameterInterfaceMapping) portInterfaceMapping)
                            .getDataMappings()) {
                        final IAutosarDataPrototype firstDataPrototype = dataMapping.getFirstDataPrototype();
                        final IAutosarDataPrototype secondDataPrototype = dataMapping.getSecondDataPrototype();

                        // Only mappings between two variable data prototypes that actually have
                        // sub-element mappings are examined; parameter prototypes and plain
                        // element mappings pass.
                        if (firstDataPrototype instanceof IVariableDataPrototype
                                && secondDataPrototype instanceof IVariableDataPrototype
                                && !dataMapping.getSubElementMappings().isEmpty()) {

                            // Both sides non-primitive gives the composite-to-composite message
                            // naming the interfaces of both data elements.
                            if (!DataTypeUtils.isPrimitiveDataType(firstDataPrototype.getType())
                                    && !DataTypeUtils.isPrimitiveDataType(secondDataPrototype.getType())) {
                            		IDataInterface firstDataInterface = DataTypeUtils
                                        .getDataInterfaceOfDataElement(firstDataPrototype);
                            		IDataInterface secondDataInterface = DataTypeUtils
                                        .getDataInterfaceOfDataElement(secondDataPrototype);
                            		
                                status.addStatus(
                                        RteSystemDescriptionVerifierOperationStatus.
                                            COMPOSITE_TO_COMPOSITE_SUB_ELEMENT_MAPPING_IN_INTRA_ECU_COMMUNICATION_IS_NOT_SUPPORTED(
                                                portInterfaceMapping.getShortName(),
                                                firstDataInterface.getShortName(),
                                                secondDataInterface.getShortName(),
                                                getOrigin(portInterfaceMapping)));
                            } else if (!DataTypeUtils.isPrimitiveDataType(firstDataPrototype.getType())
                                    && DataTypeUtils.isPrimitiveDataType(secondDataPrototype.getType())) {

                                // The emptiness test above guarantees an element exists; only this
                                // first sub-element mapping is used to name the interface mapping
                                // and locate the message.
                                final ISubElementMapping subElementMapping = dataMapping.getSubElementMappings()
                                        .iterator().next();

                                // The policy is looked up for the primitive (second) prototype; no
                                // policy, or one set to DONTINVALIDATE, means no message.
                                IInvalidationPolicy invalidationPolicy = DataTypeUtils
                                        .getInvalidationPolicyForVariableDataPrototype(
                                                (IVariableDataPrototype) secondDataPrototype);

                                if (invalidationPolicy != null
                                        && invalidationPolicy.getHandleInvalid() != HandleInvalidEnum.DONTINVALIDATE) {
                                    status.addStatus(
                                            RteSystemDescriptionVerifierOperationStatus.
                                                SUB_ELEMENT_MAPPING_TO_PRIMITIVE_INVALIDATION_POLICY(
                                                        subElementMapping.getDataPrototypeMapping()
                                                        .getVariableAndParameterInterfaceMapping().getShortName(),
                                                        getOrigin(subElementMapping)));
                                }
                            }
                        }
                    }
                }
            }
        }

    }
    
    /**
     * Within one atomic component, ports whose interfaces share a short name must use interfaces
     * that are compatible both ways, but only when the component is given a port data structure.
     * Non-atomic types and types without internal behavior are skipped.
     */
    private void verifyUniquenessOfPortDataStructures(final Set<ISwComponentType> componentTypes,
            final APIOperationStatus status) {
        for (ISwComponentType componentType : componentTypes) {

            if (componentType instanceof IAtomicSwComponentType) {
                IAtomicSwComponentType atomicSwc = (IAtomicSwComponentType) componentType;
                if (atomicSwc.getInternalBehavior() == null)
                    continue;

                // A port data structure is assumed when the behavior supports multiple
                // instantiation or, failing that, when any port API option requests the indirect
                // API; the loop stops at the first such option.
                boolean isPortDataStructureGenerated = atomicSwc.getInternalBehavior().getSupportsMultipleInstantiation();
                if (!isPortDataStructureGenerated) {
                    for (IPortAPIOption portAPIOption : atomicSwc.getInternalBehavior().getPortAPIOptions()) {
                        if (portAPIOption.getIndirectAPI()) {
                            isPortDataStructureGenerated = true;
                            break;
                        }
                    }
                }

                if (isPortDataStructureGenerated) {
                    // Maps each interface short name to the first interface seen with it, in port
                    // order, within this component only.
                    Map<String, IPortInterface> existingInterfaces = new LinkedHashMap<>();

                    for (IPortPrototype portPrototype : atomicSwc.getPorts().values()) {
                        IPortInterface portInterface = portPrototype.getInterface();

                        // Two ports typed by the same interface object find themselves here and
                        // are skipped by the identity test below.
                        IPortInterface existingInterface = existingInterfaces.get(portInterface.getShortName());

                        if (existingInterface == null) {
                            existingInterfaces.put(portInterface.getShortName(), portInterface);

                        } else if (existingInterface != portInterface) {
                            // Compatibility is tested in both directions and a failure in either
                            // gives one message; if the first direction fails the second is not
                            // evaluated. The status is also handed to the checker.
                            if (!CompatibilityChecker.areAssemblyInterfacesCompatible(portInterface, existingInterface, null,
                                    status)
                                    || !CompatibilityChecker.areAssemblyInterfacesCompatible(existingInterface, portInterface,
                                            null, status)) {
                                // Each later interface that clashes with the first one of that
                                // name is reported separately.
                                status.addStatus(
                                        RteSystemDescriptionVerifierOperationStatus.
                                            INTERFACES_WITH_SAME_NAME_NOT_COMPATIBLE(
                                                        portInterface.getShortName(),
                                                        componentType.getShortName(),
                                                        getOrigin(componentType),
                                                        ""
                                            ));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects application errors from client/server ports of all given component types into one
     * map, so the check spans the whole system, not one component.
     */
    private void verifyUniquenessOfApplicationErrors(Set<ISwComponentType> componentTypes, APIOperationStatus status) {
        Map<String, IApplicationError> applicationErrors = new LinkedHashMap<>();
        for (ISwComponentType componentType : componentTypes) {
            for (IPortPrototype portPrototype : componentType.getPorts().values()) {
                IPortInterface interfaze = portPrototype.getInterface();
                if (interfaze instanceof IClientServerInterface) {
                    for (IApplicationError error : ((IClientServerInterface) interfaze).getPossibleErrors().values()) {
                        // The key joins interface and error short names, for example If_Nv plus
                        // E_BUSY gives If_Nv_E_BUSY; errors from distinct interfaces that share a
                        // short name therefore meet under one key.
                        IApplicationError existingError = applicationErrors
                                .get(interfaze.getShortName() + "_" + error.getShortName());

                        // The first error seen for a key is the reference; later ones are only
                        // compared against it and never replace it.
                        if (existingError == null) { // error is not yet registered
                            applicationErrors.put(interfaze.getShortName() + "_" + error.getShortName(), error);

                        } else {
                            // Example: E_BUSY with code 2 registered from one If_Nv and code 3
                            // from another gives one message showing both codes; the same
                            // interface reached through several ports yields equal codes and no
                            // message.
                            if (existingError.getErrorCode() != error.getErrorCode()) {
                                status.addStatus(
                                        RteSystemDescriptionVerifierOperationStatus.
                                            DIFFERENT_INTERFACES_WITH_INCOMPATIBLE_APP_ERRORS(
                                                    interfaze.getShortName(),
                                                    error.getShortName(),
                                                    String.valueOf(error.getErrorCode()),
                                                    String.valueOf(existingError.getErrorCode()),
                                                    existingError.getShortName(),
                                                    existingError.getClientServerInterface().getShortName(),
                                                    getOrigin(error),
                                                    "[constr_1102]"));
                            }
                        }
                    }
                }
            }
        }
    }
}
