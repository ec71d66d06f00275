/*
 * Configures the shared system page for mapping data elements to system signals: a filter group
 * with buttons for mapped and unmapped elements, three read-only main tree columns, five editable
 * auto-map table columns, and toolbar and context-menu actions. createPatternFilter looks up the
 * two filter buttons by the ids given in createFilterGroup, so those ids must stay in sync. After
 * the base class builds the controls, the page walks the "Tree" memento and, if it finds no
 * complex data element, makes the target signal group column of the auto-map table read-only.
 */
package eb.tresos.swcas.pages;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTable;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTableController;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeColumnDescription;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.swcas.backend.AbstractSwcAsBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;
import eb.tresos.swcas.pages.filters.DataElementMappingStatusFilter;
import eb.tresos.swcas.pages.filters.DataElementPatternFilter;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;
import eb.tresos.swcas.pages.widgets.actions.ClientServerToSystemSignalMappingAction;
import eb.tresos.swcas.pages.widgets.actions.CollapseAction;
import eb.tresos.swcas.pages.widgets.actions.CollapseAllAction;
import eb.tresos.swcas.pages.widgets.actions.CopyToClipboardAction;
import eb.tresos.swcas.pages.widgets.actions.DeleteAction;
import eb.tresos.swcas.pages.widgets.actions.EditSystemSignalMappingAction;
import eb.tresos.swcas.pages.widgets.actions.ExpandAction;
import eb.tresos.swcas.pages.widgets.actions.ExpandAllAction;
import eb.tresos.swcas.pages.widgets.actions.SenderReceiverToSystemSignalGroupsMappingAction;
import eb.tresos.swcas.pages.widgets.actions.SenderReceiverToSystemSignalMappingAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.PatternFilter;

public class SystemSignalMappingPage extends AbstractSystemPage
{
	public static final String PAGE_ID = "SystemSignalMappingPage";

	public String doGetId()
	{
		return PAGE_ID;
	}

	public String doGetTitle()
	{
		return SwcAsNLS.SSM_EDITOR_PAGE_TITLE();
	}

	@Override
	public String doGetDescription()
	{
		// The description reuses the main tree table title, so both show the same text.
		return getTreeTableTitle();
	}

	@Override
	protected void createFilterGroup(Composite parent)
	{
		SWTGroup filterGroup = getWidgetFactory().createGroup(parent, "Group_Filter", WidgetFactory.GroupDecoration.TITLE, WidgetFactory.GroupLayout.HORIZONTAL,
				SwcAsNLS.FILTER_GROUP_TITLE());
		// These button ids are looked up again in createPatternFilter, so a rename must be made in
		// both places.
		createLabelAndButton("SystemSignalMapping_ShowMappedDataElements", SwcAsNLS.SSM_SHOW_MAPPED_DATA_ELEMENTS(),
				"Buttons/Connected.gif", filterGroup);
		createLabelAndButton("SystemSignalMapping_ShowUnmappedDataElements", SwcAsNLS.SSM_SHOW_UNMAPPED_DATA_ELEMENTS(),
				"Buttons/Unconnected.gif", filterGroup);
	}

	@Override
	protected SWTColumnDescription[] getMainTreeTableColumns()
	{
		// The second constructor argument is the memento id that the column reads its values from.
		SWTTreeColumnDescription dataElementColumn = new SWTTreeColumnDescription(SwcAsNLS.SSM_MAIN_TABLE_COLUMN1_TITLE(),
				"ShortName", WidgetFactory.TextFormat.TREE, null);
		dataElementColumn.setEditable(false);
		dataElementColumn.setWidth(250);

		SWTTreeColumnDescription datatypeColumn = new SWTTreeColumnDescription(SwcAsNLS.SSM_MAIN_TABLE_COLUMN2_TITLE(),
				"SystemSignalMapping_TreeTableColumn_Type", WidgetFactory.TextFormat.TEXT, null);
		datatypeColumn.setEditable(false);
		datatypeColumn.setWidth(250);

		SWTTreeColumnDescription mappingColumn = new SWTTreeColumnDescription(SwcAsNLS.SSM_MAIN_TABLE_COLUMN3_TITLE(),
				"SystemSignalMapping_TreeTableColumn_Mapping", WidgetFactory.TextFormat.TEXT, null);
		mappingColumn.setEditable(false);
		mappingColumn.setWidth(250);

		// The array order is the column display order.
		return new SWTColumnDescription[] { dataElementColumn, datatypeColumn, mappingColumn };
	}

	@Override
	protected SWTColumnDescription[] getAutoConnectTableColumns()
	{
		// The run column is the only boolean column, and every auto-map column starts out
		// editable.
		SWTColumnDescription checkColumn = new SWTColumnDescription(SwcAsNLS.AUTO_CONNECT_TABLE_COLUMN_RUN_TITLE(),
				"TableColumn_Run", WidgetFactory.TextFormat.BOOLEAN, null);
		checkColumn.setEditable(true);
		checkColumn.setWidth(50);

		SWTColumnDescription matchColumn = new SWTColumnDescription(SwcAsNLS.AUTO_SIGNAL_MAP_TABLE_COLUMN1_TITLE(),
				"TableColumn_MatchSource", WidgetFactory.TextFormat.TEXT, null);
		matchColumn.setEditable(true);
		matchColumn.setWidth(250);

		SWTColumnDescription substColumn = new SWTColumnDescription(SwcAsNLS.AUTO_SIGNAL_MAP_TABLE_COLUMN2_TITLE(),
				"TableColumn_MatchTarget", WidgetFactory.TextFormat.TEXT, null);
		substColumn.setEditable(true);
		substColumn.setWidth(250);
		
		// checkEnabledSignalGroupColumn finds this column by its memento id
		// "TableColumn_MatchTargetGroup" and may turn its editing off.
		SWTColumnDescription groupSignalColumn = new SWTColumnDescription(SwcAsNLS.AUTO_SIGNAL_MAP_TABLE_COLUMN3_TITLE(),
				"TableColumn_MatchTargetGroup", WidgetFactory.TextFormat.TEXT, null);
		groupSignalColumn.setEditable(true);
		groupSignalColumn.setWidth(250);

		SWTColumnDescription commentColumn = new SWTColumnDescription(SwcAsNLS.AUTO_CONNECT_TABLE_COMMENT_TITLE(),
				"TableColumn_Comment", WidgetFactory.TextFormat.TEXT, null);
		commentColumn.setEditable(true);
		commentColumn.setWidth(250);

		return new SWTColumnDescription[] { checkColumn, matchColumn, substColumn, groupSignalColumn, commentColumn };
	}

	@Override
	protected void doCreateControls(Composite parent)
	{
		// The base controls must exist first, because the column check below searches the
		// registered table controllers.
		super.doCreateControls(parent);
		checkEnabledSignalGroupColumn();
	}
	
	//Makes the target signal group column read-only when the tree contains no complex data element.
	private boolean isSignalGroup;
	/**
	 * Walks the tree for a complex data element; if none is found, it scans the controllers in
	 * order and clears the editable flag on the first table column whose memento id matches, then
	 * returns, so at most one column is changed.
	 */
	private void checkEnabledSignalGroupColumn()
	{
		Memento memento = getBackend().getMemento().getMemento("Tree");
		isSignalGroup = false;
		checkIsSignalGroupAutoMap(memento);
		
		if(!isSignalGroup)
		{
			List<AbstractWidgetController> controllers = getWidgetFactory().getControllers();
			for(AbstractWidgetController controller : controllers)
			{
				if(controller instanceof SWTTableController)
				{
					SWTTableController tableController = (SWTTableController)controller;
					// The cast assumes every SWTTableController wraps an SWTTable; any other
					// widget type throws ClassCastException.
					SWTTable table = (SWTTable)tableController.doGetWidget();
					SWTColumnDescription[] descriptions = table.getColumnDescriptions();
					
					for(SWTColumnDescription description : descriptions)
					{
						if(description.getMementoId().equals("TableColumn_MatchTargetGroup"))
						{
							description.setEditable(false);	
							return;
						}
					}
				}
			}
		}
	}
	
	/**
	 * A VariableDataPrototypeMemento is treated as a leaf, so its children are never visited; any
	 * other memento recurses into its children. For example, in Tree > component > port > data
	 * element with kind DATA_ELEMENT_COMPLEX, the flag becomes true at the data element, and the
	 * remaining siblings are skipped.
	 */
	private void checkIsSignalGroupAutoMap(Memento memento)
	{
		if(memento instanceof VariableDataPrototypeMemento)
		{
			VariableDataPrototypeMemento dataElement = (VariableDataPrototypeMemento)memento;	
			if(dataElement.getKind() == AbstractMappableDataMemento.MappableDataKind.DATA_ELEMENT_COMPLEX)
			{
				isSignalGroup = true;	
			}
		}
		else
		{
			for(Memento child : memento.getChildren())
			{
				// The flag is tested before each child, so the loop stops at the next sibling once
				// any branch has found a complex element.
				if(isSignalGroup)
				{
					return;	
				}
				checkIsSignalGroupAutoMap(child);	
			}
		}
		
	}
	
	@Override
	protected List<Action> getToolbarActions(FilteredTreeTable treeTable)
	{
		// The list order is the toolbar button order; the toolbar gets the expand-all and
		// collapse-all variants, while the context menu uses ExpandAction and CollapseAction.
		List<Action> toolbarActions = new ArrayList<Action>();
		toolbarActions.add(new ExpandAllAction(treeTable));
		toolbarActions.add(new CollapseAllAction(treeTable));
		// DeleteAction needs the concrete AbstractSwcAsBackend type; a backend of another type
		// throws ClassCastException here.
		toolbarActions.add(new DeleteAction(treeTable, (AbstractSwcAsBackend) getBackend()));
		toolbarActions.add(new EditSystemSignalMappingAction(treeTable, getBackend()));
		toolbarActions.add(new ClientServerToSystemSignalMappingAction(treeTable, getBackend()));
		toolbarActions.add(new SenderReceiverToSystemSignalGroupsMappingAction(treeTable, getBackend()));
		toolbarActions.add(new SenderReceiverToSystemSignalMappingAction(treeTable, getBackend()));
		toolbarActions.add(new CopyToClipboardAction(treeTable));
		return toolbarActions;
	}

	@Override
	protected List<Action> getContextMenuActions(FilteredTreeTable treeTable)
	{
		// It holds the same delete, mapping and copy actions as the toolbar, in a different order.
		List<Action> contextMenuActions = new ArrayList<Action>();
		contextMenuActions.add(new ExpandAction(treeTable));
		contextMenuActions.add(new CollapseAction(treeTable));
		contextMenuActions.add(new DeleteAction(treeTable, (AbstractSwcAsBackend) getBackend()));
		contextMenuActions.add(new SenderReceiverToSystemSignalMappingAction(treeTable, getBackend()));
		contextMenuActions.add(new SenderReceiverToSystemSignalGroupsMappingAction(treeTable, getBackend()));
		contextMenuActions.add(new ClientServerToSystemSignalMappingAction(treeTable, getBackend()));
		contextMenuActions.add(new EditSystemSignalMappingAction(treeTable, getBackend()));
		contextMenuActions.add(new CopyToClipboardAction(treeTable));
		return contextMenuActions;
	}

	@Override
	protected String getAutoConnectLabel()
	{
		return SwcAsNLS.SSM_AUTO_MAP();
	}

	@Override
	protected String getAutoConnectButtonLabel()
	{
		return SwcAsNLS.SSM_AUTO_MAP_BUTTON();
	}

	@Override
	protected String getTreeTableTitle()
	{
		return SwcAsNLS.SSM_MAIN_TABLE_TITLE();
	}
	
	@Override
	protected PatternFilter createPatternFilter()
	{
		// Each status filter is tied to one button, with true for the mapped-elements button and
		// false for the unmapped one, and both are added to a single DataElementPatternFilter.
		DataElementPatternFilter patternFilter = new DataElementPatternFilter();
		// The cast requires the widget registered under this id to be an SWTButton; it is created
		// in createFilterGroup.
		SWTButton button = (SWTButton) getWidget("SystemSignalMapping_ShowMappedDataElements");
		patternFilter.addFilter(new DataElementMappingStatusFilter(button, true));
		button = (SWTButton) getWidget("SystemSignalMapping_ShowUnmappedDataElements");
		patternFilter.addFilter(new DataElementMappingStatusFilter(button, false));
		return patternFilter;
	}
}
