/*
 * Stand-in for EB tresos Studio's SWTTreeColumnDescription: a column of a tree table.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;

public class SWTTreeColumnDescription extends SWTColumnDescription {
  public SWTTreeColumnDescription(String name, String mementoId, WidgetFactory.TextFormat format, Object defaultValue) {
    super(name, mementoId, format, defaultValue);
  }
}
