/*
 * Adds a sender-receiver to system signal mapping for the selected data element. The inherited
 * action framework calls openDataMappingDialog, which opens the signal-choice dialog. A chosen
 * signal is then passed to the backend's transactional add, using the backend field from the base
 * class.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.lib2.util.swt.UI;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;
import eb.tresos.swcas.pages.dialogs.AddSenderReceiverToSystemSignalMappingDialog;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import org.eclipse.jface.dialogs.IDialogConstants;

public class SenderReceiverToSystemSignalMappingAction extends AbstractAddSystemSignalMappingAction {

	public SenderReceiverToSystemSignalMappingAction(FilteredTreeTable tree, AbstractBackend swcasBackend) {
		
		super(tree, swcasBackend, SwcAsNLS.SSM_SENDER_RECEIVER_TO_SIGNAL_MAPPING_MENU_LABEL(), "SRSignalMapping_add.gif");
		
	}

	/**
	 * Returning true lets the base class offer this action for simple data elements.
	 */
	@Override
	boolean enableForSimpleDataElement() {
		return true;
	}

	@Override
	protected void openDataMappingDialog(AbstractMappableDataMemento dataElement) {
		// Only variable data prototypes get a dialog; other mappable data is ignored.
		if(dataElement instanceof VariableDataPrototypeMemento){
			AddSenderReceiverToSystemSignalMappingDialog srDialog = new AddSenderReceiverToSystemSignalMappingDialog(UI.getShell(), backend, (VariableDataPrototypeMemento)dataElement);
			int retValue = srDialog.open();
			if(retValue == IDialogConstants.OK_ID){
				SystemSignalMemento signalMemento = srDialog.getResult();
				// A null result after OK leaves the model unchanged.
				if(signalMemento != null){
					backend.addSenderReceiverToSignalMappingTransactional((VariableDataPrototypeMemento)dataElement, signalMemento);
				}
			}
		}
		
	}

	

}
