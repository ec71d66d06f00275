package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.pushservice.AbstractConfigurablePushOperation;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystemMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.swmapping.ISwcToEcuMapping;

import eb.tresos.swcas.mementos.RootSwcAsMemento;
import eb.tresos.swcas.pushservice.events.SwcAsPushPullEvent;

/**
 * Base for push and pull operations. It takes the model, memento root, system and ECU instance
 * from a SwcAsPushPullEvent.
 */
public abstract class AbstractSwcAsPushPullOperation extends AbstractConfigurablePushOperation {

	/** The tree MementoRoot. */
	protected RootSwcAsMemento rootMemento;
	/** The root of the model. All model access has to be done via this. */
	protected IAUTOSAR autosarRoot;

	protected ISystem system;
	protected IEcuInstance ecuInstance;

	protected SwcAsPushPullEvent pushPullEvent;

	public void doInvoke(AbstractPushEvent event) {
		// Events of any other type are ignored.
		if (event instanceof SwcAsPushPullEvent) {
			pushPullEvent = (SwcAsPushPullEvent)event;

			// Fields are assigned before the null check, so they hold the event's values even on
			// an early return. The ECU instance is not checked for null.
			autosarRoot = pushPullEvent.getAutosarRoot();
			rootMemento = pushPullEvent.getRootMemento();
			system = pushPullEvent.getSystem();
			ecuInstance = pushPullEvent.getEcuInstance();
			if (autosarRoot == null || rootMemento == null || system == null) {
				return;
			}
			// Each invocation starts with a fresh status. It is attached to the event only when it
			// is not absolutely OK.
			APIOperationStatus status = APIOperationStatus.getOkStatus();
			executePushPull(status);

			if (!status.isAbsolutelyOk()) {
				pushPullEvent.addMessage(status);
			}
		}
	}

	/**
	 * This is the work-horse of the push/pull handling. This is called by the framework when
	 * both autosarRoot, rootMemento and system are set, i.e. not null.
	 * @param status Accumulator for is operation's status.
	 */
	abstract protected void executePushPull(APIOperationStatus status);

	/**
	 * Removes the mapping containers named "EBConnectionEditorMappings" and
	 * "EBConnectionEditorSwcMappings" once they are empty.
	 */
	protected void deleteEmptyMappingContainers() {
		ISystemMapping ebMapping = system.getMappings().get("EBConnectionEditorMappings");
		if (ebMapping == null)
			return;
		ISwcToEcuMapping swcToEcuMapping = ebMapping.getSwMappings().get("EBConnectionEditorSwcMappings");
		// Just delete the container in the case we don't have generic mapping.
        if (swcToEcuMapping == null && ebMapping.getDataMappings().isEmpty()) {
        	// With no SWC mapping and no data mappings, the whole container is removed.
        	system.removeMapping(ebMapping);
			return;
        }
		
        if (swcToEcuMapping != null && swcToEcuMapping.getComponents().isEmpty()) {
        	ebMapping.removeSwMapping(swcToEcuMapping);
		}
		
		// Removing the empty SWC mapping may leave the container empty, so it is checked again.
		if (ebMapping.getSwMappings().isEmpty() && ebMapping.getDataMappings().isEmpty()) {
			system.removeMapping(ebMapping);
		}
		
	}

}
