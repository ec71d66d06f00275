package eb.tresos.swcas.pushservice.events;

import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;

import eb.tresos.swcas.mementos.RootSwcAsMemento;
import eb.tresos.swcutils.api.asr40.AbstractBaseTypePropertiesAccessor;

/**
 * This event class holds information required for pulling operation in SignalMapping Editor.
 * <br>
 * It carries the conditions with condition-keys {@link SwcAsPushPullEvent#CONDITION_EVENT_TYPE} and
 * {@link SwcAsPushPullEvent#CONDITION_EDITOR_TYPE} and the base type properties accessor.
 */
public class SystemSignalMappingEditorPullEvent extends SwcAsPushPullEvent {

	/**
	 * Not final and stored as given; nothing here checks it for null.
	 */
	private AbstractBaseTypePropertiesAccessor baseTypePropertiesAccessor;
	
	/**
	 * The accessor comes before the event and editor types. The other SwcAs events take those
	 * types right after the ECU instance.
	 */
	public SystemSignalMappingEditorPullEvent(IAUTOSAR autosarRoot, RootSwcAsMemento rootMemento, ISystem system,
			IEcuInstance ecuInstance, AbstractBaseTypePropertiesAccessor baseTypePropertiesAccessor, EVENT_TYPE eventType, EDITOR_TYPE editorType) {
		super(autosarRoot, rootMemento, system, ecuInstance, eventType, editorType);
		this.baseTypePropertiesAccessor = baseTypePropertiesAccessor;
	}

	public AbstractBaseTypePropertiesAccessor getBaseTypePropertiesAccessor() {
		return baseTypePropertiesAccessor;
	}
	
}
