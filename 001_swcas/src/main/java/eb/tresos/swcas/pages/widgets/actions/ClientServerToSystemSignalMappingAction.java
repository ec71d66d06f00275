/*
 * Maps a selected client-server operation to system signals. The base class checks the selection.
 * This subclass turns on only the client-server hook, then opens
 * AddClientServerToSystemSignalMappingDialog. On OK with a result, it passes the operation and
 * both chosen signals to the backend in one transactional call.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.lib2.util.swt.UI;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.ClientServerOperationMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.pages.dialogs.AddClientServerToSystemSignalMappingDialog;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import org.eclipse.jface.dialogs.IDialogConstants;

public class ClientServerToSystemSignalMappingAction extends AbstractAddSystemSignalMappingAction {

	public ClientServerToSystemSignalMappingAction(FilteredTreeTable tree, AbstractBackend swcasBackend) {
		
		super(tree, swcasBackend, SwcAsNLS.SSM_CLIENT_SERVER_TO_SIGNAL_MAPPING_MENU_LABEL(), "CSSignalMapping_add.gif");
		
	}

	@Override
	boolean enableForClientServerOperation() {
		return true;
	}

	@Override
	protected void openDataMappingDialog(AbstractMappableDataMemento dataElement) {
		// Any other mappable memento is ignored, so no dialog opens.
		if(dataElement instanceof ClientServerOperationMemento){
			AddClientServerToSystemSignalMappingDialog csDialog = new AddClientServerToSystemSignalMappingDialog(UI.getShell(), backend, dataElement);
			int retValue = csDialog.open();
			if(retValue == IDialogConstants.OK_ID){
				Pair<SystemSignalMemento, SystemSignalMemento> signalMementoPair = csDialog.getResult();
				// A null pair means nothing was chosen, so no mapping is added.
				if(signalMementoPair != null){
					// The first signal of the pair is passed before the last, matching the backend
					// method's parameter order.
					backend.addClientServerToSignalMappingTransactional((ClientServerOperationMemento)dataElement, signalMementoPair.getFirst(), signalMementoPair.getLast());
				}
			}
		}
		
	}

	

}
