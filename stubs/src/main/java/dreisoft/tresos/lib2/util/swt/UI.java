/*
 * Stand-in for EB tresos Studio's UI.
 */
package dreisoft.tresos.lib2.util.swt;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public final class UI {
  private UI() {
  }

  /** The active shell of the current display, or null if none is active. */
  public static Shell getShell() {
    return Display.getCurrent().getActiveShell();
  }
}
