package eb.tresos.swcas.pages.dialogs.datamappings.complex;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.eventing.ButtonSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.lib2.form.swt.TresosFormToolkit;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.backend.SystemSignalMappingBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.signalmapping.ElementType;
import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalGroupMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;
import eb.tresos.swcas.pages.filters.SignalMappingPatternFilter;
import eb.tresos.swcas.pages.filters.SubElementMappingPatternFilter;
import eb.tresos.swcas.pages.filters.SubElementMappingStatusFilter;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;
import eb.tresos.swcas.pages.widgets.SignalGroupTreeContentProvider;
import eb.tresos.swcas.pages.widgets.SignalTreeContentProvider;
import eb.tresos.swcas.pages.widgets.SignalTreeTableLabelProvider;
import eb.tresos.swcas.pages.widgets.SubElementTreeContentProvider;
import eb.tresos.swcas.pages.widgets.SubElementTreeTableLabelProvider;
import eb.tresos.swcas.pages.widgets.SwcAsMainTreeTableLabelProvider;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Dialog to select existing signal group or set mapping to
 * it.
 *
 */
public class AddSenderReceiverToSignalGroupMappingDialog extends TitleAreaDialog
    implements ISelectionEventListener {

  /**
   * Holds the group chosen at OK time. It stays null until OK is pressed, and also stays null if
   * OK is pressed with no group selected.
   */
  private final SystemSignalMappingBackend backend;
  private final VariableDataPrototypeMemento dataElementMemento;
  private FilteredTreeTable signalGroupTable;
  private FilteredTreeTable signalTable;
  private FilteredTreeTable subElementTable;
  private SWTButton mapSingleSubElementButton;
  private SWTButton unMapSingleSubElementButton;
  private SWTButton unMapAllSubElementsButton;
  private SystemSignalGroupMemento result;
  /**
   * Drive the map and unmap button enablement in validateButtons. These flags change only through
   * the table selection listeners and refreshTheSignalTable.
   */
  private boolean isSignalSelected;
  private boolean isLeafSubElementSelected;
  private boolean isMappedSubElementSelected;
  private Label selectedSignalGroupLabel;

  protected TresosFormToolkit m_toolkit = null;

  /**
   * Constructor
   *
   * @param parentShell parent Shell
   * @param backend System Signal Mapping backend
   * @param dataElementMemento  dataElement for whose sub-elements we select system signals from the table
   */
  public AddSenderReceiverToSignalGroupMappingDialog(Shell parentShell, SystemSignalMappingBackend backend,
                                                     VariableDataPrototypeMemento dataElementMemento) {
    super(parentShell);
    this.backend = backend;
    this.dataElementMemento = dataElementMemento;
    m_toolkit = TresosFormToolkit.get(parentShell.getDisplay());
  }

  @Override
  protected Control createDialogArea(Composite parent) {
    // The widgets go inside a scrolled composite so the three tables stay reachable when the
    // resizable dialog is made smaller than their preferred size.
    final Composite parentWidget = (Composite) super.createDialogArea(parent);
    m_toolkit.adapt(parentWidget);

    // adding widgets into scrolled composite
    ScrolledComposite scrolledComp = new ScrolledComposite(parentWidget,
        SWT.H_SCROLL | SWT.V_SCROLL);
    m_toolkit.adapt(scrolledComp);
    scrolledComp.setLayout(new GridLayout());
    scrolledComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    scrolledComp.setExpandHorizontal(true);
    scrolledComp.setExpandVertical(true);

    Composite innerComp = m_toolkit.createComposite(scrolledComp);
    innerComp.setLayout(new GridLayout(1, false));
    innerComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

    setMessage(SwcAsNLS.SSM_ADD_SENDER_RECEIVER_SIGNAL_GROUP_MAPPING_DESCRIPTION(DataModelAccess.getASPath(dataElementMemento.getDbEntity())));
    getShell().setText(getTitleString());

    WidgetFactory widgetFactory = backend.getWidgetFactory();
    GridLayout layout = new GridLayout(1, true);
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.horizontalSpacing = 0;
    layout.verticalSpacing = 0;
    // The signal group table goes above the sub-element mapping group. This call order sets their
    // vertical order in innerComp.
    createSWTGroupForSignalGroups(innerComp, layout);
    createSWTGroupForSubElementsMain(innerComp, layout);
    widgetFactory.layout(parentWidget);

    scrolledComp.setContent(innerComp);
    // Must run after both groups are built; computing the size of a still-empty innerComp would
    // give a minimum too small for scrolling. Scrollbars appear only when the dialog is shrunk
    // below this size.
    scrolledComp.setMinSize(innerComp.computeSize(SWT.DEFAULT, SWT.DEFAULT));
    // The scrolled composite is returned, not parentWidget, so it is what the dialog lays out as
    // its area.
    return scrolledComp;
  }

  protected void createSWTGroupForSignalGroups(Composite container, GridLayout layout) {
    signalGroupTable = createSignalGroupTable(container);
    initializeSignalGroupTable(layout);
  }

  private FilteredTreeTable createSignalGroupTable(Composite container) {

    // create widget factory instance
    WidgetFactory widgetFactory = backend.getWidgetFactory();
    // create group for table
    SWTGroup treeGroup = widgetFactory.createGroup(container, "DUMMY",
        WidgetFactory.GroupDecoration.TITLE,
        WidgetFactory.GroupLayout.VERTICAL, SwcAsNLS.SSM_SIGNAL_GROUPS());

    // create FilteredTreeTable for Signal Group
    SWTColumnDescription[] columns = ColumnDescriptor.getColumnDescriptions(ColumnDescriptor.Types.SIGNAL_GROUP);
    // SWT.SINGLE matches getSelectedSignalGroupMemento, which reads only the first selected
    // element.
    return new FilteredTreeTable("ConnectionEditor_AddConnector_TreeTable",
        "ConnectionEditor_AddConnector_TreeTable", treeGroup, columns,
        new SignalGroupTreeContentProvider(), new SwcAsMainTreeTableLabelProvider(),
        SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER,
        getPatternFilter());
  }

  private void initializeSignalGroupTable(GridLayout layout) {
    TreeViewer treeViewer = signalGroupTable.getFilteredTree().getViewer();
    // The input is the memento stored under the key read in getInput.
    treeViewer.setInput(getInput());

    // listen on table cursor selection change
    treeViewer.addPostSelectionChangedListener(new SignalGroupTableListener(this));

    Tree tree = treeViewer.getTree();
    tree.setLayout(layout);
    GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
    // A small preferred height. Because the cell grabs space, the tree still grows with the
    // dialog; the hint only limits the computed minimum size.
    gd.heightHint = 60;

    tree.setLayoutData(gd);

    treeViewer.refresh();
  }

  /**
   * To create main group for sub-element mapping
   *
   * @param container parent Composite
   * @param layout GridLayout
   */
  private void createSWTGroupForSubElementsMain(Composite container, GridLayout layout) {

    // create widget factory instance
    WidgetFactory widgetFactory = backend.getWidgetFactory();
    SWTGroup subElementMappingMainGroup = widgetFactory.createGroup(container, "DUMMY",
        WidgetFactory.GroupDecoration.TITLE,
        WidgetFactory.GroupLayout.VERTICAL, SwcAsNLS.SSM_SUBELEMENT_MAPPING());

    // the selected system signal group label
    selectedSignalGroupLabel = new Label(subElementMappingMainGroup, SWT.H_SCROLL);
    selectedSignalGroupLabel.setLayoutData(new
        GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));

    // to put sub-element table and signal table groups inside one group
    SWTGroup treeGroup = widgetFactory.createGroup(subElementMappingMainGroup, "DUMMY",
        WidgetFactory.GroupLayout.HORIZONTAL);

    // create groups for the tables
    createSignalSubGroup(treeGroup, layout);
    //create buttons between these groups
    createButtonGroupsForSubElementMapping(treeGroup);
    // Children of the horizontal group are laid out in creation order: signals on the left,
    // buttons in the middle, sub-elements on the right.
    createSubElementSubGroup(treeGroup, layout);

    // add button listeners
    setButtonListeners();
    // initialize the enablement of the map/unmap buttons
    validateButtons();
  }

  /**
   * To create signal sub group
   *
   * @param innerGroup parent group
   * @param layout GridLayout
   */
  private void createSignalSubGroup(Composite innerGroup, GridLayout layout) {
    // create FilteredTreeTable for Signal
    SWTColumnDescription[] columns = ColumnDescriptor.getColumnDescriptions(ColumnDescriptor.Types.SIGNAL);
    // Created without input. It stays empty until refreshTheSignalTable sets the selected signal
    // group as input.
    signalTable = new FilteredTreeTable("ConnectionEditor_AddConnector_TreeTable",
        "ConnectionEditor_AddConnector_TreeTable", innerGroup, columns,
        new SignalTreeContentProvider(true), new SignalTreeTableLabelProvider(),
        SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER,
        getPatternFilter());

    TreeViewer treeViewer = signalTable.getFilteredTree().getViewer();
    Tree signalTableTree = treeViewer.getTree();
    signalTableTree.setLayout(layout);
    GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
    gd.heightHint = 60;

    signalTableTree.setLayoutData(gd);
    setSignalTableSelectionListener(signalTableTree);
    treeViewer.refresh();
  }

  private void setSignalTableSelectionListener(Tree signalTableTree) {
    signalTableTree.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent event) {
        // flag to set signal selection or not
        isSignalSelected = true;
        validateButtons();
      }
    });
  }

  /**
   * Creates group of buttons for map/unmap operations for sub-elements
   *
   * @param innerGroup parent group
   */
  private void createButtonGroupsForSubElementMapping(Composite innerGroup) {
    // create widget factory instance
    WidgetFactory widgetFactory = backend.getWidgetFactory();
    // create group for buttons
    SWTGroup buttonGroup = widgetFactory.createGroup(innerGroup, "DUMMY",
        WidgetFactory.GroupLayout.VERTICAL);

    // create buttons for sub-element mapping
    mapSingleSubElementButton = widgetFactory.createButton(buttonGroup,
        "SystemSignalMapping_AddSubelementMapping_Button",
        "SystemSignalMapping_AddSubelementMapping_Button",
        null, "Buttons/map_action_right.gif",
        WidgetFactory.ButtonFlags.PUSH);
    unMapSingleSubElementButton = widgetFactory.createButton(buttonGroup,
        "SystemSignalMapping_RemoveSubelementMapping_Button",
        "SystemSignalMapping_RemoveSubelementMapping_Button",
        null, "Buttons/unmap_action_right.gif",
        WidgetFactory.ButtonFlags.PUSH);
    unMapAllSubElementsButton = widgetFactory.createButton(buttonGroup,
        "SystemSignalMapping_RemoveAllSubelementMappings_Button",
        "SystemSignalMapping_RemoveAllSubelementMappings_Button",
        null, "Buttons/unmapall_action_right.gif",
        WidgetFactory.ButtonFlags.PUSH);
  }

  /**
   * Create group for sub-element table and filter buttons for its toggling
   * view
   *
   * @param innerGroup parent group
   * @param layout GridLayout
   */
  private void createSubElementSubGroup(Composite innerGroup, GridLayout layout) {
    // create widget factory instance
    WidgetFactory widgetFactory = backend.getWidgetFactory();

    SWTGroup subElementGroup = widgetFactory.createGroup(innerGroup, "DUMMY",
        WidgetFactory.GroupLayout.VERTICAL);

    SWTGroup buttonGroup = widgetFactory.createGroup(subElementGroup, "DUMMY",
        WidgetFactory.GroupLayout.HORIZONTAL);
    // create buttons for getting toggling view
    SWTButton showUnmappedSubElementFilterButton = widgetFactory.createButton(buttonGroup,
        "SystemSignalMapping_ShowUnmappedDataElements",
        "SystemSignalMapping_ShowUnmappedDataElements",
        null, "Buttons/Unconnected.gif",
        WidgetFactory.ButtonFlags.TOGGLE);
    // by default clicked for unmapped sub-elements
    showUnmappedSubElementFilterButton.setPressed(true);
    widgetFactory.createLabel(buttonGroup, "DUMMY", "DUMMY", SwcAsNLS.SSM_SHOW_UNMAPPED_DATA_ELEMENTS());

    SWTButton showMappedSubElementFilterButton = widgetFactory.createButton(buttonGroup,
        "SystemSignalMapping_ShowMappedDataElements",
        "SystemSignalMapping_ShowMappedDataElements",
        null, "Buttons/Connected.gif",
        WidgetFactory.ButtonFlags.TOGGLE);
    // by default clicked for mapped sub-elements
    showMappedSubElementFilterButton.setPressed(true);
    widgetFactory.createLabel(buttonGroup, "DUMMY", "DUMMY", SwcAsNLS.SSM_SHOW_MAPPED_DATA_ELEMENTS());

    // register for button listeners
    showUnmappedSubElementFilterButton.getController().addSelectionEventListener(this);
    showMappedSubElementFilterButton.getController().addSelectionEventListener(this);

    // create FilteredTreeTable for Sub-Elements
    SWTColumnDescription[] columns = ColumnDescriptor.getColumnDescriptions(ColumnDescriptor.Types.SUB_ELEMENT);
    // The status filters hold the two toggle buttons, so the buttons must exist before this table
    // is built.
    subElementTable = new FilteredTreeTable("ConnectionEditor_AddConnector_TreeTable",
        "ConnectionEditor_AddConnector_TreeTable", subElementGroup, columns,
        new SubElementTreeContentProvider(), new SubElementTreeTableLabelProvider(),
        SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER,
        getPatternFilterForSubElementTree(showUnmappedSubElementFilterButton,
            showMappedSubElementFilterButton));

    TreeViewer treeViewer = subElementTable.getFilteredTree().getViewer();
    // The data element's own memento is the input, so the tree lists its sub-elements.
    treeViewer.setInput(dataElementMemento);
    Tree subElementTableTree = treeViewer.getTree();
    subElementTableTree.setLayout(layout);
    GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
    gd.heightHint = 60;

    subElementTableTree.setLayoutData(gd);
    setSubElementTableSelectionListener(subElementTableTree);
    treeViewer.refresh();
  }

  private void setSubElementTableSelectionListener(Tree subElementTableTree) {
    subElementTableTree.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent event) {
        // If the selected item is not a SubElementDataMemento, the flags keep their previous
        // values and the buttons are not revalidated.
        Object selectedObject = event.item.getData();
        if (selectedObject instanceof SubElementDataMemento) {
          final SubElementDataMemento subElementDataMemento =
              (SubElementDataMemento) selectedObject;
          // Only VALUE elements can be mapped. A VALUE element counts as mapped when it already
          // holds a system signal memento.
          if (subElementDataMemento.getElementType() == ElementType.VALUE) {
            isLeafSubElementSelected = true;
            isMappedSubElementSelected =
                (subElementDataMemento.getSystemSignalMemento() != null);

          } else {
            // Selecting a non-leaf disables both single-element buttons.
            isLeafSubElementSelected = false;
            isMappedSubElementSelected = false;
          }
          validateButtons();
        }
      }
    });
  }

  /**
   * Function to check for button enablement
   * to enable or disable
   */
  private void validateButtons() {
    // Map needs a leaf sub-element plus a signal. Unmap needs a leaf that is already mapped. The
    // unmap-all button is never disabled here.
    mapSingleSubElementButton.getController().doChangeEnablement(
        mapSingleSubElementButton.getWidgetId(),
        (isLeafSubElementSelected && isSignalSelected));
    unMapSingleSubElementButton.getController().doChangeEnablement(
        unMapSingleSubElementButton.getWidgetId(),
        (isLeafSubElementSelected && isMappedSubElementSelected));
  }

  /**
   * Function to set listeners on buttons
   */
  private void setButtonListeners() {
    mapSingleSubElementButton.getController().addSelectionEventListener(
        new MapSubElementButtonListener(this));
    unMapSingleSubElementButton.getController().addSelectionEventListener(
        new UnMapSubElementButtonListener(this));
    unMapAllSubElementsButton.getController().addSelectionEventListener(
        new UnMapAllSubElementButtonListener(this));
  }

  /**
   * To reset the error messages
   */
  public void validate() {
    // Also enables OK. It must not be called before createButtonBar has run, because getButton
    // returns null until then.
    resetError();
  }

  private void resetError() {
    setMessage(SwcAsNLS.SSM_ADD_SENDER_RECEIVER_SIGNAL_GROUP_MAPPING_DESCRIPTION(DataModelAccess.getASPath(dataElementMemento.getDbEntity())));
    getButton(IDialogConstants.OK_ID).setEnabled(true);
  }

  @Override
  protected Control createButtonBar(Composite parent) {
    Control buttonBar = super.createButtonBar(parent);
    // OK starts disabled and is enabled only through validate. JFace creates the button bar after
    // the dialog area, so this runs after the tables exist.
    getButton(IDialogConstants.OK_ID).setEnabled(false);
    return buttonBar;
  }

  @Override
  protected void okPressed() {
    // get the selected Signal Group from table
    result = getSelectedSignalGroupMemento();
    super.okPressed();
  }

  @Override
  protected void cancelPressed() {
    // reset the sub-element mapping for dataElement which will revert
    // the changes that were done if any
    dataElementMemento.clearSubElementMapping();
    super.cancelPressed();
  }

  @Override
  protected void handleShellCloseEvent() {
    // closing the window (or Escape) cancels as well: revert the changes
    dataElementMemento.clearSubElementMapping();
    super.handleShellCloseEvent();
  }

  /**
   * To read the selected Signal Group from the UI
   *
   * @return selected Signal Group, or null if none is selected
   */
  private SystemSignalGroupMemento getSelectedSignalGroupMemento() {
    // A TreeViewer always reports a structured selection. With nothing selected, getFirstElement
    // gives null, and the instanceof check turns that into a null result.
    IStructuredSelection selection = (IStructuredSelection) signalGroupTable.getFilteredTree().getViewer().getSelection();
    Object firstElement = selection.getFirstElement();
    if (firstElement instanceof SystemSignalGroupMemento) {
      return (SystemSignalGroupMemento) firstElement;
    }
    return null;
  }

  /**
   * Read the signal data from memento node
   *
   * @return memento
   */
  private Object getInput() {
    // The key must match the one the signal memento was stored under, or the signal group table
    // gets no input.
    return backend.getMemento().getMemento(
        "SignalEditor_Signals_Memento");
  }

  public void selectionChanged(WidgetSelectionEvent event) {
    if (event instanceof ButtonSelectionEvent) {
      ButtonSelectionEvent buttonSelectionEvent = (ButtonSelectionEvent) event;
      // The prefix matches only the two show toggles, ShowUnmappedDataElements and
      // ShowMappedDataElements.
      if (buttonSelectionEvent.getWidgetId().startsWith("SystemSignalMapping_Show")) {
        // refresh the sub-element table on show button click
        TreeViewer subElementTableViewer = subElementTable.getFilteredTree().getViewer();
        // The refresh makes the status filters re-evaluate every sub-element against the new
        // toggle state.
        subElementTableViewer.refresh();
      }
    }
  }

  @Override
  protected boolean isResizable() {
    return true;
  }

  @Override
  protected IDialogSettings getDialogBoundsSettings() {
    final IDialogSettings settings =
        PluginSwcAs.getDefault().getDialogSettings().getSection(
            getClass().getName());
    // Bounds are kept in a section named after this class, created on first use, so a resized
    // dialog reopens at its last size.
    return settings != null ? settings : PluginSwcAs.getDefault().getDialogSettings().addNewSection(
        getClass().getName());
  }

  /**
   * To refresh the signal table by changing input when
   * system signal group selection changes
   *
   * @param selectedSignalGroup system signal group
   */
  public void refreshTheSignalTable(SystemSignalGroupMemento selectedSignalGroup) {
    TreeViewer signalTableViewer = getTreeTableSignals().getFilteredTree().getViewer();
    // set input for signal table signal group selected
    signalTableViewer.setInput(selectedSignalGroup);
    signalTableViewer.refresh();
    // the new input holds no selected signal
    isSignalSelected = false;
    validateButtons();
  }

  /**
   * Refresh the sub-element table
   */
  public void refreshSubElementTable() {
    TreeViewer subElementTableViewer = subElementTable.getFilteredTree().getViewer();
    subElementTableViewer.refresh();
  }

  /**
   * Creates new instance of {@link PatternFilter}
   *
   * @return pattern filter
   */
  private PatternFilter getPatternFilter() {
    return new SignalMappingPatternFilter();
  }

  /**
   * Pattern filter for sub-element table
   *
   * @param showUnmappedSubElementFilterButton toggle button for showing unmapped sub-elements
   * @param showMappedSubElementFilterButton toggle button for showing mapped sub-elements
   *
   * @return pattern filter with the mapping status filters added
   */
  private PatternFilter getPatternFilterForSubElementTree(
      SWTButton showUnmappedSubElementFilterButton, SWTButton showMappedSubElementFilterButton) {
    SubElementMappingPatternFilter patternFilter = new SubElementMappingPatternFilter();
    // The unmapped toggle is paired with false and the mapped toggle with true. Both filters are
    // added to the same pattern filter as the text pattern.
    patternFilter.addFilter(new SubElementMappingStatusFilter(showUnmappedSubElementFilterButton,
        false));
    patternFilter.addFilter(new SubElementMappingStatusFilter(showMappedSubElementFilterButton,
        true));
    return patternFilter;
  }

  public FilteredTreeTable getTreeTableSignals() {
    return this.signalTable;
  }

  public FilteredTreeTable getTreeTableSignalGroups() {
    return this.signalGroupTable;
  }

  public FilteredTreeTable getSubElementTable() {
    return this.subElementTable;
  }

  /**
   * To work on the data element which is selected, for which mapping to be done
   *
   * @return dataElement for which mapping would be added
   */
  public VariableDataPrototypeMemento getDataElementMemento() {
    return dataElementMemento;
  }

  /**
   * Get signalGroupMemento which was selected when OK was pressed
   *
   * @return selectedSignalGroupMemento
   */
  public SystemSignalGroupMemento getResult() {
    return result;
  }

  public String getTitleString() {
    return SwcAsNLS.SSM_SENDER_RECEIVER_TO_SIGNAL_GROUP_MAPPING_MENU_LABEL();
  }

  /**
   * To update the label to show the currently selected system signal group
   *
   * @param labelText which needs to be set for the system signal group
   */
  protected void setSelectedSignalGroupLabelText(String labelText) {
    // The prefix is fixed English text, unlike the other dialog strings, which come from SwcAsNLS.
    selectedSignalGroupLabel.setText("Selected System Signal Group: " + labelText);
  }
}
