/*
 * Widget controller for exactly one FilteredTreeTable. It reports that table and its id to the
 * form, and on any memento change it refreshes the whole tree viewer, ignoring which mementos
 * changed.
 */
package eb.tresos.swcas.pages.widgets;

import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.ISWTWidget;

import java.util.ArrayList;
import java.util.List;

public class FilteredTreeTableController extends AbstractWidgetController {

	private final FilteredTreeTable treeTable;

	public FilteredTreeTableController(FilteredTreeTable treeTable) {
		this.treeTable = treeTable;
	}

	@Override
	public List<ISWTWidget> doGetWidgets()
	{
		ArrayList<ISWTWidget> widgets = new ArrayList<ISWTWidget>();
		widgets.add(treeTable);
		return widgets;
	}
	
	@Override
	public List<String> doGetWidgetIds() {
		ArrayList<String> widgetIds = new ArrayList<String>();
		widgetIds.add(treeTable.getWidgetId());
		return widgetIds;
	}

	@Override
	public void doUpdateView(List<String> changedMementos) {
		treeTable.getFilteredTree().getViewer().refresh();
	}	
}
