/*
 * Stand-in for EB tresos Studio's SWTColumnDescription: a column of a table, showing the attribute mementoId of each
 * row memento.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;

public class SWTColumnDescription {
  private final String name;
  private final String mementoId;
  private final WidgetFactory.TextFormat format;
  private final Object defaultValue;
  private boolean editable = true;
  private int width = 100;

  /** A column; new rows get defaultValue (if not null) in it. */
  public SWTColumnDescription(String name, String mementoId, WidgetFactory.TextFormat format, Object defaultValue) {
    this.name = name;
    this.mementoId = mementoId;
    this.format = format;
    this.defaultValue = defaultValue;
  }

  public String getName() {
    return name;
  }

  public String getMementoId() {
    return mementoId;
  }

  public WidgetFactory.TextFormat getFormat() {
    return format;
  }

  public Object getDefaultValue() {
    return defaultValue;
  }

  public boolean getEditable() {
    return editable;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }
}
