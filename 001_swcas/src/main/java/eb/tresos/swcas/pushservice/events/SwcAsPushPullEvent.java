package eb.tresos.swcas.pushservice.events;

import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;

import eb.tresos.swcas.mementos.RootSwcAsMemento;

/**
 * This event class holds information required for pulling operation in SwcAsMementoModel so that it can be fetched in operation
 * implemented consecutively wrt this event. <br>
 * <br>
 * It carries the conditions with condition-keys {@link SwcAsPushPullEvent#CONDITION_EVENT_TYPE} and
 * {@link SwcAsPushPullEvent#CONDITION_EDITOR_TYPE}.
 */
public class SwcAsPushPullEvent extends AbstractPushEvent {

	/**
	 * Condition keys. Their values are the names of the enum constants given to the constructor,
	 * for example "PULL" and "CONNECTION_EDITOR".
	 */
	public static final String CONDITION_EVENT_TYPE = "eventType";
	public static final String CONDITION_EDITOR_TYPE = "editorType";
	
	/**
	 * This enum defines whether the event is a push or a pull.
	 */
	public enum EVENT_TYPE {
		PUSH, PULL
	}
	
	/**
	 * This enum defines all possible editors/wizard associated with the event.
	 */
	public enum EDITOR_TYPE {
		CONNECTION_EDITOR, SYSTEM_SIGNAL_MAPPING, WIZARD_EDITOR, SYSTEM_SIGNAL_MAPPING_WIZARD
	}

	private final IAUTOSAR autosarRoot;
	private final RootSwcAsMemento rootMemento;
	private final ISystem system;
	private final IEcuInstance ecuInstance;

	/**
	 * eventType and editorType must be non-null, since toString is called on both.
	 */
	public SwcAsPushPullEvent(IAUTOSAR autosarRoot, RootSwcAsMemento rootMemento, ISystem system, IEcuInstance ecuInstance, EVENT_TYPE eventType, EDITOR_TYPE editorType) {
		super();

		this.autosarRoot = autosarRoot;
		this.rootMemento = rootMemento;
		this.system = system;
		this.ecuInstance = ecuInstance;
		// Both conditions are added for every instance, subclasses included, so each event carries
		// its direction and editor.
		addCondition(CONDITION_EVENT_TYPE, eventType.toString());
		addCondition(CONDITION_EDITOR_TYPE, editorType.toString());
	}

	public IAUTOSAR getAutosarRoot() {
		return autosarRoot;
	}

	public RootSwcAsMemento getRootMemento() {
		return rootMemento;
	}

	public ISystem getSystem() {
		return system;
	}

	public IEcuInstance getEcuInstance() {
		return ecuInstance;
	}

}
