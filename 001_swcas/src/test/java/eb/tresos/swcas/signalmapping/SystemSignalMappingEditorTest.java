/*
 * Drives the System Signal Mapping editor end to end on a fresh copy of the sample project. Each
 * test starts a launcher, finds tree and signal mementos by name, selects them in the editor's
 * filtered tree and runs a mapping action, while a timer callback operates the modal dialog that
 * action opens. Results are checked either on the mementos or by finishing the editor with a "Yes"
 * answer and reading the sample system's data mappings back through TresosDB. Errors thrown inside
 * a dialog are stored in a field and rethrown after the shell closes. Tests that alter the model
 * close the shell, rewrite the project text and call open() again.
 */
package eb.tresos.swcas.signalmapping;

import static eb.tresos.swcas.WizardTestSupport.controls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.launcher2.Launcher;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.TresosDB;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IClientServerToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecArrayElementMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecArrayTypeMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecRecordElementMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecRecordTypeMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalMapping;

import eb.tresos.swcas.WizardTestSupport;
import eb.tresos.swcas.backend.SystemSignalMappingBackend;
import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.RootSwcAsMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractDataMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.ClientServerOperationMemento;
import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;
import eb.tresos.swcas.pages.widgets.actions.ClientServerToSystemSignalMappingAction;
import eb.tresos.swcas.pages.widgets.actions.DeleteAction;
import eb.tresos.swcas.pages.widgets.actions.EditSystemSignalMappingAction;
import eb.tresos.swcas.pages.widgets.actions.SenderReceiverToSystemSignalGroupsMappingAction;
import eb.tresos.swcas.pages.widgets.actions.SenderReceiverToSystemSignalMappingAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.FilteredTree;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The System Signal Mapping editor on the sample project, opened through the launcher: its tree and filters, the
 * mapping dialogs driven as a user would, delete, auto-map, and the data mappings the push writes and the save keeps.
 */
public class SystemSignalMappingEditorTest {

    /**
     * Each test gets its own directory, so the saves made on finish never reach the project copy
     * of another test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * The single display that opens the launcher's shell and runs the polling timers of
     * inNextDialog.
     */
    private final Display display = Display.getDefault();
    /**
     * Stays the same across calls to open() within a test, so a reopened editor reads what the
     * previous one saved.
     */
    private File project;
    private Launcher launcher;
    /**
     * The shell, backend and tree are replaced on each open(); mementos taken before a reopen
     * belong to the closed editor and must be looked up again, as deletesAMappingItAddedEarlier
     * does.
     */
    private Shell shell;
    private SystemSignalMappingBackend backend;
    private FilteredTreeTable tree;

    @Before
    public void openSample() throws Exception {
        // Tests save into the copy, so the shared sample project itself is never written.
        project = WizardTestSupport.copySampleProject(temp.getRoot());
        open();
    }

    /**
     * Stays null unless a step run by inNextDialog threw; close() rethrows it once the shell is
     * closed.
     */
    private Throwable dialogFailure;

    @After
    public void close() throws Throwable {
        shell.close();
        // A failure inside a dialog only closes that dialog and lets the test method go on, so
        // this is where it finally fails the test.
        if (dialogFailure != null) {
            throw dialogFailure;
        }
    }

    private void open() throws Exception {
        // The casts fix that this editor's backend is a SystemSignalMappingBackend and that its
        // "Tree" widget is a FilteredTreeTable; tests reach both directly instead of going through
        // the page.
        launcher = Launcher.start(project, "SystemSignalMapping", false);
        shell = launcher.open(display);
        backend = (SystemSignalMappingBackend) launcher.backend;
        tree = (FilteredTreeTable) launcher.page.getWidget("Tree");
    }

    @Test
    public void treeShowsElementsOperationsMappingsAndSignalsWithTargetBaseTypes() {
        // Operations appear as ClientServerOperationMemento nodes, the sample's Gear mapping
        // appears as the first mapping child of Gear, and base types are given in target-language
        // form, such as "unsigned short" for Speed and "unsigned char" for a signal inside a
        // group.
        assertTrue(at("Display_0", "RpDiag", "GetStatus") instanceof ClientServerOperationMemento);
        assertEquals("/Signals/sigGear", mappings(at("Powertrain_0", "GearBox_0", "PpGear", "Gear")).get(0).getMappedToString());
        VariableDataPrototypeMemento speed = (VariableDataPrototypeMemento) at("Display_0", "RpSpeed", "Speed");
        assertEquals("unsigned short", speed.getBaseDataType());
        assertEquals("unsigned char", ((SystemSignalMemento) find(signal("sgVehicleData"), "sigVehicleDataGear")).getBaseDataType());
    }

    @Test
    public void filtersHideMappedOrUnmappedElementsAndKeepThoseMatchingThePattern() {
        Object mapped = at("Powertrain_0", "GearBox_0", "PpGear", "Gear");
        Object unmapped = at("Powertrain_0", "GearBox_0", "PpTorque", "Torque");
        // Each filter button is clicked once to hide and once more to restore the tree. With
        // mapped elements hidden, Gear (which has a mapping) goes and Torque stays; hiding
        // unmapped elements gives the opposite, [true, false].
        click((SWTButton) launcher.page.getWidget("SystemSignalMapping_ShowMappedDataElements"));
        assertEquals(Arrays.asList(false, true), Arrays.asList(shown(mapped), shown(unmapped)));
        click((SWTButton) launcher.page.getWidget("SystemSignalMapping_ShowMappedDataElements"));
        click((SWTButton) launcher.page.getWidget("SystemSignalMapping_ShowUnmappedDataElements"));
        assertEquals(Arrays.asList(true, false), Arrays.asList(shown(mapped), shown(unmapped)));
        click((SWTButton) launcher.page.getWidget("SystemSignalMapping_ShowUnmappedDataElements"));
        // With both buttons off again, only the text pattern filters: "Torque" keeps Torque and
        // hides Gear.
        tree.getFilteredTree().getFilterControl().setText("Torque");
        assertEquals(Arrays.asList(false, true), Arrays.asList(shown(mapped), shown(unmapped)));
    }

    @Test
    public void mapsASimpleDataElementToASignal() throws Exception {
        select(at("Display_0", "RpSpeed", "Speed"));
        // The dialog steps are scheduled before run(), because run() blocks in the modal dialog
        // until the steps press OK; scheduled afterwards they would never run.
        inNextDialog(dialog -> {
            pick(dialog, 0, signal("sigSpeed"));
            press(dialog, "OK");
        });
        new SenderReceiverToSystemSignalMappingAction(tree, backend).run();
        // savedMappings() finishes the editor, so this checks the mapping as written to the
        // project, where the new mapping is expected as the first entry.
        ISenderReceiverToSignalMapping mapping = (ISenderReceiverToSignalMapping) savedMappings().get(0);
        assertEquals("sigSpeed", mapping.getSystemSignal().getShortName());
        assertEquals("RpSpeed", mapping.getDataElement().getContextPort().getShortName());
        assertEquals("Speed", mapping.getDataElement().getTargetDataPrototype().getShortName());
        // The data element is identified by port, target element and the context component
        // instance, here Display_0.
        assertEquals("Display_0", mapping.getDataElement().getContextComponents().iterator().next().getShortName());
    }

    @Test
    public void anIncompatibleSignalIsOnlyShownOnRequestAndCannotBeChosen() {
        select(at("Display_0", "RpSpeed", "Speed"));
        List<Boolean> seen = new ArrayList<>();
        inNextDialog(dialog -> {
            // Three observations: sigDiagCall is absent at first (pick gives false), present once
            // incompatible signals are shown, and even then OK stays disabled after picking it.
            // Cancel then leaves the model untouched.
            seen.add(pick(dialog, 0, signal("sigDiagCall")));
            press(dialog, "SystemSignalMapping_ShowIncompatibleSignals");
            seen.add(pick(dialog, 0, signal("sigDiagCall")));
            seen.add(button(dialog, "OK").isEnabled());
            press(dialog, "Cancel");
        });
        new SenderReceiverToSystemSignalMappingAction(tree, backend).run();
        assertEquals(Arrays.asList(false, true, false), seen);
    }

    @Test
    public void mapsARecordToASignalGroupWithMapUnmapAndUnmapAll() throws Exception {
        VariableDataPrototypeMemento vehicleData = (VariableDataPrototypeMemento) at("SpeedSensor_0", "PpVehicleData", "VehicleData");
        select(vehicleData);
        // The dialog writes its sub-element choices into these same SubElementDataMemento objects,
        // so the test reads them back after the dialog steps.
        List<SubElementDataMemento> fields = vehicleData.getSubElementDataMementos();
        List<Object> unmappedAll = new ArrayList<>();
        inNextDialog(dialog -> {
            pick(dialog, 0, signal("sgVehicleData"));
            mapSubElement(dialog, fields.get(0), "sigVehicleDataGear");
            // Mapping the second field to the signal the first already uses must leave the add
            // button enabled, since press fails on a disabled one; "remove all" then clears both,
            // giving [null, null].
            mapSubElement(dialog, fields.get(1), "sigVehicleDataGear");
            press(dialog, "SystemSignalMapping_RemoveAllSubelementMappings_Button");
            fields.forEach(field -> unmappedAll.add(field.getSystemSignalMemento()));
            mapSubElement(dialog, fields.get(0), "sigVehicleDataSpeed");
            mapSubElement(dialog, fields.get(1), "sigVehicleDataGear");
            press(dialog, "OK");
        });
        new SenderReceiverToSystemSignalGroupsMappingAction(tree, backend).run();
        assertEquals(Arrays.asList(null, null), unmappedAll);
        ISenderReceiverToSignalGroupMapping mapping = (ISenderReceiverToSignalGroupMapping) savedMappings().get(0);
        assertEquals("sgVehicleData", mapping.getSignalGroup().getShortName());
        List<String> elements = new ArrayList<>();
        for (ISenderRecRecordElementMapping element : ((ISenderRecRecordTypeMapping) mapping.getTypeMapping()).getRecordElementMappings()) {
            elements.add(element.getImplementationRecordElement().getShortName() + ">" + element.getSystemSignal().getShortName());
        }
        // Entries come in the order of getRecordElementMappings, here the record's speed field
        // before gear.
        assertEquals(Arrays.asList("speed>sigVehicleDataSpeed", "gear>sigVehicleDataGear"), elements);
    }

    @Test
    public void closingTheSignalGroupDialogRevertsItsSubElementMappings() {
        VariableDataPrototypeMemento vehicleData = (VariableDataPrototypeMemento) at("SpeedSensor_0", "PpVehicleData", "VehicleData");
        select(vehicleData);
        inNextDialog(dialog -> {
            pick(dialog, 0, signal("sgVehicleData"));
            mapSubElement(dialog, vehicleData.getSubElementDataMementos().get(0), "sigVehicleDataSpeed");
            // Closing the window without OK or Cancel still reverts the mapping made inside the
            // dialog, so the field's signal is null again afterwards.
            dialog.close();
        });
        new SenderReceiverToSystemSignalGroupsMappingAction(tree, backend).run();
        assertNull(vehicleData.getSubElementDataMementos().get(0).getSystemSignalMemento());
    }

    @Test
    public void editsTheSignalGroupMappingOfAnArray() throws Exception {
        VariableDataPrototypeMemento counters = (VariableDataPrototypeMemento) at("SpeedSensor_0", "PpCounters", "Counters");
        List<SubElementDataMemento> cells = counters.getSubElementDataMementos();
        select(counters);
        inNextDialog(dialog -> {
            // The first dialog maps cell 0 to sigCounter0 and cell 1 to sigCounter1; the new
            // mapping shows up as a child of Counters without saving.
            pick(dialog, 0, signal("sgCounters"));
            mapSubElement(dialog, cells.get(0), "sigCounter0");
            mapSubElement(dialog, cells.get(1), "sigCounter1");
            press(dialog, "OK");
        });
        new SenderReceiverToSystemSignalGroupsMappingAction(tree, backend).run();
        // Editing starts from the mapping memento, not the element; in the edit dialog cell 0 is
        // remapped to sigCounter1 and cell 1's mapping is removed through the third tree.
        select(mappings(counters).get(0));
        inNextDialog(dialog -> {
            mapSubElement(dialog, cells.get(0), "sigCounter1");
            pick(dialog, 2, cells.get(1));
            press(dialog, "SystemSignalMapping_RemoveSubelementMapping_Button");
            press(dialog, "OK");
        });
        new EditSystemSignalMappingAction(tree, backend).run();
        ISenderReceiverToSignalGroupMapping mapping = (ISenderReceiverToSignalGroupMapping) savedMappings().get(0);
        ISenderRecArrayElementMapping cell = ((ISenderRecArrayTypeMapping) mapping.getTypeMapping()).getArrayElementMappings().iterator().next();
        assertEquals(1, ((ISenderRecArrayTypeMapping) mapping.getTypeMapping()).getArrayElementMappings().size());
        // Only cell 0 is left, with index 0 and signal sigCounter1, which proves both the remap
        // and the removal were saved.
        assertEquals(0, cell.getIndexedArrayElement().getIndex());
        assertEquals("sigCounter1", cell.getSystemSignal().getShortName());
    }

    @Test
    public void mapsAnOperationToACallAndAReturnSignal() throws Exception {
        select(at("Display_0", "RpDiag", "GetStatus"));
        inNextDialog(dialog -> {
            // For an operation the first tree picks the call signal and the second the return
            // signal.
            pick(dialog, 0, signal("sigDiagCall"));
            pick(dialog, 1, signal("sigDiagReturn"));
            press(dialog, "OK");
        });
        new ClientServerToSystemSignalMappingAction(tree, backend).run();
        IClientServerToSignalMapping mapping = (IClientServerToSignalMapping) savedMappings().get(0);
        assertEquals("sigDiagCall", mapping.getCallSignal().getShortName());
        assertEquals("sigDiagReturn", mapping.getReturnSignal().getShortName());
        assertEquals("GetStatus", mapping.getClientServerOperation().getTargetOperation().getShortName());
    }

    @Test
    public void signalsOfOtherBaseTypesThanTheElementsFollowItsOwnInNameOrder() throws Exception {
        shell.close();
        // Only the first "uint8<" after the first "<SHORT-NAME>iSigDiagCall" is replaced; the text
        // before that marker is kept, and without the marker indexOf gives -1 and substring
        // throws.
        WizardTestSupport.changeModel(project, text -> {
            int diagCall = text.indexOf("<SHORT-NAME>iSigDiagCall");
            return text.substring(0, diagCall) + text.substring(diagCall).replaceFirst("uint8<", "uint32<");
        });
        open();
        select(at("Display_0", "RpSpeed", "Speed"));
        List<String> order = new ArrayList<>();
        inNextDialog(dialog -> {
            press(dialog, "SystemSignalMapping_ShowIncompatibleSignals");
            // Only the top-level items of the first tree are read, by the text of column 0, after
            // incompatible signals were made visible.
            for (TreeItem item : controls(dialog, Tree.class).get(0).getItems()) {
                order.add(item.getText(0));
            }
            press(dialog, "Cancel");
        });
        new SenderReceiverToSystemSignalMappingAction(tree, backend).run();
        // The expected list puts sigSpeed and sigTorque ahead, and sigDiagCall, sigDiagReturn and
        // sigGear after them in name order.
        assertEquals(List.of("sigSpeed", "sigTorque", "sigDiagCall", "sigDiagReturn", "sigGear"), order);
    }

    @Test
    public void incompleteOrEqualCallAndReturnSignalsAreRefused() {
        select(at("Display_0", "RpDiag", "GetStatus"));
        List<Boolean> okEnabled = new ArrayList<>();
        inNextDialog(dialog -> {
            pick(dialog, 0, signal("sigDiagCall"));
            // Three OK states are recorded, all expected false: call signal only; call and return
            // both sigDiagCall; and, in a second fresh dialog, return signal only. Both dialogs
            // are cancelled, so no mapping child appears.
            okEnabled.add(button(dialog, "OK").isEnabled());
            pick(dialog, 1, signal("sigDiagCall"));
            okEnabled.add(button(dialog, "OK").isEnabled());
            press(dialog, "Cancel");
        });
        new ClientServerToSystemSignalMappingAction(tree, backend).run();
        inNextDialog(dialog -> {
            pick(dialog, 1, signal("sigDiagReturn"));
            okEnabled.add(button(dialog, "OK").isEnabled());
            press(dialog, "Cancel");
        });
        new ClientServerToSystemSignalMappingAction(tree, backend).run();
        assertEquals(Arrays.asList(false, false, false), okEnabled);
        assertTrue(mappings(at("Display_0", "RpDiag", "GetStatus")).isEmpty());
    }

    @Test
    public void deletesAMappingItAddedEarlier() throws Exception {
        // The mapping is added through the backend directly, not a dialog; savedMappings() saves
        // it, and the editor is then reopened so it loads as a mapping memento.
        backend.addSenderReceiverToSignalMappingTransactional((VariableDataPrototypeMemento) at("Powertrain_0", "GearBox_0", "PpTorque", "Torque"),
            (SystemSignalMemento) signal("sigTorque"));
        assertEquals(1, savedMappings().size());
        shell.close();
        open();
        AbstractDataMappingMemento torque = mappings(at("Powertrain_0", "GearBox_0", "PpTorque", "Torque")).get(0);
        select(mappings(at("Powertrain_0", "GearBox_0", "PpGear", "Gear")).get(0));
        // Delete stays disabled on the sample's Gear mapping while enabled on the one added into
        // the editor's own mapping, which is then the only one removed from the save.
        assertFalse(new DeleteAction(tree, backend).isEnabled());
        select(torque);
        new DeleteAction(tree, backend).run();
        assertTrue(savedMappings().isEmpty());
    }

    @Test
    public void autoMapsByTheRuleTableToSignalsAndSignalGroups() throws Exception {
        MementoOperationHandler moh = backend.getMementoOperationHandler();
        moh.beginTransaction("rules");
        // Each rule is source pattern, signal target and signal-group target; with the captured
        // group, Speed becomes sigSpeed, Torque sigTorque, VehicleData sgVehicleData and Counters
        // sgCounters.
        for (String[] rule : new String[][] {{"(Speed|Torque)", "sig\\1", ""}, {"(VehicleData|Counters)", "", "sg\\1"}}) {
            Memento table = backend.getMemento().getMemento("Table_AutoConnect");
            moh.addRow(table.getPath());
            // addRow appends, so the new row is the table's last child; all three columns are set
            // inside the single "rules" transaction.
            Memento row = table.getChildren().get(table.getChildren().size() - 1);
            moh.setString(row, "TableColumn_MatchSource", rule[0]);
            moh.setString(row, "TableColumn_MatchTarget", rule[1]);
            moh.setString(row, "TableColumn_MatchTargetGroup", rule[2]);
        }
        moh.commitTransaction();
        // Three "OK" answers are queued before the click, because auto-connect opens dialogs that
        // would block the test.
        for (int i = 0; i < 3; i++) {
            WizardTestSupport.answerNextDialog(display, "OK");
        }
        click((SWTButton) launcher.page.getWidget("Button_AutoConnect"));
        List<String> mapped = new ArrayList<>();
        for (IDataMapping mapping : savedMappings()) {
            mapped.add(mapping instanceof ISenderReceiverToSignalMapping ? ((ISenderReceiverToSignalMapping) mapping).getSystemSignal().getShortName()
                : ((ISenderReceiverToSignalGroupMapping) mapping).getSignalGroup().getShortName());
        }
        // Natural string order puts "sg" names before "sig" ones, since 'g' < 'i'; sigSpeed is
        // expected twice, so two elements are mapped to it.
        mapped.sort(null);
        assertEquals(Arrays.asList("sgCounters", "sgVehicleData", "sigSpeed", "sigSpeed", "sigTorque"), mapped);
    }

    @Test
    public void aMappingWhoseSignalIsMissingIsDeletedOnSave() throws Exception {
        shell.close();
        // The signal reference of the sample's Gear sender mapping is renamed to sigGone, which no
        // signal has; the match includes the newline and indentation before the next SENDER tag,
        // so it depends on the file's exact layout.
        WizardTestSupport.changeModel(project, text -> text.replace("sigGear</SYSTEM-SIGNAL-REF>\n                </SENDER",
            "sigGone</SYSTEM-SIGNAL-REF>\n                </SENDER"));
        open();
        assertTrue(mappings(at("Powertrain_0", "GearBox_0", "PpGear", "Gear")).isEmpty());
        // On open the mapping is dropped from under Gear and recorded in the deleted-memento
        // group, and finishing removes it from "SystemMapping", which is then empty.
        assertTrue(((RootSwcAsMemento) backend.getMemento()).getOrCreateDeletedMementoGroup().hasChildren());
        finish();
        assertTrue(system(TresosDB.open(project)).getMappings().get("SystemMapping").getDataMappings().isEmpty());
    }

    /** The memento of the tree found by the names of it and its ancestors (or some of them). */
    private AbstractSwcAsMemento at(String... names) {
        // Each name is searched depth-first below the previous match, so intermediate levels may
        // be skipped; a name that is not found gives null, and the next find then throws a
        // NullPointerException.
        Memento memento = backend.getMemento().getMemento("Tree");
        for (String name : names) {
            memento = find(memento, name);
        }
        return (AbstractSwcAsMemento) memento;
    }

    /** A signal, a signal group or a signal of a group. */
    private AbstractSwcAsMemento signal(String name) {
        // The search is recursive, so a signal inside a group is found by its own name.
        return (AbstractSwcAsMemento) find(backend.getMemento().getMemento("SignalEditor_Signals_Memento"), name);
    }

    /**
     * Pre-order search: the first match in child order wins, so a same-named node deep under an
     * earlier sibling beats a shallower one under a later sibling. Every child must be an
     * AbstractSwcAsMemento, or the cast throws.
     */
    private static Memento find(Memento parent, String name) {
        for (Memento child : parent.getChildren()) {
            Memento found = name.equals(((AbstractSwcAsMemento) child).getName()) ? child : find(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Only direct children that are data-mapping mementos, kept in child order.
     */
    private static List<AbstractDataMappingMemento> mappings(Memento element) {
        List<AbstractDataMappingMemento> mappings = new ArrayList<>();
        element.getChildren().stream().filter(AbstractDataMappingMemento.class::isInstance).forEach(m -> mappings.add((AbstractDataMappingMemento) m));
        return mappings;
    }

    private void select(Object element) {
        // The actions read the viewer's selection when they run, so this stands in for a user
        // clicking the row; true also reveals it.
        tree.getFilteredTree().getViewer().setSelection(new StructuredSelection(element), true);
    }

    private boolean shown(Object element) {
        TreeViewer viewer = tree.getFilteredTree().getViewer();
        // expandAll makes the viewer create items for collapsed children, so the recursive walk
        // sees every element that passes the current filters.
        viewer.expandAll();
        return items(viewer.getTree().getItems()).contains(element);
    }

    private static List<Object> items(TreeItem[] items) {
        List<Object> data = new ArrayList<>();
        for (TreeItem item : items) {
            data.add(item.getData());
            data.addAll(items(item.getItems()));
        }
        return data;
    }

    private static void click(Button button) {
        // A toggle button flips its state, any other button is set to true: a selected toggle
        // becomes false, a push button always true. Setting selection by code sends no event, so
        // the Selection listeners are called by hand.
        button.setSelection(!button.getSelection() || (button.getStyle() & SWT.TOGGLE) == 0);
        button.notifyListeners(SWT.Selection, new Event());
    }

    /** Runs the steps in the next dialog that opens (its event loop swallows errors: they close it and fail the test). */
    private void inNextDialog(Consumer<Shell> steps) {
        // Polls every 50 ms from inside the dialog's own event loop until a visible shell whose
        // data is a JFace Dialog exists; the steps run once, on the first such shell, and polling
        // then stops.
        display.timerExec(50, new Runnable() {
            @Override
            public void run() {
                for (Shell dialog : display.getShells()) {
                    if (dialog.getData() instanceof Dialog && dialog.isVisible()) {
                        try {
                            steps.accept(dialog);
                        } catch (RuntimeException | AssertionError e) {
                            // The stored error is rethrown by close(), and closing the dialog lets
                            // the blocked run() return so the test goes on.
                            dialogFailure = e;
                            dialog.close();
                        }
                        return;
                    }
                }
                display.timerExec(50, this);
            }
        });
    }

    /** Selects the element in the index-th tree of the dialog as a click would; false if the tree does not show it. */
    private static boolean pick(Shell dialog, int index, Object element) {
        // Trees are indexed in the order controls returns them; these tests use 0 and 1 for signal
        // trees and 2 for the sub-element tree.
        Tree signals = controls(dialog, Tree.class).get(index);
        Composite filtered = signals.getParent();
        // The tree's viewer belongs to its enclosing FilteredTree, reached by walking up the
        // parents.
        while (!(filtered instanceof FilteredTree)) {
            filtered = filtered.getParent();
        }
        TreeViewer viewer = ((FilteredTree) filtered).getViewer();
        viewer.expandAll();
        viewer.setSelection(new StructuredSelection(element), true);
        // An element hidden by the dialog's filters cannot be selected, which leaves the tree
        // empty of selection and gives false.
        if (signals.getSelectionCount() == 0) {
            return false;
        }
        Event click = new Event();
        click.item = signals.getSelection()[0];
        // The Tree's own Selection listeners get no event from selecting by code, so one is sent
        // with the selected item as a click would.
        signals.notifyListeners(SWT.Selection, click);
        return true;
    }

    private void mapSubElement(Shell dialog, SubElementDataMemento subElement, String signal) {
        // Results of pick are ignored; a signal or sub-element the dialog does not show leaves the
        // add button disabled, and press then fails.
        pick(dialog, 1, signal(signal));
        pick(dialog, 2, subElement);
        press(dialog, "SystemSignalMapping_AddSubelementMapping_Button");
    }

    /** Presses the button of that widget id or label, which must be enabled. */
    private static void press(Shell dialog, String label) {
        Button button = button(dialog, label);
        // The message names the button, and a failure here inside a dialog is caught by
        // inNextDialog.
        assertTrue(label + " is disabled", button.isEnabled());
        click(button);
    }

    private static Button button(Shell dialog, String idOrLabel) {
        for (Button button : controls(dialog, Button.class)) {
            // Labels are compared with the '&' mnemonic markers removed, so "&OK" matches "OK";
            // otherwise an SWTButton's widget id is matched. The first match in control order
            // wins.
            if (idOrLabel.equals(button.getText().replace("&", "")) || button instanceof SWTButton && idOrLabel.equals(((SWTButton) button).getWidgetId())) {
                return button;
            }
        }
        throw new AssertionError("no button " + idOrLabel);
    }

    private void finish() {
        // The answer is queued before finishing, since finishing asks a question in a dialog that
        // would otherwise block.
        WizardTestSupport.answerNextDialog(display, "Yes");
        launcher.finish(null);
    }

    /** Finishes the editor, then the data mappings of the editor's system mapping in the saved project. */
    private List<IDataMapping> savedMappings() {
        finish();
        // The saved project is opened afresh, so only what finishing wrote is seen. After this the
        // editor is finished, and further editor work needs open() again.
        ISystem system = system(TresosDB.open(project));
        return system.getMappings().containsKey("EBConnectionEditorMappings")
            ? new ArrayList<>(system.getMappings().get("EBConnectionEditorMappings").getDataMappings()) : List.of();
    }

    private static ISystem system(TresosDB db) {
        // The cast throws if the entity at that path is not a system.
        return (ISystem) DataModelAccess.getEntityByASPath(db.getRoot(), "/System/SampleSystem");
    }
}
