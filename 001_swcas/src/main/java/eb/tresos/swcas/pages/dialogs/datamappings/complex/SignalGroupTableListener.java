/*
 * Reacts to selection changes in the dialog's signal group tree and remembers the group last
 * accepted. The first group chosen is taken at once. A later, different group first asks the user,
 * because accepting it clears every sub-element mapping of the dialog's data element. If the user
 * refuses, the tree is set back to the remembered group. Each accepted choice updates the group
 * label, refreshes the signal table for the new group and revalidates the dialog.
 */
package eb.tresos.swcas.pages.dialogs.datamappings.complex;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalGroupMemento;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Listener used for Signal Group table.
 * 
 */
public class SignalGroupTableListener implements ISelectionChangedListener {

    /**
     * Null until the first non-empty selection. Afterwards it is only ever assigned non-null
     * groups, so it never returns to null.
     */
    private SystemSignalGroupMemento selectedSignalGroup;
    private AddSenderReceiverToSignalGroupMappingDialog dialog;

    public SignalGroupTableListener(AddSenderReceiverToSignalGroupMappingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        SystemSignalGroupMemento newSystemSignalGroup = getSelectedSignalGroup(event);
        // An empty selection yields null and is ignored, so clearing the tree keeps the remembered
        // group.
        if (newSystemSignalGroup == null) {
            return;
        }

        if (selectedSignalGroup == null) {
            handleFirstTimeMapping(newSystemSignalGroup);
        } else if (selectedSignalGroup != newSystemSignalGroup) {
            boolean isConfirmedByUser = getConfirmationFromUser();
            if (isConfirmedByUser) {
                handleOverWriteExistingMapping(newSystemSignalGroup);
            } else {
                handleIgnoreOverwriteMapping();
            }
        }
    }

    private void handleFirstTimeMapping(SystemSignalGroupMemento newSystemSignalGroup) {
        selectedSignalGroup = newSystemSignalGroup;
        dialog.setSelectedSignalGroupLabelText(selectedSignalGroup.getName());
        dialog.refreshTheSignalTable(selectedSignalGroup);
        dialog.validate();
    }

    private void handleOverWriteExistingMapping(SystemSignalGroupMemento newSystemSignalGroup) {
        // unmap all elements and change the label text
        selectedSignalGroup = newSystemSignalGroup;
        dialog.setSelectedSignalGroupLabelText(selectedSignalGroup.getName());
        // The mappings are cleared before the refreshes, so that the sub-element table and the
        // validation see the unmapped state.
        dialog.getDataElementMemento().clearSubElementMapping();
        dialog.refreshSubElementTable();
        dialog.refreshTheSignalTable(selectedSignalGroup);
        dialog.validate();
    }

    private void handleIgnoreOverwriteMapping() {
        // set previous value again
        TreeViewer treeViewer = dialog.getTreeTableSignalGroups().getFilteredTree().getViewer();
        treeViewer.setSelection(new StructuredSelection(selectedSignalGroup));
        dialog.validate();
    }

    private SystemSignalGroupMemento getSelectedSignalGroup(SelectionChangedEvent event) {
        IStructuredSelection structuredSelection = (IStructuredSelection) event.getSelection();
        // Only the first element counts, and the cast assumes the tree holds signal group
        // mementos.
        return (SystemSignalGroupMemento) structuredSelection.getFirstElement();
    }

    private boolean getConfirmationFromUser() {
        // Blocks until the user answers and returns true only when OK is pressed.
        return MessageDialog.openConfirm(dialog.getTreeTableSignalGroups().getFilteredTree().getShell(), SwcAsNLS.TITLE_OVERWRITE_QUESTION(),
                SwcAsNLS.OVERWRITE_MAPPING_QUESTION());
    }
}
