/*
 * An undoable operation that removes a connector's memento from a map owned by the caller. Execute
 * saves the current entry before removing it, and undo puts the saved entry back. The operation
 * reports no affected paths.
 */
package eb.tresos.swcas.mementos.operations;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;

import eb.tresos.swcas.mementos.ConnectorMemento;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Operation to remove connector mementos from connector cache.
 */
public class RemoveConnectorMementoFromCacheOperation extends AbstractMementoOperation {

	private final Map<ISwConnector, ConnectorMemento> connectorPrototypeCache;

	private final ISwConnector connector;

	/**
	 * Not final, because doExecute sets it from the map at run time and doUndo needs it later.
	 */
	private ConnectorMemento connectorMemento;

	public RemoveConnectorMementoFromCacheOperation(Map<ISwConnector, ConnectorMemento> connectorPrototypeCache,
	                ISwConnector connector) {
		super(null/*no paths*/, "Remove connector from cache");
		this.connectorPrototypeCache = connectorPrototypeCache;
		this.connector = connector;
	}

	@Override
	public String[] getAffectedPaths() {
		return new String[0];
	}

	@Override
	public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
		// Saved before removal so that undo can restore it; with no entry present, null is saved,
		// and undo then puts null for the connector.
		this.connectorMemento = this.connectorPrototypeCache.get(this.connector);
		this.connectorPrototypeCache.remove(this.connector);
	}

	@Override
	public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
		// Re-reads the map, so the memento saved for undo is whatever the map holds at redo time.
		doExecute(monitor, status);
	}

	@Override
	public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
		this.connectorPrototypeCache.put(this.connector, this.connectorMemento);
	}

}
