/*
 * Stand-in for EB tresos Studio's AbstractTreeTableAction: a tool bar action of a tree table (SWTTreeTable.addTableAction).
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class AbstractTreeTableAction extends Action {
  private SWTTreeTable tree;

  public AbstractTreeTableAction(ImageDescriptor enabledIcon, ImageDescriptor disabledIcon, String toolTip) {
    setImageDescriptor(enabledIcon);
    setDisabledImageDescriptor(disabledIcon);
    setToolTipText(toolTip);
  }

  public abstract void doRun();

  /** Sets the enablement from the tree's selection; called after each selection and view update. */
  public abstract void doUpdateEnablement();

  public SWTTreeTable getTree() {
    return tree;
  }

  void setTree(SWTTreeTable tree) {
    this.tree = tree;
  }

  @Override
  public void run() {
    doRun();
  }
}
