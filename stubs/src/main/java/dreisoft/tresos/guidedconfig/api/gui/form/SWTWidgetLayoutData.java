/*
 * Stand-in for EB tresos Studio's SWTWidgetLayoutData: the grid data of a widget for a vertical and for a horizontal
 * group. WidgetFactory.layout puts the one that fits the parent group in its place (no layout may run before).
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.layout.GridData;

public class SWTWidgetLayoutData {
  private GridData vertical = new GridData();
  private GridData horizontal = new GridData();

  public void setVerticalGridData(GridData data) {
    vertical = data;
  }

  public void setHorizontalGridData(GridData data) {
    horizontal = data;
  }

  public GridData getGridData(boolean horizontalGroup) {
    return horizontalGroup ? horizontal : vertical;
  }
}
