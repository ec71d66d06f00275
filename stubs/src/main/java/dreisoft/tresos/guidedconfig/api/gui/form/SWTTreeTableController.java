/*
 * Stand-in for EB tresos Studio's controller of an SWTTreeTable: shows the current rows and the actions' enablement on
 * a view update.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import java.util.List;

public class SWTTreeTableController extends AbstractWidgetController {
  private final SWTTreeTable tree;

  public SWTTreeTableController(SWTTreeTable tree) {
    this.tree = tree;
  }

  @Override
  public List<ISWTWidget> doGetWidgets() {
    return List.of(tree);
  }

  @Override
  public List<String> doGetWidgetIds() {
    return List.of(tree.getWidgetId());
  }

  @Override
  public void doUpdateView(List<String> changedPaths) {
    tree.update();
    tree.updateActions();
  }
}
