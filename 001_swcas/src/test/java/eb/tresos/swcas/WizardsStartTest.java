package eb.tresos.swcas;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.launcher2.Launcher;

import java.io.File;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The two unattended wizards open in a window through the host's launcher on the sample project, their page built and
 * their tree filled by the pull (the other wizards' tests open theirs).
 */
public class WizardsStartTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void unattendedWizardsOpenWithTheirTreePulled() throws Exception {
        // Each row: launcher wizard name, widget id on its page, memento name of its tree.
        String[][] wizards = {{"AutoConnector", "Table_AutoConnect_Wizard", "Tree"},
            {"AutoMapSystemSignals", "Table_AutoMap_Wizard", "Tree"}};
        // Both wizards open on the same copy; neither is finished, so neither changes it.
        File project = WizardTestSupport.copySampleProject(temp.getRoot());
        for (String[] wizard : wizards) {
            Launcher launcher = Launcher.start(project, wizard[0], false);
            Shell shell = launcher.open(Display.getDefault());
            assertNotNull(wizard[0], launcher.page.getWidget(wizard[1]));
            assertTrue(wizard[0], launcher.backend.getMemento().getMemento(wizard[2]).hasChildren());
            // Closed before the next wizard opens, so one window is open at a time.
            shell.close();
        }
    }
}
