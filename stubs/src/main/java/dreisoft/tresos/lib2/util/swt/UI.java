/*
 * Stand-in for EB tresos Studio's UI.
 */
package dreisoft.tresos.lib2.util.swt;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public final class UI {
  private UI() {
  }

  /** The active shell of the current display, else its first shell (the host's window), or null if it has none. */
  public static Shell getShell() {
    Display display = Display.getCurrent();
    Shell[] shells = display.getShells();
    return display.getActiveShell() != null ? display.getActiveShell() : shells.length > 0 ? shells[0] : null;
  }
}
