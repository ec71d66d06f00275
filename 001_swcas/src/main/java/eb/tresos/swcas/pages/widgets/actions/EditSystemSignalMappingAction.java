/*
 * Context-menu action that reopens a signal group mapping of a data element for editing. It first
 * copies the mapping's cached sub-element signals onto the sub-element mementos, so the dialog
 * shows the current assignment. On OK it hands the old mapping and the dialog's result to the
 * backend, which does the replacement as a transaction.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.lib2.util.swt.UI;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.backend.SystemSignalMappingBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.signalmapping.SenderReceiverToSignalGroupMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;
import eb.tresos.swcas.pages.dialogs.datamappings.complex.EditSenderReceiverToSignalGroupMappingDialog;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ITreeSelection;

/**
 * Edits the selected signal group mapping of a data element: the dialog starts with the sub-element mapping of the
 * mapping, and OK replaces the mapping by the new one.
 */
public class EditSystemSignalMappingAction extends Action {
	
	private FilteredTreeTable filteredTree;
	/**
	 * Stays null for any other backend, which keeps the action disabled.
	 */
	private SystemSignalMappingBackend backend;
	
	public EditSystemSignalMappingAction(FilteredTreeTable tree, AbstractBackend swcasBackend) {
		
		super(SwcAsNLS.SSM_EDIT_SYSTEM_SIGNAL_MAPPING_MENU_LABEL(), PluginSwcAs.getImageDescriptor("SRSignalGroupMapping.gif"));
		filteredTree = tree;
		if(swcasBackend instanceof SystemSignalMappingBackend){
			backend = (SystemSignalMappingBackend) swcasBackend;
		}
		setEnabled(false);
		
	}

	@Override
	public void run() {
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		SenderReceiverToSignalGroupMappingMemento mappingMemento = (SenderReceiverToSignalGroupMappingMemento) selection.getFirstElement();
		// The cast is sound because isEnabled admits only mappings whose parent is a
		// VariableDataPrototypeMemento.
		VariableDataPrototypeMemento dataElement = (VariableDataPrototypeMemento) mappingMemento.getParent();
		// Preloads the dialog state. For example, if the cache maps sub-element a to signal S1,
		// then a.setSystemSignalMemento(S1) runs before the dialog opens. These values stay on the
		// sub-elements even when the dialog is cancelled.
		for(Map.Entry<SubElementDataMemento, SystemSignalMemento> entry : mappingMemento.getSubElementSignalCache().entrySet()){
			entry.getKey().setSystemSignalMemento(entry.getValue());
		}
		EditSenderReceiverToSignalGroupMappingDialog dia = new EditSenderReceiverToSignalGroupMappingDialog(UI.getShell(), backend, dataElement, mappingMemento);
		int open = dia.open();
		// Cancel, or OK with a null result, leaves the model unchanged.
		if(open == IDialogConstants.OK_ID && dia.getResult() != null){
			// The backend receives both the old mapping and the new result, so it can swap one for
			// the other in a single transaction.
			backend.editSenderReceiverToSignalGroupTransactional(dataElement, mappingMemento, dia.getResult());
		}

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
		if(firstElement instanceof SenderReceiverToSignalGroupMappingMemento){
			SenderReceiverToSignalGroupMappingMemento mappingMemento = (SenderReceiverToSignalGroupMappingMemento) firstElement;
			// Mappings under a sub-element rather than a data element are refused, as are mappings
			// not added by this plug-in.
			return mappingMemento.getParent() instanceof VariableDataPrototypeMemento && mappingMemento.isEntitySwcAsAdded();
		}
		return false;
	}
	
	

}
