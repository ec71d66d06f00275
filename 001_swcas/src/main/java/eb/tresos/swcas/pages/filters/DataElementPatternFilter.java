package eb.tresos.swcas.pages.filters;

import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Tree filter that combines the text pattern with mapping-status filters applied to
 * AbstractMappableDataMemento elements.
 */
public class DataElementPatternFilter extends PatternFilter {

    private List<DataElementMappingStatusFilter> dataElementFilters = new ArrayList<>();

    public DataElementPatternFilter() {
        // a non-empty initial pattern is set deliberately
        super.setPattern("org.eclipse.ui.keys.optimization.false");
    }

    public void addFilter(DataElementMappingStatusFilter filter) {
        dataElementFilters.add(filter);
    }

    @SuppressWarnings("synthetic-access")
    @Override
    protected boolean isParentMatch(Viewer viewer, Object element) {

        // for certain elements we are not waiting for leaf matches but instead filter particular children
        if (element instanceof ComponentPrototypeMemento || element instanceof PortMemento) {

            ITreeContentProvider cp = (ITreeContentProvider) ((AbstractTreeViewer) viewer).getContentProvider();
            Object[] children = cp.getChildren(element);
            // Without children, the element falls through to the checks below.
            if (children != null && children.length > 0) {
                return hasVisible(viewer, children);
            }
        }

        // Can only filter according to leaves, not deeper
        if (element instanceof AbstractMappableDataMemento) {
            for (DataElementMappingStatusFilter filter : dataElementFilters) {
                // One enabled filter that rejects the element is enough to hide it. Disabled
                // filters are skipped.
                if (filter.isFilterEnabled()) {
                    AbstractMappableDataMemento dataMappingMemento = (AbstractMappableDataMemento) element;
                    if (filter.shallBeFilteredOut(dataMappingMemento)) {
                        return false;
                    }
                }
            }

            ITreeContentProvider cp = (ITreeContentProvider) ((AbstractTreeViewer) viewer).getContentProvider();
            Object[] children = cp.getChildren(element);
            if (children != null && children.length > 0) {
                return hasVisible(viewer, children);
            }

        }
        return false;
    }

    /**
     * Returns true at the first visible child and false for an empty array. isElementVisible calls
     * back into isParentMatch and isLeafMatch, so this recurses down the tree.
     */
    private boolean hasVisible(Viewer viewer, Object[] elements) {
        for (int i = 0; i < elements.length; i++) {
            Object element = elements[i];
            if (isElementVisible(viewer, element)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    protected boolean isLeafMatch(Viewer viewer, Object element) {
        // Apply own custom filtering first
        if (element instanceof AbstractMappableDataMemento) {
            for (DataElementMappingStatusFilter filter : dataElementFilters) {
                if (filter.isFilterEnabled()) {
                    AbstractMappableDataMemento dataMappingMemento = (AbstractMappableDataMemento) element;
                    if (filter.shallBeFilteredOut(dataMappingMemento)) {
                        return false;
                    }
                }
            }
        }
        // A PortMemento is never a leaf match itself; its visibility depends on its children
        else if (element instanceof PortMemento) {
            return false;
        }

        // Due to data element mappings, containers could be marked as not being leaf matches, but subsequent 
        // filtering of elements according to other properties, e.g. filtering out mappable data elements 
        // which are already used for other mappings might lead to empty paths.
        // Therefore, we do consider the parent containers as leaf matches.
        return super.isLeafMatch(viewer, element) || hasMatchedParent(viewer, element);
    }

    @SuppressWarnings("synthetic-access")
    private boolean hasMatchedParent(Viewer viewer, Object element) {

        ITreeContentProvider cp = (ITreeContentProvider) ((AbstractTreeViewer) viewer).getContentProvider();
        for (Object parent = cp.getParent(element); parent instanceof AbstractSwcAsMemento; parent =
                ((ITreeContentProvider) ((AbstractTreeViewer) viewer).getContentProvider()).getParent(parent)) {
            if (super.isLeafMatch(viewer, parent)) {
                return true;
            }
        }

        return false;
    }
}
