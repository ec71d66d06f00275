/*
 * An undoable operation that takes one prototype memento out of the list kept for its component
 * type in a map shared with its caller. When the list becomes empty, the type's entry is removed
 * from the map. Undo puts the memento back, creating the list again if it had been dropped. The
 * operation declares no affected paths.
 */
package eb.tresos.swcas.mementos.operations;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;

import eb.tresos.swcas.mementos.ComponentPrototypeMemento;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Operation to remove a component prototype memento from a prototype cache.
 */
public class RemoveComponentPrototypeMementoFromCacheOperation extends AbstractMementoOperation {

	private final Map<ISwComponentType, List<ComponentPrototypeMemento>> componentType2MementosMap;
	private final ISwComponentType type;
	private final ComponentPrototypeMemento prototypeMemento;

	public RemoveComponentPrototypeMementoFromCacheOperation(
	                Map<ISwComponentType, List<ComponentPrototypeMemento>> componentType2MementosMap,
	                ISwComponentType type, ComponentPrototypeMemento prototypeMemento) {
		super(null/*no paths*/, "Remove prototype from cache");
		this.componentType2MementosMap = componentType2MementosMap;
		this.type = type;
		this.prototypeMemento = prototypeMemento;
	}

	@Override
	public String[] getAffectedPaths() {
		return new String[0];
	}

	@Override
	public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
		// Requires that a list already exists for this type.
		List<ComponentPrototypeMemento> list = this.componentType2MementosMap.get(this.type);
		list.remove(this.prototypeMemento);
		// Keeps the map from holding empty lists, matching the add operation's undo.
		if (list.isEmpty()) {
			this.componentType2MementosMap.remove(this.type);
		}
	}

	@Override
	public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
		doExecute(monitor, status);
	}

	/**
	 * Appends the memento at the end of the list, so its earlier position in the list is not
	 * restored.
	 */
	@Override
	public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
		List<ComponentPrototypeMemento> list = this.componentType2MementosMap.get(this.type);
		if (list == null) {
			list = new ArrayList<ComponentPrototypeMemento>();
			this.componentType2MementosMap.put(this.type, list);
		}
		list.add(this.prototypeMemento);
	}

}
