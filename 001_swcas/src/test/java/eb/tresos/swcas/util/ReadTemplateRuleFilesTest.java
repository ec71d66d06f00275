/*
 * Builds an auto-connect backend outside the launcher and feeds it a rule file written into a
 * temporary folder. readRuleFile writes the text, registers the folder as project "Demo", installs
 * an ECUConfigContext that names that project, creates the empty table memento, sets "Browser1" to
 * the relative file name and calls doHandleUpdatedData. The tests then read the table rows or call
 * doValidate. ECUConfigContext.setInstance replaces a shared instance on every call.
 */
package eb.tresos.swcas.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.swcas.backend.AutoConnectorUnattendedWizardBackend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The auto-connect wizard reads the rule file named by "Browser1" (relative to the project folder) into its table.
 */
public class ReadTemplateRuleFilesTest {

    /**
     * The temporary folder serves as the project root and receives rules.txt.
     */
    @Rule
    public TemporaryFolder project = new TemporaryFolder();

    private AutoConnectorUnattendedWizardBackend readRuleFile(String content) throws IOException {
        File folder = project.getRoot();
        Files.writeString(new File(folder, "rules.txt").toPath(), content);
        // The project is registered and the context set before the backend exists, so the relative
        // path can resolve against this folder.
        ResourcesPlugin.registerProject("Demo", folder);
        ECUConfigContext.setInstance(new ECUConfigContext(new DCtxt("Demo", null, null), null, null));
        AutoConnectorUnattendedWizardBackend backend = new AutoConnectorUnattendedWizardBackend();
        // The table memento is created empty before loading, so the rows come only from the file.
        backend.getMemento().setMemento("Table_AutoConnect_Wizard");
        backend.getMemento().setString("Browser1", "rules.txt");
        backend.doHandleUpdatedData(List.of("/Browser1"));
        return backend;
    }

    @Test
    public void rulesFillTheTableAndBlankLinesAreSkipped() throws IOException {
        // Each non-blank line is split at "regex" into source and target. The empty middle line
        // adds no row, so the map has exactly two entries.
        AutoConnectorUnattendedWizardBackend backend = readRuleFile("Rp_(\\w+)_InregexPp_\\1_Out\n\nSwcA_.*regexSwcB_.*\n");
        Map<String, String> rules = new HashMap<>();
        for (Memento row : backend.getMemento().getMemento("Table_AutoConnect_Wizard").getChildren()) {
            rules.put(row.getString("TableColumn_MatchSource_Wizard"), row.getString("TableColumn_MatchTarget_Wizard"));
        }
        assertEquals(Map.of("Rp_(\\w+)_In", "Pp_\\1_Out", "SwcA_.*", "SwcB_.*"), rules);
        assertTrue(backend.doValidate().isEmpty());
    }

    @Test
    public void lineWithoutRegexIsAParseError() throws IOException {
        // The second line has no "regex" separator. The valid first line adds nothing, so the
        // whole file yields exactly one parse error.
        List<ValidationResult> results = readRuleFile("Rp_(\\w+)_InregexPp_\\1_Out\nRp_Speed Pp_Speed\n").doValidate();
        assertEquals(1, results.size());
        assertEquals("ERR_PARSING_TEMPLATE_RULE_FILE", results.get(0).getStatus().getCode());
    }
}
