/*
 * Stand-in for EB tresos Studio's MementoOperationHandler: makes the changes of the user (and of the backend on the
 * user's behalf) to a backend's mementos. Inside a transaction (which may be nested) each change is applied at once
 * and recorded; rollbackTransaction undoes the changes since the matching begin, in reverse order. When the outermost
 * transaction is committed, or right away for a change outside a transaction, the backend is told the changed paths
 * (AbstractBackend.doHandleUpdatedData), which updates the views.
 */
package dreisoft.tresos.guidedconfig.api.gui.databinding;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.errorlog.ErrorLog;

public class MementoOperationHandler {
  private final AbstractBackend backend;
  private final List<Runnable> undos = new ArrayList<>();
  private final Set<String> affectedPaths = new LinkedHashSet<>();
  private final Deque<Integer> savepoints = new ArrayDeque<>();
  private String transactionLabel;
  private boolean rolledBack;

  /** Host: the handler of the backend's mementos. */
  public MementoOperationHandler(AbstractBackend backend) {
    this.backend = backend;
  }

  public void beginTransaction(String label) {
    if (savepoints.isEmpty()) {
      transactionLabel = label;
      rolledBack = false;
    }
    savepoints.push(undos.size());
  }

  /** Ends the innermost transaction; false if none was open or it was rolled back. */
  public boolean commitTransaction() {
    if (savepoints.isEmpty()) {
      return false;
    }
    savepoints.pop();
    if (savepoints.isEmpty()) {
      transactionLabel = null;
      List<String> paths = new ArrayList<>(affectedPaths);
      boolean changed = !undos.isEmpty();
      undos.clear();
      affectedPaths.clear();
      if (changed) {
        changed(paths);
      } else {
        backend.updateView();
      }
    }
    return !rolledBack;
  }

  /** Undoes the changes of the innermost transaction; the transaction stays open until it is committed. */
  public void rollbackTransaction() {
    if (!savepoints.isEmpty()) {
      for (int i = undos.size() - 1; i >= savepoints.peek(); i--) {
        undos.remove(i).run();
      }
      rolledBack = true;
    }
  }

  /** The label of the open transaction, or null outside a transaction. */
  public String getTransactionLabel() {
    return transactionLabel;
  }

  public void executeOperation(AbstractMementoOperation operation) {
    APIOperationStatus status = APIOperationStatus.getOkStatus();
    operation.doExecute(new NullProgressMonitor(), status);
    if (!status.isAbsolutelyOk()) {
      ErrorLog.INSTANCE.log(status.getDetailedMessage(true));
    }
    done(() -> operation.doUndo(new NullProgressMonitor(), APIOperationStatus.getOkStatus()),
        operation.getAffectedPaths());
  }

  public void setMemento(Memento parent, Memento child) {
    parent.setMemento(child);
    done(() -> parent.unsetMemento(child), child.getPath());
  }

  public void unsetMemento(Memento memento) {
    Memento parent = memento.getParent();
    int index = memento.getIndex();
    String path = memento.getPath();
    parent.unsetMemento(memento);
    done(() -> {
      parent.setMemento(memento);
      parent.getChildren().remove(memento);
      parent.getChildren().add(index, memento);
    }, path);
  }

  public void unsetMementos(String[] paths) {
    for (String path : paths) {
      unsetMemento(find(path));
    }
  }

  /** Adds a new row (child memento) to the table memento at tablePath. */
  public void addRow(String tablePath) {
    Memento table = find(tablePath);
    Memento row = table.setMemento();
    done(() -> table.unsetMemento(row), row.getPath());
  }

  /** The rows of a table memento; none if there is no table. */
  public List<Memento> getRows(Memento table) {
    return table == null ? new ArrayList<>() : new ArrayList<>(table.getChildren());
  }

  public int getNumberOfRows(Memento table) {
    return table.getNumberOfChildren();
  }

  /** Host: moves the row offset places up (negative) or down among its table's rows. */
  public void moveRow(Memento row, int offset) {
    List<Memento> rows = row.getParent().getChildren();
    int index = rows.indexOf(row);
    rows.add(index + offset, rows.remove(index));
    done(() -> rows.add(index, rows.remove(index + offset)), row.getPath());
  }

  public void setString(Memento memento, String attribute, String value) {
    String old = memento.getString(attribute);
    memento.setString(attribute, value);
    done(() -> memento.setString(attribute, old), (memento.getParent() == null ? "" : memento.getPath()) + "/" + attribute);
  }

  /** Sets the attribute mementoId of the root memento. */
  public void setString(String mementoId, String value) {
    setString(backend.getMemento(), mementoId, value);
  }

  private Memento find(String path) {
    Memento memento = backend.getMemento();
    for (String id : path.split("/")) {
      memento = id.isEmpty() ? memento : memento.getMemento(id);
    }
    return memento;
  }

  private void done(Runnable undo, String... paths) {
    if (transactionLabel == null) {
      changed(Arrays.asList(paths));
    } else {
      undos.add(undo);
      affectedPaths.addAll(Arrays.asList(paths));
    }
  }

  private void changed(List<String> paths) {
    if (paths.isEmpty()) {
      backend.updateView();
    } else {
      backend.doHandleUpdatedData(paths);
    }
  }
}
