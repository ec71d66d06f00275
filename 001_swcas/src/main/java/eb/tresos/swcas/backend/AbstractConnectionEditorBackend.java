/*
 * Builds connectors between two ports of a component hierarchy held as mementos, with every edit
 * routed through the memento operation handler. addConnectionMOH finds the first composition
 * shared by both port hierarchies and creates delegation ports for any port nested below it. It
 * then hands the resulting pair to addConnectorForAllCompositionInstancesMOH, which adds the
 * connector in the current composition. That method then repeats the connector, matched by name,
 * in every other prototype of the same composition type. Each connector that is actually created
 * appends "composition/prototype/port" strings to two growing lists, which getSource2TargetPortMap
 * exposes.
 */
package eb.tresos.swcas.backend;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;

import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.ConnectorMemento;
import eb.tresos.swcas.mementos.ConnectorMemento.ConnectorType;
import eb.tresos.swcas.mementos.PortMemento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractConnectionEditorBackend extends AbstractSwcAsBackend {

	/**
	 * Parallel lists filled only by addConnectorMOH: entry k of each comes from the same call. The
	 * shown code only appends to them, so they accumulate across all connections made by this
	 * backend.
	 */
	private List<String> sourcePortLst = new ArrayList<String>();
	private List<String> targetPortLst = new ArrayList<String>();

	/**
	 * Recreated with a single entry on every successful addConnectorMOH call. That entry maps the
	 * live sourcePortLst to the live targetPortLst. It stays null until the first connector is
	 * created.
	 */
	private Map<List<String>, List<String>> source2TargetPortMap;

	/**
	 * Replaced by a new empty map each time addOtherDelegationConnectorInstancesMOH runs, and null
	 * before that.
	 */
	private Map<List<String>, ConnectorType> source2TargetDelegationMap;

	/**
	 * Adds connector(s) between two ports. Creates delegation-ports and
	 * component-prototypes as needed.
	 * 
	 * @param portMemento
	 *            source port
	 * @param targetPortMemento
	 *            target port
	 * @param isAutoConnect
	 *            sets {@code ConnectorMemento#setAddedViaAutoConnectMOH}
	 */
	public void addConnectionMOH(PortMemento portMemento, PortMemento targetPortMemento, boolean isAutoConnect) {

		// Each hierarchy is a list of component prototype mementos for one port. The index of the
		// shared entry decides how many delegation steps that port needs.
		List<ComponentPrototypeMemento> portHierarchy = portMemento.getComponentHierarchy();
		List<ComponentPrototypeMemento> targetPortHierarchy = targetPortMemento.getComponentHierarchy();

		int firstCommonCompositionIndex = -1;
		int firstCommonCompositionTargetIndex = -1;

		// find first common ComponentPrototypeMemento
		for (int i = 0; i < portHierarchy.size(); i++) {
			ComponentPrototypeMemento componentPrototypeMemento = portHierarchy.get(i);
			// Only the first shared entry in source order is kept. Its position in the target list
			// is recorded separately because the two hierarchies can have different depths.
			int index = targetPortHierarchy.indexOf(componentPrototypeMemento);
			if (index >= 0) {
				firstCommonCompositionIndex = i;
				firstCommonCompositionTargetIndex = index;
				break;
			}
		}

		/*
		 * check for delegation possibility between ports. This is the case when
		 * a port is directly part of a composition that also has a delegation
		 * port of the such that they are "semantically identical" -> that they
		 * could be connected to each other without violating connect rules.
		 */
		APIOperationStatus status = APIOperationStatus.getOkStatus();

		// Both checks write into the same status object, so a problem reported by either one ends
		// up there.
		boolean delegationToInnerPossible = targetPortMemento.isDelegationPossibleTo(portMemento, status);
		boolean delegationToOuterPossible = portMemento.isDelegationPossibleTo(targetPortMemento, status);
		boolean isDelegation = delegationToInnerPossible || delegationToOuterPossible;

		/*
		 * If no delegation is possible, it is in most cases not possible to
		 * simply connect a port with a port that is inside a compositions
		 * within the path of the other port, because the component containing
		 * the target port will see the already existing instance as the root
		 * composition type. Therefore, we calculate a delegation port instead.
		 */
		if (!isDelegation) {
			ComponentPrototypeMemento componentContainingPortMemento = portMemento
					.getParentComponentPrototypeMemento();
			ComponentPrototypeMemento componentContainingTargetPort = targetPortMemento
					.getParentComponentPrototypeMemento();

			// Case where the target port sits on the composition that directly contains the
			// source's component. Forcing index 2 makes the source get exactly one delegation port
			// on that composition.
			if (componentContainingTargetPort == componentContainingPortMemento.getParentComponentPrototypeMemento()) {
				// -> need delegate on source port
				firstCommonCompositionIndex = 2;
			} else if (componentContainingPortMemento == componentContainingTargetPort
					.getParentComponentPrototypeMemento()) {
				// -> need delegate on target port
				firstCommonCompositionTargetIndex = 2;
			}
		}

		/*
		 * calculate the needed port memento -> is actual port if it is in
		 * common comparison level ->is inner delegation port if it is deeper ->
		 * is new delegated port if it is directly in root component
		 */
		PortMemento portMementoToConnect = getOrCreatePortInCommonCompositionMOH(portMemento,
				firstCommonCompositionIndex, isAutoConnect);
		// Each side is lifted independently; a side whose index is below 2 keeps its original
		// port.
		PortMemento targetPortMementoToconnect = getOrCreatePortInCommonCompositionMOH(targetPortMemento,
				firstCommonCompositionTargetIndex, isAutoConnect);

		// The connector name must be unique among the children of the shared composition, taken
		// from the source hierarchy at the (possibly forced) index.
		addConnectorForAllCompositionInstancesMOH(portMementoToConnect, targetPortMementoToconnect,
				portHierarchy.get(firstCommonCompositionIndex).collectChildrenNames(), isAutoConnect, isDelegation);
	}

	/**
	 * Applies delegatePortMOH index minus one times, each result feeding the next call. For
	 * example, index 3 lifts the port twice: first into its containing composition, then into that
	 * composition's parent.
	 */
	private PortMemento getOrCreatePortInCommonCompositionMOH(PortMemento portMemento,
			int firstCommonCompositionIndex, boolean isAutoConnect) {

		if (firstCommonCompositionIndex < 2) {
			return portMemento;
		}

		PortMemento result = portMemento;

		for (int i = 1; i < firstCommonCompositionIndex; i++) {
			result = delegatePortMOH(result, isAutoConnect);
		}

		return result;
	}

	/**
	 * Generates a delegation port for the given port.
	 * 
	 * @param portMemento
	 *            the port
	 * @param isAutoConnect
	 *            if {@code true}, connector creation will be marked as
	 *            auto-connect
	 * @return reference to the delegation port in the containing composition,
	 *         or {@code null} if the port is already at root composition level
	 */
	public PortMemento delegatePortMOH(PortMemento portMemento, boolean isAutoConnect) {
		// The port's component is the parent; its parent is the composition that will receive the
		// new outer port.
		ComponentPrototypeMemento containingComposition = portMemento.getParentComponentPrototypeMemento()
				.getParentComponentPrototypeMemento();
		if (containingComposition == null) {
			// portMemento itself is already at root composition level!
			return null;
		}

		// The new port takes the original port's name, made unique against the names already used
		// in the containing composition.
		String newShortname = generateShortname(portMemento.getName(), containingComposition.collectChildrenNames());

		PortMemento initialDelegationPortMemento = null;

		// The port is added to every prototype of the same composition type so all instances keep
		// identical ports. If no prototype of that type is registered, the loop does nothing and
		// the return value stays null.
		for (ComponentPrototypeMemento instance : getComponentPrototypesForType(containingComposition.getType())) {
			MementoOperationHandler moh = getMementoOperationHandler();
			PortMemento delegationPortMemento = instance.addPortPrototypeMOH(moh, null, newShortname);

			delegationPortMemento.setPortInterfaceMOH(moh, portMemento.getPortInterface());
			delegationPortMemento.setPortPrototypeMOH(moh, portMemento.getPortPrototype());
			delegationPortMemento.setTypeMOH(moh, portMemento.getTypeForDelegationPort());
			delegationPortMemento.setCommunicationPatternMOH(moh, portMemento.getCommunicationPattern());
			delegationPortMemento.setAddedViaAutoConnectMOH(moh, isAutoConnect);

			// Reference identity picks the copy on the composition this call started from; that
			// copy is both connected and returned.
			if (instance == containingComposition) {
				initialDelegationPortMemento = delegationPortMemento;
			}
		}

		// The new delegation port is wired to the inner port in this composition and, through the
		// delegation branch, in every other instance.
		addConnectorForAllCompositionInstancesMOH(portMemento, initialDelegationPortMemento,
				containingComposition.collectChildrenNames(), isAutoConnect, true /* isDelegation */);
		return initialDelegationPortMemento;
	}

	/**
	 * Registers an empty list in the shared type-to-mementos map the first time a type is queried.
	 * Callers receive a read-only view of the registered list, never the list itself.
	 */
	private List<ComponentPrototypeMemento> getComponentPrototypesForType(ISwComponentType type) {
		Map<ISwComponentType, List<ComponentPrototypeMemento>> map = getComponentType2MementosMap();
		if (!map.containsKey(type)) {
			map.put(type, new ArrayList<ComponentPrototypeMemento>());
		}
		return Collections.unmodifiableList(map.get(type));
	}

	/**
	 * Mirrors an assembly connector into every other prototype of the composition containing port
	 * A. Components and ports are matched by name. When a match is missing, a null port is passed
	 * on and addConnectorMOH reports the failure for that instance.
	 */
	private void addOtherAssemblyConnectorInstancesMOH(PortMemento portMementoA, PortMemento portMementoB,
			String connectorName, boolean isAutoConnect) {
		ComponentPrototypeMemento affectedCompositionMemento = portMementoA.getParentComponentPrototypeMemento()
				.getParentComponentPrototypeMemento();

		ComponentPrototypeMemento componentContainingPortA = portMementoA.getParentComponentPrototypeMemento();
		ComponentPrototypeMemento componentContainingPortB = portMementoB.getParentComponentPrototypeMemento();

		for (ComponentPrototypeMemento instance : getComponentPrototypesForType(affectedCompositionMemento.getType())) {
			// The current instance is skipped because the caller has already added its connector.
			if (instance == affectedCompositionMemento) {
				continue;
			}

			ComponentPrototypeMemento componentContainingPortAInInstance = instance
					.findComponentPrototypeByName(componentContainingPortA);
			ComponentPrototypeMemento componentContainingPortBInInstance = instance
					.findComponentPrototypeByName(componentContainingPortB);

			PortMemento portAInInstance = componentContainingPortAInInstance == null ? null
					: componentContainingPortAInInstance.findPortPrototypeByName(portMementoA);
			PortMemento portBInInstance = componentContainingPortBInInstance == null ? null
					: componentContainingPortBInInstance.findPortPrototypeByName(portMementoB);

			addConnectorMOH(portAInInstance, portBInInstance, ConnectorType.Assembly, connectorName, isAutoConnect);
		}
	}

	/**
	 * Mirrors a delegation connector into other instances of the composition. The outer port is
	 * the one on the composition itself, and the inner port is on a component directly inside it.
	 */
	private void addOtherDelegationConnectorInstancesMOH(PortMemento portMementoA, PortMemento portMementoB,
			String connectorName, boolean isAutoConnect) {

		ComponentPrototypeMemento componentContainingPortA = portMementoA.getParentComponentPrototypeMemento();
		ComponentPrototypeMemento componentContainingPortB = portMementoB.getParentComponentPrototypeMemento();

		ComponentPrototypeMemento affectedCompositionMemento = null;
		PortMemento innerPort = null, outerPort = null;
		ComponentPrototypeMemento componentContainingInnerPort = null;

		// If A's component is the parent of B's component, A is the outer port. In every other
		// case B is treated as the outer port.
		if (componentContainingPortA == componentContainingPortB.getParentComponentPrototypeMemento()) {
			affectedCompositionMemento = componentContainingPortA;
			outerPort = portMementoA;
			innerPort = portMementoB;
			componentContainingInnerPort = componentContainingPortB;
		} else {
			affectedCompositionMemento = componentContainingPortB;
			outerPort = portMementoB;
			innerPort = portMementoA;
			componentContainingInnerPort = componentContainingPortA;
		}

		source2TargetDelegationMap = new HashMap<List<String>, ConnectorType>();

		for (ComponentPrototypeMemento instance : getComponentPrototypesForType(affectedCompositionMemento.getType())) {
			if (instance == affectedCompositionMemento) {
				continue;
			}

			ComponentPrototypeMemento componentContainingInnerPortInInstance = instance
					.findComponentPrototypeByName(componentContainingInnerPort);

			// The outer port lives on the composition instance itself, so it is looked up there
			// directly, without a component lookup first.
			PortMemento outerPortinInstance = instance.findPortPrototypeByName(outerPort);

			PortMemento innerPortinInstance = componentContainingInnerPortInInstance == null ? null
					: componentContainingInnerPortInInstance.findPortPrototypeByName(innerPort);

			addConnectorMOH(outerPortinInstance, innerPortinInstance, ConnectorType.Delegation, connectorName,
					isAutoConnect);

		}

	}

	/**
	 * Creates one connector memento on each port under the same short name and links them as
	 * twins. Both get the same type and auto-connect flag. Afterwards the path strings are
	 * recorded.
	 */
	private void addConnectorMOH(PortMemento portMemento1, PortMemento portMemento2, ConnectorType type,
			String shortName, boolean isAutoConnect) {

		// A null argument reports ADD_CONNECTOR_FAILED and returns before anything is added or
		// recorded.
		if ((portMemento1 == null) || (portMemento2 == null) || (type == null) || (shortName == null)) {
			SwcAsOperationStatus.ADD_CONNECTOR_FAILED();
			return;
		}

		MementoOperationHandler moh = getMementoOperationHandler();
		ConnectorMemento connector1 = portMemento1.addConnectorMementoMOH(moh, null, shortName);
		ConnectorMemento connector2 = portMemento2.addConnectorMementoMOH(moh, null, shortName);

		connector1.setTwinConnectorMementoMOH(moh, connector2);
		connector2.setTwinConnectorMementoMOH(moh, connector1);

		connector1.setTypeMOH(moh, type);
		connector2.setTypeMOH(moh, type);

		connector1.setAddedViaAutoConnectMOH(moh, isAutoConnect);
		connector2.setAddedViaAutoConnectMOH(moh, isAutoConnect);

		String sourcePrototype = portMemento1.getParentComponentPrototypeMemento().getName();
		String targetPrototype = portMemento2.getParentComponentPrototypeMemento().getName();

		ComponentPrototypeMemento sourceParentComponentPrototypeMemento = portMemento1.getParentComponentPrototypeMemento();
		ComponentPrototypeMemento targetParentComponentPrototypeMemento = portMemento2.getParentComponentPrototypeMemento();

		ISwComponentPrototype sourceComponentPrototype = sourceParentComponentPrototypeMemento.getComponentPrototype();
		ISwComponentPrototype targetComponentPrototype = targetParentComponentPrototypeMemento.getComponentPrototype();

		String sourceComposition = sourceParentComponentPrototypeMemento.getName();
		String targetComposition = targetParentComponentPrototypeMemento.getName();

		// The composition part defaults to the prototype memento's name. It switches to the
		// composition type's short name only when both sides have a component prototype.
		if ((sourceComponentPrototype != null) && (targetComponentPrototype != null)) {
			sourceComposition = sourceComponentPrototype.getCompositionSwComponentType().getShortName();
			targetComposition = targetComponentPrototype.getCompositionSwComponentType().getShortName();
		}

		// For example, composition "Top", prototype "SwcA" and port "pOut" give "Top/SwcA/pOut".
		String sourcePortName = sourceComposition + "/" + sourcePrototype + "/" + portMemento1.getName();
		String targetPortName = targetComposition + "/" + targetPrototype + "/" + portMemento2.getName();

		source2TargetPortMap = new HashMap<List<String>, List<String>>();

		sourcePortLst.add(sourcePortName);
		targetPortLst.add(targetPortName);

		// The map's key and value are the accumulated list objects themselves, so the single entry
		// reflects every connector recorded so far.
		source2TargetPortMap.put(sourcePortLst, targetPortLst);

	}
	
	/**
	 * Protected so subclasses can change the naming scheme. The default joins the two port names
	 * with "_" and makes the result unique among the given names.
	 */
	protected String generateConnectorName(PortMemento portMemento1, PortMemento portMemento2, Collection<String> childrenNames) {
		return generateShortname(portMemento1.getName() + "_" + portMemento2.getName(), childrenNames);
	}
	
	private void addConnectorForAllCompositionInstancesMOH(PortMemento portMementoA, PortMemento portMementoB,
			Collection<String> childrenNames, boolean isAutoConnect, boolean isDelegation) {
		// The name is computed once, so the connector and all of its copies in other instances
		// share it.
		String connectorName = generateConnectorName(portMementoA, portMementoB, childrenNames);
		
		ConnectorType type = null;
		if (isDelegation) {
			type = ConnectorType.Delegation;
		} else {
			type = ConnectorType.Assembly;
		}

		// add connector for current component
		addConnectorMOH(portMementoA, portMementoB, type, connectorName, isAutoConnect);

		// add connectors for all instances of the same composition
		if (type == ConnectorType.Assembly) {
			addOtherAssemblyConnectorInstancesMOH(portMementoA, portMementoB, connectorName, isAutoConnect);
		} else if (type == ConnectorType.Delegation) {
			addOtherDelegationConnectorInstancesMOH(portMementoA, portMementoB, connectorName, isAutoConnect);
		}

	}

	/**
	 * Depth-first walk that appends each port memento reached. It does not descend into a port's
	 * children. Calling it twice on the same tree adds the same ports again.
	 */
	public void collectPortMementos(Memento memento, Collection<PortMemento> portMementos) {
		if (memento instanceof PortMemento) {
			portMementos.add((PortMemento) memento);
		} else {
			for (Memento child : memento.getChildren()) {
				collectPortMementos(child, portMementos);
			}
		}
	}

	/**
	 * Returns the live map, which is replaced on each new connector, or null if none has been
	 * added yet.
	 */
	public Map<List<String>, List<String>> getSource2TargetPortMap() {
		return source2TargetPortMap;
	}

	/**
	 * Returns the live map, or null if no delegation connector has been mirrored yet.
	 */
	public Map<List<String>, ConnectorType> getSource2TargetDelegationMap() {
		return source2TargetDelegationMap;
	}

}
