/*
 * Builds connector mementos under port mementos while the SWC memento tree is being pulled. For
 * each port, pullPortChildrenRec finds up to two compositions to search: the composition that
 * holds the port's prototype, and the port's own composition. It collects every connector that
 * connectsPort matches in each and hands each connector to addConnectorMemento. That method
 * creates the memento, asks the user or reuses an earlier answer when the connector is invalid,
 * and deletes rejected mementos. Kept mementos go through the shared connector cache, so the two
 * mementos created for one connector become linked twins. Cache changes run through the memento
 * operation handler when one exists, and directly on the map otherwise.
 */
package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.platform.Startup;
import dreisoft.tresos.lib2.util.OperationStatus;
import dreisoft.tresos.lib2.util.swt.UI;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IAssemblySwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IPassThroughSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPortInCompositionTypeInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IRPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.ConnectorMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.mementos.RootSwcAsMemento;
import eb.tresos.swcas.mementos.operations.AddConnectorMementoToCacheOperation;
import eb.tresos.swcas.mementos.operations.RemoveConnectorMementoFromCacheOperation;
import eb.tresos.swcas.util.SwcAsConnectorUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractSwcAsComponentsMementoModelBuilder extends AbstractSwcAsMementoModelBuilder {

	/**
	 * Parks a connector's first memento until a second memento for the same connector is built. An
	 * entry still present means only one end of that connector has been pulled so far.
	 */
	private final Map<ISwConnector, ConnectorMemento> connectorPrototypeCache;

	public AbstractSwcAsComponentsMementoModelBuilder(MementoOperationHandler memOperationHandler,
			Map<ISwComponentType, List<ComponentPrototypeMemento>> componentType2MementosMap, Map<ISwConnector, ConnectorMemento> connectorPrototypeCache, ISystem system, IEcuInstance ecuInstance) {
		super(memOperationHandler, componentType2MementosMap, system,  ecuInstance);
		this.connectorPrototypeCache = connectorPrototypeCache;
	}

	/**
	 * For a port on the root composition prototype, only the root's software composition is
	 * searched. For any other port, the search covers the parent prototype's type and, if the
	 * prototype is itself a composition, its own type. Example: port p of prototype P, where P's
	 * parent has type C and P has composition type D. Then p is matched against C's connectors
	 * (assemblies, inner side of delegations) and D's connectors (outer side of delegations,
	 * pass-throughs).
	 */
	@Override
	public void pullPortChildrenRec(PortMemento portMemento, APIOperationStatus status) {
		IPortPrototype portPrototype = portMemento.getPortPrototype();
		ComponentPrototypeMemento componentPrototypeMementoContainingPort = portMemento.getParentComponentPrototypeMemento();
		ISwComponentPrototype componentPrototypeContainingPort = componentPrototypeMementoContainingPort.getComponentPrototype();

		ICompositionSwComponentType containingComposition = null;
		ICompositionSwComponentType portComposition = null;
		// The root prototype has no enclosing composition to search, so containingComposition
		// stays null and the first loop finds nothing.
		if (componentPrototypeMementoContainingPort.getDbEntity() instanceof IRootSwCompositionPrototype) {
			portComposition = ((IRootSwCompositionPrototype) componentPrototypeMementoContainingPort
					.getDbEntity()).getSoftwareComposition();
		} else {
			// The parent prototype memento's type is cast to the composition that owns the
			// connectors around this prototype.
			if (componentPrototypeMementoContainingPort.getParent() instanceof ComponentPrototypeMemento) {
				containingComposition = (ICompositionSwComponentType) ((ComponentPrototypeMemento) componentPrototypeMementoContainingPort
						.getParent()).getType();
			}
			if (componentPrototypeMementoContainingPort.getType() instanceof ICompositionSwComponentType) {
				portComposition = (ICompositionSwComponentType) componentPrototypeMementoContainingPort.getType();
			}
		}

		// Each search returns a set, so a connector appears at most once within a single search.
		for (ISwConnector connector : findConnectorsToPortInComposition(portPrototype, containingComposition, componentPrototypeContainingPort)) {
			/** Add connector memento below the port memento */
			addConnectorMemento(portMemento, connector, status);
		}

		for (ISwConnector connector : findConnectorsToPortInComposition(portPrototype, portComposition, componentPrototypeContainingPort)) {
			/** Add connector memento below the port memento */
			addConnectorMemento(portMemento, connector, status);
		}
	}

	/**
	 * Returns an immutable empty set when the port or the composition is null, which is the case
	 * for any branch above that left a composition unset. Otherwise it scans all connectors of the
	 * composition.
	 */
	private Set<ISwConnector> findConnectorsToPortInComposition(IPortPrototype portPrototype, ICompositionSwComponentType composition,
			ISwComponentPrototype componentPrototypeContainingPort) {
		if (portPrototype == null || composition == null) {
			return Collections.emptySet();
		}

		Set<ISwConnector> result = new HashSet<>();
		for (ISwConnector connector : composition.getConnectors().values()) {
			if (connectsPort(connector, portPrototype, componentPrototypeContainingPort)) {
				result.add(connector);
			}
		}

		return result;
	}

	/**
	 * The memento is created before validation, because isConnectorValid works on the memento. An
	 * invalid memento is deleted again if the invalid connection is not allowed.
	 */
	private void addConnectorMemento(PortMemento parent, ISwConnector connector, APIOperationStatus status) {
		final MementoOperationHandler moh = getMementoOperationHandler();
		final ConnectorMemento connectorMemento = parent.addConnectorMementoMOH(moh, connector, connector.getShortName());
		boolean isConnectorValid = SwcAsConnectorUtils.isConnectorValid(connectorMemento);
		if (!isConnectorValid) {
			// A captured local must be effectively final, so an AtomicReference lets the syncExec
			// lambda hand the decision back.
			AtomicReference<Boolean> isInvalidConnectionAllowed = new AtomicReference<>();
			/* False by default if we can't find a status in collector */
			isInvalidConnectionAllowed.set(false);
			/* In headless mode an invalid connection is not allowed */
			if (!Startup.INSTANCE.isHeadless()) {
				// Looks for an answer recorded earlier in this status. An invalid-ports warning
				// counts as Yes and a referenced-port-missing warning counts as No. Either one
				// skips the dialog.
				Object earlierDecision = status.getAllButOks().stream().map(OperationStatus::getCode)
						.filter(code -> SwcAsOperationStatus.CODE_WARNING_INVALID_PORTS_CONNECTION.equals(code)
								|| SwcAsOperationStatus.CODE_PULL_WARNING_REFERENCED_PORT_MISSING.equals(code))
						.findFirst().orElse(null);
				if (earlierDecision == null) {
					// syncExec runs the dialog on the UI thread and blocks until it returns, so
					// the flag is set before it is read below.
					Display.getDefault().syncExec(() -> {
						MessageDialog messageDialog = new MessageDialog(UI.getShell(), SwcAsNLS.TITLE_INVALID_CONNECTORS_POPUP_WINDOW(), null,
								SwcAsNLS.MESSAGE_INVALID_CONNECTORS_POPUP_WINDOW(), MessageDialog.WARNING, 0, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL });
						messageDialog.open();
						// Return code 0 is the first button, Yes. Any other code counts as No.
						isInvalidConnectionAllowed.set(messageDialog.getReturnCode() == 0);
					});
				} else {
					/* Reuse the decision taken for an earlier invalid connection */
					isInvalidConnectionAllowed.set(earlierDecision.equals(SwcAsOperationStatus.CODE_WARNING_INVALID_PORTS_CONNECTION));
				}
			}
			if (!isInvalidConnectionAllowed.get()) {
				// This warning rejects the connector and also records the No for later invalid
				// connectors in the same status.
				status.addStatus(SwcAsOperationStatus.PULL_WARNING_REFERENCED_PORT_MISSING(connector.getShortName(), connector.getCompositionSwComponentType().getShortName()));
				RootSwcAsMemento root = (RootSwcAsMemento) connectorMemento.getRoot();
				// The memento is removed before it can reach the cache, so a rejected connector is
				// never paired.
				root.deleteMementoMOH(moh, connectorMemento);
				return;
			}
			/* Add the warning for the connected ports only once */
			String[] connectedPorts = connectorMemento.getConnector().getShortName().split("_");
			// Port names come from the '_'-separated parts of the connector short name. Example:
			// "PortA_PortB" yields PortA and PortB.
			SwcAsOperationStatus invalidPortStatus = SwcAsOperationStatus.WARNING_INVALID_PORTS_CONNECTION(connectedPorts[0], connectedPorts[1]);
			// Compares full warning messages, so each port pair is reported once per status even
			// if several connectors join it.
			if (status.getEntries(OperationStatus.WARNING).stream().noneMatch(s -> s.getMessage(true).equals(invalidPortStatus.getMessage(true)))) {
				status.addStatus(invalidPortStatus);
			}
		}
		// The first memento for a connector goes into the cache. The second, built when the other
		// end is pulled, is linked to the first in both directions.
		if (!connectorPrototypeCache.containsKey(connector)) {
			addConnectorToCache(connector, connectorMemento);
		} else {
			ConnectorMemento otherConnectorMemento = connectorPrototypeCache.get(connector);
			otherConnectorMemento.setTwinConnectorMementoMOH(moh, connectorMemento);
			connectorMemento.setTwinConnectorMementoMOH(moh, otherConnectorMemento);
			
			// Removing the entry after pairing keeps only unpaired connectors in the cache.
			removeConnectorFromCache(connector);
		}

	}
	
	/**
	 * Without a handler the map is changed directly. With a handler, the change runs as an
	 * operation next to the memento changes made through the same handler.
	 */
	private void removeConnectorFromCache(ISwConnector connector) {
		MementoOperationHandler moh = getMementoOperationHandler();
		if (moh == null) {
			connectorPrototypeCache.remove(connector);
		} else {
			RemoveConnectorMementoFromCacheOperation operation = new RemoveConnectorMementoFromCacheOperation(connectorPrototypeCache, connector);
			moh.executeOperation(operation);
		}
	}

	/**
	 * Compares ports and context prototypes by identity, so an equal port on another prototype
	 * does not match. Connector kinds other than the three handled here never match.
	 */
	private boolean connectsPort(ISwConnector connector, IPortPrototype portPrototype, ISwComponentPrototype componentPrototypeContainingPort) {
		if (connector instanceof IAssemblySwConnector) {
			IPPortInCompositionInstanceRef provider = ((IAssemblySwConnector) connector).getProvider();
			IRPortInCompositionInstanceRef requester = ((IAssemblySwConnector) connector).getRequester();

			// Example: an assembly connector from P1.out to P2.in matches port out only with
			// context P1, and port in only with context P2.
			return (provider.getTargetPPort() == portPrototype && provider.getContextComponent() == componentPrototypeContainingPort)
					|| (requester.getTargetRPort() == portPrototype && requester.getContextComponent() == componentPrototypeContainingPort);
		}

		if (connector instanceof IDelegationSwConnector) {
			return delegationConnectorConnectsPort((IDelegationSwConnector) connector, portPrototype, componentPrototypeContainingPort);
		}

		if (connector instanceof IPassThroughSwConnector) {
			// Pass-through ports belong to the composition itself, so only the port is compared
			// and the context prototype is ignored.
			return ((IPassThroughSwConnector) connector).getProvidedOuterPort() == portPrototype
					|| ((IPassThroughSwConnector) connector).getRequiredOuterPort() == portPrototype;
		}

		return false;
	}

	/**
	 * Follows the same rule as removal: the map is changed directly without a handler, and by an
	 * operation otherwise.
	 */
	private void addConnectorToCache(ISwConnector connector, ConnectorMemento connectorMemento) {
		MementoOperationHandler moh = getMementoOperationHandler();
		if (moh == null) {
			connectorPrototypeCache.put(connector, connectorMemento);
		} else {
			AddConnectorMementoToCacheOperation operation = new AddConnectorMementoToCacheOperation(connectorPrototypeCache, connector,
					connectorMemento);
			moh.executeOperation(operation);
		}
	}

	private boolean delegationConnectorConnectsPort(IDelegationSwConnector connector, IPortPrototype portPrototype,
			ISwComponentPrototype componentPrototypeContainingPort) {
		// The outer port sits on the composition itself, so it matches without checking the
		// context prototype.
		if (connector.getOuterPort() == portPrototype) {
			return true;
		}

		// The inner side needs both the target port and its context prototype to match. An inner
		// reference of any other kind matches nothing.
		IPortInCompositionTypeInstanceRef innerPort = connector.getInnerPort();
		if (innerPort instanceof IPPortInCompositionInstanceRef) {
			IPPortInCompositionInstanceRef instanceRef = (IPPortInCompositionInstanceRef) innerPort;
			if (instanceRef.getTargetPPort() == portPrototype && instanceRef.getContextComponent() == componentPrototypeContainingPort) {
				return true;
			}
		} else if (innerPort instanceof IRPortInCompositionInstanceRef) {
			IRPortInCompositionInstanceRef instanceRef = (IRPortInCompositionInstanceRef) innerPort;
			if (instanceRef.getTargetRPort() == portPrototype && instanceRef.getContextComponent() == componentPrototypeContainingPort) {
				return true;
			}
		}

		return false;
	}

}
