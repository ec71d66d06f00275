/*
 * Backs a guided-configuration page for editing connections between the ports of component
 * prototypes, which are held as a memento tree under the "Tree" memento. When the page is shown,
 * it builds a model builder that shares the component-type-to-prototypes map and the connector
 * cache; the same map and cache also go into every push and pull event. Button selections either
 * refresh the filtered tree or run regex-based auto-connection. Adding prototypes or connections
 * runs inside MementoOperationHandler transactions. Removing a memento is mirrored in every other
 * prototype of the same composition type, and assembly connectors are deleted on both sides.
 */
package eb.tresos.swcas.backend;

import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.gui.eventing.ButtonSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.log.Log;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;

import eb.tresos.swcas.automatch.AutoConnector;
import eb.tresos.swcas.automatch.RegExNameAutoMatcher;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.ConnectorMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.mementos.RootSwcAsMemento;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;
import eb.tresos.swcas.pushservice.events.ConnectionEditorPushPullEvent;
import eb.tresos.swcas.pushservice.events.SwcAsPushPullEvent;
import eb.tresos.swcas.pushservice.operations.asr40.AbstractSwcAsMementoModelBuilder;
import eb.tresos.swcas.pushservice.operations.asr40.ConnectionEditorMementoModelBuilder;
import eb.tresos.swcas.util.SwcAsConnectorUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class ConnectionEditorBackend extends AbstractConnectionEditorBackend {

	/**
	 * Null until doShowPage runs, so addComponentPrototypeMOH and the other builder-dependent
	 * calls need the page to have been shown first.
	 */
	private AbstractSwcAsMementoModelBuilder modelBuilder;
	/**
	 * Maps each connector to its memento and is handed by reference to the model builder and to
	 * the push/pull events. If setConnectorPrototypeCache is called after doShowPage, those
	 * objects keep the old map.
	 */
	private Map<ISwConnector, ConnectorMemento> connectorPrototypeCache = new HashMap<>();

	@Override
	public void doShowPage(AbstractPage page) {
		// A new builder is created on every showing, bound to the system and ECU instance current
		// at that moment.
		setModelBuilder(
				new ConnectionEditorMementoModelBuilder(getMementoOperationHandler(), getComponentType2MementosMap(),
						getConnectorPrototypeCache(), getCurrentSystem(), getEcuInstance()));

		super.doShowPage(page);
	}

	@Override
	protected void addFilterListeners(TreeViewer _treeViewer) {
		// Each filter check button registers this backend as listener. selectionChanged only
		// reacts to ids starting with "ConnectionEditor_Show", so a new filter button needs both a
		// registration here and that prefix.
		SWTButton filterButton = (SWTButton) getPage().getWidget("ConnectionEditor_ShowConnectedPorts");
		filterButton.getController().addSelectionEventListener(this);
		filterButton = (SWTButton) getPage().getWidget("ConnectionEditor_ShowUnconnectedPorts");
		filterButton.getController().addSelectionEventListener(this);
		filterButton = (SWTButton) getPage().getWidget("ConnectionEditor_ShowCSPorts");
		filterButton.getController().addSelectionEventListener(this);
		filterButton = (SWTButton) getPage().getWidget("ConnectionEditor_ShowMSPorts");
		filterButton.getController().addSelectionEventListener(this);
		filterButton = (SWTButton) getPage().getWidget("ConnectionEditor_ShowParameterPorts");
		filterButton.getController().addSelectionEventListener(this);
		filterButton = (SWTButton) getPage().getWidget("ConnectionEditor_ShowNvDataPorts");
		filterButton.getController().addSelectionEventListener(this);
		filterButton = (SWTButton) getPage().getWidget("ConnectionEditor_ShowSRPorts");
		filterButton.getController().addSelectionEventListener(this);
		filterButton = (SWTButton) getPage().getWidget("ConnectionEditor_ShowTriggerPorts");
		filterButton.getController().addSelectionEventListener(this);
		filterButton = (SWTButton) getPage().getWidget("ConnectionEditor_ShowProvidePorts");
		filterButton.getController().addSelectionEventListener(this);
		filterButton = (SWTButton) getPage().getWidget("ConnectionEditor_ShowRequesterPorts");
		filterButton.getController().addSelectionEventListener(this);
		filterButton = (SWTButton) getPage().getWidget("ConnectionEditor_ShowProviderRequesterPorts");
		filterButton.getController().addSelectionEventListener(this);
		filterButton = (SWTButton) getPage().getWidget("ConnectionEditor_ShowServicePorts");
		filterButton.getController().addSelectionEventListener(this);

	}

	@Override
	protected AbstractPushEvent getPushEvent() {
		// Push and pull events differ only in EVENT_TYPE. Both carry the shared type map and
		// connector cache, so data moving in either direction works on the same instances this
		// backend uses.
		return new ConnectionEditorPushPullEvent(getAutosarRoot(), (RootSwcAsMemento) getMemento(), getCurrentSystem(),
				getEcuInstance(), SwcAsPushPullEvent.EVENT_TYPE.PUSH, SwcAsPushPullEvent.EDITOR_TYPE.CONNECTION_EDITOR,
				getComponentType2MementosMap(), getConnectorPrototypeCache());
	}

	@Override
	protected AbstractPushEvent getPullEvent() {
		return new ConnectionEditorPushPullEvent(getAutosarRoot(), (RootSwcAsMemento) getMemento(), getCurrentSystem(),
				getEcuInstance(), SwcAsPushPullEvent.EVENT_TYPE.PULL, SwcAsPushPullEvent.EDITOR_TYPE.CONNECTION_EDITOR,
				getComponentType2MementosMap(), getConnectorPrototypeCache());
	}

	/**
	 * Only button events are handled. The prefix check and the "Button_AutoConnect" check are
	 * independent tests on the same widget id.
	 */
	public void selectionChanged(WidgetSelectionEvent _event) {
		if (_event instanceof ButtonSelectionEvent) {
			ButtonSelectionEvent buttonSelectionEvent = (ButtonSelectionEvent) _event;
			String id = buttonSelectionEvent.getWidgetId();
			if (id.startsWith("ConnectionEditor_Show")) {
				Memento root = getMemento();
				// Re-applies the filter buttons by updating the view from the root "Tree"
				// memento's path.
				updateView(root.getMemento("Tree").getPath());
			}
			if (id.equals("Button_AutoConnect")) {
				autoConnectPressed();
			}
		}
	}

	@Override
	public List<ValidationResult> doValidate() {
		List<ValidationResult> result = new LinkedList<>();

		Memento connectorsTableMemento = getMemento().getMemento("Tree");

		validateConnectors(connectorsTableMemento, result);

		return result;
	}

	/**
	 * Walks the tree post-order, so children are checked before their parent. An invalid connector
	 * is flagged, and its name is split on "_" to get the two port names for the warning. For
	 * example, "PortA_PortB" yields "PortA" and "PortB", while "My_Port_X" yields "My" and "Port",
	 * because only the first two pieces are used.
	 */
	private void validateConnectors(Memento treeMemento, List<ValidationResult> results) {

		for (Memento child : treeMemento.getChildren()) {
			validateConnectors(child, results);
		}

		if (treeMemento instanceof ConnectorMemento
				&& !SwcAsConnectorUtils.isConnectorValid((ConnectorMemento) treeMemento)) {

			((ConnectorMemento) treeMemento).setIsValid(false);
			String[] connectedPorts = ((ConnectorMemento) treeMemento).getName().split("_");
			SwcAsOperationStatus status = SwcAsOperationStatus
					.WARNING_INVALID_PORTS_CONNECTION(connectedPorts[0], connectedPorts[1]);
			// A warning whose message equals one already collected is skipped, so two connectors
			// with the same name produce one result, carrying the path of the first one found.
			if (results.stream().noneMatch(result -> result.getStatus().getMessage(true)
					.equals(status.getMessage(true)))) {
				results.add(new ValidationResult(treeMemento.getPath(), status));
			}
		}
	}

	/**
	 * Does nothing when the auto-connect table has no rows. Otherwise it collects source/target
	 * regex pairs from the table and every port memento in the tree. It then lets an AutoConnector
	 * match ports through RegExNameAutoMatcher and reports the number of added connections in a
	 * dialog.
	 */
	protected void autoConnectPressed() {
		Memento autoConnectTableMemento = getMemento().getMemento("Table_AutoConnect");
		if (!autoConnectTableMemento.hasChildren()) {
			return;
		}
		Collection<Pair<String, String>> source2targetExpressions = collectSource2TargetExpressions(
				autoConnectTableMemento);

		Collection<PortMemento> portMementos = new ArrayList<>();
		Memento treeTableMemento = getMemento().getMemento("Tree");
		collectPortMementos(treeTableMemento, portMementos);

		RegExNameAutoMatcher matcher = new RegExNameAutoMatcher(source2targetExpressions);

		AutoConnector autoConnector = new AutoConnector(portMementos, this);
		MementoOperationHandler moh = getMementoOperationHandler();
		// The transaction is opened before any connection is made and closed in the finally block.
		moh.beginTransaction(SwcAsNLS.CE_AUTO_CONNECT());

		try {
			int connectionCount = autoConnector.connect(matcher);

			MessageDialog.openInformation(null, "AutoConnect finished", "Added " + connectionCount + " connections.");
		} catch (Exception ex) {
			// On an exception, the error is logged and rollbackTransaction is called; the finally
			// block then calls commitTransaction on this path as well as on success.
			Log.log(ex);
			moh.rollbackTransaction();
		} finally {
			moh.commitTransaction();
		}
	}

	/**
	 * Adds one prototype per map entry, where the key is the component type and the value is the
	 * prototype name. All additions share one transaction, and status is passed on to the
	 * builder's child pull for each new prototype.
	 */
	public void addComponentPrototypesBulkTransactional(ComponentPrototypeMemento parentCompositionMemento,
			Map<ISwComponentType, String> toAdd, APIOperationStatus status) {

		MementoOperationHandler moh = getMementoOperationHandler();
		moh.beginTransaction(SwcAsNLS.CE_ADD_PROTOTYPES_MENU_LABEL());

		try {
			for (Map.Entry<ISwComponentType, String> entry : toAdd.entrySet()) {
				addComponentPrototypeMOH(parentCompositionMemento, entry.getKey(), entry.getValue(), status);
			}
		} catch (Exception ex) {
			Log.log(ex);
			moh.rollbackTransaction();
			return;
		} finally {
			moh.commitTransaction();
		}
	}

	private void addComponentPrototypeMOH(ComponentPrototypeMemento parentCompositionMemento,
			ISwComponentType componentType, String prototypeName, APIOperationStatus status) {

		// Copies the read-only list returned for the parent composition's type, so the loop is
		// unaffected if addPrototypeMementoToMap changes the underlying list. For example, a
		// composition type with three instances gets three new prototypes of the same name.
		List<ComponentPrototypeMemento> compositionMementos = new ArrayList<>(
				getComponentPrototypesForType(parentCompositionMemento.getType()));

		for (ComponentPrototypeMemento compositionMemento : compositionMementos) {
			ComponentPrototypeMemento componentPrototype = compositionMemento.addComponentPrototypeMOH(
					getMementoOperationHandler(), null, prototypeName, componentType);
			getModelBuilder().addPrototypeMementoToMap(componentPrototype);
			// The new prototype is registered in the type map first, then its children are pulled
			// from componentType with an empty set.
			getModelBuilder().pullComponentPrototypeChildrenRec(componentPrototype, componentType, Collections.emptySet(), status);
		}
	}

	/**
	 * Order matters here: other composition instances are changed first, then the twin connector,
	 * then twins of any connectors below the memento, and finally the memento itself. The
	 * recursive calls made while mirroring pass false, so mirroring happens once, from the memento
	 * originally chosen.
	 */
	public void removeMementoMOH(AbstractSwcAsMemento memento, boolean checkOtherCompositionInstances) {

		/*
		 * if other instances of all affected compositionTypes also need to change, do this now before changing
		 * anything. E.g. when removing a port prototype, this need to remove inner ports as well
		 */
		if (checkOtherCompositionInstances) {
			checkRemoveOtherMementosMOH(memento);
		}

		/*
		 * Assembly connectors must be deleted from both sides. Other children are deleted automatically if their
		 * parent is deleted.
		 */
		if (memento instanceof ConnectorMemento) {
			// The twin is the memento for the same connector on the other port.
			ConnectorMemento twinConnectorMemento = ((ConnectorMemento) memento).getTwinConnectorMemento();
			deleteMementoMOH(twinConnectorMemento);
		}
		if (memento.hasChildren()) {
			recursivelyRemoveTwinConnectorsMOH(memento);
		}

		deleteMementoMOH(memento);
	}

	/**
	 * Dispatches by memento kind; mementos of any other kind are not mirrored.
	 */
	private void checkRemoveOtherMementosMOH(AbstractSwcAsMemento memento) {
		if (memento instanceof ConnectorMemento) {
			removeOtherConnectorInstanceMementosMOH((ConnectorMemento) memento);
		} else if (memento instanceof ComponentPrototypeMemento) {
			removeOtherComponentInstanceMementosMOH((ComponentPrototypeMemento) memento);
		} else if (memento instanceof PortMemento) {
			removeOtherPortInstanceMementosMOH((PortMemento) memento);
		}

	}

	/**
	 * For every other prototype of the type that owns this port, removes its child port with the
	 * same name, passing false so that removal is not mirrored again.
	 */
	private void removeOtherPortInstanceMementosMOH(PortMemento memento) {
		ComponentPrototypeMemento parentComponentPrototypeMemento = memento.getParentComponentPrototypeMemento();
		for (ComponentPrototypeMemento compositionPrototypeMemento : getComponentPrototypesForType(
				parentComponentPrototypeMemento.getType())) {
			if (compositionPrototypeMemento == parentComponentPrototypeMemento) {
				continue;
			}
			for (PortMemento portMemento : compositionPrototypeMemento.getChildPorts()) {
				if (portMemento.getName().equals(memento.getName())) {
					removeMementoMOH(portMemento, false);
				}
			}
		}
	}

	/**
	 * Returns without mirroring when either end sits on a port of the root SWC. Connector types
	 * other than Assembly and Delegation are not mirrored either.
	 */
	private void removeOtherConnectorInstanceMementosMOH(ConnectorMemento connectorMemento) {
		if (connectorMemento.getParentPort().isPortOfRootSwc()
				|| connectorMemento.getTwinConnectorMemento().getParentPort().isPortOfRootSwc()) {

			return;
		}
		ConnectorMemento.ConnectorType type = connectorMemento.getType();

		if (type == ConnectorMemento.ConnectorType.Assembly) {
			removeOtherAssemblyConnectorInstanceMementosMOH(connectorMemento);
		} else if (type == ConnectorMemento.ConnectorType.Delegation) {
			removeOtherDelegationConnectorInstanceMementosMOH(connectorMemento);
		}
	}

	private void removeOtherDelegationConnectorInstanceMementosMOH(ConnectorMemento connectorMemento) {
		// Finds the inner port of the delegation. If the connector's component is the parent of
		// the twin's component, the connector is on the outer composition port and the twin's port
		// is the inner one. For example, with composition C containing X, a connector on C.p with
		// its twin on X.q gives X.q as the inner port.
		PortMemento innerPort = null;
		if (connectorMemento.getParentPort().getParentComponentPrototypeMemento() == connectorMemento.getTwinConnectorMemento()
				.getParentPort().getParentComponentPrototypeMemento().getParentComponentPrototypeMemento()) {
			innerPort = connectorMemento.getTwinConnectorMemento().getParentPort();
		} else {
			innerPort = connectorMemento.getParentPort();
		}

		removeOtherConnectorInstanceMementosMOH(innerPort, connectorMemento.getName());
	}

	private void removeOtherAssemblyConnectorInstanceMementosMOH(ConnectorMemento connectorMemento) {
		// For an assembly connector, its own port serves as the inner port; that port's component
		// lies inside the composition that holds the connector.
		PortMemento parentPortMemento = connectorMemento.getParentPort();
		removeOtherConnectorInstanceMementosMOH(parentPortMemento, connectorMemento.getName());
	}

	/**
	 * Takes the component owning the inner port and the composition enclosing it. For every other
	 * prototype of that composition's type, it looks up the same-named component and port, then
	 * removes the connector of the given name there. The lookup may yield null at either step.
	 */
	private void removeOtherConnectorInstanceMementosMOH(PortMemento innerPort, String connectorName) {
		ComponentPrototypeMemento componentMemento = innerPort.getParentComponentPrototypeMemento();
		ComponentPrototypeMemento affectedCompositionMemento = componentMemento.getParentComponentPrototypeMemento();
		for (ComponentPrototypeMemento instance : getComponentPrototypesForType(affectedCompositionMemento.getType())) {
			if (instance == affectedCompositionMemento) {
				continue;
			}
			ComponentPrototypeMemento componentInstanceMemento = instance.findComponentPrototypeByName(componentMemento);
			PortMemento portInstanceMemento = (componentInstanceMemento == null) ? null
					: componentInstanceMemento.findPortPrototypeByName(innerPort);
			removeConnectorInstanceFromPortInstanceInComponentTypeMOH(portInstanceMemento, connectorName,
					affectedCompositionMemento.getType());
		}
	}

	private void removeConnectorInstanceFromPortInstanceInComponentTypeMOH(PortMemento portInstanceMemento,
			String connectorName, ISwComponentType affectedCompositionType) {
		// the component or port may not exist in this composition instance
		if (portInstanceMemento == null) {
			return;
		}
		// A matching name alone is not enough: the connector must also lie inside a composition of
		// the affected type. Only the first connector meeting both conditions is removed.
		for (ConnectorMemento connectorMemento : portInstanceMemento.getChildConnectors()) {
			if (!connectorMemento.getName().equals(connectorName)) {
				continue;
			}
			ComponentPrototypeMemento affectedComposition = connectorMemento.getParentPort()
					.getParentComponentPrototypeMemento().getParentComponentPrototypeMemento();
			if (affectedComposition.getType().equals(affectedCompositionType)) {
				removeMementoMOH(connectorMemento, false);
				break;
			}
		}
	}

	/**
	 * The original parent instance only has the prototype removed from the type map, because the
	 * caller deletes that prototype itself. Every other instance of the parent's type has its
	 * same-named prototype both unregistered and removed, without further mirroring.
	 */
	private void removeOtherComponentInstanceMementosMOH(ComponentPrototypeMemento componentPrototypeMemento) {

		ComponentPrototypeMemento parentComponentPrototypeMemento = componentPrototypeMemento
				.getParentComponentPrototypeMemento();
		ISwComponentType parentComponentType = parentComponentPrototypeMemento.getType();
		for (ComponentPrototypeMemento compositionInstance : getComponentPrototypesForType(parentComponentType)) {
			if (compositionInstance == parentComponentPrototypeMemento) {
				removePrototypeMementoFromMapMOH(componentPrototypeMemento);
				continue;
			}
			ComponentPrototypeMemento instance = compositionInstance.findComponentPrototypeByName(componentPrototypeMemento);
			removePrototypeMementoFromMapMOH(instance);
			removeMementoMOH(instance, false);
		}
	}

	/**
	 * Depth-first walk that deletes the twin of every connector below the memento; connectors
	 * without a twin are skipped.
	 */
	private void recursivelyRemoveTwinConnectorsMOH(Memento memento) {
		for (Memento child : memento.getChildren()) {
			if (child instanceof ConnectorMemento) {
				ConnectorMemento twinConnectorMemento = ((ConnectorMemento) child).getTwinConnectorMemento();
				if (twinConnectorMemento != null) {
					deleteMementoMOH(twinConnectorMemento);
				}
			}
			if (child.hasChildren()) {
				recursivelyRemoveTwinConnectorsMOH(child);
			}
		}
	}

	/**
	 * Wraps a single connection in its own transaction, using the same log, rollback and commit
	 * sequence as the bulk add.
	 */
	public void addConnectionTransactional(PortMemento portMemento, PortMemento targetPortMemento) {
		MementoOperationHandler moh = getMementoOperationHandler();
		moh.beginTransaction(SwcAsNLS.CE_ADD_CONNECTOR_MENU_LABEL());
		try {
			addConnectionMOH(portMemento, targetPortMemento, false);
		} catch (Exception ex) {
			Log.log(ex);
			moh.rollbackTransaction();
			return;
		} finally {
			moh.commitTransaction();
		}
	}

	public void selectPortMemento(PortMemento memento) {
		FilteredTreeTable treeTable = (FilteredTreeTable) getPage().getWidget("Tree");
		TreeViewer treeViewer = treeTable.getFilteredTree().getViewer();
		StructuredSelection selection = new StructuredSelection(memento);
		// Passing true as the reveal flag makes the tree scroll and expand so the selected port
		// becomes visible.
		treeViewer.setSelection(selection, true);
	}

	/**
	 * Inserts an empty list for a type not yet in the map, so lookups add keys as a side effect.
	 * The returned view is read-only but reflects later changes to the stored list.
	 */
	private List<ComponentPrototypeMemento> getComponentPrototypesForType(ISwComponentType type) {
		Map<ISwComponentType, List<ComponentPrototypeMemento>> map = getComponentType2MementosMap();
		if (!map.containsKey(type)) {
			map.put(type, new ArrayList<>());
		}
		return Collections.unmodifiableList(map.get(type));
	}

	/**
	 * Returns the live map shared with the builder and the events, not a copy.
	 */
	public Map<ISwConnector, ConnectorMemento> getConnectorPrototypeCache() {
		return connectorPrototypeCache;
	}

	public void setConnectorPrototypeCache(Map<ISwConnector, ConnectorMemento> connectorPrototypeCache) {
		this.connectorPrototypeCache = connectorPrototypeCache;
	}

	public AbstractSwcAsMementoModelBuilder getModelBuilder() {
		return modelBuilder;
	}

	public void setModelBuilder(AbstractSwcAsMementoModelBuilder modelBuilder) {
		this.modelBuilder = modelBuilder;
	}

}
