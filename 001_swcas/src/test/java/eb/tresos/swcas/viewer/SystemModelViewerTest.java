/*
 * Opens the System Model Viewer on a copy of the sample project through Launcher, as a window on
 * the default Display, and checks its state through the backend mementos "PackageTree" and
 * "EntityTree". The user is imitated by setting texts or selections and firing SWT events on the
 * controls. The row and texts helpers walk memento children by the value in one column, and select
 * ties the two trees together by reading the entity tree after a package tree selection. One test
 * closes the window, edits the model file and reopens it, so launcher and shell always point at
 * the latest window.
 */
package eb.tresos.swcas.viewer;

import static eb.tresos.swcas.WizardTestSupport.controls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeTable;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.launcher2.Launcher;

import eb.tresos.swcas.WizardTestSupport;

import java.io.File;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The System Model Viewer on the sample project, driven through its window as the launcher opens it: the package tree,
 * its filters, the entity tree of a selected element, and the history and switch actions.
 */
public class SystemModelViewerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File project;
    private Launcher launcher;
    private Shell shell;

    /**
     * Every test starts from its own fresh copy and an open window.
     */
    @Before
    public void openOnTheSample() throws Exception {
        project = WizardTestSupport.copySampleProject(temp.getRoot());
        open();
    }

    private void open() throws Exception {
        launcher = Launcher.start(project, "SystemModelViewer", false);
        shell = launcher.open(Display.getDefault());
    }

    /**
     * Closes the current shell. After a reopen this is the new window, since open() replaced the
     * field.
     */
    @After
    public void close() {
        shell.close();
    }

    @Test
    public void packageTreeListsPackagesAndTheirElementsWithType() {
        // The path is package Topology, then element EcuB. "Type" and "_rowicon_" are columns of
        // the element's row.
        Memento ecu = row(row(memento("PackageTree"), "PackageTree_Element", "Topology"), "PackageTree_Element", "EcuB");
        assertEquals("EcuInstance", ecu.getString("Type"));
        assertEquals("icons/progress_task.gif", ecu.getString("_rowicon_"));
        Memento platform = row(memento("PackageTree"), "PackageTree_Element", "AUTOSAR_Platform");
        assertEquals("CompuMethod", row(row(platform, "PackageTree_Element", "CompuMethods"), "PackageTree_Element", "Identical").getString("Type"));
        assertEquals("KeywordSet", row(row(platform, "PackageTree_Element", "KeywordSets"), "PackageTree_Element", "Abbreviations").getString("Type"));
    }

    @Test
    public void filtersByTypeAndByName() {
        // The first Combo is the type filter. Setting its text alone is not enough; the Selection
        // event applies it.
        Combo type = controls(shell, Combo.class).get(0);
        type.setText("SystemSignal");
        type.notifyListeners(SWT.Selection, new Event());
        filterByName("gear");
        Memento tree = memento("PackageTree");
        // Only packages with matching elements remain, and the lowercase "gear" matches "sigGear"
        // and "sigVehicleDataGear".
        assertEquals(List.of("Signals"), texts(tree, "PackageTree_Element"));
        assertEquals(List.of("sigGear", "sigVehicleDataGear"), texts(tree.getMemento(0), "PackageTree_Element"));
        // the name is taken as it is typed, not as a pattern
        filterByName("sig.");
        assertEquals(List.of(), texts(memento("PackageTree"), "PackageTree_Element"));
    }

    /**
     * Applies the name filter as pressing Enter would: a KeyUp event whose character is CR.
     */
    private void filterByName(String text) {
        Text name = controls(shell, Text.class).get(0);
        name.setText(text);
        Event enter = new Event();
        enter.character = SWT.CR;
        name.notifyListeners(SWT.KeyUp, enter);
    }

    @Test
    public void sortsEachLevelOfBothTreesWithCustomAttributesAmongTheAttributes() throws Exception {
        // The window is closed before the model file is changed, and open() below rebuilds it from
        // the edited file.
        shell.close();
        // $0 keeps the matched text. The first edit adds a custom attribute to connector
        // PpGear_RpGear; the second appends package Outer/Inner with EcuZ listed before EcuY.
        WizardTestSupport.changeModel(project, text -> text.replaceFirst("<SHORT-NAME>PpGear_RpGear</SHORT-NAME>",
            "$0<ADMIN-DATA><SDGS><SDG GID=\"Vendor\"><SD GID=\"Supplier\">ACME</SD></SDG></SDGS></ADMIN-DATA>")
            .replaceFirst("  </AR-PACKAGES>\n</AUTOSAR>", "<AR-PACKAGE><SHORT-NAME>Outer</SHORT-NAME><AR-PACKAGES><AR-PACKAGE>"
                + "<SHORT-NAME>Inner</SHORT-NAME><ELEMENTS><ECU-INSTANCE><SHORT-NAME>EcuZ</SHORT-NAME></ECU-INSTANCE><ECU-INSTANCE>"
                + "<SHORT-NAME>EcuY</SHORT-NAME></ECU-INSTANCE></ELEMENTS></AR-PACKAGE></AR-PACKAGES></AR-PACKAGE>$0"));
        open();
        Memento inner = row(row(memento("PackageTree"), "PackageTree_Element", "Outer"), "PackageTree_Element", "Inner");
        // EcuY comes first although the file lists EcuZ first, so the package tree sorts the
        // elements.
        assertEquals(List.of("EcuY", "EcuZ"), texts(inner, "PackageTree_Element"));
        Memento connector = row(row(select("SwComponentTypes", "TopComposition"), "Tree", "connectors"), "Tree", "PpGear_RpGear");
        // The custom attribute row sits among the attribute rows ahead of shortName, and both come
        // before the two port instance reference rows.
        assertEquals(List.of("AdminDataSd.Vendor0.Supplier0", "shortName", "PPortInCompositionInstanceRef", "RPortInCompositionInstanceRef"),
            texts(connector, "Tree"));
    }

    @Test
    public void selectedElementShowsAttributesCustomAttributesChildrenAndReferences() {
        Memento entity = select("SwComponentTypes", "SpeedSensor");
        assertEquals("ApplicationSwComponentType", entity.getString("Type"));
        assertEquals("SpeedSensor", row(entity, "Tree", "shortName").getString("Value"));
        // The sample project already carries this custom attribute on SpeedSensor.
        assertEquals("ACME", row(entity, "Tree", "AdminDataSd.Vendor0.Supplier0").getString("Value"));
        Memento port = row(row(entity, "Tree", "ports"), "Tree", "PpSpeed");
        assertEquals("If_Speed", row(port, "Tree", "interface").getString("Value"));
    }

    @Test
    public void switchesToAReferencedEntityAndMovesThroughTheHistory() {
        Memento entity = select("System", "SampleSystem");
        Memento mapping = row(row(row(entity, "Tree", "mappings"), "Tree", "SystemMapping"), "Tree", "swMappings");
        // The selected row is the ecuInstance reference under the EcuBMapping software mapping.
        tree("EntityTree").setSelection(new Memento[] {row(row(mapping, "Tree", "EcuBMapping"), "Tree", "ecuInstance")});
        press("switch to entity");
        assertEquals("EcuB", memento("EntityTree").getMemento(0).getString("Tree"));
        // Switching also selects the target in the package tree, not only in the entity tree.
        assertEquals("EcuB", tree("PackageTree").getSelectedMementos()[0].getString("PackageTree_Element"));
        // backward returns to SampleSystem and forward goes to EcuB again, so the history holds
        // both entities.
        press("backward");
        assertEquals("SampleSystem", memento("EntityTree").getMemento(0).getString("Tree"));
        press("forward");
        assertEquals("EcuB", memento("EntityTree").getMemento(0).getString("Tree"));
    }

    /** Clicks an element of a package in the package tree; returns the top row of the entity tree. */
    private Memento select(String packageName, String element) {
        Memento row = row(row(memento("PackageTree"), "PackageTree_Element", packageName), "PackageTree_Element", element);
        // The entity tree memento is read right after setting the selection, so the viewer must
        // fill it during setSelection.
        tree("PackageTree").setSelection(new Memento[] {row});
        return memento("EntityTree").getMemento(0);
    }

    /**
     * Fires the first tool item in any toolbar whose tooltip equals the text, and fails the test
     * if there is none.
     */
    private void press(String toolTip) {
        for (ToolBar bar : controls(shell, ToolBar.class)) {
            for (ToolItem item : bar.getItems()) {
                if (toolTip.equals(item.getToolTipText())) {
                    item.notifyListeners(SWT.Selection, new Event());
                    return;
                }
            }
        }
        fail("no tool item " + toolTip);
    }

    private Memento memento(String id) {
        return launcher.backend.getMemento().getMemento(id);
    }

    private SWTTreeTable tree(String id) {
        return (SWTTreeTable) launcher.page.getWidget(id);
    }

    /**
     * Returns the first child whose column equals the text. If none matches, orElseThrow throws
     * and the test fails at this point.
     */
    private static Memento row(Memento parent, String column, String text) {
        return parent.getChildren().stream().filter(child -> text.equals(child.getString(column))).findFirst().orElseThrow();
    }

    /**
     * Keeps the children's order, so the list assertions also check sorting.
     */
    private static List<String> texts(Memento parent, String column) {
        return parent.getChildren().stream().map(child -> child.getString(column)).toList();
    }
}
