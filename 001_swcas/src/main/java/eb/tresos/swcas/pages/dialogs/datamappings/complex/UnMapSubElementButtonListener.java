/*
 * Handles the unmap button by clearing the first sub-element selected in the dialog's sub-element
 * tree and refreshing that table.
 */
package eb.tresos.swcas.pages.dialogs.datamappings.complex;

import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener;

import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Listener used for unmapping sub-elements.
 * 
 */
public class UnMapSubElementButtonListener implements ISelectionEventListener {

    private AddSenderReceiverToSignalGroupMappingDialog dialog;

    public UnMapSubElementButtonListener(AddSenderReceiverToSignalGroupMappingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void selectionChanged(WidgetSelectionEvent event) {
        ISelection selection = dialog.getSubElementTable().getFilteredTree().getViewer().getSelection();
        // With no selection the click does nothing. In a multi-selection only the first
        // sub-element is cleared, and the others stay as they are.
        if (selection != null && !selection.isEmpty()) {
            IStructuredSelection structuredSelection = (IStructuredSelection) selection;
            SubElementDataMemento subElementDataMemento = (SubElementDataMemento) structuredSelection.getFirstElement();
            subElementDataMemento.clear();
            dialog.refreshSubElementTable();
        }
    }
}
