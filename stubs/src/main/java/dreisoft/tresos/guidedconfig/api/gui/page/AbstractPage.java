/*
 * Stand-in for EB tresos Studio's AbstractPage: the page of a wizard. Its widgets come from the backend's
 * WidgetFactory; getWidget finds them by id through the registered controllers.
 */
package dreisoft.tresos.guidedconfig.api.gui.page;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.ISWTWidget;

public abstract class AbstractPage {
  private AbstractBackend backend;

  public abstract String doGetId();

  public abstract String doGetTitle();

  public abstract String doGetDescription();

  protected abstract void doCreateControls(Composite parent);

  /**
   * Host: makes this the page of backend and creates its controls in a new composite of parent (which gets a grid
   * layout); returns that composite.
   */
  public Composite createControl(AbstractBackend pageBackend, Composite parent) {
    backend = pageBackend;
    backend.setPage(this);
    parent.setLayout(new GridLayout());
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout());
    composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    doCreateControls(composite);
    return composite;
  }

  public AbstractBackend getBackend() {
    return backend;
  }

  public WidgetFactory getWidgetFactory() {
    return backend.getWidgetFactory();
  }

  /** The widget of that id (the first one registered), or null. */
  public ISWTWidget getWidget(String widgetId) {
    for (AbstractWidgetController controller : getWidgetFactory().getControllers()) {
      for (ISWTWidget widget : controller.doGetWidgets()) {
        if (widgetId.equals(widget.getWidgetId())) {
          return widget;
        }
      }
    }
    return null;
  }
}
