/*
 * Stand-in for EB tresos Studio's Startup: how the host was started. The host sets it before it runs a wizard.
 */
package dreisoft.tresos.lib2.platform;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.ui.IWorkbenchPreferenceConstants;
import org.eclipse.ui.internal.util.PrefUtil;

public final class Startup {
  public static final Startup INSTANCE = new Startup();

  private boolean headless;

  private Startup() {
  }

  /** True if the host runs without a window (command line). */
  public boolean isHeadless() {
    return headless;
  }

  /** Host: run with or without a window. */
  public void setHeadless(boolean headless) {
    this.headless = headless;
  }

  /**
   * Host: gives the workbench preferences that FilteredTree reads outside a running workbench (the filter text is
   * shown). Call once before any page opens.
   */
  public static void initWorkbenchPreferences() {
    PreferenceStore store = new PreferenceStore();
    store.setDefault(IWorkbenchPreferenceConstants.SHOW_FILTERED_TEXTS, true);
    PrefUtil.setUICallback(new PrefUtil.ICallback() {
      @Override
      public IPreferenceStore getPreferenceStore() {
        return store;
      }

      @Override
      public void savePreferences() {
      }
    });
  }
}
