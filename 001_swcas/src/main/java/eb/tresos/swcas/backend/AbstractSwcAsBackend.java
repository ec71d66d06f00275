package eb.tresos.swcas.backend;

import dreisoft.tresos.datamodel2.data.node.NodeUtils;
import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.context.SystemConfigContext;
import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTable;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTableController;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.guidedconfig.api.pushservice.PushService;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.lib2.errorlog.ErrorLog;
import dreisoft.tresos.lib2.util.swt.UI;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.ProjectAccess;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.RootSwcAsMemento;
import eb.tresos.swcas.mementos.SwcAsMementoFactory;
import eb.tresos.swcas.mementos.operations.RemoveComponentPrototypeMementoFromCacheOperation;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;
import eb.tresos.swcas.util.ReadTemplateRuleFiles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.FilteredTree;

/**
 * The <code>AbstractSwcAsBackend</code> backend class.
 */
public abstract class AbstractSwcAsBackend extends AbstractBackend implements ISelectionEventListener {

	/**
	 * The root entity which corresponds to the current AUTOSAR root.
	 */
	protected IAUTOSAR rootEntity;

	/**
	 * The system which corresponds to the selected system.
	 */
	private ISystem system = null;

	/**
	 * The ecu instance which corresponds to the selected ecu instance.
	 */
	private IEcuInstance ecuInstance = null;

	/**
	 * The model revision after the pull event.
	 */
	private long modelRevisionAfterPull = -1L;

	/**
	 * The map with component type to list with prototype mementos.
	 */
	private Map<ISwComponentType, List<ComponentPrototypeMemento>> componentType2MementosMap = new HashMap<ISwComponentType, List<ComponentPrototypeMemento>>();

	/**
	 * The Memento of the table.
	 */
	protected Memento tableMemento;

	/**
	 * The List of all errors that occurred during the operation.
	 */
	protected ArrayList<APIOperationStatus> errors = new ArrayList<APIOperationStatus>();
	
	/**
	 * Boolean variable which checks if errors occurred during import.
	 */
	protected boolean errorsExistAtImport = false;
	
	/**
	 * Name of the first table column.
	 */
	protected String firstTableColumn = "";
	
	/**
	 * Name of the second table column.
	 */
	protected String secondTableColumn = "";
	
	/**
	 * Error for first column within the table.
	 */
	protected APIOperationStatus firstColumnError = null;
	
	/**
	 * Error for second column within the table.
	 */
	protected APIOperationStatus secondColumnError = null;
	
	/**
	 * Error if the table is empty.
	 */
	protected APIOperationStatus noRowsInTableError = null;
	
	/**
	 * The number of visible rows for the tables.
	 */
	protected static final int NUMBER_ROWS_VISIBLE = 9;

	/**
	 * Flag to check the signal group name column, which has to be editable.
	 */
	protected static final boolean CHECK_SIGNAL_GROUP_NAME = true;

	/**
	 * Flag to check the single signal name column.
	 */
	protected static final boolean CHECK_SINGLE_SIGNAL_NAME = false;

	public void doShowPage(final AbstractPage page) {
		// The widget with id "Tree" must be a FilteredTreeTable, otherwise this cast throws.
		FilteredTreeTable treeTable = (FilteredTreeTable) getPage().getWidget("Tree");
		FilteredTree filteredTree = treeTable.getFilteredTree();
		TreeViewer treeViewer = filteredTree.getViewer();
		treeViewer.setInput(getMemento().getMemento("Tree"));
		// Level 2 shows the root's children without opening deeper nodes.
		treeViewer.expandToLevel(2);
		Tree tree = treeViewer.getTree();
		GridData gd = new GridData(SWT.FILL, SWT.BEGINNING, true, true);
		// Fits nine rows plus the header, e.g. item height 20 and header 25 give 9 * 20 + 25 = 205
		// pixels.
		gd.heightHint = tree.getItemHeight() * NUMBER_ROWS_VISIBLE + tree.getHeaderHeight();
		tree.setLayoutData(gd);
		treeViewer.refresh();
		addFilterListeners(treeViewer);
		SWTButton autoMapButton = (SWTButton) getPage().getWidget("Button_AutoConnect");
		autoMapButton.getController().addSelectionEventListener(this);
	}

	/**
	 * Each layer can add its own actions to the tree table.
	 * @param treeViewer Treeviewer 
	 */
	protected abstract void addFilterListeners(TreeViewer treeViewer);

	/**
	 * Gets the root Memento of the tree table structure.
	 * @return Root Memento of the tree table structure
	 */
	@Override
	public Memento getMemento() {
		// The root memento must come from SwcAsMementoFactory as a RootSwcAsMemento; other methods
		// cast it the same way.
		return (RootSwcAsMemento) super.getMemento();
	}

	@Override
	public void doHandleUpdatedData(
			final List<String> affectedPaths) {
		setInfoForUnattendedWizardsTable();
		String fileSwPath = "";
		// Only the first affected path is inspected. An empty list skips everything, including the
		// super call. Browser2 is tested before Browser1.
		if (!affectedPaths.isEmpty()) {
			String affectedPath = affectedPaths.get(0);
			if (affectedPath.contains("/Browser2")) {
				fileSwPath = getMemento().getString("Browser2");
				handleUpdates(fileSwPath);
			} else if (affectedPath.contains("/Browser1")) {
				fileSwPath = getMemento().getString("Browser1");
				handleUpdates(fileSwPath);
			} else if (!errorsExistAtImport	&& (affectedPath.contains("/Table_AutoConnect_Wizard") || affectedPath.contains("/Table_AutoMap_Wizard"))) {
				errors = new ArrayList<APIOperationStatus>();
				errorsExistAtImport = false;
			}
			super.doHandleUpdatedData(affectedPaths);
		}
	}

	/**
	 * Handles the update after a doHandleUpdateData().
	 * @param fileSwPath - path to the .sw file
	 */
	private void handleUpdates(final String fileSwPath) {
		// Errors from an earlier import are dropped before re-reading, so only the current file's
		// parse result counts.
		errors = new ArrayList<APIOperationStatus>();
		ReadTemplateRuleFiles templateRule = new ReadTemplateRuleFiles(fileSwPath);
		Map<String, String> rules = new HashMap<String, String>();
		try {
			// On a parse failure the map stays empty, so the table is still cleared and left with
			// no rows. Validation then reports the parse error.
			rules = templateRule.readRulesFileMap();
		} catch (Exception e) {
			errors.add(SwcAsOperationStatus.ERR_PARSING_TEMPLATE_RULE_FILE());
			errorsExistAtImport = true;
		}
		populateAutoConnectTable(rules);
	}
	
	/**
	 * Populates the table with data.
	 * @param rules = map with all connections for the signals/ports
	 */
	private void populateAutoConnectTable(final Map<String, String> rules) {
		// clear the table
		MementoOperationHandler moh = getMementoOperationHandler();
		// Erasing and re-adding happen in one transaction, so the table changes as a whole on
		// commit.
		moh.beginTransaction("AddTransaction");
		eraseRows(moh);
		try {
			for (Map.Entry<String, String> entry : rules.entrySet()) {
				moh.addRow(tableMemento.getPath());
				// The row just added is taken to be the last one: index = row count - 1.
				Memento row = moh.getRows(tableMemento).get(moh.getNumberOfRows(tableMemento) - 1);
				setMohStringsFromTableColumns(moh, row, entry);
			}
		} finally {
			// Commit sits in finally so the transaction is closed even if a row fails. A failed
			// commit is only logged.
			boolean success = moh.commitTransaction();
			if (!success) {
				ErrorLog.INSTANCE.log("The table could not be updated.");
			}
		}
		updateView();
	}
	
	/**
	 * Sets the Strings in moh.
	 * @param moh - MementoOperationHandler
	 * @param row - Table row
	 * @param entry - Map entry
	 */
	protected void setMohStringsFromTableColumns(final MementoOperationHandler moh, final Memento row,
			final Map.Entry<String, String> entry) {
		moh.setString(row, firstTableColumn, entry.getKey());
		moh.setString(row, secondTableColumn, entry.getValue());
	}

	/**
	 * Erases all rows from the Table of AUTO connect/map wizards.
	 * 
	 * @param moh - The MOH handler.
	 */
	private void eraseRows(final MementoOperationHandler moh) {
		List<Memento> rows = moh.getRows(tableMemento);
		String[] rowPaths = new String[rows.size()];
		for (int i = 0; i < rows.size(); i++) {
			Memento memento = rows.get(i);
			if (memento != null) {
				rowPaths[i] = memento.getPath();
			}
		}
		// With no rows, unsetMementos is not called.
		if (rowPaths.length > 0) {
			moh.unsetMementos(rowPaths);
		}
	}
	
	public List<ValidationResult> doValidate() {
		ArrayList<ValidationResult> result = new ArrayList<ValidationResult>();
		// Subclasses set column names and error statuses here, so this must run before rows are
		// read by column name.
		setInfoForUnattendedWizardsTable();
		List<Memento> rows = getMementoOperationHandler().getRows(tableMemento);
		// Precedence is parse errors, then an empty table, then per-row checks. At most one result
		// is ever returned.
		if (!errors.isEmpty()) {
			result.add(new ValidationResult("SwcComTextFieldId", SwcAsOperationStatus.ERR_PARSING_TEMPLATE_RULE_FILE()));
			// The import flag is cleared once the parse error has been reported. A later edit of a
			// wizard table can then reach the branch in doHandleUpdatedData that resets the error
			// list.
			errorsExistAtImport = false;
		} else if (rows.isEmpty()) {
			result.add(new ValidationResult("SwcComTextFieldId", noRowsInTableError));
		} else {
			checkRowsForErrors(result, rows);
		}
		return result;
	}
	
	/**
	 * Checks the rows for errors.
	 * @param result - ArrayList of status for validation
	 * @param rows - the table rows
	 */
	protected void checkRowsForErrors(final ArrayList<ValidationResult> result, final List<Memento> rows) {
		// Stops at the first faulty row. The first column is checked before the second, so a row
		// with both empty reports only the first.
		for (Memento tableMementoRow : rows) {
			String sourceColumn = tableMementoRow.getString(firstTableColumn);
			String targetColumn = tableMementoRow.getString(secondTableColumn);
			if (sourceColumn.isEmpty()) { 
				setFirstColumnError(tableMementoRow.getIndex());
				result.add(new ValidationResult("SwcComTextFieldId", firstColumnError));
				break;
			} else if (targetColumn.isEmpty()) { 
				setSecondColumnError(tableMementoRow.getIndex());
				result.add(new ValidationResult("SwcComTextFieldId", secondColumnError));
				break;
			}
		}
	}

	/**
	 * Sets the error message for the second column.
	 * @param index - the index of the row in which an error occurred
	 */
	protected void setSecondColumnError(final int index) {
	}

	/**
	 * Sets the error message for the first column.
	 * @param index - the index of the row in which an error occurred
	 */
	protected void setFirstColumnError(final int index) {
	}

	/**
	 * Sets the second column and the error messages for the unattended wizards table.
	 */
	protected void setInfoForUnattendedWizardsTable() {
	}

	/**
	 * Checks the modelRevision and saves if any changes were made to the treeTable.
	 * @return List with statuses
	 */
	public List<APIOperationStatus> doRun() {
		long modelRevision = this.getMemento().getModelRevision();
		RootSwcAsMemento rootMemento = (RootSwcAsMemento) getMemento();
		Memento deletedMementoGroup = rootMemento.getOrCreateDeletedMementoGroup();
		errors = new ArrayList<APIOperationStatus>();
		// Short-circuit order matters: the save dialog only appears when the revision moved since
		// the pull or deleted mementos are pending. If the user declines, nothing is pushed and an
		// empty list is returned.
		if ((modelRevision != modelRevisionAfterPull || deletedMementoGroup.hasChildren()) 
				&& MessageDialog.openQuestion(UI.getShell(), SwcAsNLS.TITLE_SAVE_QUESTION(), SwcAsNLS.MSG_SAVE_QUESTION())) {
			AbstractPushEvent pushEvent = getPushEvent();
			PushService.getInstance().callSync(pushEvent, false);
			errors.addAll(pushEvent.getMessages());
			// The export runs after the synchronous push, so it sees the pushed model. Its status
			// is appended even when the push reported messages.
			errors.add(TaggedEntityExporter.exportTaggedEntities(getAutosarRoot()));
		}
		return errors;
	}

	/**
	 * Return the autosar root.
	 * @return IAutosar root entity
	 */
	public IAUTOSAR getAutosarRoot() {
		return rootEntity;
	}

	/**
	 * Gets the push event.
	 * @return AbstractPushEvent
	 */
	protected abstract AbstractPushEvent getPushEvent();

	/**
	 * Gets the pull event.
	 * @return AbstractPushEvent
	 */
	protected abstract AbstractPushEvent getPullEvent();

	/**
	 * Gets the selected system.
	 * 
	 * @return The selected system.
	 */
	public ISystem getCurrentSystem() {
		return system;
	}

	/**
	 * Gets the selected ecu instance.
	 * 
	 * @return The selected ecu instance.
	 */
	public IEcuInstance getEcuInstance() {
		return ecuInstance;
	}

	/**
	 * Null is returned both when there is no enabled system context and when every check passes. A
	 * non-null status names the first failing check.
	 */
	public APIOperationStatus doIsAvailable() {
		SystemConfigContext systemContext = (SystemConfigContext) getContexts().get("SystemConfigContext");
		if ((systemContext == null) || !systemContext.isEnabled()) {
			return null;
		}
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		String projectName = systemContext.getAttribute("projectname").toString();
		IEntity root = getProjectRootEntity(status, projectName);
		if (!status.isOk()) {
			return status;
		} else if (root == null) {
			return SwcAsOperationStatus.WRONG_SYSTEM_MODEL();
		}
		// rootEntity is set before the system checks, so it stays set even when those checks then
		// fail.
		rootEntity = (IAUTOSAR) root;
		Pair<IEntity, IEntity> result = getSystemAndEcuInstance(status, projectName);
		if (!status.isOk()) {
			return status;
		} else if (result != null) {
			// system is stored before its root composition is checked, so it is kept even when
			// NO_ROOT_SWC is returned.
			system = (ISystem) result.getFirst();
			if (system.getRootSoftwareComposition() == null) {
				return SwcAsOperationStatus.NO_ROOT_SWC();
			}
			if (result.getLast() instanceof IEcuInstance) {
				ecuInstance = (IEcuInstance) result.getLast();
			} else {
				return SwcAsOperationStatus.ECU_INSTANCE_NOT_SELECTED();
			}
		} else {
			return SwcAsOperationStatus.SYSTEM_NOT_SELECTED();
		}
		return null;
	}

	/**
	 * Returns the system and ecu instance of the project.
	 * @param status - operation status
	 * @param projectName - name of the project
	 * @return a pair with system and ecu instance
	 */
	protected Pair<IEntity, IEntity> getSystemAndEcuInstance(final APIOperationStatus status, final String projectName) {
		return ProjectAccess.getSystemAndEcuInstance(projectName, IAUTOSAR.class, true, status);
	}

	/**
	 * Returns the root entity of the project.
	 * @param status - operation status
	 * @param projectName - name of the project
	 * @return the root of the project
	 */
	protected IEntity getProjectRootEntity(final APIOperationStatus status, final String projectName) {
		return ProjectAccess.getRootEntity(projectName, IAUTOSAR.class, status);
	}

	public APIOperationStatus doIsSystemModelValid() {
		AbstractPushEvent pullEvent = getPullEvent();
		PushService.getInstance().callSync(pullEvent, false);
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		// Pull messages are merged into an OK status, so any message can change the overall
		// result.
		for (APIOperationStatus apiOperationStatus : pullEvent.getMessages()) {
			status.addStatus(apiOperationStatus);
		}
		Memento memento = getMemento();
		if (memento.getMemento("Table_AutoConnect") == null) {
			memento.setMemento("Table_AutoConnect");
		}
		// The revision is recorded after the table memento may have been created, so any change
		// from that creation is part of the baseline. doRun then does not count it as a user edit.
		modelRevisionAfterPull = memento.getModelRevision();
		return status;
	}

	public AbstractMementoFactory doGetMementoFactory() {
		return SwcAsMementoFactory.INSTANCE;
	}

	/**
	 * Collects the expressions from the table which names should be
	 * modified.
	 * 
	 * @param autoTableMemento the memento of the table.
	 * @return Marged pair of the expression and the content.
	 */
	protected Collection<Pair<String, String>> collectSource2TargetExpressions(final Memento autoTableMemento) {
		// Only rows with the run column ticked are collected, in child order. Cell values are not
		// checked for empty.
		Collection<Pair<String, String>> source2targetExpressions = new ArrayList<Pair<String, String>>();
		for (Memento row : autoTableMemento.getChildren()) {
			if (row.getBoolean("TableColumn_Run")) {
					extractInfoFromRow(source2targetExpressions, row, "TableColumn_MatchSource",
							"TableColumn_MatchTarget");
			}
		}
		return source2targetExpressions;
	}

	/**
	 * Collects the expressions from the table which names should be
	 * modified for complex signals.
	 * 
	 * @param autoTableMemento the memento of the table.
	 * @return Marged pair of the expression and the content.
	 */
	protected Collection<Pair<String, String>> collectSource2TargetExpressionsForSignalGroups(final Memento autoTableMemento) {
		Collection<Pair<String, String>> source2targetExpressions = new ArrayList<Pair<String, String>>();
		for (Memento row : autoTableMemento.getChildren()) {
			if (row.getBoolean("TableColumn_Run")) {
					extractInfoFromRow(source2targetExpressions, row, "TableColumn_MatchSource",
							"TableColumn_MatchTargetGroup");
			}
		}
		return source2targetExpressions;
	}

	/**
	 * Collects the expressions from the table which names should be
	 * modified.
	 * 
	 * @param autoTableMemento the memento of the table.
	 * @return Marged pair of the expression and the content.
	 */
	protected Collection<Pair<String, String>> collectSource2TargetExpressionsSingleSignalsForComplexData(final Memento autoTableMemento) {
		Collection<Pair<String, String>> source2targetExpressions = new ArrayList<Pair<String, String>>();
		for (Memento row : autoTableMemento.getChildren()) {
			// Rows whose editable group target is filled are left out. Only rows without a group
			// mapping yield single-signal pairs.
			if (row.getBoolean("TableColumn_Run")  && !isRowWithSignalNameFilledAndEnabled(row, CHECK_SIGNAL_GROUP_NAME, "TableColumn_MatchTargetGroup")) {
					extractInfoFromRow(source2targetExpressions, row, "TableColumn_MatchSource",
							"TableColumn_MatchTarget");
			}
		}
		return source2targetExpressions;
	}

	/**
	 * Collects the expression for the unattended wizards.
	 * 
	 * @param autoTableMemento the memento of the table.
	 * @param tableColumnMatchSourceUnattendedWizard the first column of the table.
	 * @param tableColumnMatchTargetUnattendedWizard the second column of the table.
	 * @return collection of expressions which names should be modified.
	 */
	protected Collection<Pair<String, String>> collectSource2TargetExpressionsUnattendedWizard(final Memento autoTableMemento,
			final String tableColumnMatchSourceUnattendedWizard,
			final String tableColumnMatchTargetUnattendedWizard) {
		Collection<Pair<String, String>> source2targetExpressions = new ArrayList<Pair<String, String>>();
		// Every row is taken regardless of a run flag. Empty or null cells are passed through
		// unfiltered.
		for (Memento row : autoTableMemento.getChildren()) {
			extractInfoFromRow(source2targetExpressions, row, tableColumnMatchSourceUnattendedWizard,
					tableColumnMatchTargetUnattendedWizard);
		}
		return source2targetExpressions;
	}

	/**
	 * Collects the expressions from the table which names should be
	 * modified.
	 * 
	 * @param autoTableMemento the memento of the table.
	 * @return Marged pair of the expression and the content.
	 */
	protected Collection<Pair<String, String>> collectSource2TargetExpressionsSingleSignalsForComplexDataUnattendedWizard(final Memento autoTableMemento) {
		Collection<Pair<String, String>> source2targetExpressions = new ArrayList<Pair<String, String>>();
		for (Memento row : autoTableMemento.getChildren()) {
			// No run flag is checked here, unlike the attended variant.
			if (!isRowWithSignalNameFilledAndEnabled(row, CHECK_SIGNAL_GROUP_NAME, "TableColumn_MatchSystemSignalGroup_Wizard")) {
					extractInfoFromRow(source2targetExpressions, row, "TableColumn_MatchDataElement_Wizard",
							"TableColumn_MatchSystemSignal_Wizard");
			}
		}
		return source2targetExpressions;
	}

	/**
	 * Returns true if the row contains the signal name and its editing is
	 * enabled .
	 * 
	 * @param row the Memento of the row.
	 * @param isGroupMapping is the auto map wizard for signal groups.
	 * @param columnNameToMatch the name of the column that is matched.
	 * @return true if the row contains the signal name and its editing is enabled
	 */
	private boolean isRowWithSignalNameFilledAndEnabled(final Memento row, final boolean isGroupMapping, final String columnNameToMatch) {
		// Scans every table controller on the page for a column whose memento id matches. The
		// value is read from the row, not the widget. With isGroupMapping false, editability is
		// ignored; with true, the column must be editable. If no table has the column, the result
		// is false.
		List<AbstractWidgetController> controllers = getWidgetFactory().getControllers();
		ListIterator<AbstractWidgetController> iterator = controllers.listIterator();
		while (iterator.hasNext()) {
			AbstractWidgetController controller = iterator.next();
			if (controller instanceof SWTTableController) {
				SWTTableController tableController = (SWTTableController) controller;
				SWTTable table = (SWTTable) tableController.doGetWidget();
				for (SWTColumnDescription description : table.getColumnDescriptions()) {
					if (description.getMementoId().equals(columnNameToMatch)) {
						if (!isGroupMapping || description.getEditable()) {
							String targetName = row.getString(columnNameToMatch);
							if (targetName != null && !targetName.isEmpty()) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Goes through each row and checks for a signal group mapping and if a single
	 * signal mapping exists.
	 * @param autoTableMemento the Memento of the table
	 * @return true if a single signal is mapped
	 */
	protected boolean isSingleSignalIncluded(final Memento autoTableMemento) {
		boolean flagSingle = false;
		for (Memento row : autoTableMemento.getChildren()) {
			if (row.getBoolean("TableColumn_Run") && isRowWithSignalNameFilledAndEnabled(row, CHECK_SINGLE_SIGNAL_NAME, "TableColumn_MatchTarget")) { 
				// True as soon as one run row has a single target and no filled, editable group
				// target. Rows with a group target keep the loop going.
				flagSingle = !isRowWithSignalNameFilledAndEnabled(row, CHECK_SIGNAL_GROUP_NAME, "TableColumn_MatchTargetGroup"); 
				if (flagSingle) {
					break;
				}
			} 
		}
		return flagSingle;
	}

	/**
	 * Goes through each row and checks for a signal group mapping and if a single
	 * signal mapping exists.
	 * @param autoTableMemento the Memento of the table
	 * @return true if a single signal is mapped
	 */
	protected boolean isSingleSignalIncludedUnattendedWizard(final Memento autoTableMemento) {
		boolean flagSingle = false;
		for (Memento row : autoTableMemento.getChildren()) { 
			// Same as isSingleSignalIncluded, but every row counts, since these tables have no run
			// column.
			if (isRowWithSignalNameFilledAndEnabled(row, CHECK_SINGLE_SIGNAL_NAME, "TableColumn_MatchSystemSignal_Wizard")) { 
				flagSingle = !isRowWithSignalNameFilledAndEnabled(row, CHECK_SIGNAL_GROUP_NAME, "TableColumn_MatchSystemSignalGroup_Wizard"); 
				if (flagSingle) {
					break;
				}
			}  
		}
		return flagSingle;
	}
	
	/**
	 * Extracts information from a row.
	 * @param source2targetExpressions - collection of pairs (the user should add the pairs)
	 * @param row - the AutoMap/Connect table Memento row
	 * @param tableColumnMatchSourceUnattendedWizard - the first column name
	 * @param tableColumnMatchTargetUnattendedWizard - the second column name
	 */
	private void extractInfoFromRow(final Collection<Pair<String, String>> source2targetExpressions, final Memento row, final String tableColumnMatchSourceUnattendedWizard, final String tableColumnMatchTargetUnattendedWizard) {
		String matchSource = row.getString(tableColumnMatchSourceUnattendedWizard);
		String matchTarget = row.getString(tableColumnMatchTargetUnattendedWizard);
		Pair<String, String> sourceToTarget = new Pair<String, String>(matchSource, matchTarget);
		source2targetExpressions.add(sourceToTarget);
	}

	/**
	 * Returns a generated short name based on the base name. If within the
	 * collection of already existing names the new short name already exists
	 * a number is appended to make it unique.
	 * 
	 * @param baseName
	 *            The name which should be used as base for the generated name.
	 * @param existingNames
	 *            A collection of already used names of the parent.
	 * @return A new short name which is valid and not used within the parent.
	 */
	public String generateShortname(final String baseName, 
			final Collection<String> existingNames) {
		// Null existingNames counts as empty. Trailing characters are dropped one at a time until
		// the name passes isShortNameSyntaxValid, and "Default" is used if nothing is left. On a
		// clash, suffixes from 2 upward are tried on that trimmed base, e.g. base "Port" with
		// existing {"Port", "Port2"} gives "Port3".
		Collection<String> existingNamesCollection = existingNames;
		String newName = baseName;
		int suffix = 2;
		int suffixLength;
		if (existingNamesCollection == null) {
			existingNamesCollection = Collections.emptyList();
		}
		while (!isShortNameSyntaxValid(newName) && newName.length() > 0) {
			newName = newName.substring(0, newName.length()-1);
		}
		if (newName.length() < 1) {
			newName = "Default";
		}
		String newNameTmp = newName;
		while (existingNamesCollection.contains(newName)) {
			newName = newNameTmp+suffix;
			suffixLength = Integer.toString(suffix).length();
			// If base plus suffix fails the syntax check, the suffix is cut off along with one
			// more base character and then added back, so each pass is one character shorter.
			// Example: "Name2" becomes "Nam2". It stops once the length drops to suffixLength + 2.
			while (!isShortNameSyntaxValid(newName) && newName.length() > suffixLength + 2) {
				newName = newName.substring(0, newName.length() - (1 + suffixLength)) + suffix;							
			}
			suffix = suffix + 1;
		}
		return newName;
	}


	/**
	 * Returns if the short name syntax is valid.
	 * 
	 * @param value
	 *            The value which should be checked.
	 * @return Return true if the name is valid.
	 */
	public boolean isShortNameSyntaxValid(final String value) {
		return NodeUtils.checkNodeName(value, true, 128);
	}

	/**
	 * Get component type to prototype memento map.
	 * Map with component type to list with prototype mementos.
	 * ISwComponentType -the com type
	 * ComponentPrototypeMemento -list with prototype mementos
	 * @return Map with ISwComponentType to list of ComponentPrototypeMemento
	 */
	public Map<ISwComponentType, List<ComponentPrototypeMemento>> getComponentType2MementosMap() {
		return componentType2MementosMap;
	}

	/**
	 * Set Map with component type to list with prototype mementos.
	 * ISwComponentType -the com type
	 * ComponentPrototypeMemento -list with prototype mementos
	 * @param componentType2MementosMap Map with ISwComponentType to list of ComponentPrototypeMemento
	 */
	public void setComponentType2MementosMap(
			final Map<ISwComponentType, List<ComponentPrototypeMemento>> componentType2MementosMap) {
		// The map is stored as given, and removals through removePrototypeMementoFromMapMOH act on
		// it.
		this.componentType2MementosMap = componentType2MementosMap;
	}

	/**
	 * Removes a component prototype memento from the MOH cache.
	 * @param componentPrototypeMemento - the prototype memento
	 */
	protected void removePrototypeMementoFromMapMOH(
			final ComponentPrototypeMemento componentPrototypeMemento) {
		// The removal goes through the memento operation handler rather than editing the map
		// directly.
		RemoveComponentPrototypeMementoFromCacheOperation removeOperation = new RemoveComponentPrototypeMementoFromCacheOperation(
				getComponentType2MementosMap(), componentPrototypeMemento.getType(),
				componentPrototypeMemento);
		getMementoOperationHandler().executeOperation(removeOperation); 
	}

	/**
	 * Deletes the memento from the MOH cache.
	 * @param memento - the memento
	 */
	public void deleteMementoMOH(final AbstractSwcAsMemento memento) {
		RootSwcAsMemento root = (RootSwcAsMemento) getMemento();
		root.deleteMementoMOH(getMementoOperationHandler(), memento);
	}
	
	/**
	 * Begins an MOH transaction.
	 * 
	 * @param label - the transaction label
	 * @return MementoOperationHandler
	 */
	public MementoOperationHandler startMOHTransaction(final String label) {
		MementoOperationHandler moh = getMementoOperationHandler();
		// The caller must commit the returned handler's transaction.
		moh.beginTransaction(label);
		return moh;
	}
	
}
