/*
 * Collects software component types from the AUTOSAR model into a memento container and builds the
 * main tree table for the system's root composition. pullComponentTypes first asks
 * findEcuExtractTopLevelCompositions for the compositions to leave out. It then adds one
 * ComponentTypeMemento for each remaining ISwComponentType found under autosarRoot.
 * addMainTreeTableMementoRec takes its main table from rootMemento, adds a memento for the
 * system's root composition, fills in that memento's children and finally runs
 * postMainTablePullHook. autosarRoot, rootMemento and system are inherited fields that doInvoke
 * fills in before executePushPull runs.
 */
package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;

import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.ComponentTypeMemento;
import eb.tresos.swcas.mementos.SwcAsMementoFactory;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractSwcAsComponentsPullOperation extends AbstractSwcAsPullOperation {
	@Override
	protected AbstractSwcAsMementoModelBuilder getModelBuilder() {
		return null;
	}
	
	abstract public Memento getSpecificEditorRootMemento();
	
    protected void pullComponentTypes (final Memento componentTypesContainerMem) {
        // Compositions that serve as the top level of an ECU extract are not listed as component
        // types. They are matched by set membership, so equal entities are treated as the same.
        final Set<IEntity> ecuExtractTopLevelCompositions = findEcuExtractTopLevelCompositions();
        final Set<IEntity> dbComponentTypes = DataModelAccess.getEntitiesByType(autosarRoot, ISwComponentType.class);
        for (final IEntity iEntity : dbComponentTypes) {
            if(ecuExtractTopLevelCompositions.contains(iEntity)) {
                continue;
            }
            // The query already asks for ISwComponentType, and this check keeps the cast below
            // from failing on anything else it returns.
            if (iEntity instanceof ISwComponentType) {
                addSwComponentType(componentTypesContainerMem, (ISwComponentType) iEntity);
            }
         }
    }
	
	/**
	 * @return The top level compositions of the ecu extracts.
	 */
	protected Set<IEntity> findEcuExtractTopLevelCompositions() {
		Set<IEntity> tlcs = new HashSet<IEntity> ();
		Set<IEntity> entitiesByType = DataModelAccess.getEntitiesByType(autosarRoot, ISystem.class);
		for (IEntity iEntity : entitiesByType) {
			ISystem iSystem = (ISystem) iEntity;
			// The constant is on the left, so a system with a null category is skipped instead of
			// throwing.
			if ("ECU_EXTRACT".equals(iSystem.getCategory())) {
				// Both the root prototype and its composition must be present. A system that lacks
				// either one adds nothing to the set.
				if (iSystem.getRootSoftwareComposition() != null && iSystem.getRootSoftwareComposition().getSoftwareComposition() != null) {
					tlcs.add(iSystem.getRootSoftwareComposition().getSoftwareComposition());
				}
			}
		}
		return tlcs;
	}
	
	private void addSwComponentType(final Memento parent, final ISwComponentType iSwComponentType) {
		// The memento is created for this parent and then attached to it before its name and
		// entity are set.
		ComponentTypeMemento componentTypeMemento = SwcAsMementoFactory.INSTANCE.getComponentTypeMemento(parent, null);
		parent.setMemento(componentTypeMemento);
		componentTypeMemento.setName(iSwComponentType.getShortName());
		componentTypeMemento.setDbEntity(iSwComponentType);
    }

	@Override
	protected Memento addMainTreeTableMementoRec(APIOperationStatus status) {
		Memento mainTableMemento = rootMemento.getOrCreateMainTableMemento();
		addMainTreeTableChildrenRec (mainTableMemento, status);
		postMainTablePullHook();
		return mainTableMemento;
	}

	private void addMainTreeTableChildrenRec(final Memento parent, APIOperationStatus status) {
        final IRootSwCompositionPrototype rootSoftwareComposition = system.getRootSoftwareComposition();
        ComponentPrototypeMemento rootSwc = addRootSwc(parent, rootSoftwareComposition);
        addChildrenToRoot(rootSoftwareComposition, rootSwc, status);
	}
}
