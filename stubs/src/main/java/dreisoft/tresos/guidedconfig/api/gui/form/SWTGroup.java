/*
 * Stand-in for EB tresos Studio's SWTGroup: a composite that lays out its children in a column (vertical) or in a row
 * (horizontal, see WidgetFactory.layout). A group with a title sits in an SWT Group frame that shows the title.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class SWTGroup extends Composite implements ISWTWidget {
  private final String widgetId;
  private final boolean horizontal;
  private final GridLayout rowLayout = new GridLayout();
  private final SWTGroupController controller = new SWTGroupController(this);

  public SWTGroup(Composite parent, String widgetId, boolean horizontal) {
    super(parent, SWT.NONE);
    this.widgetId = widgetId;
    this.horizontal = horizontal;
    setLayout(rowLayout);
    setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
    addDisposeListener(e -> controller.doWidgetIsDisposed());
  }

  @Override
  public String getWidgetId() {
    return widgetId;
  }

  public SWTGroupController getController() {
    return controller;
  }

  /** Host: puts the children side by side if the group is horizontal and keeps the layout it was created with. */
  public void layoutRow() {
    if (horizontal && getLayout() == rowLayout) {
      rowLayout.numColumns = Math.max(1, getChildren().length);
    }
  }

  public boolean isHorizontal() {
    return horizontal;
  }
}
