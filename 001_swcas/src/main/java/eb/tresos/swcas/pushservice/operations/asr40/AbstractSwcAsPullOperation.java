package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;

import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.RootSwcAsMemento;
import eb.tresos.swcas.mementos.SwcAsMementoFactory;

import java.util.Collections;

/**
 * Base class for pull operations: it builds the memento tree from the model, starting at the
 * system's root software composition.
 */
public abstract class AbstractSwcAsPullOperation extends AbstractSwcAsPushPullOperation {

	/**
	 * Pulls the main tree table contents from the DataModel and sets it as Memento value in the rootMemento.
	 * @param status A status accumulator. All problems encountered shall be written into this variable.
	 * @return The new table memento.
	 */
	protected Memento addMainTreeTableMementoRec(APIOperationStatus status) {
		Memento mainTableMemento = rootMemento.getOrCreateMainTableMemento();
		addMainTreeTableChildrenRec (mainTableMemento, status);
		// The hook runs only after the whole tree below the main table is filled.
		postMainTablePullHook();
		return mainTableMemento;
	}

	private void addMainTreeTableChildrenRec(final Memento parent, APIOperationStatus status) {
        // Uses the system that doInvoke took from the event.
        final IRootSwCompositionPrototype rootSoftwareComposition = system.getRootSoftwareComposition();
        ComponentPrototypeMemento rootSwc = addRootSwc(parent, rootSoftwareComposition);
        addChildrenToRoot(rootSoftwareComposition, rootSwc, status);
	}
	
	protected ComponentPrototypeMemento addRootSwc(final Memento parent, final IRootSwCompositionPrototype rootSoftwareComposition) {
		ComponentPrototypeMemento rootSwcMemento = SwcAsMementoFactory.INSTANCE.getComponentPrototypeMemento(parent, null);
		// The memento is attached to the parent before its entity and name are set.
		parent.setMemento(rootSwcMemento);
		rootSwcMemento.setDbEntity(rootSoftwareComposition);
		rootSwcMemento.setName(rootSoftwareComposition.getShortName());
		return rootSwcMemento;
	}

	/**
	 * @return The model builder used to pull the components. Subclass has to provide this.
	 */
	protected abstract AbstractSwcAsMementoModelBuilder getModelBuilder();
	
	/**
	 * Add all children of the composition of the root sw composition prototype
	 * @param rootSoftwareComposition
	 * @param rootSwcMemento
	 */
	protected void addChildrenToRoot (IRootSwCompositionPrototype rootSoftwareComposition, 
											ComponentPrototypeMemento rootSwcMemento,
											APIOperationStatus status) {
		ICompositionSwComponentType composition = rootSoftwareComposition.getSoftwareComposition();
		// If the root names no composition, a warning is added and the root memento is deleted
		// without an operation handler, so nothing is pulled.
		if (composition == null) {
			status.addStatus(SwcAsOperationStatus.PULL_WARNING_REFERENCED_COMPONENT_TYPE_MISSING(rootSwcMemento.getName()));
            RootSwcAsMemento root = (RootSwcAsMemento)rootSwcMemento.getRoot();
            root.deleteMementoMOH(null, rootSwcMemento); 			
		} else {
			// The model builder comes from the subclass and must not be null at this point.
			getModelBuilder().pullComponentPrototypeChildrenRec(
					rootSwcMemento,
					composition,
					Collections.<ICompositionSwComponentType>emptySet(), status);
		}
	}

	/**
	 * This hook is for children of this abstract class. It is called after the main tree table
	 * children are pulled. 
	 */
	protected void postMainTablePullHook () {}
}
