/*
 * An undoable operation that appends one mapping memento to a list owned by the caller, and
 * removes it again on undo. Redo repeats the append. The operation reports no affected paths.
 */
package eb.tresos.swcas.mementos.operations;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.swcas.mementos.signalmapping.AbstractDataMappingMemento;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Operation to add mapping mementos elements to signal cache.
 */
public class AddMappingMementoToCacheOperation extends AbstractMementoOperation {

    private final AbstractDataMappingMemento dataMappingMemento;
    /**
     * The caller's list, changed in place.
     */
    private List<AbstractDataMappingMemento> mappings;

    public AddMappingMementoToCacheOperation(
            AbstractDataMappingMemento dataMappingMemento,
            List<AbstractDataMappingMemento> mappings) {
        super(null/* no paths */, "Add mapping memento to signal cache");
        this.dataMappingMemento = dataMappingMemento;
        this.mappings = mappings;
    }

    @Override
    public String[] getAffectedPaths() {
        return new String[0];
    }

    @Override
    public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
        this.mappings.add(this.dataMappingMemento);
    }

    @Override
    public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
        doExecute(monitor, status);
    }

    @Override
    public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
        // List.remove(Object) removes the first element equal to this memento. If the list holds
        // it more than once, only one copy goes.
        this.mappings.remove(this.dataMappingMemento);
    }

}
