/*
 * Stand-in for EB tresos Studio's ISWTWidget: a widget of a page, found by its id (AbstractPage.getWidget).
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Composite;

public interface ISWTWidget {
  String getWidgetId();

  Composite getParent();
}
