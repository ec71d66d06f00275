/*
 * Stand-in for EB tresos Studio's WidgetFactory: creates the widgets of a backend's pages and dialogs and keeps their
 * controllers (registered by widget id, so that AbstractPage.getWidget finds a widget right after its creation).
 * Groups use grid layouts: a vertical group puts its children in a column, a horizontal one (see layout) in a row.
 */
package dreisoft.tresos.guidedconfig.api.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTable;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTableController;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeTable;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTWidgetLayoutData;
import dreisoft.tresos.lib2.platform.Images;

public class WidgetFactory {
  public enum ButtonFlags {
    PUSH, TOGGLE
  }

  public enum GroupDecoration {
    TITLE, LINE, NONE
  }

  public enum GroupLayout {
    HORIZONTAL, VERTICAL
  }

  public enum TableFlags {
    HIDE_COLUMN_TYPE_ICON, ACTION_ADD, ACTION_REMOVE, ACTION_UP, ACTION_DOWN, ACTION_DUPLICATE
  }

  public enum TextFormat {
    TEXT, TREE, BOOLEAN
  }

  public enum TreeTableFlags {
    ACTION_EXPAND, ACTION_COLLAPS, ACTION_FILTER, SINGLE_ROW_SELECTION, HIDE_COLUMN_TYPE_ICON, HIDE_DISABLED_BGCOLOR
  }

  private final AbstractBackend backend;
  private final List<AbstractWidgetController> controllers = new ArrayList<>();

  /** Host: the factory of the backend's widgets (AbstractBackend.getWidgetFactory). */
  public WidgetFactory(AbstractBackend backend) {
    this.backend = backend;
  }

  public AbstractBackend getBackend() {
    return backend;
  }

  public SWTGroup createGroup(Composite parent, String widgetId, GroupLayout layout) {
    return createGroup(parent, widgetId, GroupDecoration.NONE, layout, null);
  }

  /** A group; with the decoration TITLE or LINE it sits in a frame that shows the title. */
  public SWTGroup createGroup(Composite parent, String widgetId, GroupDecoration decoration, GroupLayout layout,
      String title) {
    Composite container = parent;
    if (decoration != GroupDecoration.NONE) {
      Group frame = new Group(parent, SWT.NONE);
      frame.setText(title == null ? "" : title);
      frame.setLayout(new GridLayout());
      frame.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
      container = frame;
    }
    SWTGroup group = new SWTGroup(container, widgetId, layout == GroupLayout.HORIZONTAL);
    registerWidgetController(group.getController());
    return group;
  }

  /** A button with a label and/or an icon of the plug-in (path below its folder icons/). */
  public SWTButton createButton(Composite parent, String widgetId, String mementoId, String label, String icon,
      ButtonFlags flag) {
    SWTButton button = new SWTButton(parent, flag == ButtonFlags.TOGGLE ? SWT.TOGGLE : SWT.PUSH, widgetId);
    if (label != null) {
      button.setText(label);
    }
    if (icon != null) {
      Image image = Images.getPlugInIconDescriptor(backend.getContributor(), icon).createImage();
      button.setImage(image);
      button.addDisposeListener(e -> image.dispose());
    }
    registerWidgetController(button.getController());
    return button;
  }

  public void createLabel(Composite parent, String widgetId, String mementoId, String text) {
    new Label(parent, SWT.NONE).setText(text);
  }

  /** A text field bound to the attribute mementoId of the root memento. */
  public SWTText createText(Composite parent, String widgetId, String mementoId, TextFormat format) {
    SWTText text = new SWTText(parent, widgetId, mementoId);
    registerWidgetController(text.getController());
    text.getController().doUpdateView(List.of(mementoId));
    return text;
  }

  /** A description: the text of the HTML, in a cell spanning hSpan columns and vSpan rows, with size hints. */
  public void createBrowser(Composite parent, String widgetId, String mementoId, String html, int hSpan, int width,
      int vSpan, int height, boolean grab) {
    Label label = new Label(parent, SWT.WRAP);
    label.setText(html.replaceAll("<[^>]*>", "").trim());
    GridData data = new GridData(SWT.FILL, SWT.FILL, grab, false, hSpan, vSpan);
    data.widthHint = width;
    data.heightHint = height;
    label.setLayoutData(data);
  }

  public void createSpacer(Composite parent, int hSpan, int vSpan) {
    new Label(parent, SWT.NONE).setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, hSpan, vSpan));
  }

  /** An editable table of the rows of the memento mementoId, with its SWTTableController; rows = visible rows. */
  public SWTTable createTable(Composite parent, String widgetId, String mementoId, String title, int rows,
      SWTColumnDescription[] columns, TableFlags[] flags) {
    SWTTable table = new SWTTable(this, parent, widgetId, mementoId, title, rows, columns, Arrays.asList(flags));
    GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
    if (parent.getLayout() instanceof GridLayout) {
      data.horizontalSpan = ((GridLayout) parent.getLayout()).numColumns;
    }
    table.setLayoutData(data);
    registerWidgetController(new SWTTableController(table, mementoId));
    return table;
  }

  /** A tree table of the rows of the memento mementoId, expanded to expandLevel. */
  public void createTreeTable(Composite parent, String widgetId, String mementoId, String title, int expandLevel,
      SWTTreeColumnDescription[] columns, TreeTableFlags[] flags) {
    SWTTreeTable tree = new SWTTreeTable(this, parent, widgetId, mementoId, title, expandLevel, columns,
        Arrays.asList(flags));
    registerWidgetController(tree.getController());
  }

  public void registerWidgetController(AbstractWidgetController controller) {
    controller.setWidgetFactory(this);
    controllers.add(controller);
  }

  /** The registered controllers, in the order of registration. */
  public List<AbstractWidgetController> getControllers() {
    return controllers;
  }

  /**
   * Lays out the widgets below parent: horizontal groups get a column per child, widgets with SWTWidgetLayoutData the
   * grid data for their group, a group grows in height with a child that does, and a frame grows with its group.
   */
  public void layout(Composite parent) {
    arrange(parent);
    parent.layout(true, true);
  }

  private void arrange(Composite parent) {
    for (Control child : parent.getChildren()) {
      if (child.getLayoutData() instanceof SWTWidgetLayoutData) {
        child.setLayoutData(((SWTWidgetLayoutData) child.getLayoutData())
            .getGridData(parent instanceof SWTGroup && ((SWTGroup) parent).isHorizontal()));
      }
      if (child instanceof Composite) {
        arrange((Composite) child);
      }
      if (child instanceof SWTGroup) {
        ((SWTGroup) child).layoutRow();
        if (parent instanceof Group && child.getLayoutData() instanceof GridData) {
          ((GridData) parent.getLayoutData()).grabExcessVerticalSpace =
              ((GridData) child.getLayoutData()).grabExcessVerticalSpace;
        }
      }
      if (parent instanceof SWTGroup && parent.getLayoutData() instanceof GridData
          && child.getLayoutData() instanceof GridData && ((GridData) child.getLayoutData()).grabExcessVerticalSpace) {
        ((GridData) parent.getLayoutData()).grabExcessVerticalSpace = true;
      }
    }
  }
}
