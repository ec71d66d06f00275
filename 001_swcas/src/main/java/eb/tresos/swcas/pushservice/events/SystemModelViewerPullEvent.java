package eb.tresos.swcas.pushservice.events;

import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

/**
 * This event class holds information required for pulling operation in SystemModelViewerOperation. <br>
 * <br>
 * It carries the Autosar root, the root memento, the selected memento and the type of the table.
 */
public class SystemModelViewerPullEvent extends AbstractPushEvent {

	/**
	 * Unlike the SwcAs events, this class extends AbstractPushEvent directly and adds no
	 * conditions. The table type is a plain field instead.
	 */
	private final IAUTOSAR autosarRoot;
	private final Memento rootMemento;
	private final Memento selectedMemento;
	private final TABLE_TYPE tableType;

	/**
	 * This enum defines all possible types of tables associated with pull operation.
	 */
	public enum TABLE_TYPE {
		PACKAGE, ENTITY
	}

	/**
	 * All values are stored as given; none is checked for null.
	 */
	public SystemModelViewerPullEvent(IAUTOSAR autosarRoot, Memento rootMemento, Memento selectedMemento, TABLE_TYPE tableType) {
		super();

		this.autosarRoot = autosarRoot;
		this.rootMemento = rootMemento;
		this.selectedMemento = selectedMemento;
		this.tableType = tableType;
	}

	public IAUTOSAR getAutosarRoot() {
		return autosarRoot;
	}

	public Memento getRootMemento() {
		return rootMemento;
	}

	public Memento getSelectedMemento() {
		return selectedMemento;
	}
	
	public TABLE_TYPE getTableType() {
		return tableType;
	}
}
