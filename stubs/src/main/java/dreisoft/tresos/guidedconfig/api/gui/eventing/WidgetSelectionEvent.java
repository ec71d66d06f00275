/*
 * Stand-in for EB tresos Studio's WidgetSelectionEvent: the user selected something in a widget.
 */
package dreisoft.tresos.guidedconfig.api.gui.eventing;

public class WidgetSelectionEvent {
  private final String widgetId;

  public WidgetSelectionEvent(String widgetId) {
    this.widgetId = widgetId;
  }

  public String getWidgetId() {
    return widgetId;
  }
}
