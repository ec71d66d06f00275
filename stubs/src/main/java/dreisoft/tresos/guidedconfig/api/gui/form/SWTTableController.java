/*
 * Stand-in for EB tresos Studio's SWTTableController: shows the rows of the table memento on a view update.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import java.util.List;

public class SWTTableController extends AbstractWidgetController {
  private final SWTTable table;
  private final String mementoId;

  public SWTTableController(SWTTable table, String mementoId) {
    this.table = table;
    this.mementoId = mementoId;
    table.addDisposeListener(e -> doWidgetIsDisposed());
  }

  public ISWTWidget doGetWidget() {
    return table;
  }

  @Override
  public List<ISWTWidget> doGetWidgets() {
    return List.of(table);
  }

  @Override
  public List<String> doGetWidgetIds() {
    return List.of(table.getWidgetId());
  }

  @Override
  public boolean doCanShowMemento(String mementoPath) {
    return mementoPath.startsWith("/" + mementoId);
  }

  @Override
  public void doUpdateView(List<String> changedPaths) {
    table.refresh();
  }
}
