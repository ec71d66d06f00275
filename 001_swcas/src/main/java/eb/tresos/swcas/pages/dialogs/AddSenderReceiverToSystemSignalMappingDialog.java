/*
 * Lets the user pick a system signal to map a sender/receiver data element to, and returns it
 * through getResult. createDialogArea sets the title-area message, adds two toggle buttons and
 * then a filtered tree table of signals taken from the backend's "SignalEditor_Signals_Memento".
 * Both toggles feed the sub-filters of a SignalMappingPatternFilter, and pressing either one
 * refreshes the viewer. A post-selection listener enables OK only when a SystemSignalMemento is
 * selected that the data element reports as compatible, and OK starts disabled. okPressed captures
 * that signal before the dialog closes, and the dialog's bounds persist in a settings section
 * named after the class.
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
import dreisoft.tresos.lib2.platform.Colors;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.backend.SystemSignalMappingBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;
import eb.tresos.swcas.pages.FilteredTreeViewerComparatorForBaseTypes;
import eb.tresos.swcas.pages.filters.SignalCompatibilityFilter;
import eb.tresos.swcas.pages.filters.SignalMappingPatternFilter;
import eb.tresos.swcas.pages.filters.SignalMappingStatusFilter;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;
import eb.tresos.swcas.pages.widgets.SignalTreeContentProvider;
import eb.tresos.swcas.pages.widgets.SignalTreeTableLabelProvider;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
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
 * The dialog to map a sender/receiver data element to a system signal
 * 
 */
public class AddSenderReceiverToSystemSignalMappingDialog extends TitleAreaDialog implements ISelectionEventListener {
    /** The backend */
    private final SystemSignalMappingBackend backend;

    /** The VariableDataPrototype memento */
    private final VariableDataPrototypeMemento dataElementMemento;

    /** The tree table widget */
    private FilteredTreeTable treeTable;

    /**
     * The chosen signal, set only in okPressed; it stays null when the dialog is cancelled, so
     * callers must check for null.
     */
    private SystemSignalMemento result;

    /**
     * Toggle read by the mapping-status filter; it starts pressed and must exist before
     * getPatternFilter runs.
     */
    private SWTButton showMappedButton;

    /**
     * Toggle read by the compatibility filter together with the data element; it starts unpressed.
     */
    private SWTButton showIncompatibleButton;

    /**
     * The constructor
     * 
     * @param parentShell
     * @param backend
     * @param dataElementMemento
     */
    public AddSenderReceiverToSystemSignalMappingDialog(final Shell parentShell,
            final SystemSignalMappingBackend backend, final VariableDataPrototypeMemento dataElementMemento) {
        super(parentShell);
        this.backend = backend;
        this.dataElementMemento = dataElementMemento;
    }

    @Override
    protected Control createDialogArea(final Composite parent) {
        getShell().setText(SwcAsNLS.SSM_SENDER_RECEIVER_TO_SIGNAL_MAPPING_MENU_LABEL());
        // The message names the data element by the path DataModelAccess.getASPath returns for its
        // database entity; TitleAreaDialog shows it in the title area above the content.
        setMessage(SwcAsNLS.SSM_ADD_SIMPLE_SYSTEM_SIGNAL_MAPPING_DESCRIPTION(
                DataModelAccess.getASPath(dataElementMemento.getDbEntity())));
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
        showIncompatibleButton = widgetFactory.createButton(buttonGroup, "SystemSignalMapping_ShowIncompatibleSignals",
                "SystemSignalMapping_ShowIncompatibleSignals", null, "Connector.gif", WidgetFactory.ButtonFlags.TOGGLE);
        showIncompatibleButton.setPressed(false);
        widgetFactory.createLabel(buttonGroup, "DUMMY", "DUMMY", SwcAsNLS.SSM_SHOW_INCOMPATIBLE_SIGNALS());
        // Registers this dialog, so selectionChanged(WidgetSelectionEvent) refreshes the tree when
        // this toggle changes.
        showIncompatibleButton.getController().addSelectionEventListener(this);

        // filter button
        showMappedButton = widgetFactory.createButton(buttonGroup, "SystemSignalMapping_ShowMappedSignals",
                "SystemSignalMapping_ShowMappedSignals", null, "Buttons/Connected.gif",
                WidgetFactory.ButtonFlags.TOGGLE);
        showMappedButton.setPressed(true);
        widgetFactory.createLabel(buttonGroup, "DUMMY", "DUMMY", SwcAsNLS.SSM_SHOW_MAPPED_SIGNALS());
        showMappedButton.getController().addSelectionEventListener(this);

        // Must follow the creation of both toggles, because getPatternFilter passes those fields
        // to the filters.
        createTreeGroup(container, layout);

        widgetFactory.layout(container);

        return container;
    }

    /**
     * Combines the mapping-status filter and the compatibility filter into one pattern filter that
     * the FilteredTreeTable uses.
     */
    private PatternFilter getPatternFilter() {
        final SignalMappingPatternFilter patternFilter = new SignalMappingPatternFilter();

        patternFilter.addFilter(new SignalMappingStatusFilter(showMappedButton));

        patternFilter.addFilter(new SignalCompatibilityFilter(showIncompatibleButton, dataElementMemento));

        return patternFilter;
    }

    private void createTreeGroup(final Composite container, final GridLayout layout) {
        final WidgetFactory widgetFactory = backend.getWidgetFactory();

        final SWTGroup treeGroup = widgetFactory.createGroup(container, "DUMMY", WidgetFactory.GroupLayout.VERTICAL);

        // Create Tree table
        final int style = SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL;
        // Assigns the field that the selection helpers and selectionChanged use, so neither may
        // run before createTreeGroup.
        treeTable = new FilteredTreeTable("SystemSignalMapping_AddSystemSignal_TreeTable",
                "SystemSignalMapping_AddSystemSignal_TreeTable", treeGroup, getColumns(),
                new SignalTreeContentProvider(false), new SignalTreeTableLabelProvider(), style, getPatternFilter());

        // Set input and comparator

        final TreeViewer treeViewer = treeTable.getFilteredTree().getViewer();

        treeViewer.setInput(getInput());

        // The comparator receives the data element's base data type, so the ordering depends on
        // the element this dialog was opened for.
        treeViewer.setComparator(new FilteredTreeViewerComparatorForBaseTypes(dataElementMemento.getBaseDataType()));

        // JFace creates the button bar after the dialog area and before any user selection, so
        // getButton(OK_ID) is valid here.
        treeViewer.addPostSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(final SelectionChangedEvent event) {
                boolean valid = false;
                SystemSignalMemento currentlySelectedSignalMemento = getCurrentlySelectedSignalMemento();
                if (currentlySelectedSignalMemento != null) {
                    // Unlike the connector dialog, there is no override for incompatible choices:
                    // only isCompatibleTo decides, and an empty or non-signal selection keeps OK
                    // disabled.
                    valid = dataElementMemento.isCompatibleTo(currentlySelectedSignalMemento);
                }

                getButton(IDialogConstants.OK_ID).setEnabled(valid);
            }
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
        // OK starts disabled because nothing is selected; only the post-selection listener enables
        // it.
        getButton(IDialogConstants.OK_ID).setEnabled(false);
        return buttonBar;
    }

    @Override
    protected void okPressed() {
        // The selection is captured before super.okPressed closes the dialog and disposes the
        // viewer.
        result = getCurrentlySelectedSignalMemento();
        super.okPressed();
    }

    /**
     * With SWT.SINGLE, the first element is the only selected one; returns null for an empty
     * selection or any element that is not a SystemSignalMemento.
     */
    private SystemSignalMemento getCurrentlySelectedSignalMemento() {
        final IStructuredSelection selection = (IStructuredSelection) treeTable.getFilteredTree().getViewer()
                .getSelection();
        final Object firstElement = selection.getFirstElement();

        if (firstElement instanceof SystemSignalMemento) {
            return (SystemSignalMemento) firstElement;
        }

        return null;
    }

    /**
     * Builds three read-only columns, each 250 pixels wide, for the signal, its path and its base
     * type.
     */
    private SWTColumnDescription[] getColumns() {
        final SWTTreeColumnDescription signalColumn = new SWTTreeColumnDescription(
                SwcAsNLS.SSM_ADD_SIGNAL_COLUMN1_TITLE(), "Signal", WidgetFactory.TextFormat.TEXT, null);
        signalColumn.setEditable(false);
        signalColumn.setWidth(250);

        final SWTTreeColumnDescription packageColumn = new SWTTreeColumnDescription(
                SwcAsNLS.SSM_ADD_SIGNAL_COLUMN2_TITLE(), "Path", WidgetFactory.TextFormat.TEXT, null);
        packageColumn.setEditable(false);
        packageColumn.setWidth(250);

        final SWTTreeColumnDescription baseTypeColumn = new SWTTreeColumnDescription(
                SwcAsNLS.SSM_ADD_SIGNAL_COLUMN3_TITLE(), "SystemSignalMapping_TreeTableColumn_BaseType",
                WidgetFactory.TextFormat.TEXT, null);
        baseTypeColumn.setEditable(false);
        baseTypeColumn.setWidth(250);

        return new SWTColumnDescription[] { signalColumn, packageColumn, baseTypeColumn };
    }

    private Object getInput() {
        // The viewer's root is this named child of the backend's memento;
        // SignalTreeContentProvider supplies the rows beneath it.
        return backend.getMemento().getMemento("SignalEditor_Signals_Memento");
    }

    /**
     * Return the selected system signal as result
     * 
     * @return the selected system signal memento
     */
    public SystemSignalMemento getResult() {
        return result;
    }

    @Override
    public void selectionChanged(final WidgetSelectionEvent event) {
        if (event instanceof ButtonSelectionEvent) {
            final ButtonSelectionEvent buttonSelectionEvent = (ButtonSelectionEvent) event;
            // Both toggle ids begin with "SystemSignalMapping_Show", so either toggle refreshes
            // the viewer and the filters are applied again with the new pressed states.
            if (buttonSelectionEvent.getWidgetId().startsWith("SystemSignalMapping_Show")) {
                treeTable.getFilteredTree().getViewer().refresh();
            }
        }
    }

    @Override
    protected boolean isResizable() {
        return true;
    }

    @Override
    protected IDialogSettings getDialogBoundsSettings() {
        // Returns the existing section named after this class or creates it on first use; JFace
        // keeps the resizable dialog's bounds there between openings.
        final IDialogSettings settings = PluginSwcAs.getDefault().getDialogSettings()
                .getSection(getClass().getName());
        return (settings != null) ? settings
                : PluginSwcAs.getDefault().getDialogSettings().addNewSection(getClass().getName());
    }
}
