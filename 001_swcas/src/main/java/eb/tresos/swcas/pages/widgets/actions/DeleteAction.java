/*
 * Context-menu action shared by the connection editor and the system signal mapping editor. It
 * deletes the single selected memento inside one memento operation transaction. isEnabled admits
 * only elements marked as added by this plug-in, and run depends on that check for its unchecked
 * casts.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.lib2.api.log.Log;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.backend.AbstractSwcAsBackend;
import eb.tresos.swcas.backend.ConnectionEditorBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.ConnectorMemento;
import eb.tresos.swcas.mementos.CrossEcuConnectorMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractDataMappingMemento;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ITreeSelection;

/**
 * Deletes the selected element, if it was added by this plug-in or is not yet in the model: in the connection editor
 * a connector, port or component prototype (with the other instances of its composition), in the system signal
 * mapping editor a data mapping.
 */
public class DeleteAction extends Action {
	
	private FilteredTreeTable filteredTree;
	private AbstractSwcAsBackend backend;
	
	public DeleteAction(FilteredTreeTable tree, AbstractSwcAsBackend swcasBackend) {
		
		super(SwcAsNLS.DELETE_MENU_LABEL(), PluginSwcAs.getImageDescriptor("delete.gif"));
		filteredTree = tree;
		backend = swcasBackend;
		setEnabled(false);
		
	}

	@Override
	public void run() {
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		// Any element that is not a data mapping reaches the ConnectionEditorBackend cast below.
		// That is only sound because isEnabled admits such elements only when the backend is a
		// ConnectionEditorBackend.
		AbstractSwcAsMemento memento = (AbstractSwcAsMemento) selection.getFirstElement();
		MementoOperationHandler moh = backend.startMOHTransaction(SwcAsNLS.DELETE_MENU_LABEL());
		try {
			// The mapping is first removed from the signal caches through the same handler and
			// only then deleted, so both steps fall in the same transaction.
			if(memento instanceof AbstractDataMappingMemento){
				((AbstractDataMappingMemento) memento).removeMappingFromSignalCaches(moh);
				backend.deleteMementoMOH(memento);
			}
			else{
				((ConnectionEditorBackend) backend).removeMementoMOH(memento, true);
			}
		} catch (Exception ex) {
			// Errors are logged and the transaction is rolled back; no error reaches the caller.
			Log.log(ex);
			moh.rollbackTransaction();
		} finally {
			moh.commitTransaction();
		}
		
	}

	@Override
	public boolean isEnabled() {
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		if(selection.size() > 1){
			return false;
		}
		Object firstElement = selection.getFirstElement();
		if(firstElement instanceof AbstractDataMappingMemento 
				|| (backend instanceof ConnectionEditorBackend && isConnectionEditorElement(firstElement))){
			// Elements that fit but were not added by this plug-in stay undeletable.
			return ((AbstractSwcAsMemento) firstElement).isEntitySwcAsAdded();
		}
		return false;
		
	}
	
	private boolean isConnectionEditorElement(Object element) {
		// A prototype with no parent prototype is the root and is refused.
		if(element instanceof ComponentPrototypeMemento){
			// the root software composition cannot be deleted
			return ((ComponentPrototypeMemento) element).getParentComponentPrototypeMemento() != null;
		}
		// Ports and both kinds of connector can be deleted without further checks here.
		return element instanceof PortMemento || element instanceof ConnectorMemento || element instanceof CrossEcuConnectorMemento;
	}
	

}
