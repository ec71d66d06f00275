/*
 * Stand-in for EB tresos Studio's SWTTable: an editable table of the child mementos (rows) of a memento of the root.
 * Each column shows the attribute of its mementoId; a click on an editable cell edits it (a BOOLEAN cell toggles).
 * The ACTION_* flags add the buttons Add, Remove, Up, Down and Duplicate. All changes go through the
 * MementoOperationHandler.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.TableFlags;
import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

public class SWTTable extends Composite implements ISWTWidget {
  private final WidgetFactory factory;
  private final String widgetId;
  private final String mementoId;
  private final SWTColumnDescription[] columns;
  private final Table table;

  public SWTTable(WidgetFactory factory, Composite parent, String widgetId, String mementoId, String title, int rows,
      SWTColumnDescription[] columns, List<TableFlags> flags) {
    super(parent, SWT.NONE);
    this.factory = factory;
    this.widgetId = widgetId;
    this.mementoId = mementoId;
    this.columns = columns;
    setLayout(new GridLayout(2, false));
    Label label = new Label(this, SWT.NONE);
    label.setText(Objects.toString(title, ""));
    label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
    table = new Table(this, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
    table.setHeaderVisible(true);
    table.setLinesVisible(true);
    for (SWTColumnDescription column : columns) {
      TableColumn tableColumn = new TableColumn(table, SWT.LEFT);
      tableColumn.setText(column.getName());
      tableColumn.setWidth(column.getWidth());
    }
    GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
    data.heightHint = table.getItemHeight() * rows + table.getHeaderHeight();
    table.setLayoutData(data);
    table.addListener(SWT.MouseDown, this::edit);
    Composite buttons = new Composite(this, SWT.NONE);
    buttons.setLayout(new GridLayout());
    buttons.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
    addButton(buttons, flags, TableFlags.ACTION_ADD, "Add", row -> addRow(null));
    addButton(buttons, flags, TableFlags.ACTION_REMOVE, "Remove", row -> moh().unsetMemento(row));
    addButton(buttons, flags, TableFlags.ACTION_UP, "Up", row -> move(row, -1));
    addButton(buttons, flags, TableFlags.ACTION_DOWN, "Down", row -> move(row, 1));
    addButton(buttons, flags, TableFlags.ACTION_DUPLICATE, "Duplicate", this::addRow);
    refresh();
  }

  @Override
  public String getWidgetId() {
    return widgetId;
  }

  public SWTColumnDescription[] getColumnDescriptions() {
    return columns;
  }

  /** Shows the rows of the table memento (created if missing). */
  void refresh() {
    Memento selected = selectedRow();
    table.removeAll();
    for (Memento row : memento().getChildren()) {
      TableItem item = new TableItem(table, SWT.NONE);
      item.setData(row);
      for (int i = 0; i < columns.length; i++) {
        String attribute = columns[i].getMementoId();
        item.setText(i, columns[i].getFormat() == WidgetFactory.TextFormat.BOOLEAN
            ? (row.getBoolean(attribute) ? "[x]" : "[ ]") : Objects.toString(row.getString(attribute), ""));
      }
      if (row == selected) {
        table.setSelection(item);
      }
    }
  }

  private Memento memento() {
    return factory.getBackend().getMemento().setMemento(mementoId);
  }

  private MementoOperationHandler moh() {
    return factory.getBackend().getMementoOperationHandler();
  }

  private Memento selectedRow() {
    return table.getSelectionCount() == 0 ? null : (Memento) table.getSelection()[0].getData();
  }

  /** A button for the flag, if wanted; all but Add act on the selected row. */
  private void addButton(Composite parent, List<TableFlags> flags, TableFlags flag, String text, Consumer<Memento> action) {
    if (flags.contains(flag)) {
      Button button = new Button(parent, SWT.PUSH);
      button.setText(text);
      button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
      button.addListener(SWT.Selection, e -> {
        if (selectedRow() != null || flag == TableFlags.ACTION_ADD) {
          action.accept(selectedRow());
        }
      });
    }
  }

  /** Adds a row with the columns' defaults, or a copy of the cells of original. */
  private void addRow(Memento original) {
    MementoOperationHandler moh = moh();
    moh.beginTransaction("Add row");
    moh.addRow(memento().getPath());
    Memento row = memento().getMemento(memento().getNumberOfChildren() - 1);
    for (SWTColumnDescription column : columns) {
      String attribute = column.getMementoId();
      if (original != null && original.isAttribute(attribute)) {
        moh.setString(row, attribute, original.getString(attribute));
      } else if (!row.isAttribute(attribute)) {
        moh.setString(row, attribute, Objects.toString(column.getDefaultValue(), ""));
      }
    }
    moh.commitTransaction();
  }

  private void move(Memento row, int offset) {
    int index = row.getIndex() + offset;
    if (index >= 0 && index < memento().getNumberOfChildren()) {
      moh().moveRow(row, offset);
    }
  }

  private void edit(Event event) {
    for (TableItem item : table.getItems()) {
      for (int i = 0; i < columns.length; i++) {
        if (item.getBounds(i).contains(event.x, event.y) && columns[i].getEditable()) {
          Memento row = (Memento) item.getData();
          String attribute = columns[i].getMementoId();
          if (columns[i].getFormat() == WidgetFactory.TextFormat.BOOLEAN) {
            moh().setString(row, attribute, String.valueOf(!row.getBoolean(attribute)));
          } else {
            editText(item, i, row, attribute);
          }
          return;
        }
      }
    }
  }

  /** Edits the cell in a text field: Enter or leaving the field takes the text, Escape drops it. */
  private void editText(TableItem item, int column, Memento row, String attribute) {
    TableEditor editor = new TableEditor(table);
    editor.grabHorizontal = true;
    Text text = new Text(table, SWT.NONE);
    String old = item.getText(column);
    text.setText(old);
    boolean[] done = {false};
    Listener listener = e -> {
      if (done[0] || e.type == SWT.Traverse && e.detail != SWT.TRAVERSE_RETURN && e.detail != SWT.TRAVERSE_ESCAPE) {
        return;
      }
      done[0] = true;
      String value = text.getText();
      text.dispose();
      editor.dispose();
      if (!(e.type == SWT.Traverse && e.detail == SWT.TRAVERSE_ESCAPE) && !value.equals(old)) {
        moh().setString(row, attribute, value);
      }
    };
    text.addListener(SWT.FocusOut, listener);
    text.addListener(SWT.Traverse, listener);
    editor.setEditor(text, item, column);
    text.selectAll();
    text.setFocus();
  }
}
