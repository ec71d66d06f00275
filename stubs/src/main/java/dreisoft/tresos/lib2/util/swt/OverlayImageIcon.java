/*
 * Stand-in for EB tresos Studio's OverlayImageIcon: an image with a small overlay in one of its quadrants
 * (1 top left, 2 top right, 3 bottom left, 4 bottom right).
 */
package dreisoft.tresos.lib2.util.swt;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.swt.graphics.Image;

public class OverlayImageIcon extends DecorationOverlayIcon {
  public OverlayImageIcon(Image base, ImageDescriptor overlay, int quadrant) {
    super(base, overlay, quadrant - 1);
  }
}
