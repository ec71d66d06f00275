/*
 * Menu action that adds component prototypes under a selected composition prototype. isEnabled
 * allows it only when the backend is a ConnectionEditorBackend and exactly one selected prototype
 * has a composition type. run opens AddComponentPrototypesDialog for that prototype and, on OK,
 * passes the chosen types to the backend in one bulk transactional call.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.swt.UI;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.backend.ConnectionEditorBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.pages.dialogs.AddComponentPrototypesDialog;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ITreeSelection;

public class AddComponentPrototypeAction extends Action {
	
	private FilteredTreeTable filteredTree;
	/**
	 * Null unless the backend given is a ConnectionEditorBackend, which keeps the action disabled.
	 */
	private ConnectionEditorBackend backend;
	
	public AddComponentPrototypeAction(FilteredTreeTable tree, AbstractBackend swcasBackend) {
		
		super(SwcAsNLS.CE_ADD_PROTOTYPES_MENU_LABEL(), PluginSwcAs.getImageDescriptor("addComponentPrototype.gif"));
		filteredTree = tree;
		if(swcasBackend instanceof ConnectionEditorBackend){
			backend = (ConnectionEditorBackend) swcasBackend;
		}
		setEnabled(false);
		
	}

	@Override
	public void run() {
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		// The cast is unchecked; it relies on isEnabled having allowed only a
		// ComponentPrototypeMemento selection.
		ComponentPrototypeMemento componentMemento = (ComponentPrototypeMemento) selection.getFirstElement();
		AddComponentPrototypesDialog dia = new AddComponentPrototypesDialog(UI.getShell(), backend, componentMemento);
		int open = dia.open();
		// Only OK commits anything; a cancelled dialog changes nothing in the model.
		if(open == IDialogConstants.OK_ID){
			Map<ISwComponentType, String> toAdd = dia.getResult();
			// An empty result skips the backend call, so no empty transaction is made.
			if(! toAdd.isEmpty()){
				// Each chosen component type is added with its String value in a single
				// transactional call, using an OK status object.
				backend.addComponentPrototypesBulkTransactional(componentMemento, toAdd, APIOperationStatus.getOkStatus());
			}	
		}

	}

	@Override
	public boolean isEnabled() {
		
		if(backend == null){
			return false;
		}
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		// A multiple selection disables the action; an empty one fails the instanceof test that
		// follows.
		if(selection.size() > 1){
			return false;
		}
		Object firstElement = selection.getFirstElement();
		if(firstElement instanceof ComponentPrototypeMemento){
			ComponentPrototypeMemento componentMemento = (ComponentPrototypeMemento) firstElement;
			// Only a prototype whose type is a composition enables the action; any other type
			// leaves it off.
			if(componentMemento.getType() instanceof ICompositionSwComponentType){
				return true;
			}
		}
		return false;
	}
	
	

}
