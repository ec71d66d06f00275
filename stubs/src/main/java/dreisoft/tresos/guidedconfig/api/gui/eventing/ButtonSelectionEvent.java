/*
 * Stand-in for EB tresos Studio's ButtonSelectionEvent: a button was clicked.
 */
package dreisoft.tresos.guidedconfig.api.gui.eventing;

public class ButtonSelectionEvent extends WidgetSelectionEvent {
  public ButtonSelectionEvent(String widgetId) {
    super(widgetId);
  }
}
