/*
 * An undoable operation that records one connector memento under its connector key in a map owned
 * by the caller. Execute and redo put the entry, and undo removes the key. The operation reports
 * no affected paths.
 */
package eb.tresos.swcas.mementos.operations;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;

import eb.tresos.swcas.mementos.ConnectorMemento;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Operation to add connector mementos to prototype ComponentConnector cache.
 */
public class AddConnectorMementoToCacheOperation extends AbstractMementoOperation {

    /**
     * Shared with the caller and changed directly, with no copy taken.
     */
    private final Map<ISwConnector, ConnectorMemento> connectorPrototypeCache;

    private final ISwConnector connector;

    private final ConnectorMemento connectorMemento;

    public AddConnectorMementoToCacheOperation(
            Map<ISwConnector, ConnectorMemento> connectorPrototypeCache,
            ISwConnector connector, ConnectorMemento connectorMemento) {
        super(null/* no paths */, "Add connector to cache");
        this.connectorPrototypeCache = connectorPrototypeCache;
        this.connector = connector;
        this.connectorMemento = connectorMemento;
    }

    @Override
    public String[] getAffectedPaths() {
        return new String[0];
    }

    @Override
    public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
        // Replaces any memento already stored for this connector; the replaced value is not kept
        // anywhere.
        this.connectorPrototypeCache.put(this.connector, this.connectorMemento);
    }

    @Override
    public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
        doExecute(monitor, status);
    }

    @Override
    public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
        // Removes the key outright, so after undo the map holds no memento for this connector,
        // whatever it held before execute.
        this.connectorPrototypeCache.remove(this.connector);
    }

}
