/*
 * Stand-in for EB tresos Studio's SWTGroupController.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import java.util.List;

public class SWTGroupController extends AbstractWidgetController {
  private final SWTGroup group;

  public SWTGroupController(SWTGroup group) {
    this.group = group;
  }

  public ISWTWidget doGetWidget() {
    return group;
  }

  @Override
  public List<ISWTWidget> doGetWidgets() {
    return List.of(group);
  }

  @Override
  public List<String> doGetWidgetIds() {
    return List.of(group.getWidgetId());
  }
}
