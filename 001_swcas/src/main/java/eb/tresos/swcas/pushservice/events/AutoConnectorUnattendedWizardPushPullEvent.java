/*
 * Carries the data for a pull from the unattended auto-connector wizard. On top of the base
 * event's data it holds two collections: the map from each component type to its prototype
 * mementos, and the cache of connector mementos. The constructor stores both maps by reference, so
 * a listener that reads them through the getters works on the same instances the sender passed in.
 * The listener also sees any changes the sender makes to them later.
 */
package eb.tresos.swcas.pushservice.events;

import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;

import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.ConnectorMemento;
import eb.tresos.swcas.mementos.RootSwcAsMemento;

import java.util.List;
import java.util.Map;

/**
 * This event class holds information required for pulling operation in Wizard. <br>
 * <br>
 * It carries the conditions with condition-keys {@link SwcAsPushPullEvent#CONDITION_EVENT_TYPE} and
 * {@link SwcAsPushPullEvent#CONDITION_EDITOR_TYPE}, the component type to memento map and the connector memento cache.
 */
public class AutoConnectorUnattendedWizardPushPullEvent extends SwcAsPushPullEvent {

	private final Map<ISwComponentType, List<ComponentPrototypeMemento>> componentType2MementosMap;
	/**
	 * The builder fills this cache with a connector's first memento, then empties the entry when
	 * the connector's twin memento is created.
	 */
	private Map<ISwConnector, ConnectorMemento> connectorPrototypeCache;

	public AutoConnectorUnattendedWizardPushPullEvent(IAUTOSAR autosarRoot, RootSwcAsMemento rootMemento, ISystem system,
			IEcuInstance ecuInstance, EVENT_TYPE eventType, EDITOR_TYPE editorType,
			Map<ISwComponentType, List<ComponentPrototypeMemento>> componentType2MementosMap,
			Map<ISwConnector, ConnectorMemento> connectorPrototypeCache) {
		// The super constructor calls toString on eventType and editorType to record them as
		// string conditions, so both must be non-null. Listeners select this event by those
		// conditions.
		super(autosarRoot, rootMemento, system, ecuInstance, eventType, editorType);

		this.componentType2MementosMap = componentType2MementosMap;
		this.connectorPrototypeCache = connectorPrototypeCache;
	}
	
	/**
	 * Returns the stored map itself, not a copy, so changes made by the caller are visible to
	 * every other holder of the map.
	 */
	public Map<ISwComponentType, List<ComponentPrototypeMemento>> getComponentType2MementosMap() {
		return componentType2MementosMap;
	}
	
	public Map<ISwConnector, ConnectorMemento> getConnectorPrototypeCache() {
		return connectorPrototypeCache;
	}
	
}
