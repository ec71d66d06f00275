/*
 * Stand-in for EB tresos Studio's TreeTableSelectionEvent: a row of a tree table was clicked.
 */
package dreisoft.tresos.guidedconfig.api.gui.eventing;

import dreisoft.tresos.guidedconfig.api.memento.Memento;

public class TreeTableSelectionEvent extends WidgetSelectionEvent {
  private final String tableMementoId;
  private final Memento clickedRowMemento;

  public TreeTableSelectionEvent(String widgetId, String tableMementoId, Memento clickedRowMemento) {
    super(widgetId);
    this.tableMementoId = tableMementoId;
    this.clickedRowMemento = clickedRowMemento;
  }

  /** The path of the table's memento. */
  public String getTableMementoId() {
    return tableMementoId;
  }

  public Memento getClickedRowMemento() {
    return clickedRowMemento;
  }
}
