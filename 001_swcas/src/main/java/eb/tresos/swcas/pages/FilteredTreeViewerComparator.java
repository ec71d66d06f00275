/*
 * Groups tree items by kind: port mementos get category 0, component prototype mementos 1 and
 * everything else 2, so ViewerComparator sorts ports first, then prototypes, then the rest, and by
 * label within each group.
 */
package eb.tresos.swcas.pages;

import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.PortMemento;

import org.eclipse.jface.viewers.ViewerComparator;

public class FilteredTreeViewerComparator extends ViewerComparator {

    @Override
    public int category(@SuppressWarnings("hiding") final Object element) {
        if (element instanceof PortMemento) {
            return 0;
        } else if (element instanceof ComponentPrototypeMemento) {
            return 1;
        } else {
            return 2;
        }
    }

}
