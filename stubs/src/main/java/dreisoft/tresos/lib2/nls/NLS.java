/*
 * Stand-in for EB tresos Studio's NLS: the base of the generated message classes. A message is the text of its key in
 * the bundle registered with ResourceHandler, formatted with MessageFormat when it has arguments.
 */
package dreisoft.tresos.lib2.nls;

import java.text.MessageFormat;
import java.util.Locale;

import dreisoft.tresos.lib2.util.ResourceHandler;

public abstract class NLS {
  public static String getLocalizedMessage(String bundle, ClassLoader loader, String key, Object[] args) {
    return format(bundle, Locale.getDefault(), key, args);
  }

  public static String getMessage(String bundle, ClassLoader loader, String key, Object[] args) {
    return format(bundle, Locale.ROOT, key, args);
  }

  private static String format(String bundle, Locale locale, String key, Object[] args) {
    String text = ResourceHandler.getBundle(bundle, locale).getString(key);
    return args.length == 0 ? text : MessageFormat.format(text, args);
  }
}
