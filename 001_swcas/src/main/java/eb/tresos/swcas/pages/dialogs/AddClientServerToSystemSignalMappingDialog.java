/*
 * Implements a resizable JFace title-area dialog in which the user picks one call system signal
 * and one return system signal for a client-server element. Both signal trees show the same
 * backend memento. Each tree filters by text pattern and by a status filter that reads one shared
 * toggle button, and pressing that button refreshes both trees. A post-selection change in either
 * tree reruns validate, which enables OK only when each tree has a SystemSignalMemento selected
 * and the two differ. okPressed stores the (call, return) pair in result, which getResult returns;
 * result stays null if the dialog is cancelled.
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
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.lib2.platform.Colors;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.backend.SystemSignalMappingBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.pages.FilteredTreeViewerComparator;
import eb.tresos.swcas.pages.filters.SignalMappingPatternFilter;
import eb.tresos.swcas.pages.filters.SignalMappingStatusFilter;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;
import eb.tresos.swcas.pages.widgets.SignalTreeContentProvider;
import eb.tresos.swcas.pages.widgets.SignalTreeTableLabelProvider;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IMessageProvider;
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

public class AddClientServerToSystemSignalMappingDialog extends TitleAreaDialog implements ISelectionEventListener {

	/**
	 * Supplies the widget factory for every group, button and label, and the memento that feeds
	 * both trees.
	 */
	private final SystemSignalMappingBackend backend;
	/**
	 * The element being mapped; its AS path is put into the description message both at creation
	 * and by resetError.
	 */
	private final AbstractMappableDataMemento dataElementMemento;
	/**
	 * The return tree table
	 */
	private FilteredTreeTable treeTableReturnSignal;
	/**
	 * The call tree table
	 */
	private FilteredTreeTable treeTableCallSignal;
	
	/**
	 * Null until OK is pressed; first holds the call signal, second the return signal.
	 */
	private Pair<SystemSignalMemento,SystemSignalMemento> result;
	/**
	 * Read by every SignalMappingStatusFilter built in getPatternFilter, so it must be assigned
	 * before either tree is created.
	 */
	private SWTButton showMappedButton;

	/**
	 * Creates a new dialog for mapping a client server element to a call and a return system signal.
	 * 
	 * @param parentShell
	 * @param backend
	 * @param dataElementMemento 
	 */
	public AddClientServerToSystemSignalMappingDialog(Shell parentShell, SystemSignalMappingBackend backend, AbstractMappableDataMemento dataElementMemento) {
		super(parentShell);
		this.backend = backend;
		this.dataElementMemento = dataElementMemento;
	}
	
	
	@Override
	protected Control createContents(Composite parent) {
		return super.createContents(parent);
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		
		// The description is set here and again by resetError, so the two texts must stay in step
		// when either is changed.
		getShell().setText(SwcAsNLS.SSM_CLIENT_SERVER_TO_SIGNAL_MAPPING_MENU_LABEL());
		setMessage(SwcAsNLS.SSM_ADD_CLIENT_SERVER_SIGNAL_MAPPING_DESCRIPTION(DataModelAccess.getASPath(dataElementMemento.getDbEntity())));
		
		Composite container = (Composite) super.createDialogArea(parent);
		
		WidgetFactory widgetFactory = backend.getWidgetFactory();
		
		GridLayout layout = new GridLayout(1, true);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		container.setLayout(layout);
		
		Color newColor = Colors.getColor(Display.getCurrent(), "actbg", Colors.COLOR_ACTIVE_BG);
		container.setBackground(newColor);
		
		// A horizontal group holding the toggle button and its caption label.
		SWTGroup buttonGroup = widgetFactory.createGroup(container, "DUMMY", WidgetFactory.GroupLayout.HORIZONTAL );
		
		showMappedButton = widgetFactory.createButton(  buttonGroup
												,"SystemSignalMapping_ShowMappedSignals"
												,"SystemSignalMapping_ShowMappedSignals"
												,null
												,"Buttons/Connected.gif"
												,WidgetFactory.ButtonFlags.TOGGLE);
		// The button starts pressed; the status filters in both trees read this same button from
		// the start.
		showMappedButton.setPressed(true);
		
		widgetFactory.createLabel(buttonGroup, "DUMMY", "DUMMY", SwcAsNLS.SSM_SHOW_MAPPED_SIGNALS());
		// Routes toggle events to selectionChanged, which refreshes both trees so their filters
		// are evaluated again.
		showMappedButton.getController().addSelectionEventListener(this);
		
		// The call group goes above the return group. Both calls must come after showMappedButton
		// is created, because getPatternFilter passes that button to the status filter.
		createTreeCallSignalGroup(container, layout);
		createTreeReturnSignalGroup(container, layout);
		
		
		widgetFactory.layout(container);
		
		return container;
	}

	/**
	 * Gets the pattern filter to apply to a signal tree.
	 * This is a {@link SignalMappingPatternFilter} with an additional
	 * {@link SignalMappingStatusFilter} acting on the show mapped signals button.
	 */
	private PatternFilter getPatternFilter() {
		// Each tree gets its own filter instance; the two trees share only the toggle button that
		// the status filter reads.
		SignalMappingPatternFilter patternFilter = new SignalMappingPatternFilter();
		patternFilter.addFilter(new SignalMappingStatusFilter(showMappedButton));
		return patternFilter;
	}
	
	private void createTreeReturnSignalGroup( Composite container
								  , GridLayout layout) {
		WidgetFactory widgetFactory = backend.getWidgetFactory();
		SWTGroup treeGroup = widgetFactory.createGroup(container, "DUMMY", WidgetFactory.GroupDecoration.TITLE, WidgetFactory.GroupLayout.VERTICAL, SwcAsNLS.SSM_CLIENT_SERVER_MAPPING_RETURN());

		treeTableReturnSignal = new FilteredTreeTable( 	"SystemSignalMapping_AddCSMappingReturn_TreeTable",
												"SystemSignalMapping_AddCSMappingReturn_TreeTable",
												treeGroup,
												getColumns(),
												new SignalTreeContentProvider (false),
												new SignalTreeTableLabelProvider (),
												SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION,
												getPatternFilter());

		// The same memento is used as input here and in the call tree, so both trees list the same
		// signals.
		TreeViewer treeViewer = treeTableReturnSignal.getFilteredTree().getViewer();
		treeViewer.setInput(getInput());

		/* sort the signal tree */
		treeViewer.setComparator(new FilteredTreeViewerComparator());
		
		// Post-selection events let a change in the return tree run the same validate as a change
		// in the call tree, keeping the OK state in sync with both.
		treeViewer.addPostSelectionChangedListener( new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
			 	validate();
			}
		});

		
		/* adjust the tree */
		Tree tree = treeViewer.getTree();
		// Reuses the container's zero-margin, zero-spacing grid layout object for the tree itself.
		tree.setLayout(layout);

		/* refresh the tree */
		treeViewer.refresh();
	}
	
	/**
	 * Mirrors createTreeReturnSignalGroup but uses the call title and call widget ids, and stores
	 * the table in treeTableCallSignal.
	 */
	private void createTreeCallSignalGroup( Composite container
							  , GridLayout layout) {
		WidgetFactory widgetFactory = backend.getWidgetFactory();
		SWTGroup treeGroup = widgetFactory.createGroup(container, "DUMMY", WidgetFactory.GroupDecoration.TITLE, WidgetFactory.GroupLayout.VERTICAL, SwcAsNLS.SSM_CLIENT_SERVER_MAPPING_CALL());

		treeTableCallSignal = new FilteredTreeTable( "SystemSignalMapping_AddCSMappingCall_TreeTable",
										"SystemSignalMapping_AddCSMappingCall_TreeTable",
										treeGroup,
										getColumns(),
										new SignalTreeContentProvider (false),
										new SignalTreeTableLabelProvider (),
										SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION,
										getPatternFilter());

		TreeViewer treeViewer = treeTableCallSignal.getFilteredTree().getViewer();
		treeViewer.setInput(getInput());

		/* sort the signal tree */
		treeViewer.setComparator(new FilteredTreeViewerComparator());
		
		treeViewer.addPostSelectionChangedListener( new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
			 	validate();
			}
		});

		
		/* adjust the tree */
		Tree tree = treeViewer.getTree();
		tree.setLayout(layout);

		/* refresh the tree */
		treeViewer.refresh();
	}
	
	/**
	 * First restores the description and enables OK, then disables OK again at the first failing
	 * check: return missing, then call missing, then equal signals. Only one error shows at a
	 * time. For example, if the call tree is empty and the return tree holds signal S, the message
	 * is the missing-call error; if both trees hold S, it is the equal-signals error.
	 */
	private void validate() {
		resetError();
		
		SystemSignalMemento returnSignalMemento = getSelectedReturnSignalMemento();
		if (returnSignalMemento==null) {
			setError(SwcAsOperationStatus.ERR_NO_CLIENT_SERVER_RETURN_SIGNAL_SELECTED().getDetailedMessage(true));
			return;
		}
		
		SystemSignalMemento callSignalMemento = getSelectedCallSignalMemento();
		if (callSignalMemento==null) {
			setError(SwcAsOperationStatus.ERR_NO_CLIENT_SERVER_CALL_SIGNAL_SELECTED().getDetailedMessage(true));
			return;
		}
		
		// Equality is decided by SystemSignalMemento.equals, so picking the same signal in both
		// trees is rejected.
		if (returnSignalMemento.equals(callSignalMemento)) {
			setError(SwcAsOperationStatus.ERR_CLIENT_SERVER_EQUAL_SIGNALS().getDetailedMessage(true));
			return;	
		}


		
	}


	/**
	 * Shows the message with the error icon and disables OK so that okPressed cannot run with an
	 * invalid pair.
	 */
	private void setError(String errorMessage) {
		setMessage(errorMessage,IMessageProvider.ERROR);
		getButton(OK).setEnabled(false);
	}
	
	/**
	 * Enables OK; validate runs this before its checks, so OK stays enabled only if no check fails
	 * afterwards.
	 */
	private void resetError() {
		setMessage(SwcAsNLS.SSM_ADD_CLIENT_SERVER_SIGNAL_MAPPING_DESCRIPTION(DataModelAccess.getASPath(dataElementMemento.getDbEntity())));
		getButton(OK).setEnabled(true);
	}
	
	@Override
	protected Control createButtonBar(Composite parent) {
		Control buttonBar = super.createButtonBar(parent);
		// OK starts disabled because nothing is selected yet, and validate only runs after a
		// selection changes.
		getButton(OK).setEnabled(false);
		return buttonBar;
	}
	
	@Override
	protected void okPressed() {
		// Reads both selections again when OK is pressed instead of caching them from validate;
		// the order is call first, then return.
		result = new Pair<SystemSignalMemento, SystemSignalMemento>(getSelectedCallSignalMemento(), getSelectedReturnSignalMemento());
		super.okPressed();
	}
	
	private SystemSignalMemento getSelectedReturnSignalMemento() {
		// An empty selection makes getFirstElement return null, which fails the instanceof test. A
		// selected node that is not a SystemSignalMemento also yields null, and validate reports
		// it as a missing signal.
		IStructuredSelection selection = (IStructuredSelection) treeTableReturnSignal.getFilteredTree().getViewer().getSelection();
		Object firstElement = selection.getFirstElement();
		if (firstElement instanceof SystemSignalMemento) {
			return (SystemSignalMemento) firstElement;
		} else {
			return null;
		}
	}
	
	/**
	 * Same lookup as getSelectedReturnSignalMemento, applied to the call tree.
	 */
	private SystemSignalMemento getSelectedCallSignalMemento() {
		IStructuredSelection selection = (IStructuredSelection) treeTableCallSignal.getFilteredTree().getViewer().getSelection();
		Object firstElement = selection.getFirstElement();
		if (firstElement instanceof SystemSignalMemento) {
			return (SystemSignalMemento) firstElement;
		} else {
			return null;
		}
	}

    /**
     * Builds a new three-column array on each call, one per tree: signal, path and base type, each
     * read-only and 250 wide. The second constructor argument is the column's data key.
     */
    private SWTColumnDescription[] getColumns() {
		SWTTreeColumnDescription signalColumn =
			new SWTTreeColumnDescription(SwcAsNLS.SSM_ADD_SIGNAL_COLUMN1_TITLE(), // title
					                     "Signal",  // data element
					                     WidgetFactory.TextFormat.TEXT,
					                     null);
		signalColumn.setEditable(false);
		signalColumn.setWidth(250);
		SWTTreeColumnDescription packageColumn = new SWTTreeColumnDescription( SwcAsNLS.SSM_ADD_SIGNAL_COLUMN2_TITLE() ,
		                                                                       "Path",
		                                                                       WidgetFactory.TextFormat.TEXT,
		                                                                       null);
		packageColumn.setEditable(false);
		packageColumn.setWidth(250);
		
		SWTTreeColumnDescription baseTypeColumn = new SWTTreeColumnDescription( SwcAsNLS.SSM_ADD_SIGNAL_COLUMN3_TITLE(),
		                                                                     "SystemSignalMapping_TreeTableColumn_BaseType",
		                                                                     WidgetFactory.TextFormat.TEXT,
		                                                                     null);
		baseTypeColumn.setEditable(false);
		baseTypeColumn.setWidth(250);
		
		return new SWTColumnDescription[] { signalColumn, packageColumn, baseTypeColumn };
    }

	/**
	 * Both trees take this memento, looked up by key in the backend's memento.
	 */
	private Object getInput() {
		return backend.getMemento().getMemento("SignalEditor_Signals_Memento");
	}


	
    /** 
     * Gets the selected call and return signals, or null if the dialog was not confirmed.
     * 
     * @return the pair of call signal and return signal
     */
    public Pair<SystemSignalMemento, SystemSignalMemento> getResult() {
    	// Stays null unless OK was pressed, because result is assigned only in okPressed.
    	return result;
    }


	/* (non-Javadoc)
	 * @see dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener#selectionChanged(dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent)
	 */
	public void selectionChanged(WidgetSelectionEvent event) {
		// Only button events count. Any widget id that starts with the prefix triggers a refresh,
		// and the toggle's id "SystemSignalMapping_ShowMappedSignals" matches it.
		if(event instanceof ButtonSelectionEvent) {
			ButtonSelectionEvent buttonSelectionEvent = (ButtonSelectionEvent) event;
			if(buttonSelectionEvent.getWidgetId().startsWith("SystemSignalMapping_Show")) {
				// Refreshing both viewers reapplies their pattern and status filters to reflect
				// the new toggle state.
				treeTableReturnSignal.getFilteredTree().getViewer().refresh();
				treeTableCallSignal.getFilteredTree().getViewer().refresh();
			}
		}

	}

	@Override
	protected boolean isResizable() {
		// Allows the user to resize the dialog, so the two trees can be given more room.
		return true;
	}
	

	
	@Override
	protected IDialogSettings getDialogBoundsSettings() {
		// JFace stores the dialog's size and position in a section named after this class. If that
		// section is missing, it is created here, so a non-null section is always returned.
		IDialogSettings settings = PluginSwcAs.getDefault().getDialogSettings().getSection(getClass().getName());
		return settings != null ? settings : PluginSwcAs.getDefault().getDialogSettings().addNewSection(getClass().getName());
	}
	
	
}
