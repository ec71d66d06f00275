/*
 * Feeds a JFace tree viewer with the sub-element tree of one data element. The input data element
 * memento gives the top-level rows, and each sub-element memento gives its own nested
 * sub-elements, so the tree goes down until a sub-element has none.
 */
package eb.tresos.swcas.pages.widgets;

import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider of the sub-element table: the tree of sub-elements of a complex data element.
 */
public class SubElementTreeContentProvider implements ITreeContentProvider {

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// Any other input, including null, gives an empty table rather than an error.
		if (inputElement instanceof VariableDataPrototypeMemento) {
			return ((VariableDataPrototypeMemento)inputElement).getSubElementDataMementos().toArray();
		}
		return new Object[0];
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		// Only sub-element mementos have children here, so every other element shows as a leaf.
		if (parentElement instanceof SubElementDataMemento) {
			return ((SubElementDataMemento)parentElement).getSubElementDataMementos().toArray();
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
		// Asks for the real child array, so the expand arrow matches exactly what getChildren will
		// return.
		return getChildren(element).length > 0;
	}

}
