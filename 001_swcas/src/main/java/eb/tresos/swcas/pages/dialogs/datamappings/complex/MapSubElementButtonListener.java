/*
 * Handles the map button. It reads the first selected signal and the first selected sub-element
 * from the dialog's two trees. For value sub-elements it attaches that signal and refreshes the
 * sub-element table. The listener keeps no state beyond the dialog it reads from and writes back
 * to.
 */
package eb.tresos.swcas.pages.dialogs.datamappings.complex;

import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener;

import eb.tresos.swcas.mementos.signalmapping.ElementType;
import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;

import org.eclipse.jface.viewers.ITreeSelection;

/**
 * Listener used for mapping sub-element to a signal.
 *
 */
public class MapSubElementButtonListener implements ISelectionEventListener {

    private AddSenderReceiverToSignalGroupMappingDialog dialog;

    public MapSubElementButtonListener(AddSenderReceiverToSignalGroupMappingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void selectionChanged(WidgetSelectionEvent event) {

        ITreeSelection signalSelection = (ITreeSelection) dialog.getTreeTableSignals().getFilteredTree().getViewer().getSelection();
        ITreeSelection subElementSelection = (ITreeSelection) dialog.getSubElementTable().getFilteredTree().getViewer().getSelection();
        // If either tree has nothing selected, the click does nothing. With several items
        // selected, only the first of each tree is used.
        if (!signalSelection.isEmpty() && !subElementSelection.isEmpty()) {
            Object signal = signalSelection.getFirstElement();
            Object subElement = subElementSelection.getFirstElement();
            // only mappable elements should be selectable
            SystemSignalMemento signalMemento = (SystemSignalMemento) signal;
            SubElementDataMemento subElementMemento = (SubElementDataMemento) subElement;

            // Sub-elements of any other element type are left unchanged and no message is shown.
            // For a value, the selected signal is set even if one was set before.
            if (subElementMemento.getElementType() == ElementType.VALUE) {
                subElementMemento.setSystemSignalMemento(signalMemento);
                dialog.refreshSubElementTable();
            }
        }
    }
}
