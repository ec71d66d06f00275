/*
 * Collapses the whole tree; it is always enabled and does not depend on the selection.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.lib2.platform.Images;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

public class CollapseAllAction extends Action {
	
	private FilteredTreeTable filteredTree;
	
	public CollapseAllAction(FilteredTreeTable tree) {
		super(SwcAsNLS.ACTION_COLLAPSE_ALL(), Images.getIconDescriptor("collapseall.gif"));
		filteredTree = tree;
	}

	@Override
	public void run() {
		TreeViewer viewer = filteredTree.getFilteredTree().getViewer();
		// Clears the selection first, so actions that depend on the selection see it as empty
		// afterwards.
		viewer.setSelection(null);
		viewer.collapseAll();
	}

	
	@Override
	public boolean isEnabled() {
		// Always enabled, since collapsing needs no selection.
		return true;
	}
	
	
}
