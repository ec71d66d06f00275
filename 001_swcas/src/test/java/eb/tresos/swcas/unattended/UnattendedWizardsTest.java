/*
 * Each test copies the sample project into a fresh temporary folder through start(), opens the
 * named wizard with Launcher, and then takes one of two paths. The run tests call runHeadless with
 * a map from a file-browser key to a rule file path relative to the project, then read the model
 * back from the project folder through TresosDB. The validation tests skip the run and drive
 * launcher.backend directly: they set the browser key in the memento, call doHandleUpdatedData so
 * the table rows are loaded, edit cells of the first row, and compare the codes that doValidate
 * returns.
 */
package eb.tresos.swcas.unattended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.launcher2.Launcher;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.TresosDB;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalMapping;

import eb.tresos.swcas.WizardTestSupport;
import eb.tresos.swcas.pages.AutoMapSystemSignalsUnattendedWizardResultWidget;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Auto-Connector and Auto-Map System Signals wizards run headless through the host's launcher on the sample project,
 * and report what is wrong with their rule table or rule file.
 */
public class UnattendedWizardsTest {

    /**
     * JUnit gives every test a new, empty root, so the copied projects and written rule files
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Set only by start(), so savedModel() and the file checks work only after start() has run in
     * the same test.
     */
    private File project;

    private Launcher start(String wizard) throws Exception {
        project = WizardTestSupport.copySampleProject(temp.getRoot());
        return Launcher.start(project, wizard, true);
    }

    private IAUTOSAR savedModel() {
        return TresosDB.open(project).getRoot();
    }

    /**
     * Keeps the order of the validation results, so the assertions check both which errors are
     * reported and their order.
     */
    private static List<String> codes(List<ValidationResult> results) {
        List<String> codes = new ArrayList<>();
        for (ValidationResult result : results) {
            codes.add((String) result.getStatus().getCode());
        }
        return codes;
    }

    @Test
    public void autoConnectorConnectsMatchingPortsAndExportsThem() throws Exception {
        start("AutoConnector").runHeadless(Map.of("Browser1", "rules/AutoConnectRules.txt"));
        ICompositionSwComponentType top = (ICompositionSwComponentType) DataModelAccess.getEntityByASPath(savedModel(),
                "/SwComponentTypes/TopComposition");
        // Exact set equality, so a missing connector and an extra one both fail.
        assertEquals(Set.of("PpGear_RpGear", "PpDiag_RpDiag", "RpSpeed_PpSpeed"), top.getConnectors().keySet());
        // Checks the exported connection editor file as text for one of the connector names,
        // besides the in-model check above.
        assertTrue(Files.readString(new File(project, "systemmod/ConnectionEditor.arxml").toPath()).contains("RpSpeed_PpSpeed"));
    }

    @Test
    public void autoMapMapsDataElementsToSignalsAndRecordsAndArraysToGroups() throws Exception {
        start("AutoMapSystemSignals").runHeadless(Map.of("Browser2", "rules/AutoMapRules.txt"));
        ISystem system = (ISystem) DataModelAccess.getEntityByASPath(savedModel(), "/System/SampleSystem");
        Set<String> mapped = new HashSet<>();
        // Any mapping that is not a signal mapping is cast to a group mapping, so a third mapping
        // kind would make the test fail with a ClassCastException.
        for (IDataMapping mapping : system.getMappings().get("EBConnectionEditorMappings").getDataMappings()) {
            if (mapping instanceof ISenderReceiverToSignalMapping) {
                ISenderReceiverToSignalMapping signalMapping = (ISenderReceiverToSignalMapping) mapping;
                mapped.add(signalMapping.getDataElement().getContextPort().getShortName() + "->" + signalMapping.getSystemSignal().getShortName());
            } else {
                ISenderReceiverToSignalGroupMapping groupMapping = (ISenderReceiverToSignalGroupMapping) mapping;
                // A signal group mapping is expected to carry its type mapping for the record or
                // array.
                assertNotNull(groupMapping.getTypeMapping());
                mapped.add(groupMapping.getDataElement().getContextPort().getShortName() + "->" + groupMapping.getSignalGroup().getShortName());
            }
        }
        // Both the sending and the receiving port of Speed and Gear map to the same signal, while
        // the record and array data elements map to signal groups.
        assertEquals(Set.of("PpSpeed->sigSpeed", "RpSpeed->sigSpeed", "RpGear->sigGear", "PpGear->sigGear",
                "PpVehicleData->sgVehicleData", "PpCounters->sgCounters"), mapped);
    }

    @Test
    public void autoMapResultListsSignalMappingsWithoutGroupMappings() throws Exception {
        Launcher launcher = start("AutoMapSystemSignals");
        // Written after start() has copied the project, so the file lands in the copy. As a Java
        // literal this is one rule: the source pattern, the separator "regex", and a target with
        // the backreference \1.
        Files.writeString(new File(project, "rules/Signals.txt").toPath(), "(Speed|Gear)regexsig\\1");
        List<APIOperationStatus> statuses = launcher.runHeadless(Map.of("Browser2", "rules/Signals.txt"));
        Shell shell = new Shell(Display.getDefault());
        // The widget is expected to place a Table as the first child of the shell, with one item
        // per listed mapping.
        new AutoMapSystemSignalsUnattendedWizardResultWidget().createContent(launcher.backend, statuses, shell);
        assertEquals(5, ((Table) shell.getChildren()[0]).getItemCount());
        // Disposes the shell so its SWT resources are released.
        shell.dispose();
    }

    @Test
    public void autoConnectorReportsEmptyTableMissingCellsAndUnreadableFile() throws Exception {
        Launcher launcher = start("AutoConnector");
        // Before any rule file is loaded, an empty table is the only reported error.
        assertEquals(List.of("ERR_EMPTY_AUTO_CONNECT_TABLE_UNATTENDED_WIZARD"), codes(launcher.backend.doValidate()));
        launcher.backend.getMemento().setString("Browser1", "rules/AutoConnectRules.txt");
        // Passes the changed memento path to the backend so it reads the rule file into the table
        // rows.
        launcher.backend.doHandleUpdatedData(List.of("/Browser1"));
        // Rows are edited in the memento itself, and doValidate reads them from there.
        Memento row = launcher.backend.getMemento().getMemento("Table_AutoConnect_Wizard").getChildren().get(0);
        row.setString("TableColumn_MatchSource_Wizard", "");
        assertEquals(List.of("ERR_SOURCE_MISSING_AUTO_CONNECT_TABLE_UNATTENDED_WIZARD"), codes(launcher.backend.doValidate()));
        // The source is restored first so that only the missing-target error is left.
        row.setString("TableColumn_MatchSource_Wizard", "Rp(\\w+)");
        row.setString("TableColumn_MatchTarget_Wizard", "");
        assertEquals(List.of("ERR_TARGET_MISSING_AUTO_CONNECT_TABLE_UNATTENDED_WIZARD"), codes(launcher.backend.doValidate()));
        launcher.backend.getMemento().setString("Browser1", "rules/Missing.txt");
        launcher.backend.doHandleUpdatedData(List.of("/Browser1"));
        // An unreadable file yields only the parse error, and the earlier missing-target error is
        // no longer reported.
        assertEquals(List.of("ERR_PARSING_TEMPLATE_RULE_FILE"), codes(launcher.backend.doValidate()));
    }

    @Test
    public void autoMapReportsRowsWithoutDataElementOrSignal() throws Exception {
        Launcher launcher = start("AutoMapSystemSignals");
        launcher.backend.getMemento().setString("Browser2", "rules/AutoMapRules.txt");
        launcher.backend.doHandleUpdatedData(List.of("/Browser2"));
        Memento row = launcher.backend.getMemento().getMemento("Table_AutoMap_Wizard").getChildren().get(0);
        row.setString("TableColumn_MatchDataElement_Wizard", "");
        assertEquals(List.of("ERR_DATA_ELEMENT_MISSING_AUTO_MAP_TABLE_UNATTENDED_WIZARD"), codes(launcher.backend.doValidate()));
        row.setString("TableColumn_MatchDataElement_Wizard", "Speed");
        row.setString("TableColumn_MatchSystemSignal_Wizard", "");
        // Clearing both cells gives two errors, the signal one before the signal group one.
        row.setString("TableColumn_MatchSystemSignalGroup_Wizard", "");
        assertEquals(List.of("ERR_SYSTEM_SIGNAL_MISSING_AUTO_MAP_TABLE_UNATTENDED_WIZARD",
                "ERR_SYSTEM_SIGNAL_GROUP_MISSING_AUTO_MAP_TABLE_UNATTENDED_WIZARD"), codes(launcher.backend.doValidate()));
    }
}
