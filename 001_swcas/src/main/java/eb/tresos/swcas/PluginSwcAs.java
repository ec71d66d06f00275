package eb.tresos.swcas;

import dreisoft.tresos.lib2.util.swt.OverlayImageIcon;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * The plug-in object of the software component assembly plug-in: its icons, its dialog settings and its log.
 * A plain class, as an Eclipse plug-in activator can only be created inside a running platform.
 */
public class PluginSwcAs
{
    /**
     * The one instance getDefault hands out; it is built when the class loads, with no platform
     * needed.
     */
    private static final PluginSwcAs INSTANCE = new PluginSwcAs();

    /**
     * Shared by both getImage overloads: a plain icon is keyed by its name, an overlaid one by
     * "name+overlay@quadrant", e.g. "a.gif+b.gif@2".
     */
    private static final Map<String, Image> IMAGES = new HashMap<String, Image>();

    private final IDialogSettings dialogSettings = new DialogSettings("Workbench");

    /**
     * Status goes to standard error; with no bundle, listeners are ignored and getBundle gives
     * null.
     */
    private final ILog log = new ILog()
    {
        @Override
        public void log(IStatus status)
        {
            System.err.println(status);
        }

        @Override
        public Bundle getBundle()
        {
            return null;
        }

        @Override
        public void addLogListener(ILogListener listener)
        {
        }

        @Override
        public void removeLogListener(ILogListener listener)
        {
        }
    };

    public static PluginSwcAs getDefault()
    {
        return INSTANCE;
    }

    /**
     * Returns the icon of the given name, relative to the icons folder of the plug-in; created once, then shared.
     */
    public static synchronized Image getImage(String name)
    {
        return IMAGES.computeIfAbsent(name, key -> getImageDescriptor(key).createImage());
    }

    /**
     * Returns the icon of the given name with the overlay icon in the quadrant (see OverlayImageIcon); created once,
     * then shared.
     */
    public static synchronized Image getImage(String name, String overlay, int quadrant)
    {
        // The base image is fetched before computeIfAbsent. Fetching it inside the lambda would
        // change the HashMap during computeIfAbsent, which HashMap rejects.
        Image image = getImage(name);
        return IMAGES.computeIfAbsent(name + "+" + overlay + "@" + quadrant,
            key -> new OverlayImageIcon(image, getImageDescriptor(overlay), quadrant).createImage());
    }

    public static ImageDescriptor getImageDescriptor(String name)
    {
        return ImageDescriptor.createFromURL(PluginSwcAs.class.getResource("/icons/" + name));
    }

    public IDialogSettings getDialogSettings()
    {
        return dialogSettings;
    }

    public ILog getLog()
    {
        return log;
    }
}
