/*
 * Stand-in for EB tresos Studio's AbstractWidgetController: binds widgets of a page to mementos. The WidgetFactory
 * keeps the registered controllers; AbstractBackend.updateView calls their doUpdateView.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;

public abstract class AbstractWidgetController {
  private final List<ISelectionEventListener> listeners = new ArrayList<>();
  private WidgetFactory factory;

  /** Host: set by WidgetFactory.registerWidgetController. */
  public void setWidgetFactory(WidgetFactory factory) {
    this.factory = factory;
  }

  protected WidgetFactory getWidgetFactory() {
    return factory;
  }

  /** The widgets of this controller, as AbstractPage.getWidget finds them. */
  public List<ISWTWidget> doGetWidgets() {
    return Collections.emptyList();
  }

  public abstract List<String> doGetWidgetIds();

  /** Shows the current values of the mementos. */
  public void doUpdateView(List<String> changedPaths) {
  }

  /** Writes the values of the widgets to the mementos. */
  public void doUpdateData() {
  }

  /** True if one of the widgets shows the memento at that path. */
  public boolean doCanShowMemento(String mementoPath) {
    return false;
  }

  public boolean doCanShowWidget(String widgetId) {
    return doGetWidgetIds().contains(widgetId);
  }

  /** Brings the widget (showing the memento at path) into view. */
  public void doNavigate(String widgetId, String path) {
  }

  /** The widget was disposed: the controller is unregistered. */
  public void doWidgetIsDisposed() {
    if (factory != null) {
      factory.getControllers().remove(this);
    }
  }

  /** The handler of the page's backend, or null if the controller is not registered. */
  public MementoOperationHandler getMementoOperationHandler() {
    return factory == null ? null : factory.getBackend().getMementoOperationHandler();
  }

  public void addSelectionEventListener(ISelectionEventListener listener) {
    listeners.add(listener);
  }

  /** Tells the listeners of this controller and those registered with the backend for the event's widget. */
  protected void fireSelectionEvent(WidgetSelectionEvent event) {
    for (ISelectionEventListener listener : new ArrayList<>(listeners)) {
      listener.selectionChanged(event);
    }
    if (factory != null) {
      factory.getBackend().fireSelectionEvent(event);
    }
  }
}
