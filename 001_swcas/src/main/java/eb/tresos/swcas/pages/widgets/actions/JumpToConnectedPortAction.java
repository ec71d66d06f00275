/*
 * Context-menu action that moves the selection from a connector to the port at the other end of
 * the connection. run does no checks of its own and relies on isEnabled to guarantee a single
 * connector whose twin and twin's parent port exist.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.backend.ConnectionEditorBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.ConnectorMemento;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ITreeSelection;

public class JumpToConnectedPortAction extends Action {
	
	private FilteredTreeTable filteredTree;
	private ConnectionEditorBackend backend;
	
	public JumpToConnectedPortAction(FilteredTreeTable tree, AbstractBackend swcasBackend) {
		
		super(SwcAsNLS.CE_JUMP_TO_CONNECTED_PORT_MENU_LABEL(), PluginSwcAs.getImageDescriptor("jumpTo.gif"));
		filteredTree = tree;
		// Any other backend leaves the field null, so the action stays disabled.
		if(swcasBackend instanceof ConnectionEditorBackend){
			backend = (ConnectionEditorBackend) swcasBackend;
		}
		setEnabled(false);
		
	}

	@Override
	public void run() {
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		ConnectorMemento connectorMemento = (ConnectorMemento) selection.getFirstElement();
		// The twin connector's parent port is the target; it is selected through the backend, not
		// directly in this viewer.
		backend.selectPortMemento(connectorMemento.getTwinConnectorMemento().getParentPort());

	}

	@Override
	public boolean isEnabled() {
		
		if(backend == null){
			return false;
		}
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		if(selection.size() > 1){
			return false;
		}
		Object firstElement = selection.getFirstElement();
		if(firstElement instanceof ConnectorMemento){
			// Both links are checked because either can be missing. A connector with no twin, or a
			// twin with no parent port, disables the action.
			ConnectorMemento twinConnectorMemento = ((ConnectorMemento) firstElement).getTwinConnectorMemento();
			return twinConnectorMemento != null && twinConnectorMemento.getParentPort() != null;
		}
		return false;
	}
	
	

}
