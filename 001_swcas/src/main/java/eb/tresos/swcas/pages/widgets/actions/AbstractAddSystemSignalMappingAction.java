/*
 * Base for actions that open a dialog to map the selected mappable data element to system signals.
 * run takes the first selected element and, if it is mappable, passes it to the subclass's
 * openDataMappingDialog. isEnabled needs a SystemSignalMappingBackend and at most one selected
 * element, then chooses a hook by the element's kind. All three hooks return false here, so a
 * subclass enables itself only by overriding the hook for its own kind.
 */
package eb.tresos.swcas.pages.widgets.actions;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.backend.SystemSignalMappingBackend;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ITreeSelection;

public abstract class AbstractAddSystemSignalMappingAction extends Action {
	
	private FilteredTreeTable filteredTree;
	/**
	 * Stays null unless the backend given is a SystemSignalMappingBackend; isEnabled then keeps
	 * the action off.
	 */
	protected SystemSignalMappingBackend backend;
	
	public AbstractAddSystemSignalMappingAction(FilteredTreeTable tree, AbstractBackend swcasBackend, String label, String iconName) {
		
		super(label, PluginSwcAs.getImageDescriptor(iconName));
		filteredTree = tree;
		if(swcasBackend instanceof SystemSignalMappingBackend){
			backend = (SystemSignalMappingBackend) swcasBackend;
		}
		// Starts disabled; the enabled state shown later comes from the isEnabled override, which
		// reads the current selection.
		setEnabled(false);
		
	}

	@Override
	public void run() {
		
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		Object firstElement = selection.getFirstElement();
		if(firstElement instanceof AbstractMappableDataMemento){
			AbstractMappableDataMemento dataElement = (AbstractMappableDataMemento) firstElement;
			openDataMappingDialog(dataElement);
		}	
		
	}

	/**
	 * Called by run only with a mappable memento, and only after that type check.
	 */
	protected abstract void openDataMappingDialog(AbstractMappableDataMemento dataElement); 

	@Override
	public boolean isEnabled() {
		
		if(backend == null){
			return false;
		}
		ITreeSelection selection = (ITreeSelection)filteredTree.getFilteredTree().getViewer().getSelection();
		// A multiple selection disables the action. An empty selection passes this test, but
		// getFirstElement then returns null, which fails the instanceof test below.
		if(selection.size() > 1){
			return false;
		}
		Object firstElement = selection.getFirstElement();
		if(firstElement instanceof AbstractMappableDataMemento){
			AbstractMappableDataMemento dataElement = (AbstractMappableDataMemento) firstElement;
			// UNKNOWN, and any kind not listed, leaves the action disabled.
			switch(dataElement.getKind()){
			case DATA_ELEMENT_SIMPLE:
				return enableForSimpleDataElement();
			case DATA_ELEMENT_COMPLEX:
				return enableForComplexDataElement();
			case CLIENT_SERVER_OPERATION:
				return enableForClientServerOperation();
			case UNKNOWN:
				return false;
			default:
				return false;
			}
		}
		return false;
	}

	
	/**
	 * Package-private hooks with a default of false, so only subclasses in this package can turn
	 * them on.
	 */
	boolean enableForClientServerOperation() {
		return false;
	}

	boolean enableForComplexDataElement() {
		return false;
	}

	boolean enableForSimpleDataElement() {
		return false;
	}

	
	
	
}
