package eb.tresos.swcas;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.launcher2.Launcher;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each wizard of the plug-in opens through the host's launcher on the sample project, its page built and its tree
 * filled by the pull.
 */
public class WizardsStartTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** A copy of the sample project, for a test to change. */
    public static File copySampleProject(File folder) throws IOException {
        Path sample = new File("../stubs/sample/SampleProject").toPath();
        Path copy = new File(folder, "SampleProject").toPath();
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, copy.resolve(sample.relativize(file).toString()));
            }
        }
        return copy.toFile();
    }

    @Test
    public void everyWizardOpensWithItsTreePulled() throws Exception {
        String[][] wizards = {{"ConnectionEditor", "Tree", "Tree"}, {"SystemSignalMapping", "Tree", "Tree"},
            {"AutoConnector", "Table_AutoConnect_Wizard", "Tree"}, {"AutoMapSystemSignals", "Table_AutoMap_Wizard", "Tree"},
            {"SystemModelViewer", "PackageTree", "PackageTree"}};
        File project = copySampleProject(temp.getRoot());
        for (String[] wizard : wizards) {
            Launcher launcher = Launcher.start(project, wizard[0], false);
            Shell shell = launcher.open(Display.getDefault());
            assertNotNull(wizard[0], launcher.page.getWidget(wizard[1]));
            assertTrue(wizard[0], launcher.backend.getMemento().getMemento(wizard[2]).hasChildren());
            shell.close();
        }
    }
}
