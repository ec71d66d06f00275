/*
 * Context-menu action that expands every node of the filtered tree's viewer. It does not depend on
 * the selection.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.lib2.platform.Images;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import org.eclipse.jface.action.Action;

public class ExpandAllAction extends Action {
	
	private FilteredTreeTable filteredTree;
	
	public ExpandAllAction(FilteredTreeTable tree) {
		super(SwcAsNLS.ACTION_EXPAND_ALL(), Images.getIconDescriptor("expandall.gif"));
		filteredTree = tree;
	}

	@Override
	public void run() {
		filteredTree.getFilteredTree().getViewer().expandAll();
	}

	
	@Override
	public boolean isEnabled() {
		// Always enabled, even with an empty tree or no selection.
		return true;
	}
	
	
}
