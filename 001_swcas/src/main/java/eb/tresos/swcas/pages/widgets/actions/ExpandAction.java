/*
 * Context-menu action that expands the single selected tree node fully in the filtered tree's
 * viewer. It is enabled only when the selection is one memento that has children.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.platform.Images;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class ExpandAction extends Action {

	private FilteredTreeTable filteredTree;
	
	public ExpandAction(FilteredTreeTable tree) {
		
		super(SwcAsNLS.ACTION_EXPAND(), Images.getIconDescriptor("expandall.gif"));
		filteredTree = tree;
		
	}

	@Override
	public void run() {
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		Object firstElement = selection.getFirstElement();
		// Guards against the selection becoming empty between isEnabled and run.
		if(firstElement != null){
			filteredTree.getFilteredTree().getViewer().expandToLevel(firstElement, TreeViewer.ALL_LEVELS);
		}
	}

	@Override
	public boolean isEnabled() {
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		if(selection.size() > 1){
			return false;
		}
		Object firstElement = selection.getFirstElement();
		if(firstElement instanceof Memento){
			// Asks the memento, not the viewer's content provider. A content provider that hides
			// some children can make this true while the viewer shows no children.
			return ((Memento) firstElement).hasChildren();
		}
		return false;
	}

	
}
