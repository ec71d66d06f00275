/*
 * Stand-in for EB tresos Studio's TresosFormToolkit: gives composites the look of the host's forms (a plain list
 * background here).
 */
package dreisoft.tresos.lib2.form.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public final class TresosFormToolkit {
  private static final Map<Display, TresosFormToolkit> TOOLKITS = new HashMap<>();

  private final Display display;

  private TresosFormToolkit(Display display) {
    this.display = display;
  }

  public static TresosFormToolkit get(Display display) {
    return TOOLKITS.computeIfAbsent(display, TresosFormToolkit::new);
  }

  public void adapt(Composite composite) {
    composite.setBackground(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
  }

  public Composite createComposite(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    adapt(composite);
    return composite;
  }
}
