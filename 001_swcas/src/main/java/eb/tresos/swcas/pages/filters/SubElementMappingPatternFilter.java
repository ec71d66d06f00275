/*
 * Tree pattern filter for the sub-element table. Before the text pattern is applied, each
 * registered sub-element filter that is currently enabled may hide a sub-element. Filters run in
 * the order they were added, and the first one that rejects an element ends the check.
 */
package eb.tresos.swcas.pages.filters;

import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Pattern filter that can be used for changeable filter elements between the elements to filter the displayed elements.
 * 
 */
public class SubElementMappingPatternFilter extends PatternFilter {

    /**
     * Filled through addFilter. If the list is empty, only the plain pattern match applies.
     */
    private List<SubElementFilter> subElementFilters = new ArrayList<SubElementFilter>();

    public SubElementMappingPatternFilter() {
        super();
        // a non-empty initial pattern is set deliberately
        super.setPattern("org.eclipse.ui.keys.optimization.false");
    }

    public void addFilter(SubElementFilter filter) {
        subElementFilters.add(filter);
    }

    @SuppressWarnings("synthetic-access")
    @Override
    protected boolean isLeafMatch(Viewer viewer, Object element) {

        // Other element types skip the custom filters and are judged by the text pattern alone.
        if (element instanceof SubElementDataMemento) {
            for (SubElementFilter filter : subElementFilters) {
                if (filter.isFilterEnabled()) {
                    SubElementDataMemento subElementDataMemento = (SubElementDataMemento) element;
                    if (filter.shallBeFilteredOut(subElementDataMemento)) {
                        return false;
                    }

                }
            }
        }
        // Reached only when no enabled filter rejected the element.
        return super.isLeafMatch(viewer, element);
    }
}
