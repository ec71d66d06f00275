/*
 * Stand-in for EB tresos Studio's AbstractResultWidget: shows the outcome of a wizard's doRun.
 */
package dreisoft.tresos.guidedconfig.api.gui.page;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public abstract class AbstractResultWidget {
  private AbstractBackend backend;

  /** Host: shows the statuses that backend.doRun returned in parent. */
  public void createContent(AbstractBackend runBackend, List<APIOperationStatus> statuses, Composite parent) {
    backend = runBackend;
    doInit(statuses);
    doCreateContent(parent);
  }

  /** Takes the statuses of doRun, before doCreateContent. */
  public void doInit(List<APIOperationStatus> statuses) {
  }

  public abstract void doCreateContent(Composite parent);

  public AbstractBackend getBackend() {
    return backend;
  }

  /** The host calls it when the result is closed; the stand-in's widget holds nothing to release. */
  public void dispose() {
  }
}
