package eb.tresos.swcas.pages.filters;

import eb.tresos.swcas.mementos.signalmapping.AbstractSignalMemento;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Pattern filter that can be used for changeable filter elements between the elements to filter the displayed elements.
 * 
 */
public class SignalMappingPatternFilter extends PatternFilter {

    private List<SignalFilter> signalMappingFilters = new ArrayList<SignalFilter>();

    public SignalMappingPatternFilter() {
        super();
        // a non-empty initial pattern is set deliberately
        super.setPattern("org.eclipse.ui.keys.optimization.false");
    }

    public void addFilter(SignalFilter filter) {
        // Filters are checked in the order added, and the first rejection wins. The list does not
        // reject duplicates.
        signalMappingFilters.add(filter);
    }

    @SuppressWarnings("synthetic-access")
    @Override
    protected boolean isLeafMatch(Viewer viewer, Object element) {

        // apply the registered signal filters before the pattern match
        if (element instanceof AbstractSignalMemento) {
            for (SignalFilter filter : signalMappingFilters) {
                if (filter.isFilterEnabled()) {
                    AbstractSignalMemento signalMemento = (AbstractSignalMemento) element;
                    if (filter.shallBeFilteredOut(signalMemento)) {
                        return false;
                    }
                }
            }
        }

        return super.isLeafMatch(viewer, element);
    }
}
