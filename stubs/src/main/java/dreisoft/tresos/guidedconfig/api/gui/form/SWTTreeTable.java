/*
 * Stand-in for EB tresos Studio's SWTTreeTable: a read-only tree of the child mementos of a memento of the root. Each
 * column shows the attribute of its mementoId, the first one also the icon named by "_rowicon_" (a path in the
 * plug-in). Selecting another row fires a TreeTableSelectionEvent (selection changes that the tree makes itself, e.g.
 * on collapsing, report the same row again and fire nothing); tool bar actions come from the flags ACTION_EXPAND and
 * ACTION_COLLAPS and from addTableAction.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeColumn;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.TreeTableFlags;
import dreisoft.tresos.guidedconfig.api.gui.eventing.TreeTableSelectionEvent;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.platform.Images;

public class SWTTreeTable implements ISWTWidget {
  private final WidgetFactory factory;
  private final String widgetId;
  private final String mementoId;
  private final Composite parent;
  private final TreeViewer viewer;
  private final ToolBarManager toolBar = new ToolBarManager(SWT.FLAT);
  private final List<AbstractTreeTableAction> actions = new ArrayList<>();
  private final Map<String, Image> icons = new HashMap<>();
  private final SWTTreeTableController controller = new SWTTreeTableController(this);
  private Memento selectedRow;

  public SWTTreeTable(WidgetFactory factory, Composite parent, String widgetId, String mementoId, String title,
      int expandLevel, SWTTreeColumnDescription[] columns, List<TreeTableFlags> flags) {
    this.factory = factory;
    this.widgetId = widgetId;
    this.mementoId = mementoId;
    this.parent = parent;
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout(2, false));
    composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    new Label(composite, SWT.NONE).setText(Objects.toString(title, ""));
    toolBar.createControl(composite).setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
    viewer = new TreeViewer(composite, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL
        | (flags.contains(TreeTableFlags.SINGLE_ROW_SELECTION) ? SWT.SINGLE : SWT.MULTI));
    viewer.getTree().setHeaderVisible(true);
    viewer.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
    for (SWTTreeColumnDescription column : columns) {
      TreeColumn treeColumn = new TreeColumn(viewer.getTree(), SWT.LEFT);
      treeColumn.setText(column.getName());
      treeColumn.setWidth(column.getWidth());
    }
    viewer.setContentProvider(new ITreeContentProvider() {
      @Override
      public Object[] getElements(Object input) {
        return getChildren(input);
      }

      @Override
      public Object[] getChildren(Object element) {
        return ((Memento) element).getChildren().toArray();
      }

      @Override
      public Object getParent(Object element) {
        return ((Memento) element).getParent();
      }

      @Override
      public boolean hasChildren(Object element) {
        return ((Memento) element).hasChildren();
      }
    });
    viewer.setLabelProvider(new RowLabelProvider(columns));
    viewer.setAutoExpandLevel(expandLevel);
    if (flags.contains(TreeTableFlags.ACTION_EXPAND)) {
      toolBar.add(action("Expand all", "expandall.gif", viewer::expandAll));
    }
    if (flags.contains(TreeTableFlags.ACTION_COLLAPS)) {
      toolBar.add(action("Collapse all", "collapseall.gif", viewer::collapseAll));
    }
    toolBar.update(true);
    viewer.addSelectionChangedListener(e -> {
      updateActions();
      Object row = viewer.getStructuredSelection().getFirstElement();
      if (row != null && row != selectedRow) {
        selectedRow = (Memento) row;
        controller.fireSelectionEvent(
            new TreeTableSelectionEvent(widgetId, ((Memento) viewer.getInput()).getPath(), selectedRow));
      }
    });
    viewer.getTree().addDisposeListener(e -> {
      icons.values().forEach(Image::dispose);
      controller.doWidgetIsDisposed();
    });
    update();
  }

  private static Action action(String text, String icon, Runnable run) {
    Action action = new Action(text, Images.getIconDescriptor(icon)) {
      @Override
      public void run() {
        run.run();
      }
    };
    action.setToolTipText(text);
    return action;
  }

  @Override
  public String getWidgetId() {
    return widgetId;
  }

  @Override
  public Composite getParent() {
    return parent;
  }

  public SWTTreeTableController getController() {
    return controller;
  }

  public void addTableAction(AbstractTreeTableAction action) {
    action.setTree(this);
    actions.add(action);
    toolBar.add(action);
    toolBar.update(true);
    toolBar.getControl().getParent().layout();
  }

  /** Shows the current rows (the table memento may have been replaced). */
  public void update() {
    Memento input = factory.getBackend().getMemento().setMemento(mementoId);
    if (input != viewer.getInput()) {
      viewer.setInput(input);
    } else {
      viewer.refresh();
    }
  }

  public void collapseAll() {
    viewer.collapseAll();
  }

  /** Expands the ancestors of row, so that it is visible. */
  public void expandRowObject(Memento row) {
    viewer.expandToLevel(row, 0);
  }

  public void setSelection(Memento[] rows) {
    viewer.setSelection(new StructuredSelection(rows), true);
  }

  public Memento[] getSelectedMementos() {
    return (Memento[]) viewer.getStructuredSelection().toList().toArray(new Memento[0]);
  }

  /** Lets the actions set their enablement. */
  void updateActions() {
    for (AbstractTreeTableAction action : actions) {
      action.doUpdateEnablement();
    }
  }

  private final class RowLabelProvider extends LabelProvider implements ITableLabelProvider {
    private final SWTTreeColumnDescription[] columns;

    private RowLabelProvider(SWTTreeColumnDescription[] columns) {
      this.columns = columns;
    }

    @Override
    public String getColumnText(Object element, int index) {
      return Objects.toString(((Memento) element).getString(columns[index].getMementoId()), "");
    }

    @Override
    public Image getColumnImage(Object element, int index) {
      String path = ((Memento) element).getString("_rowicon_");
      if (index != 0 || path == null) {
        return null;
      }
      return icons.computeIfAbsent(path, key -> ImageDescriptor
          .createFromURL(((Class<?>) factory.getBackend().getContributor()).getClassLoader().getResource(key))
          .createImage());
    }
  }
}
