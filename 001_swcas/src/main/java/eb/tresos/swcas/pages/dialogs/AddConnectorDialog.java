/*
 * Lets the user pick a target port to connect to the given source port, and hands it back through
 * getResult. createDialogArea builds two toggle buttons and then a filtered, sorted tree table fed
 * from the backend's "Tree" memento. The toggles are passed into the tree's pattern filter, and
 * pressing either one refreshes the viewer so the filters run again. A post-selection listener
 * enables OK only when the selected element is a PortMemento that passes the compatibility rules,
 * and OK starts disabled. okPressed stores that port before the dialog closes. The dialog's size
 * and position are kept in a plugin settings section named after the class.
 */
package eb.tresos.swcas.pages.dialogs;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.eventing.ButtonSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeColumnDescription;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.platform.Colors;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.backend.ConnectionEditorBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.pages.FilteredTreeViewerComparator;
import eb.tresos.swcas.pages.filters.CompatibilityPortFilter;
import eb.tresos.swcas.pages.filters.ConnectionStatusPortFilter;
import eb.tresos.swcas.pages.filters.SwcAsPatternFilter;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;
import eb.tresos.swcas.pages.widgets.MementoTreeContentProvider;
import eb.tresos.swcas.pages.widgets.SwcAsMainTreeTableLabelProvider;
import eb.tresos.swcas.pages.widgets.actions.CollapseAction;
import eb.tresos.swcas.pages.widgets.actions.CollapseAllAction;
import eb.tresos.swcas.pages.widgets.actions.ExpandAction;
import eb.tresos.swcas.pages.widgets.actions.ExpandAllAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * The dialog to add a connector
 * 
 */
public class AddConnectorDialog extends Dialog implements ISelectionEventListener {
    /** The backend */
    private final ConnectionEditorBackend backend;

    /** The source port memento */
    private final PortMemento portMemento;

    /** The tree table widget */
    private FilteredTreeTable treeTable;

    /**
     * The chosen target port, set only in okPressed; it stays null when the dialog is cancelled or
     * closed, so callers must check for null.
     */
    private PortMemento result;

    /**
     * Toggle read by the connection-status filter; it must exist before getPatternFilter runs.
     */
    private SWTButton showConnectedButton;

    private SWTButton showIncompatibleButton;

    /**
     * Belongs to the connection editor's main page and is only read here: its pressed state
     * decides whether a permitted but incompatible target may enable OK.
     */
    private SWTButton allowIncompatiblePortsConnectionButton;

    /**
     * The constructor
     * 
     * @param parentShell
     * @param backend
     * @param portMemento
     * @param allowIncompatiblePortsConnectionButton
     *            The 'Allow Incompatible Connections' button on the main page of
     *            the connection editor
     */
    public AddConnectorDialog(final Shell parentShell, final ConnectionEditorBackend backend,
            final PortMemento portMemento, final SWTButton allowIncompatiblePortsConnectionButton) {
        super(parentShell);
        this.backend = backend;
        this.portMemento = portMemento;
        this.allowIncompatiblePortsConnectionButton = allowIncompatiblePortsConnectionButton;
    }

    @Override
    protected Control createDialogArea(final Composite parent) {
        // The title names the source port by the path DataModelAccess.getASPath returns for its
        // database entity.
        getShell().setText(SwcAsNLS.CE_ADD_CONNECTOR_DIALOG_TITLE(DataModelAccess.getASPath(portMemento.getDbEntity())));
        final Composite container = (Composite) super.createDialogArea(parent);

        final WidgetFactory widgetFactory = backend.getWidgetFactory();

        final GridLayout layout = new GridLayout(1, true);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        container.setLayout(layout);
        final Color newColor = Colors.getColor(Display.getCurrent(), "actbg", Colors.COLOR_ACTIVE_BG);
        container.setBackground(newColor);

        SWTGroup buttonGroup = widgetFactory.createGroup(container, "DUMMY", WidgetFactory.GroupLayout.HORIZONTAL);

        // filter button
        showIncompatibleButton = widgetFactory.createButton(buttonGroup, "ConnectionEditor_ShowIncompatiblePorts",
                "ConnectionEditor_ShowIncompatiblePorts", null, "Connector.gif", WidgetFactory.ButtonFlags.TOGGLE);
        // Starts unpressed, while showConnectedButton starts pressed; the filters built in
        // getPatternFilter read these states.
        showIncompatibleButton.setPressed(false);
        widgetFactory.createLabel(buttonGroup, "DUMMY", "DUMMY", SwcAsNLS.CE_SHOW_INCOMPATIBLE_PORTS());
        // Registers this dialog, so selectionChanged(WidgetSelectionEvent) refreshes the tree
        // whenever this toggle changes.
        showIncompatibleButton.getController().addSelectionEventListener(this);

        // filter button
        showConnectedButton = widgetFactory.createButton(buttonGroup, "ConnectionEditor_ShowConnectedPorts",
                "ConnectionEditor_ShowConnectedPorts", null, "Buttons/Connected.gif", WidgetFactory.ButtonFlags.TOGGLE);
        showConnectedButton.setPressed(true);
        widgetFactory.createLabel(buttonGroup, "DUMMY", "DUMMY", SwcAsNLS.CE_SHOW_CONNECTED_PORTS());
        showConnectedButton.getController().addSelectionEventListener(this);

        // Must come after both toggles are created, because getPatternFilter passes those fields
        // to the filters and they would still be null before this point.
        createTreeGroup(container, layout);

        widgetFactory.layout(container);

        return container;
    }

    /**
     * Builds one SwcAsPatternFilter from two sub-filters: one takes the connection-status toggle,
     * the other takes the incompatibility toggle and the source port to compare against.
     */
    private PatternFilter getPatternFilter() {
        final SwcAsPatternFilter patternFilter = new SwcAsPatternFilter(true);

        patternFilter.addFilter(new ConnectionStatusPortFilter(showConnectedButton, true));

        patternFilter.addFilter(new CompatibilityPortFilter(showIncompatibleButton, portMemento));

        return patternFilter;
    }

    private void createTreeGroup(final Composite container, final GridLayout layout) {
        final WidgetFactory widgetFactory = backend.getWidgetFactory();

        final SWTGroup treeGroup = widgetFactory.createGroup(container, "DUMMY", WidgetFactory.GroupLayout.VERTICAL);

        // Create Tree table
        final int style = SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL;
        // Assigns the field that getCurrentlySelectedTargetPortMemento and selectionChanged use,
        // so neither may run before createTreeGroup.
        treeTable = new FilteredTreeTable("ConnectionEditor_AddConnector_TreeTable",
                "ConnectionEditor_AddConnector_TreeTable", treeGroup, getColumns(), new MementoTreeContentProvider(),
                new SwcAsMainTreeTableLabelProvider(), style, getPatternFilter());

        // Set actions, input and comparator

        final TreeViewer treeViewer = treeTable.getFilteredTree().getViewer();

        final List<Action> toolbarActions = new ArrayList<>();

        toolbarActions.add(new ExpandAllAction(treeTable));
        toolbarActions.add(new CollapseAllAction(treeTable));

        treeTable.addToolbarActions(toolbarActions);

        final List<Action> contextMenuActions = new ArrayList<>();
        contextMenuActions.add(new ExpandAction(treeTable));
        contextMenuActions.add(new CollapseAction(treeTable));
        treeTable.addContextMenuActions(contextMenuActions);

        // The input must be set before the comparator and the expansion below, which act on the
        // elements it supplies.
        treeViewer.setInput(getInput());

        treeViewer.setComparator(new FilteredTreeViewerComparator());

        // Opens the tree two levels deep so nested elements show without manual expanding.
        treeViewer.expandToLevel(2);

        // JFace builds the button bar after the dialog area but before the user can select
        // anything, so getButton(OK_ID) is available when this listener fires.
        treeViewer.addPostSelectionChangedListener((final SelectionChangedEvent event) -> {
            PortMemento currentlySelectedTargetPortMemento = getCurrentlySelectedTargetPortMemento();

            boolean valid = false;
            if (currentlySelectedTargetPortMemento != null) {
                // Example: if the selected target is not compatible but the source permits an
                // incompatible connection and the main page button is pressed, valid becomes true;
                // if that button is unpressed, only isCompatibleTo can make it true.
                if (showIncompatibleButton.isEnabled()) { // only if adding
                                                          // incompatible
                                                          // connectors is
                                                          // allowed
                    valid = (portMemento.isIncompatibleConnectionAllowed(currentlySelectedTargetPortMemento,
                            APIOperationStatus.getOkStatus()) && allowIncompatiblePortsConnectionButton.isPressed())
                            || portMemento.isCompatibleTo(currentlySelectedTargetPortMemento,
                                    APIOperationStatus.getOkStatus());
                } else {
                    valid = portMemento.isCompatibleTo(currentlySelectedTargetPortMemento,
                            APIOperationStatus.getOkStatus());
                }
            }

            // An empty selection, or a selected element that is not a port, leaves valid false and
            // disables OK.
            getButton(IDialogConstants.OK_ID).setEnabled(valid);
        });

        // Lay out the tree
        final Tree tree = treeViewer.getTree();

        tree.setLayout(layout);

        // Refresh tree
        treeViewer.refresh();
    }

    @Override
    protected Control createButtonBar(final Composite parent) {
        final Control buttonBar = super.createButtonBar(parent);
        // OK starts disabled because nothing is selected yet; only the post-selection listener
        // enables it.
        getButton(IDialogConstants.OK_ID).setEnabled(false);
        return buttonBar;
    }

    @Override
    protected void okPressed() {
        // The selection is read before super.okPressed closes the dialog and disposes the tree,
        // after which the viewer can no longer be queried.
        result = getCurrentlySelectedTargetPortMemento();
        super.okPressed();
    }

    /**
     * Because the tree uses SWT.SINGLE, the first element is the only selected one; returns null
     * for an empty selection or for any element that is not a PortMemento.
     */
    private PortMemento getCurrentlySelectedTargetPortMemento() {
        final IStructuredSelection selection = (IStructuredSelection) treeTable.getFilteredTree().getViewer()
                .getSelection();
        final Object firstElement = selection.getFirstElement();

        if (firstElement instanceof PortMemento) {
            return (PortMemento) firstElement;
        }

        return null;
    }

    /**
     * Builds three read-only columns, each 250 pixels wide; only the first uses TextFormat.TREE.
     */
    private SWTColumnDescription[] getColumns() {
        final SWTTreeColumnDescription entityColumn = new SWTTreeColumnDescription(
                SwcAsNLS.CE_MAIN_TABLE_COLUMN1_TITLE(), "ShortName", WidgetFactory.TextFormat.TREE, null);
        entityColumn.setEditable(false);
        entityColumn.setWidth(250);

        final SWTColumnDescription targetColumn = new SWTColumnDescription(SwcAsNLS.CE_MAIN_TABLE_COLUMN2_TITLE(),
                "ConnectionEditor_TreeTableColumn_Target", WidgetFactory.TextFormat.TEXT, null);
        targetColumn.setEditable(false);
        targetColumn.setWidth(250);

        final SWTColumnDescription interfaceColumn = new SWTColumnDescription(SwcAsNLS.CE_MAIN_TABLE_COLUMN3_TITLE(),
                "ConnectionEditor_TreeTableColumn_Interface", WidgetFactory.TextFormat.TEXT, null);
        interfaceColumn.setEditable(false);
        interfaceColumn.setWidth(250);

        return new SWTColumnDescription[] { entityColumn, targetColumn, interfaceColumn };
    }

    private Object getInput() {
        return backend.getMemento().getMemento("Tree");
    }

    /**
     * Return the selected port as result
     * 
     * @return the selected port memento
     */
    public PortMemento getResult() {
        return result;
    }

    @Override
    public void selectionChanged(final WidgetSelectionEvent event) {
        if (event instanceof ButtonSelectionEvent) {
            final ButtonSelectionEvent buttonSelectionEvent = (ButtonSelectionEvent) event;
            // Both toggle ids begin with "ConnectionEditor_Show", so either toggle refreshes the
            // viewer and the filters are applied again with the new pressed states; other button
            // events are ignored.
            if (buttonSelectionEvent.getWidgetId().startsWith("ConnectionEditor_Show")) {
                treeTable.getFilteredTree().getViewer().refresh();
            }
        }
    }

    @Override
    protected boolean isResizable() {
        // Because the dialog is resizable, JFace saves the user's size in the section returned
        // below.
        return true;
    }

    @Override
    protected IDialogSettings getDialogBoundsSettings() {
        // Looks up a section named after this class and creates it on first use; JFace stores the
        // dialog's bounds there, so it reopens with its last size and position.
        final IDialogSettings settings = PluginSwcAs.getDefault().getDialogSettings()
                .getSection(getClass().getName());
        return (settings != null) ? settings
                : PluginSwcAs.getDefault().getDialogSettings().addNewSection(getClass().getName());
    }
}
