/*
 * Adds a sender-receiver to system signal group mapping for the selected data element. The
 * inherited action framework calls openDataMappingDialog, which opens the group-choice dialog. A
 * chosen group is then passed to the backend's transactional add, using the backend field from the
 * base class.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.lib2.util.swt.UI;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalGroupMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;
import eb.tresos.swcas.pages.dialogs.datamappings.complex.AddSenderReceiverToSignalGroupMappingDialog;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import org.eclipse.jface.dialogs.IDialogConstants;

public class SenderReceiverToSystemSignalGroupsMappingAction extends AbstractAddSystemSignalMappingAction {

	public SenderReceiverToSystemSignalGroupsMappingAction(FilteredTreeTable tree, AbstractBackend swcasBackend) {
		
		super(tree, swcasBackend, SwcAsNLS.SSM_SENDER_RECEIVER_TO_SIGNAL_GROUP_MAPPING_MENU_LABEL(), "SRSignalGroupMapping_add.gif");
		
	}

	/**
	 * Returning true lets the base class offer this action for complex data elements.
	 */
	@Override
	boolean enableForComplexDataElement() {
		return true;
	}

	@Override
	protected void openDataMappingDialog(AbstractMappableDataMemento dataElement) {
		// Mappable data elements of any other type are ignored, and no dialog opens.
		if(dataElement instanceof VariableDataPrototypeMemento){
			AddSenderReceiverToSignalGroupMappingDialog sgDialog = new AddSenderReceiverToSignalGroupMappingDialog(UI.getShell(), backend, (VariableDataPrototypeMemento)dataElement);
			int retValue = sgDialog.open();
			if(retValue == IDialogConstants.OK_ID){
				SystemSignalGroupMemento signalGroupMemento = sgDialog.getResult();
				// OK with no group chosen adds nothing.
				if(signalGroupMemento != null){
					backend.addSenderReceiverToSignalGroupMappingTransactional((VariableDataPrototypeMemento)dataElement, signalGroupMemento);
				}
			}
		}
		
	}

	

}
