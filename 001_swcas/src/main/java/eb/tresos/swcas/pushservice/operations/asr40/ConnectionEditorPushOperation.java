package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.log.TresosDBException;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.TresosDB;
import dreisoft.tresos.tresosdb.api.model.v2.factory.TresosDBFactory;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPRPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IRPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystemMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IComponentInSystemInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.swmapping.ISwcToEcuMapping;

import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.ConnectorMemento;
import eb.tresos.swcas.mementos.CrossEcuConnectorMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.util.EntityTagger;
import eb.tresos.swcas.util.SwcAsConnectorUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The push operation for the connection editor (using concrete architecture
 * model).
 *
 */
@SuppressWarnings("unchecked")
public class ConnectionEditorPushOperation extends AbstractSwcAsPushPullOperation {

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void executePushPull(APIOperationStatus status) {
		// get an instance of the database
		TresosDB tresosDB = autosarRoot.dbGetTresosDB();

		// first deletion, then creation, both within one transaction
		tresosDB.beginTransaction();
		try {
			// Deleting first means the short-name lookups during creation can no longer find, and
			// reuse, elements that this push removes.
			deleteRemovedModelElements();
			createAddedModelElements();

			tresosDB.commitTransaction();

		} catch (TresosDBException e) {
			// Only a TresosDBException is caught. The failure is recorded in the status before the
			// rollback, and any other exception leaves without commit or rollback.
			status.addStatus(SwcAsOperationStatus.PUSH_FAILED_ROLLBACK(), e);
			tresosDB.rollbackTransaction();
		}
	}

	/**
	 * Deletes the model elements (connectors, ports and components) that are
	 * present in the model but a respective (controlling) memento has been
	 * removed.
	 */
	protected void deleteRemovedModelElements() {

		// delete components, ports and connectors
		Memento deletedMementoGroup = rootMemento.getOrCreateDeletedMementoGroup();
		for (Memento removedMemento : deletedMementoGroup.getChildren()) {
			if (removedMemento instanceof ConnectorMemento || removedMemento instanceof CrossEcuConnectorMemento) {
				deleteConnector((AbstractSwcAsMemento) removedMemento);
			}
			if (removedMemento instanceof PortMemento) {
				deletePort((PortMemento) removedMemento);
			}
			if (removedMemento instanceof ComponentPrototypeMemento) {
				deleteComponentPrototype((ComponentPrototypeMemento) removedMemento);
			}
		}

		// This runs after the loop so it sees every mapping left behind by the component
		// deletions.
		deleteEmptyMappingContainers();
	}


	private void deleteComponentPrototype(ComponentPrototypeMemento removedComponentPrototypeMemento) {
		ISwComponentPrototype componentPrototype = removedComponentPrototypeMemento.getComponentPrototype();
		if (componentPrototype == null) {
			// no corresponding architectural model element present
			return;
		}

		// A prototype without an owning composition is left in place and keeps its mapping
		// entries.
		if (componentPrototype.getCompositionSwComponentType() != null) {
			deleteAllEcuMappingsForPrototype(componentPrototype);
			componentPrototype.getCompositionSwComponentType().removeComponent(componentPrototype);
		}
	}

	private void deleteAllEcuMappingsForPrototype(ISwComponentPrototype componentPrototype) {
		// This creates the mapping containers if they are absent, even on a pure delete.
		ISwcToEcuMapping swcToEcuMapping = getOrCreateEBSwcToEcuMapping();

		// we collect all swcToEcuMappings instances that must be deleted
		// we do not delete them directly while iterating the collection to avoid a
		// ConcurrentModificationException
		List<IComponentInSystemInstanceRef> toDelete = new ArrayList<IComponentInSystemInstanceRef>();
		for (IComponentInSystemInstanceRef componentInSystemInstanceRef : swcToEcuMapping.getComponents()) {
			// The prototype is the receiver, so instance refs whose target is null simply do not
			// match.
			if (componentPrototype.equals(componentInSystemInstanceRef.getTargetComponent())) {
				toDelete.add(componentInSystemInstanceRef);
			}
		}

		// Removal happens in a second pass so the mapping's component collection is not modified
		// while it is being iterated.
		for (IComponentInSystemInstanceRef componentInSystemInstanceRef : toDelete) {
			swcToEcuMapping.removeComponent(componentInSystemInstanceRef);
		}
	}

	private void deletePort(PortMemento removedPort) {
		IEntity dbEntity = removedPort.getDbEntity();
		if (dbEntity == null || !(dbEntity instanceof IPortPrototype)) {
			// port not previously pushed to architectural model, nothing to delete
			return;
		}

		IPortPrototype portPrototype = (IPortPrototype) dbEntity;
		// This assumes a pushed port always has an owning component type.
		portPrototype.getSwComponentType().removePort(portPrototype);
	}

	private void deleteConnector(AbstractSwcAsMemento removedConnector) {
		ISwConnector connector = removedConnector.getConnector();
		if (connector == null || connector.getCompositionSwComponentType() == null) {
			return;
		}

		connector.getCompositionSwComponentType().removeConnector(connector);
		// The twin still points at the connector just removed. Clearing it makes a later
		// collection pass see the twin as having no model element and queue it for creation.
		if (removedConnector instanceof ConnectorMemento
				&& ((ConnectorMemento) removedConnector).getTwinConnectorMemento() != null) {
			((ConnectorMemento) removedConnector).getTwinConnectorMemento().setDbEntity(null);
		}
	}

	/**
	 * Creates the model elements that are to be created.
	 */
	protected void createAddedModelElements() {

		// A LinkedHashSet keeps tree order for creation and makes the twin lookup above a set
		// lookup.
		Collection<ConnectorMemento> addedConnectors = new LinkedHashSet<ConnectorMemento>();
		Collection<PortMemento> addedPorts = new ArrayList<PortMemento>();
		Collection<ComponentPrototypeMemento> addedComponents = new ArrayList<ComponentPrototypeMemento>();
		collectAddedElements(rootMemento.getOrCreateMainTableMemento(), addedConnectors, addedPorts, addedComponents);

		// The order is components, then ports, then connectors. Connectors read the component
		// prototypes and ports set as db entities in the earlier loops.
		for (ComponentPrototypeMemento componentPrototypeMemento : addedComponents) {
			addComponent(componentPrototypeMemento);
		}

		// digest port mementos in a defined order...
		for (PortMemento portMemento : addedPorts) {
			addPort(portMemento);
		}

		for (ConnectorMemento connectorMemento : addedConnectors) {
			addConnector(connectorMemento);
		}
	}

	private void addConnector(ConnectorMemento connectorMemento) {
		switch (connectorMemento.getType()) {
		case Assembly:
			addAssemblyConnector(connectorMemento);
			break;
		case Delegation:
			addDelegationConnector(connectorMemento);
			break;
		default:
			break;
		}
	}

	private void addDelegationConnector(ConnectorMemento connectorMemento) {

		// assumes prior creation of ports
		PortMemento portA = connectorMemento.getParentPort();
		// A delegation connector must have a twin memento. Without one this throws a
		// NullPointerException.
		PortMemento portB = connectorMemento.getTwinConnectorMemento().getParentPort();

		ISwComponentPrototype componentA = portA.getParentComponentPrototypeMemento().getComponentPrototype();
		ISwComponentPrototype componentB = portB.getParentComponentPrototypeMemento().getComponentPrototype();

		// parent composition is the one that is not a prototype of the component
		// port buddy belongs to
		// if both are connected to this buddy, take anyone
		ICompositionSwComponentType composition = null;
		// If A is a prototype inside B's type, the connector goes into that type, reached through
		// A's parent. Otherwise it goes into B's parent composition, and when B has no prototype
		// it goes into A's.
		if (componentB != null && (componentA == null || componentA.getCompositionSwComponentType() != componentB.getType())) {
			composition = portB.getParentComponentPrototypeMemento().getCompositionSwComponentType();
		} else {
			composition = portA.getParentComponentPrototypeMemento().getCompositionSwComponentType();
		}

		String shortName = connectorMemento.getName();
		// Connectors are keyed by the memento's short name. An existing one with that name is
		// adopted as is, not rebuilt.
		if (composition.getConnectors().containsKey(shortName)) {
			// connector already exists ?
			connectorMemento.setDbEntity(composition.getConnectors().get(shortName));
			return;
		}

		ISwConnector connector = SwcAsConnectorUtils.buildDelegationConnector(connectorMemento);
		composition.addConnector(connector);
		connectorMemento.setDbEntity(connector);
	}

	private void addAssemblyConnector(ConnectorMemento connectorMemento) {
		PortMemento portA = connectorMemento.getParentPort();
		ICompositionSwComponentType composition = portA.getParentComponentPrototypeMemento().getCompositionSwComponentType();

		// this is called after the ports have been added to the model
		// if a connector with the name already exists, use it as dbEntity and return
		// the name of the connector memento is relevant, not the port prototype name
		String shortName = connectorMemento.getName();
		// The composition comes from port A's parent, so both ends are taken to share it.
		if (composition.getConnectors().containsKey(shortName)) {
			// connector already exists ?
			connectorMemento.setDbEntity(composition.getConnectors().get(shortName));
			return;
		}

		ISwConnector connector = SwcAsConnectorUtils.buildAssemblyConnector(connectorMemento);
		composition.addConnector(connector);
		connectorMemento.setDbEntity(connector);
	}

	private void addPort(PortMemento portMemento) {

		ICompositionSwComponentType compositionType = (ICompositionSwComponentType) portMemento.getParentComponentPrototypeMemento()
				.getType();
		String shortName = portMemento.getName();

		// A port with the same short name is reused even if its direction or interface differs
		// from the memento.
		if (compositionType.getPorts().containsKey(shortName)) {
			// port already exists ?
			portMemento.setDbEntity(compositionType.getPorts().get(shortName));
			return;
		}

		IPortInterface portInterface = portMemento.getPortInterface();
		IPortPrototype delegationPort = null;
		// Only ports added by auto-connect get the extra admin-data tag.
		String[] additionalTags = portMemento.isAddedViaAutoConnect() ? new String[] {
				"AdminDataSd.EB:ConnectionEditor0.AutoConnected0" } : new String[0];
		switch (portMemento.getType()) {
		case Provide:
			delegationPort = EntityTagger.createAndTag(IPPortPrototype.class, shortName, additionalTags);
			break;
		case ProvideRequire:
			delegationPort = EntityTagger.createAndTag(IPRPortPrototype.class, shortName, additionalTags);
			break;
		case Require:
			delegationPort = EntityTagger.createAndTag(IRPortPrototype.class, shortName, additionalTags);
			break;
		default:
			break;
		}

		delegationPort.setInterface(portInterface);
		compositionType.addPort(delegationPort);
		portMemento.setDbEntity(delegationPort);

	}

	private void addComponent(ComponentPrototypeMemento componentPrototypeMemento) {
		ICompositionSwComponentType composition = (ICompositionSwComponentType) componentPrototypeMemento
				.getParentComponentPrototypeMemento().getType();
		String shortName = componentPrototypeMemento.getName();
		// Whether the prototype is reused or newly created, a mapping entry is added for it
		// afterwards.
		if (composition.getComponents().containsKey(shortName)) {
			componentPrototypeMemento.setDbEntity(composition.getComponents().get(shortName));
		} else {
			ISwComponentPrototype componentPrototype = EntityTagger.createAndTag(ISwComponentPrototype.class, shortName);
			componentPrototype.setType(componentPrototypeMemento.getType());
			composition.addComponent(componentPrototype);
			componentPrototypeMemento.setDbEntity(componentPrototype);
		}

		// add mapping entries for this component
		addEcuMappingEntry(componentPrototypeMemento);
	}


	private void addEcuMappingEntry(ComponentPrototypeMemento componentPrototypeMemento) {
		ISwcToEcuMapping mapping = getOrCreateEBSwcToEcuMapping();
		IComponentInSystemInstanceRef instanceRef = TresosDBFactory.getInstance().createComponentInSystemInstanceRef();
		instanceRef.setTargetComponent(componentPrototypeMemento.getComponentPrototype());
		// The instance ref is always anchored at the system's root software composition.
		instanceRef.setContextComposition(system.getRootSoftwareComposition());

		// add context components
		if (componentPrototypeMemento.getParentComponentPrototypeMemento().getComponentPrototype() != null) {
			// component prototype has a composition parent -> add all hierarchically
			// above prototypes for the context of the instanceref
			ComponentPrototypeMemento parentComponentPrototypeMemento = componentPrototypeMemento
					.getParentComponentPrototypeMemento();
			// Context prototypes are added only when the parent memento has a prototype. A
			// component placed directly in the root composition gets no context.
			Collection<ISwComponentPrototype> hierarchy = parentComponentPrototypeMemento.getCompositionHierarchy();
			for (ISwComponentPrototype iSwComponentPrototype : hierarchy) {
				instanceRef.addContextComponent(iSwComponentPrototype);
			}
		}

		mapping.addComponent(instanceRef);
	}

	private ISwcToEcuMapping getOrCreateEBSwcToEcuMapping() {
		// The containers are found by fixed short names and created at most once. The ECU instance
		// is set only when the SWC mapping is first created.
		ISystemMapping ebMapping = system.getMappings().get("EBConnectionEditorMappings");
		if (ebMapping == null) {
			ebMapping = EntityTagger.createAndTag(ISystemMapping.class, "EBConnectionEditorMappings");
			system.addMapping(ebMapping);
		}

		ISwcToEcuMapping swcToEcuMapping = ebMapping.getSwMappings().get(
				"EBConnectionEditorSwcMappings");
		if (swcToEcuMapping == null) {
			swcToEcuMapping = EntityTagger.createAndTag(ISwcToEcuMapping.class,
					"EBConnectionEditorSwcMappings");
			swcToEcuMapping.setEcuInstance(ecuInstance);
			ebMapping.addSwMapping(swcToEcuMapping);
		}
		return swcToEcuMapping;
	}

	/**
	 * Collects the connectors, ports and components that are present as mementos
	 * but not has corresponding model elements present in the model.
	 *
	 * @param currentMemento The current memento from which to check.
	 * @param addedConnectors The memento collection to which newly found
	 *            connectors are to be added.
	 * @param addedDelegationPorts The memento collection to which newly found
	 *            delegation ports are to be added.
	 * @param addedComponents The memento collection to which newly found
	 *            components are to be added.
	 */
	private void collectAddedElements(Memento currentMemento, Collection<ConnectorMemento> addedConnectors,
			Collection<PortMemento> addedDelegationPorts, Collection<ComponentPrototypeMemento> addedComponents) {

		// Mementos that already have a db entity are skipped, but their children are still
		// visited, so the whole tree is scanned.
		if (currentMemento instanceof AbstractSwcAsMemento) {
			if (((AbstractSwcAsMemento) currentMemento).getDbEntity() == null) {
				// no model element present - means it should be added
				if (currentMemento instanceof ConnectorMemento) {
					// Twin connector mementos describe one model connector, so only the first of a
					// pair met in the tree is queued. This only works because the twin is checked
					// against the collection before adding.
					if (!addedConnectors.contains(((ConnectorMemento) currentMemento).getTwinConnectorMemento())) {
						addedConnectors.add((ConnectorMemento) currentMemento);
					}
				} else if (currentMemento instanceof PortMemento) {
					addedDelegationPorts.add((PortMemento) currentMemento);
				} else if (currentMemento instanceof ComponentPrototypeMemento) {
					addedComponents.add((ComponentPrototypeMemento) currentMemento);
				}
			}
		}

		for (Memento child : currentMemento.getChildren()) {
			collectAddedElements(child, addedConnectors, addedDelegationPorts, addedComponents);
		}
	}

}
