/*
 * Stand-in for EB tresos Studio's Colors: named colors of the host's look, created once per name.
 */
package dreisoft.tresos.lib2.platform;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public final class Colors {
  /** The background of active areas. */
  public static final RGB COLOR_ACTIVE_BG = new RGB(237, 244, 255);

  private static final Map<String, Color> COLORS = new HashMap<>();

  private Colors() {
  }

  public static Color getColor(Display display, String name, RGB rgb) {
    return COLORS.computeIfAbsent(name, key -> new Color(display, rgb));
  }
}
