/*
 * Model builder that hands all of its arguments, including the map from connectors to connector
 * mementos, to its superclass constructor. It also keeps that same map in its own field so that
 * callers can read it back through getConnectorPrototypeCache.
 */
package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;

import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.ConnectorMemento;

import java.util.List;
import java.util.Map;

public class AutoConnectorUnattendedWizardMementoModelBuilder extends AbstractSwcAsComponentsMementoModelBuilder {

    /**
     * Refers to the same map object that is passed to the superclass, so entries added there are
     * visible through the getter.
     */
    private final Map<ISwConnector, ConnectorMemento> connectorPrototypeCache;

    public AutoConnectorUnattendedWizardMementoModelBuilder (final MementoOperationHandler memOperationHandler,
    		final Map<ISwComponentType, List<ComponentPrototypeMemento>> componentType2MementosMap,
            final Map<ISwConnector, ConnectorMemento> connectorPrototypeCache,
            ISystem system, IEcuInstance ecuInstance) {
        // The connector cache is passed to the superclass as well as being stored here.
        super(memOperationHandler, componentType2MementosMap, connectorPrototypeCache, system, ecuInstance);
        this.connectorPrototypeCache = connectorPrototypeCache;
    }

    /**
     * @return the connectorPrototypeCache
     */
    public Map<ISwConnector, ConnectorMemento> getConnectorPrototypeCache() {
        return connectorPrototypeCache;
    }

}
