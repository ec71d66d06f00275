/*
 * Context-menu action that delegates the selected port of a connection editor tree to the outer
 * composition. It does this in one memento operation transaction and then selects the new
 * delegation port. isEnabled decides whether run may be called, and run relies on it: run casts
 * the first selected element to PortMemento without checking.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.lib2.api.log.Log;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.backend.ConnectionEditorBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ITreeSelection;

/**
 * Delegates the selected port to the composition that contains its component prototype and selects the new
 * delegation port.
 */
public class DelegatePortAction extends Action {
	
	private FilteredTreeTable filteredTree;
	private ConnectionEditorBackend backend;
	
	public DelegatePortAction(FilteredTreeTable tree, AbstractBackend swcasBackend) {
		
		super(SwcAsNLS.CE_DELEGATE_PORT_MENU_LABEL(), PluginSwcAs.getImageDescriptor("delegatePort.gif"));
		filteredTree = tree;
		// With any other backend the field stays null, and isEnabled then keeps the action
		// disabled for good.
		if(swcasBackend instanceof ConnectionEditorBackend){
			backend = (ConnectionEditorBackend) swcasBackend;
		}
		setEnabled(false);
		
	}

	@Override
	public void run() {
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		PortMemento portMemento = (PortMemento) selection.getFirstElement();
		PortMemento delegationPortMemento = null;
		MementoOperationHandler moh = backend.startMOHTransaction(SwcAsNLS.CE_DELEGATE_PORT_MENU_LABEL());
		try {
			// The false argument is passed through to the backend as it stands.
			delegationPortMemento = backend.delegatePortMOH(portMemento, false);
		} catch (Exception ex) {
			// On failure the error is logged, the transaction is rolled back and nothing is
			// selected.
			Log.log(ex);
			moh.rollbackTransaction();
			return;
		} finally {
			moh.commitTransaction();
		}
		// A null result from the backend leaves the current selection as it is.
		if(delegationPortMemento != null){
			backend.selectPortMemento(delegationPortMemento);
		}

	}

	@Override
	public boolean isEnabled() {
		
		if(backend == null){
			return false;
		}
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		// Multi-selections are refused. An empty selection gives a null first element and also
		// ends as disabled.
		if(selection.size() > 1){
			return false;
		}
		Object firstElement = selection.getFirstElement();
		if(firstElement instanceof PortMemento){
			PortMemento portMemento = (PortMemento) firstElement;
			// Ports of the root composition are excluded, as are ports that cannot be connected to
			// an outer port.
			return !portMemento.isPortOfRootSwc() && portMemento.canBeConnectedToOuter();
		}
		return false;
	}
	
	

}
