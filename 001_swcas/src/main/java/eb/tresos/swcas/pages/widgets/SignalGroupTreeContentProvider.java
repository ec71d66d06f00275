package eb.tresos.swcas.pages.widgets;

import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.swcas.mementos.signalmapping.SystemSignalGroupMemento;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider of the signal group table: the system signal groups of the signals memento, without their signals
 * (the selected group's signals are shown in the signal table).
 */
public class SignalGroupTreeContentProvider implements ITreeContentProvider {

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		List<SystemSignalGroupMemento> signalGroups = new ArrayList<SystemSignalGroupMemento>();
		if (inputElement instanceof Memento) {
			for (Memento mem : ((Memento)inputElement).getChildren()) {
				if (mem instanceof SystemSignalGroupMemento) {
					signalGroups.add((SystemSignalGroupMemento)mem);
				}
			}
		}
		return signalGroups.toArray();
	}

	@Override
	public Object[] getChildren(Object parentElement) {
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
		return false;
	}

}
