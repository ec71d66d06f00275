/*
 * Stand-in for EB tresos Studio's AbstractBackend: the logic of a wizard. The host puts the contexts into
 * getContexts(), then calls doIsAvailable, doIsSystemModelValid, creates the page (AbstractPage.createControl),
 * doShowPage, and on Finish doValidate and doRun. The backend owns the root memento (from doGetMementoFactory), its
 * MementoOperationHandler and the WidgetFactory of its pages and dialogs.
 */
package dreisoft.tresos.guidedconfig.api.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public abstract class AbstractBackend {
  private final Map<String, Object> contexts = new HashMap<>();
  private final Map<String, List<ISelectionEventListener>> selectionListeners = new HashMap<>();
  private Memento memento;
  private MementoOperationHandler mementoOperationHandler;
  private WidgetFactory widgetFactory;
  private AbstractPage page;

  /** Null if the wizard can run on the contexts, else why not. */
  public abstract APIOperationStatus doIsAvailable();

  /** Reads the model into the mementos; a status with errors stops the wizard. */
  public abstract APIOperationStatus doIsSystemModelValid();

  /** The page's controls exist. */
  public abstract void doShowPage(AbstractPage page);

  /** The problems of the current data; errors keep Finish from running. */
  public abstract List<ValidationResult> doValidate();

  /** Finish: does the work; the statuses (may be null) go to the result widget. */
  public abstract List<APIOperationStatus> doRun();

  public abstract AbstractMementoFactory doGetMementoFactory();

  /** The contexts by name ("SystemConfigContext", "ECUConfigContext"); the host fills the map. */
  public Map<String, Object> getContexts() {
    return contexts;
  }

  /** The root memento, created by the memento factory on first use. */
  public Memento getMemento() {
    if (memento == null) {
      memento = doGetMementoFactory().getMemento(null, null);
    }
    return memento;
  }

  public MementoOperationHandler getMementoOperationHandler() {
    if (mementoOperationHandler == null) {
      mementoOperationHandler = new MementoOperationHandler(this);
    }
    return mementoOperationHandler;
  }

  public WidgetFactory getWidgetFactory() {
    if (widgetFactory == null) {
      widgetFactory = new WidgetFactory(this);
    }
    return widgetFactory;
  }

  public AbstractPage getPage() {
    return page;
  }

  /** Host: the page of this backend (set by AbstractPage.createControl). */
  public void setPage(AbstractPage page) {
    this.page = page;
  }

  /** The plug-in that contributes the wizard (for Images.getPlugInIconDescriptor): here the backend's class. */
  public Object getContributor() {
    return getClass();
  }

  /** The user changed the data at the paths; updates the views. */
  public void doHandleUpdatedData(List<String> affectedPaths) {
    update(affectedPaths);
  }

  public void updateView() {
    update(List.of(getMemento().getPath()));
  }

  public void updateView(String path) {
    update(List.of(path));
  }

  private void update(List<String> paths) {
    for (AbstractWidgetController controller : new ArrayList<>(getWidgetFactory().getControllers())) {
      controller.doUpdateView(paths);
    }
  }

  public void addSelectionEventListener(String widgetId, ISelectionEventListener listener) {
    selectionListeners.computeIfAbsent(widgetId, id -> new ArrayList<>()).add(listener);
  }

  public void removeSelectionEventListener(String widgetId, ISelectionEventListener listener) {
    selectionListeners.getOrDefault(widgetId, new ArrayList<>()).remove(listener);
  }

  /** Host: tells the listeners registered for the event's widget. */
  public void fireSelectionEvent(WidgetSelectionEvent event) {
    for (ISelectionEventListener listener : new ArrayList<>(selectionListeners.getOrDefault(event.getWidgetId(),
        List.of()))) {
      listener.selectionChanged(event);
    }
  }
}
