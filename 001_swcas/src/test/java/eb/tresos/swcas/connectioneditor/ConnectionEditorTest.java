/*
 * Drives the Connection Editor wizard end to end on a fresh copy of the sample project. Each test
 * opens the wizard through the Launcher and works on its page widgets, backend mementos and tree
 * actions. Where a test checks the model, it confirms Finish and then reads the saved entities by
 * their AS path. Dialogs are driven by polling tasks queued before the action that opens them, so
 * the tasks fire while that dialog waits for input. reopen() starts a second run on the project
 * the first run saved.
 */
package eb.tresos.swcas.connectioneditor;

import static eb.tresos.swcas.WizardTestSupport.controls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.launcher2.Launcher;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IAssemblySwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;

import eb.tresos.swcas.WizardTestSupport;
import eb.tresos.swcas.backend.ConnectionEditorBackend;
import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.ConnectorMemento;
import eb.tresos.swcas.mementos.CrossEcuConnectorMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.pages.dialogs.AddComponentPrototypesDialog;
import eb.tresos.swcas.pages.dialogs.AddConnectorDialog;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;
import eb.tresos.swcas.pages.widgets.actions.AddComponentPrototypeAction;
import eb.tresos.swcas.pages.widgets.actions.AddConnectorAction;
import eb.tresos.swcas.pages.widgets.actions.CollapseAction;
import eb.tresos.swcas.pages.widgets.actions.CollapseAllAction;
import eb.tresos.swcas.pages.widgets.actions.CopyToClipboardAction;
import eb.tresos.swcas.pages.widgets.actions.DelegatePortAction;
import eb.tresos.swcas.pages.widgets.actions.DeleteAction;
import eb.tresos.swcas.pages.widgets.actions.ExpandAction;
import eb.tresos.swcas.pages.widgets.actions.ExpandAllAction;
import eb.tresos.swcas.pages.widgets.actions.JumpToConnectedPortAction;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.FilteredTree;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the Connection Editor on the sample project, run through its page and backend as the host's launcher
 * joins them, and the model after Finish.
 */
public class ConnectionEditorTest {

    /**
     * Widget id of the page toggle that AddConnectorAction is given; the incompatible-ports test
     * flips it between its two connection attempts.
     */
    private static final String ALLOW_INCOMPATIBLE = "ConnectionEditor_AllowIncompatiblePortsConnection_TreeTable";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Display.getDefault() makes the calling thread the UI thread when no display exists yet;
     * every timerExec poll and the clipboard use it.
     */
    private final Display display = Display.getDefault();
    private File project;
    /**
     * Replaced by each open(), so the helpers always act on the newest run.
     */
    private Launcher launcher;
    private Shell shell;

    /**
     * Every test gets its own unchanged copy, so a model that finish() saves in one test never
     * reaches another.
     */
    @Before
    public void openOnTheSample() throws Exception {
        project = WizardTestSupport.copySampleProject(temp.getRoot());
        open();
    }

    /**
     * Closes only the shell of the latest open(); reopen() closes the earlier one itself.
     */
    @After
    public void close() {
        shell.close();
    }

    @Test
    public void treeShowsThePrototypesOfTheEcuWithPortsAndConnectors() {
        // TreeViewer creates child items only when their parent is expanded, so the tree is
        // expanded before its items are read.
        viewer().expandAll();
        List<String> prototypes = new ArrayList<>();
        // Item 0 is the root composition's row, and its items are the prototypes, expected in name
        // order.
        for (TreeItem item : viewer().getTree().getItem(0).getItems()) {
            prototypes.add(item.getText(0));
        }
        assertEquals(List.of("Display_0", "Monitor_0", "Powertrain_0", "SpeedSensor_0"), prototypes);
        // The path goes prototype, port, connector; the twin is the connector's other end, whose
        // parent port is Powertrain_0/PpGear.
        ConnectorMemento assembly = (ConnectorMemento) find("Display_0", "RpGear", "PpGear_RpGear");
        assertSame(find("Powertrain_0", "PpGear"), assembly.getTwinConnectorMemento().getParentPort());
        // A delegation connector sits on the inner GearBox_0 port, and its twin sits on the outer
        // port of the same name on Powertrain_0.
        ConnectorMemento delegation = (ConnectorMemento) find("Powertrain_0", "GearBox_0", "PpGear", "PpGear_PpGear");
        assertEquals(ConnectorMemento.ConnectorType.Delegation, delegation.getType());
        assertSame(find("Powertrain_0", "PpGear"), delegation.getTwinConnectorMemento().getParentPort());
        // DiagServer_0 is not among the prototypes, so the cross-ECU connector only holds its
        // target as a prototype/port path string.
        CrossEcuConnectorMemento crossEcu = (CrossEcuConnectorMemento) find("Display_0", "RpDiag", "PpDiag_RpDiag");
        assertEquals("DiagServer_0/PpDiag", crossEcu.getCrossECUTargetPath());
        // Display_0 comes first in name order, and RpGear is its second row. Column 2 shows the
        // port's interface, and column 1 of the connector row shows the connected port as
        // prototype/port.
        TreeItem rpGear = viewer().getTree().getItem(0).getItem(0).getItem(1);
        assertEquals("If_Gear", rpGear.getText(2));
        assertEquals("Powertrain_0/PpGear", rpGear.getItem(0).getText(1));
        assertNotNull(rpGear.getImage(0));
        assertNotNull(rpGear.getItem(0).getImage(0));
    }

    @Test
    public void eachFilterToggleHidesItsPortsAndThePatternMatchesNames() {
        // each toggle: a port it hides, a port it leaves
        String[][] toggles = {{"ProvidePorts", "PpMode", "RpCalib"}, {"RequesterPorts", "RpCalib", "PpMode"},
            {"ProviderRequesterPorts", "PrNvData", "PpMode"}, {"ServicePorts", "RpCalib", "RpSpeed"},
            {"ConnectedPorts", "RpGear", "RpSpeed"}, {"UnconnectedPorts", "RpSpeed", "RpGear"}, {"CSPorts", "RpDiag", "RpGear"},
            {"SRPorts", "RpGear", "RpDiag"}, {"ParameterPorts", "RpCalib", "PpTick"}, {"TriggerPorts", "PpTick", "PpMode"},
            {"MSPorts", "PpMode", "PpTick"}, {"NvDataPorts", "PrNvData", "PpTick"}};
        // Each toggle is switched back on after its check, so the next toggle starts from all
        // ports shown and is not affected by ports an earlier one hid.
        for (String[] toggle : toggles) {
            press("ConnectionEditor_Show" + toggle[0], false);
            assertFalse(toggle[0], visiblePorts().contains(toggle[1]));
            assertTrue(toggle[0], visiblePorts().contains(toggle[2]));
            press("ConnectionEditor_Show" + toggle[0], true);
        }
        // The pattern *Speed leaves only RpSpeed under Display_0 and PpSpeed under SpeedSensor_0,
        // in tree order; connector rows do not count as ports.
        tree().getFilteredTree().getFilterControl().setText("*Speed");
        assertEquals(List.of("RpSpeed", "PpSpeed"), visiblePorts());
    }

    @Test
    public void expandCollapseAndCopyActOnTheTree() {
        // Collapsing everything leaves no expanded element at all.
        new CollapseAllAction(tree()).run();
        assertEquals(0, viewer().getExpandedElements().length);
        // Expanding everything reaches the third level, a port of GearBox_0 inside Powertrain_0.
        new ExpandAllAction(tree()).run();
        assertTrue(viewer().getExpandedState(find("Powertrain_0", "GearBox_0", "PpGear")));
        select(find("Display_0"));
        // CollapseAction and ExpandAction act on the selected Display_0. The check on its child
        // RpGear shows that expanding goes below the selected element.
        new CollapseAction(tree()).run();
        assertFalse(viewer().getExpandedState(find("Display_0")));
        new ExpandAction(tree()).run();
        assertTrue(viewer().getExpandedState(find("Display_0", "RpGear")));
        // Copy puts the name of the selected row on the clipboard.
        new CopyToClipboardAction(tree()).run();
        assertEquals("Display_0", new Clipboard(display).getContents(TextTransfer.getInstance()));
    }

    @Test
    public void addConnectorConnectsTheChosenCompatiblePort() {
        // The selected port is the one end that AddConnectorAction starts from; the dialog picks
        // the other end.
        select(find("SpeedSensor_0", "PpSpeed"));
        // Without the show-incompatible toggle, the dialog still lists ports that are compatible.
        assertTrue(addConnectorTo(find("Display_0", "RpSpeed"), false));
        finish();
        // The connector name is provider port then requester port, in TopComposition, since both
        // prototypes are its direct children.
        IAssemblySwConnector connector =
            (IAssemblySwConnector) composition("TopComposition").getConnectors().get("PpSpeed_RpSpeed");
        assertEquals("PpSpeed", connector.getProvider().getTargetPPort().getShortName());
        assertEquals("RpSpeed", connector.getRequester().getTargetRPort().getShortName());
    }

    @Test
    public void incompatiblePortsAreConnectedOnlyWhenAllowedAndReportedInvalid() {
        SWTButton allow = (SWTButton) launcher.page.getWidget(ALLOW_INCOMPATIBLE);
        // With connections of incompatible ports not allowed, OK stays disabled even though the
        // dialog shows such ports, so addConnectorTo cancels and returns false.
        allow.setPressed(false);
        select(find("Powertrain_0", "GearBox_0", "PpTorque"));
        assertFalse(addConnectorTo(find("Display_0", "RpSpeed"), true));
        allow.setPressed(true);
        // With the toggle pressed, the same pair can be chosen. The connection is made, and
        // validation reports it first with the message built from the same code and port names.
        assertTrue(addConnectorTo(find("Display_0", "RpSpeed"), true));
        assertEquals(SwcAsOperationStatus.WARNING_INVALID_PORTS_CONNECTION("PpTorque", "RpSpeed").getMessage(true),
            launcher.backend.doValidate().get(0).getStatus().getMessage(true));
    }

    @Test
    public void addComponentPrototypesChecksTheNamesAndMapsThePrototypesToTheEcu() {
        // find() with no names returns the root composition memento, the target of the new
        // prototypes.
        select(find());
        AtomicBoolean duplicateRefused = new AtomicBoolean();
        // The driver is queued before the action below opens the dialog, which is why the flag is
        // checked only after run().
        inDialog(AddComponentPrototypesDialog.class, dialog -> {
            TreeViewer types = viewerIn(dialog);
            for (TreeItem item : types.getTree().getItems()) {
                if (item.getText(0).equals("DiagServer")) {
                    item.setChecked(true);
                    // The name Display_0 clashes with an existing prototype, so OK must be
                    // disabled before the name is changed to the unique DiagServer_1.
                    types.getCellModifier().modify(item, "NewName", "Display_0");
                    duplicateRefused.set(!button(dialog, "OK").isEnabled());
                    types.getCellModifier().modify(item, "NewName", "DiagServer_1");
                }
            }
            click(dialog, "OK");
        });
        new AddComponentPrototypeAction(tree(), launcher.backend).run();
        assertTrue(duplicateRefused.get());
        finish();
        assertEquals("DiagServer", composition("TopComposition").getComponents().get("DiagServer_1").getType().getShortName());
        ISystem system = (ISystem) entity("/System/SampleSystem");
        // The test expects the new prototype to be mapped to the ECU in the editor's own mapping
        // container of the system.
        assertEquals("DiagServer_1", system.getMappings().get("EBConnectionEditorMappings").getSwMappings()
            .get("EBConnectionEditorSwcMappings").getComponents().iterator().next().getTargetComponent().getShortName());
    }

    @Test
    public void delegateJumpAndDeleteChangeTheModel() throws Exception {
        // From the connector on the outer port Powertrain_0/PpGear, the jump selects the port on
        // the other end, Display_0/RpGear.
        select(find("Powertrain_0", "PpGear", "PpGear_RpGear"));
        new JumpToConnectedPortAction(tree(), launcher.backend).run();
        assertSame(find("Display_0", "RpGear"), selected());
        select(find("Powertrain_0", "GearBox_0", "PpTorque"));
        // Delegating the inner GearBox_0/PpTorque gives Powertrain_0 an outer port of the same
        // name and selects that port.
        new DelegatePortAction(tree(), launcher.backend).run();
        assertSame(find("Powertrain_0", "PpTorque"), selected());
        connectSpeed();
        // Monitor_1 is added here only so that the delete below has a prototype to remove.
        addPrototype(find(), "Monitor", "Monitor_1", APIOperationStatus.getOkStatus());
        finish();
        assertTrue(composition("PowertrainComposition").getConnectors().get("PpTorque_PpTorque") instanceof IDelegationSwConnector);
        // A fresh run reads the saved model, so the deletes act on what the first run saved.
        reopen();
        // Built after reopen(), because tree() and backend() read the current launcher.
        DeleteAction delete = new DeleteAction(tree(), backend());
        // One port, one connector and one prototype, each of which must be deletable when
        // selected.
        for (String[] path : new String[][] {{"Powertrain_0", "PpTorque"}, {"Display_0", "RpSpeed", "PpSpeed_RpSpeed"}, {"Monitor_1"}}) {
            select(find(path));
            assertTrue(delete.isEnabled());
            delete.run();
        }
        finish();
        assertNull(composition("PowertrainComposition").getPorts().get("PpTorque"));
        assertNull(composition("PowertrainComposition").getConnectors().get("PpTorque_PpTorque"));
        assertNull(composition("TopComposition").getConnectors().get("PpSpeed_RpSpeed"));
        assertNull(composition("TopComposition").getComponents().get("Monitor_1"));
        // The test expects the editor's mapping container to disappear once the only prototype
        // mapped in it is deleted.
        assertNull(((ISystem) entity("/System/SampleSystem")).getMappings().get("EBConnectionEditorMappings"));
    }

    @Test
    public void anAssemblyInACompositionIsAddedToEachOfItsInstances() {
        // Powertrain_1 is a second instance of PowertrainComposition, so both instances show
        // whatever that type contains.
        addPrototype(find(), "PowertrainComposition", "Powertrain_1", APIOperationStatus.getOkStatus());
        // Adding under Powertrain_0 changes the composition type itself, so Display_1 appears in
        // Powertrain_1 as well.
        addPrototype(find("Powertrain_0"), "Display", "Display_1", APIOperationStatus.getOkStatus());
        backend().addConnectionTransactional((PortMemento) find("Powertrain_0", "GearBox_0", "PpGear"),
            (PortMemento) find("Powertrain_0", "Display_1", "RpGear"));
        // The copy under Powertrain_1 must point at Powertrain_1's own GearBox_0/PpGear, not at
        // the port it was made from.
        ConnectorMemento copy = (ConnectorMemento) find("Powertrain_1", "Display_1", "RpGear", "PpGear_RpGear");
        assertSame(find("Powertrain_1", "GearBox_0", "PpGear"), copy.getTwinConnectorMemento().getParentPort());
    }

    @Test
    public void providerRequirerPortsOfTwoPrototypesOfOneTypeAreCompatible() {
        addPrototype(find(), "Monitor", "Monitor_1", APIOperationStatus.getOkStatus());
        // The same provider-requester port on two prototypes of one type is expected to be
        // compatible; the second argument is passed as null.
        assertTrue(((PortMemento) find("Monitor_0", "PrNvData")).isCompatibleTo((PortMemento) find("Monitor_1", "PrNvData"), null));
    }

    @Test
    public void anAddedPrototypeGetsItsPortsWhenTheStatusAlreadyHoldsAWarning() {
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        // The status passed in already carries a warning, and the prototype must still get its
        // ports.
        status.addStatus(SwcAsOperationStatus.PULL_WARNING_REFERENCED_COMPONENT_TYPE_MISSING("/SwComponentTypes/Other_0"));
        addPrototype(find(), "Monitor", "Monitor_1", status);
        assertNotNull(find("Monitor_1", "PrNvData"));
    }

    @Test
    public void serviceIconsAreCreatedOnce() throws Exception {
        // This run is closed before the file changes, and the new run then reads the changed
        // model.
        shell.close();
        // $0 puts the matched tag back, so a service type named Svc is inserted just before the
        // first application type.
        WizardTestSupport.changeModel(project, text -> text.replaceFirst("<APPLICATION-SW-COMPONENT-TYPE>",
            "<SERVICE-SW-COMPONENT-TYPE><SHORT-NAME>Svc</SHORT-NAME></SERVICE-SW-COMPONENT-TYPE>$0"));
        open();
        addPrototype(find(), "Svc", "Svc_0", APIOperationStatus.getOkStatus());
        // The type memento is looked up by name among the component types the editor offers.
        Memento serviceType = launcher.backend.getMemento().getMemento("ConnectionEditor_ComponentTypes_Memento").getChildren()
            .stream().filter(type -> "Svc".equals(((AbstractSwcAsMemento) type).getName())).findFirst().orElseThrow();
        for (Memento memento : List.of(find("Monitor_0", "RpCalib"), find("Svc_0"), serviceType)) {
            // assertSame requires the very same Image object on a second call, not an equal new
            // one.
            assertSame(((AbstractSwcAsMemento) memento).getIcon(), ((AbstractSwcAsMemento) memento).getIcon());
        }
    }

    @Test
    public void autoConnectConnectsThePortsTheRulesMatch() {
        MementoOperationHandler moh = launcher.backend.getMementoOperationHandler();
        Memento table = launcher.backend.getMemento().getMemento("Table_AutoConnect");
        // The rule row is written inside one transaction and committed before the button reads the
        // table.
        moh.beginTransaction("rule");
        moh.addRow(table.getPath());
        // Rp(\w+) captures Speed from RpSpeed, and Pp\1 then names PpSpeed as its partner.
        moh.setString(moh.getRows(table).get(0), "TableColumn_MatchSource", "Rp(\\w+)");
        moh.setString(moh.getRows(table).get(0), "TableColumn_MatchTarget", "Pp\\1");
        moh.commitTransaction();
        // Queued before the press, because the press opens the dialog that has to be answered.
        WizardTestSupport.answerNextDialog(display, "OK");
        ((SWTButton) launcher.page.getWidget("Button_AutoConnect")).notifyListeners(SWT.Selection, null);
        finish();
        // The auto-connected connector is named source first, RpSpeed_PpSpeed, and is expected to
        // carry the custom attribute set to true.
        assertEquals("true", composition("TopComposition").getConnectors().get("RpSpeed_PpSpeed")
            .getCustomAttribute("AdminDataSd.EB:ConnectionEditor0.AutoConnected0"));
    }

    @Test
    public void finishSavesTheModelAndExportsWhatTheEditorAddedAgainOnTheNextRun() throws Exception {
        connectSpeed();
        finish();
        // The second run adds the delegation to the project the first run already saved.
        reopen();
        select(find("Powertrain_0", "GearBox_0", "PpTorque"));
        new DelegatePortAction(tree(), launcher.backend).run();
        finish();
        // Both files must hold the connectors of both runs.
        for (String file : new String[] {"SampleSystem.arxml", "ConnectionEditor.arxml"}) {
            String text = Files.readString(new File(project, "systemmod/" + file).toPath());
            assertTrue(file, text.contains(">PpSpeed_RpSpeed<") && text.contains(">PpTorque_PpTorque<"));
            // the model file holds all, the export only what was added
            assertEquals(file, file.startsWith("Sample"), text.contains(">SpeedSensor<"));
        }
    }

    private void open() throws Exception {
        // Replaces both fields, so every later helper acts on this run.
        launcher = Launcher.start(project, "ConnectionEditor", false);
        shell = launcher.open(display);
    }

    private void reopen() throws Exception {
        shell.close();
        open();
    }

    private void finish() {
        // Queued before finish, since finish waits on a confirmation dialog; the result must not
        // be null.
        WizardTestSupport.answerNextDialog(display, "Yes");
        assertNotNull(launcher.finish(null));
    }

    private void connectSpeed() {
        backend().addConnectionTransactional((PortMemento) find("SpeedSensor_0", "PpSpeed"), (PortMemento) find("Display_0", "RpSpeed"));
    }

    private void addPrototype(AbstractSwcAsMemento composition, String type, String name, APIOperationStatus status) {
        // A single-entry map of component type to new prototype name. The status is passed on as
        // given and may already hold entries.
        backend().addComponentPrototypesBulkTransactional((ComponentPrototypeMemento) composition,
            Map.of((ISwComponentType) entity("/SwComponentTypes/" + type), name), status);
    }

    private ConnectionEditorBackend backend() {
        // Cast because launcher.backend is declared more generally than the editor's backend.
        return (ConnectionEditorBackend) launcher.backend;
    }

    private FilteredTreeTable tree() {
        return (FilteredTreeTable) launcher.page.getWidget("Tree");
    }

    private TreeViewer viewer() {
        return tree().getFilteredTree().getViewer();
    }

    /** The memento below the root composition's that the names lead to. */
    private AbstractSwcAsMemento find(String... names) {
        // The first child of the Tree memento is the root composition's memento.
        Memento memento = launcher.backend.getMemento().getMemento("Tree").getChildren().get(0);
        for (String name : names) {
            Memento parent = memento;
            memento = null;
            for (Memento child : parent.getChildren()) {
                // Keeps the last child with that name; if no child matches, the result is null.
                // Every child must be an AbstractSwcAsMemento, or the cast fails.
                memento = name.equals(((AbstractSwcAsMemento) child).getName()) ? child : memento;
            }
        }
        return (AbstractSwcAsMemento) memento;
    }

    private void select(Object element) {
        // Passing true makes the viewer reveal the element, and the actions read the viewer's
        // selection.
        viewer().setSelection(new StructuredSelection(element), true);
    }

    private Object selected() {
        return viewer().getStructuredSelection().getFirstElement();
    }

    private void press(String toggleId, boolean pressed) {
        SWTButton button = (SWTButton) launcher.page.getWidget(toggleId);
        // Sets the state and then fires Selection, so the page gets the same event a click would
        // send.
        button.setPressed(pressed);
        button.notifyListeners(SWT.Selection, null);
    }

    private List<String> visiblePorts() {
        viewer().expandAll();
        List<String> ports = new ArrayList<>();
        collectPorts(viewer().getTree().getItems(), ports);
        return ports;
    }

    /**
     * Walks the rows depth first, so the list keeps tree order.
     */
    private void collectPorts(TreeItem[] items, List<String> ports) {
        for (TreeItem item : items) {
            // Only port rows are counted; prototype and connector rows are skipped but still
            // walked.
            if (item.getData() instanceof PortMemento) {
                ports.add(((PortMemento) item.getData()).getName());
            }
            collectPorts(item.getItems(), ports);
        }
    }

    /** AddConnectorAction on the selected port, picking target in its dialog; whether the dialog let it be chosen. */
    private boolean addConnectorTo(Object target, boolean showIncompatible) {
        // A mutable holder, because the lambda can only capture effectively final variables.
        AtomicBoolean chosen = new AtomicBoolean();
        inDialog(AddConnectorDialog.class, dialog -> {
            // The first SWTButton in the dialog is taken as its show-incompatible toggle.
            SWTButton toggle = controls(dialog, SWTButton.class).get(0);
            toggle.setPressed(showIncompatible);
            toggle.notifyListeners(SWT.Selection, null);
            viewerIn(dialog).setSelection(new StructuredSelection(target), true);
            // An enabled OK means the target could be chosen. Otherwise Cancel closes the dialog
            // so that the action returns.
            chosen.set(button(dialog, "OK").isEnabled());
            click(dialog, chosen.get() ? "OK" : "Cancel");
        });
        new AddConnectorAction(tree(), launcher.backend, (SWTButton) launcher.page.getWidget(ALLOW_INCOMPATIBLE)).run();
        return chosen.get();
    }

    /** Drives the next dialog of that class once it is open. */
    private void inDialog(Class<?> dialogClass, Consumer<Shell> driver) {
        // Polls every 50 ms until a visible shell belongs to a dialog of that class; JFace stores
        // the Window in its shell's data. The task reschedules itself until that dialog opens.
        display.timerExec(50, new Runnable() {
            @Override
            public void run() {
                for (Shell open : display.getShells()) {
                    if (dialogClass.isInstance(open.getData()) && open.isVisible()) {
                        driver.accept(open);
                        return;
                    }
                }
                display.timerExec(50, this);
            }
        });
    }

    /** The first control below parent, depth first, that test accepts. */
    private static Button button(Composite parent, String text) {
        // The & mnemonic markers are removed, so "&OK" matches "OK"; if no button matches,
        // orElseThrow fails.
        return controls(parent, Button.class).stream().filter(b -> text.equals(b.getText().replace("&", ""))).findFirst().orElseThrow();
    }

    private static void click(Composite parent, String text) {
        button(parent, text).notifyListeners(SWT.Selection, null);
    }

    private static TreeViewer viewerIn(Composite parent) {
        // The first FilteredTree in the dialog is the one whose viewer the tests drive.
        return controls(parent, FilteredTree.class).get(0).getViewer();
    }

    private IEntity entity(String asPath) {
        // Resolved against the root of this run's database, so it sees the model as the current
        // run holds it.
        return DataModelAccess.getEntityByASPath(launcher.db.getRoot(), asPath);
    }

    private ICompositionSwComponentType composition(String name) {
        // Composition types are read from the SwComponentTypes package by name.
        return (ICompositionSwComponentType) entity("/SwComponentTypes/" + name);
    }
}
