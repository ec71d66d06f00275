/*
 * Fills the auto-connect wizard's memento tree. doInvoke takes the shared component-type and
 * connector maps from a matching push event before the inherited pull runs. executePushPull pulls
 * component types under a fixed editor root and then builds the main tree table. Afterwards,
 * postMainTablePullHook turns connector mementos that have no twin into cross-ECU connector
 * entries on their ports. The root composition's memento is registered in the component-type map
 * as it is added, and the model builder receives the same two maps.
 */
package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;

import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.ConnectorMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.pushservice.events.AutoConnectorUnattendedWizardPushPullEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AutoConnectorUnattendedWizardPullOperation extends AbstractSwcAsComponentsPullOperation {

    /**
     * Keyed by component type; it comes from the event and addRootSwc adds to it.
     */
    protected Map<ISwComponentType, List<ComponentPrototypeMemento>> componentType2MementosMap;
    private Map<ISwConnector, ConnectorMemento> connectorPrototypeCache;

    @Override
    public void doInvoke(AbstractPushEvent event) {
        // Any other event type leaves both maps as they were, so the super call then works with
        // earlier or null maps.
        if(event instanceof AutoConnectorUnattendedWizardPushPullEvent) {
            AutoConnectorUnattendedWizardPushPullEvent autoConnectorEvent = (AutoConnectorUnattendedWizardPushPullEvent) event;
            componentType2MementosMap = autoConnectorEvent.getComponentType2MementosMap();
            connectorPrototypeCache = autoConnectorEvent.getConnectorPrototypeCache();
        }
        super.doInvoke(event);
    }

    @Override
    protected void executePushPull(APIOperationStatus status) {
        pullComponentTypes(getSpecificEditorRootMemento());
        addMainTreeTableMementoRec(status);
    }

    @Override
    protected ComponentPrototypeMemento addRootSwc(Memento parent, IRootSwCompositionPrototype rootSoftwareComposition) {
        // Maps the root composition's type to a one-element list and replaces any list already
        // held for that type; e.g. a type mapped to two mementos ends up mapped to just this one.
        // Relies on doInvoke having supplied the map.
        ComponentPrototypeMemento rootSwcMemento = super.addRootSwc(parent, rootSoftwareComposition);
        List<ComponentPrototypeMemento> list = new ArrayList<ComponentPrototypeMemento>(1);
        list.add(rootSwcMemento);
        ICompositionSwComponentType componentType = rootSoftwareComposition.getSoftwareComposition();
        componentType2MementosMap.put(componentType, list);
        return rootSwcMemento;
    }

    @Override
    public Memento getSpecificEditorRootMemento() {
        final Memento componentTypesContainerMem = rootMemento
                .setMemento("AutoconnectComponentsEditor_ComponentTypes_Memento");

        return componentTypesContainerMem;
    }

    @Override
    protected AbstractSwcAsMementoModelBuilder getModelBuilder() {
        // Creates a fresh builder on each call, with no operation handler and the same map
        // instances this operation holds.
        return new AutoConnectorUnattendedWizardMementoModelBuilder(null, componentType2MementosMap,
                connectorPrototypeCache, system, ecuInstance);
    }

    @Override
    protected void postMainTablePullHook() {
        if (connectorPrototypeCache == null) {
            return;
        }
        for (ConnectorMemento connectorMemento : connectorPrototypeCache.values()) {
            // Connectors with a twin stay in place; only unpaired ones are converted.
            if (connectorMemento == null || connectorMemento.getTwinConnectorMemento() != null) {
                continue;
            }
            if (connectorMemento.getParent() != null) {
                PortMemento parentPort = connectorMemento.getParentPort();
                // The cross-ECU entry copies the connector and name before the original memento is
                // unset from the port, so the connection remains only in its new form.
                parentPort.addCrossEcuConnectorMementoMOH(null, connectorMemento.getConnector(),
                        connectorMemento.getName());
                parentPort.unsetMemento(connectorMemento);
            }

        }
    }
}
