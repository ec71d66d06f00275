/*
 * Opens the add-mapping dialog in edit mode. It builds the same contents as its parent, then
 * preselects the signal group held by an existing mapping memento and shows its own title. The
 * mapping memento is stored at construction and read only when the contents are created.
 */
package eb.tresos.swcas.pages.dialogs.datamappings.complex;

import eb.tresos.swcas.backend.SystemSignalMappingBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.signalmapping.SenderReceiverToSignalGroupMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class EditSenderReceiverToSignalGroupMappingDialog extends AddSenderReceiverToSignalGroupMappingDialog {

    private SenderReceiverToSignalGroupMappingMemento senderReceiverToSignalGroupMappingMemento;

    public EditSenderReceiverToSignalGroupMappingDialog(Shell parentShell, SystemSignalMappingBackend backend, VariableDataPrototypeMemento dataElementMemento,
            SenderReceiverToSignalGroupMappingMemento senderReceiverToSignalGroupMappingMemento) {
        super(parentShell, backend, dataElementMemento);
        this.senderReceiverToSignalGroupMappingMemento = senderReceiverToSignalGroupMappingMemento;
    }

    @Override
    protected Control createContents(Composite parent) {
        // The parent must build the widgets first, because the signal group tree does not exist
        // before this call and the preselection has to follow it.
        Control control = super.createContents(parent);

        // display the correct signal group
        TreeViewer signalGroupTree = getTreeTableSignalGroups().getFilteredTree().getViewer();
        // Selecting through the JFace viewer notifies its selection listeners, so code that reacts
        // to a group choice runs as if the user had picked this group.
        signalGroupTree.setSelection(new StructuredSelection(senderReceiverToSignalGroupMappingMemento.getSystemSignalGroupMemento()));

        return control;
    }

    @Override
    public String getTitleString() {
        return SwcAsNLS.SSM_EDIT_SYSTEM_SIGNAL_MAPPING_MENU_LABEL();
    }
}
