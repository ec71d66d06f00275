/*
 * Stand-in for EB tresos Studio's SWTButtonController: a click (after the pressed state of a toggle button changed)
 * fires a ButtonSelectionEvent.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import java.util.List;

import org.eclipse.swt.SWT;

import dreisoft.tresos.guidedconfig.api.gui.eventing.ButtonSelectionEvent;

public class SWTButtonController extends AbstractWidgetController {
  private final SWTButton button;

  public SWTButtonController(SWTButton button) {
    this.button = button;
    button.addListener(SWT.Selection, e -> fireSelectionEvent(new ButtonSelectionEvent(button.getWidgetId())));
    button.addDisposeListener(e -> doWidgetIsDisposed());
  }

  @Override
  public List<ISWTWidget> doGetWidgets() {
    return List.of(button);
  }

  @Override
  public List<String> doGetWidgetIds() {
    return List.of(button.getWidgetId());
  }

  public void doChangeEnablement(String widgetId, boolean enabled) {
    if (doCanShowWidget(widgetId)) {
      button.setEnabled(enabled);
    }
  }
}
