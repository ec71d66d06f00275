/*
 * Stand-in for EB tresos Studio's Images: the host's own icons (from the class path folder icons/ beside this class)
 * and the icons of a plug-in (from the folder icons/ of the contributor's class path).
 */
package dreisoft.tresos.lib2.platform;

import org.eclipse.jface.resource.ImageDescriptor;

public final class Images {
  private Images() {
  }

  public static ImageDescriptor getIconDescriptor(String name) {
    return ImageDescriptor.createFromFile(Images.class, "icons/" + name);
  }

  /** The icon of a plug-in; the contributor is a class of the plug-in (AbstractBackend.getContributor()). */
  public static ImageDescriptor getPlugInIconDescriptor(Object contributor, String path) {
    return ImageDescriptor.createFromURL(((Class<?>) contributor).getClassLoader().getResource("icons/" + path));
  }
}
