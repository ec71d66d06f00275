/*
 * Stand-in for EB tresos Studio's SWTButton: a push or toggle button. A toggle button keeps its pressed state itself.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class SWTButton extends Button implements ISWTWidget {
  private final String widgetId;
  private final SWTButtonController controller;

  public SWTButton(Composite parent, int style, String widgetId) {
    super(parent, style);
    this.widgetId = widgetId;
    this.controller = new SWTButtonController(this);
  }

  /**
   * Empty, unlike SWT's Button, whose check throws for any subclass outside its own package.
   */
  @Override
  protected void checkSubclass() {
  }

  @Override
  public String getWidgetId() {
    return widgetId;
  }

  public SWTButtonController getController() {
    return controller;
  }

  public boolean isPressed() {
    return getSelection();
  }

  public void setPressed(boolean pressed) {
    setSelection(pressed);
  }
}
