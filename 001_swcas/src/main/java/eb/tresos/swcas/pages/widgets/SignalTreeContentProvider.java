/*
 * Supplies tree content from signal mementos, with a flag that can hide signal groups. The
 * top-level elements are the input's children, computed by the same getChildren logic. getParent
 * and hasChildren read the memento directly.
 */
package eb.tresos.swcas.pages.widgets;

import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.swcas.mementos.signalmapping.SystemSignalGroupMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SignalTreeContentProvider implements ITreeContentProvider {
	
	private boolean showSignalGroups = true;
	
	public SignalTreeContentProvider(boolean showSignalGroups) {
		this.showSignalGroups = showSignalGroups;
	}
	
	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		// Signals are leaves. The group check must come before the generic Memento branch, so a
		// group's children are either shown whole or not at all.
		if (parentElement instanceof SystemSignalMemento) {
			return new Object[0];
		} else if (parentElement instanceof SystemSignalGroupMemento) {
			Memento memento = (Memento)parentElement;
			
			if (showSignalGroups) {
				return memento.getChildren().toArray();
			} else {
				return new Object[0];
			}
		} else if (parentElement instanceof Memento) {					
			Memento memento = (Memento)parentElement;
			
			if (showSignalGroups) {
				return memento.getChildren().toArray();
			} else {				
				// With groups hidden, only direct SystemSignalMemento children are kept. Example:
				// children [SignalA, GroupB, SignalC] give [SignalA, SignalC], and GroupB's own
				// signals do not appear.
				List<SystemSignalMemento> signals = new ArrayList<SystemSignalMemento>();
				for (Memento mem : memento.getChildren()) {
					if (mem instanceof SystemSignalMemento) {
						signals.add((SystemSignalMemento)mem);
					}
				}
				return signals.toArray(); 
			}
		}
		return new Object[0];
	}

	@Override
	public Object getParent(Object element) {
		if (element instanceof Memento) {
			Memento memento = (Memento)element;
			return memento.getParent();
		}
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
        if (element instanceof Memento) {
            Memento memento = (Memento)element;
            return memento.hasChildren();
        }
        
		return false;
	}

}
