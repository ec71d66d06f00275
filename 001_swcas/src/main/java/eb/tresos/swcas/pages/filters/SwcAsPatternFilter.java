package eb.tresos.swcas.pages.filters;

import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.PortMemento;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Tree filter for the SWC views: port filters and the empty-prototype option hide elements even
 * when no filter text is typed.
 */
public class SwcAsPatternFilter extends PatternFilter {	
	private List<PortFilter> portFilters = new ArrayList<PortFilter>();
	private boolean alwaysHideEmptyComponentPrototypes = false;
	
	public SwcAsPatternFilter(boolean alwaysHideEmptyComponentPrototypes) {
		// This reserved string sets no pattern; it turns off PatternFilter's early return when no
		// pattern is set, so the port filters below still run with an empty filter box.
		super.setPattern("org.eclipse.ui.keys.optimization.false");
		this.alwaysHideEmptyComponentPrototypes = alwaysHideEmptyComponentPrototypes;
	}
	
	public void addFilter(PortFilter filter) {
		portFilters.add(filter);		
	}
	
    @Override
	/**
	 * Redefine the behavior of isParentMatch method of the PatternFilter.
	 * If the implementation returns "true", the parent will be displayed in the table tree.
	 * Since we want to display only SWC, Ports and DataElements the method is changed to enable the 
	 * folding of the elements. 
	 */
    protected boolean isParentMatch(Viewer viewer, Object element) {
        // A prototype stays visible while at least one child port passes; otherwise isLeafMatch
        // decides.
        if (element instanceof ComponentPrototypeMemento) {
        	Object[] children = ((ITreeContentProvider) ((AbstractTreeViewer) viewer).getContentProvider()).getChildren(element);
        	if (children != null && children.length > 0) {
        		return hasVisible(viewer, children);
        	}
        }
        
    	if (element instanceof PortMemento) {					
    		// A port rejected by any enabled filter is hidden, whatever its children would match.
    		for (PortFilter filter : portFilters) {
    			if (filter.isFilterEnabled()) {
    				PortMemento portMemento = (PortMemento)element;
    				if (filter.shallBeFilteredOut(portMemento)) {
    					return false;
    				}
    			}
    		}
    		
    		Object[] children = ((ITreeContentProvider) ((AbstractTreeViewer) viewer).getContentProvider()).getChildren(element);
        	if (children != null && children.length > 0) {
        		return hasVisible(viewer, children);
        	}
		}
        
        // Other element types never show because of their children, only through isLeafMatch.
        return false;
    }

    private boolean hasVisible(Viewer viewer, Object[] elements) {
        for (int i = 0; i < elements.length; i++) {
            Object element = elements[i];
            if (isElementVisible(viewer, element)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Redefine the behavior of isLeafMatch method of the PatternFilter.
     */
    protected boolean isLeafMatch(Viewer viewer, Object element) {    				
    	if (element instanceof PortMemento) {
			for (PortFilter filter : portFilters) {
				if (filter.isFilterEnabled()) {
					PortMemento portMemento = (PortMemento)element;
					if (filter.shallBeFilteredOut(portMemento)) {
						return false;
					}
				}
			}
		} else if (element instanceof ComponentPrototypeMemento){
			// Only reached when no child is visible, because isParentMatch is tried first.
			if (alwaysHideEmptyComponentPrototypes) {
				// in case there are no ports in a component prototype the prototype will be hidden
				return false;
			}
		}
    	
    	return super.isLeafMatch(viewer, element);    	
    }
}
