/*
 * Stand-in for EB tresos Studio's SWTText: a text field bound to an attribute of the root memento.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class SWTText extends Text implements ISWTWidget {
  private final String widgetId;
  private final SWTTextController controller;

  public SWTText(Composite parent, String widgetId, String mementoId) {
    super(parent, SWT.BORDER | SWT.SINGLE);
    this.widgetId = widgetId;
    this.controller = new SWTTextController(this, mementoId);
  }

  @Override
  protected void checkSubclass() {
  }

  @Override
  public String getWidgetId() {
    return widgetId;
  }

  public SWTTextController getController() {
    return controller;
  }
}
