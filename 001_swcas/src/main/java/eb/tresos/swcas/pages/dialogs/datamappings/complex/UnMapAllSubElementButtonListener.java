/*
 * Handles the unmap-all button. It clears every sub-element mapping of the dialog's data element
 * and refreshes the sub-element table. There is no confirmation, and the current selection is not
 * consulted.
 */
package eb.tresos.swcas.pages.dialogs.datamappings.complex;

import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener;

/**
 * Listener used to unmap all the sub-elements.
 * 
 */
public class UnMapAllSubElementButtonListener implements ISelectionEventListener {

    AddSenderReceiverToSignalGroupMappingDialog dialog;

    public UnMapAllSubElementButtonListener(AddSenderReceiverToSignalGroupMappingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void selectionChanged(WidgetSelectionEvent event) {
        dialog.getDataElementMemento().clearSubElementMapping();
        dialog.refreshSubElementTable();
    }
}
