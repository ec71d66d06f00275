/*
 * Stand-in for EB tresos Studio's ISelectionEventListener.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;

public interface ISelectionEventListener {
  void selectionChanged(WidgetSelectionEvent event);
}
