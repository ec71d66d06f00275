package eb.tresos.swcas.mementos;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

/**
 * The root Memento
 */
public class RootSwcAsMemento extends Memento {

	// Attributes
	private Memento mainTable;
	private Memento deletedGroup;

// Constructor
	
	/**
	 * Constructor
	 * 
	 * @param id the id of the Memento
	 * @param factory the factory creating this Memento
	 */
	public RootSwcAsMemento(String id, SwcAsMementoFactory factory) {
		super(id, factory);
	}
	
	/**
	 * Returns the main table Memento.
	 * 
	 * @return the main table Memento
	 */
	public Memento getOrCreateMainTableMemento() {
		// The child is cached after the first lookup. An existing "Tree" child is reused before a
		// new one is created.
		if (mainTable == null) {
			mainTable = getMemento("Tree");
			if (mainTable == null) {
				mainTable = setMemento("Tree");
			}
		}
		return mainTable;
	}

	/**
	 * Returns the Memento group for deleted Mementos.
	 * 
	 * @return Memento group for deleted Mementos
	 */
	public Memento getOrCreateDeletedMementoGroup() {
		if (deletedGroup == null) {
			deletedGroup = getMemento("DeletedMementoGroup");
			if (deletedGroup == null) {
				deletedGroup = setMemento("DeletedMementoGroup");
			}
		}
		return deletedGroup;
	}	
	
	/**
	 * Removes the given Memento.
	 * 
	 * @param moh optional {@link MementoOperationHandler} for supporting operations
	 * @param memento Memento to delete
	 */
	public void deleteMementoMOH(MementoOperationHandler moh, AbstractSwcAsMemento memento) {
		// The group is fetched or created outside the handler, before the move.
		Memento deletedMementoGroup = getOrCreateDeletedMementoGroup();
		// Deleted mementos are moved into the group, not discarded. Without a handler, or a
		// handler with no transaction label, the move is applied directly.
		if (moh == null || moh.getTransactionLabel() == null) {
			memento.getParent().unsetMemento(memento);
			deletedMementoGroup.setMemento(memento);
		} else {
			moh.unsetMemento(memento);
			moh.setMemento(deletedMementoGroup, memento);
		}
	}
}
