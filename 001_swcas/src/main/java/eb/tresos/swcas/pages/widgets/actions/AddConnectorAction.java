/*
 * Menu action that connects the selected port to another port. isEnabled needs a
 * ConnectionEditorBackend and exactly one selected port that can be connected on its inner or
 * outer side. run opens AddConnectorDialog for that port and, when a target port is chosen and
 * confirmed, asks the backend to add the connection in a transaction.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.lib2.util.swt.UI;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.backend.ConnectionEditorBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.pages.dialogs.AddConnectorDialog;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ITreeSelection;

public class AddConnectorAction extends Action {
	
	private FilteredTreeTable filteredTree;
	private ConnectionEditorBackend backend;
	/**
	 * Held only to hand to each AddConnectorDialog this action opens.
	 */
	private SWTButton allowIncompatiblePortsConnectionButton;
	
	public AddConnectorAction(FilteredTreeTable tree, AbstractBackend swcasBackend, SWTButton allowIncompatiblePorts) {
		
		super(SwcAsNLS.CE_ADD_CONNECTOR_MENU_LABEL(),PluginSwcAs.getImageDescriptor("addConnection.gif"));
		filteredTree = tree;
		allowIncompatiblePortsConnectionButton = allowIncompatiblePorts;
		if(swcasBackend instanceof ConnectionEditorBackend){
			backend = (ConnectionEditorBackend) swcasBackend;
		}
		setEnabled(false);
		
	}

	@Override
	public void run() {
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		// The unchecked cast relies on isEnabled having allowed only a PortMemento selection.
		PortMemento portMemento = (PortMemento) selection.getFirstElement();
		AddConnectorDialog dia = new AddConnectorDialog(UI.getShell(), backend, portMemento, allowIncompatiblePortsConnectionButton);
		int open = dia.open();
		if(open == IDialogConstants.OK_ID){
			PortMemento targetPortMemento = dia.getResult();
			// On OK with no target chosen, nothing is added.
			if(targetPortMemento != null){
				backend.addConnectionTransactional(portMemento, targetPortMemento);
			}	
		}

	}

	
	@Override
	public boolean isEnabled() {
		
		if(backend == null){
			return false;
		}
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		// A multiple selection disables the action; an empty one fails the instanceof test below.
		if(selection.size() > 1){
			return false;
		}
		Object firstElement = selection.getFirstElement();
		if(firstElement instanceof PortMemento){
			PortMemento portMemento = (PortMemento) firstElement;
			// The action is enabled if the port can connect on either its inner or its outer side.
			if(portMemento.canBeConnectedToInner() || portMemento.canBeConnectedToOuter()){
				return true;
			}
		}
		return false;
	}
	
	

}
