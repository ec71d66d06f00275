/*
 * Copies the name of the single selected memento to the system clipboard as plain text. The action
 * owns one Clipboard, made on the tree's display and disposed when the tree widget is disposed.
 * isEnabled allows copying only when exactly one AbstractSwcAsMemento is selected.
 */
package eb.tresos.swcas.pages.widgets.actions;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;

public class CopyToClipboardAction extends Action {
	
	private FilteredTreeTable filteredTree;
	private Clipboard clipboard;
	
	public CopyToClipboardAction(FilteredTreeTable tree) {
		super(SwcAsNLS.ACTION_COPY(), PluginSwcAs.getImageDescriptor("copy_to_clipboard.gif"));
		filteredTree = tree;
		// The clipboard is tied to the tree's display and kept for the life of the action, rather
		// than made for each copy.
		clipboard = new Clipboard(filteredTree.getFilteredTree().getDisplay());
		// Disposing the clipboard together with the tree frees its native resources, so the action
		// must not run after the tree is gone.
		filteredTree.getFilteredTree().addDisposeListener(event -> clipboard.dispose());
		setEnabled(false);
	}

	@Override
	public void run() {
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		Object firstElement = selection.getFirstElement();
		// The unchecked cast relies on isEnabled having allowed only an AbstractSwcAsMemento.
		AbstractSwcAsMemento memento = (AbstractSwcAsMemento) firstElement;
		// Replaces the clipboard contents with just the name, as text; no other data format is
		// offered.
		clipboard.setContents(new Object[] {memento.getName()}, new Transfer[] {TextTransfer.getInstance()});
		
	}

	@Override
	public boolean isEnabled() {
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		if(selection.size() > 1){
			return false;
		}
		Object firstElement = selection.getFirstElement();
		// An empty selection gives null here, which fails instanceof, so the action stays off.
		if(firstElement instanceof AbstractSwcAsMemento){
			return true;
		}
		
		return false;
		
		
	}
	
	

}
