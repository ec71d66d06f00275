package eb.tresos.swcas.pages.widgets;

import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;
import eb.tresos.swcas.mementos.signalmapping.TypeMappingMemento;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider of the main tree tables: the child mementos of a memento. The sub-elements of data elements and the
 * type mappings of signal group mappings are left out; the signal group mapping dialog shows them.
 */
public class MementoTreeContentProvider implements ITreeContentProvider {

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
		List<Memento> children = new ArrayList<Memento>();
		if (parentElement instanceof Memento) {
			for (Memento child : ((Memento)parentElement).getChildren()) {
				if (!(child instanceof SubElementDataMemento) && !(child instanceof TypeMappingMemento)) {
					children.add(child);
				}
			}
		}
		return children.toArray();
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
		return getChildren(element).length > 0;
	}

}
