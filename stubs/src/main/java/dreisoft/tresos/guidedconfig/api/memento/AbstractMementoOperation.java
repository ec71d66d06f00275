/*
 * Stand-in for EB tresos Studio's AbstractMementoOperation: an undoable change, run by MementoOperationHandler.
 */
package dreisoft.tresos.guidedconfig.api.memento;

import org.eclipse.core.runtime.IProgressMonitor;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public abstract class AbstractMementoOperation {
  /** The root and label name the operation in the host's undo history, which the stand-in does not keep. */
  public AbstractMementoOperation(Memento root, String label) {
  }

  public abstract void doExecute(IProgressMonitor monitor, APIOperationStatus status);

  public abstract void doRedo(IProgressMonitor monitor, APIOperationStatus status);

  public abstract void doUndo(IProgressMonitor monitor, APIOperationStatus status);

  /** The paths of the mementos the operation changes. */
  public abstract String[] getAffectedPaths();
}
