/*
 * Supplies the icon and text for each cell of a tree table of sub-element mementos. Column 0 shows
 * the memento's icon and name. Columns 1 and 2 show the type string and base type of a
 * SubElementDataMemento, and column 3 shows what a data-mapping or sub-element memento is mapped
 * to. Any other column, or an element of a type a column does not handle, gets null. The provider
 * holds no listeners or resources, so the listener and dispose methods do nothing.
 */
package eb.tresos.swcas.pages.widgets;

import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractDataMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class SubElementTreeTableLabelProvider implements IFilteredTreeTableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		Image retImage = null;
		// Only the first column carries an icon, and only for AbstractSwcAsMemento elements; every
		// other cell gets null.
		if (columnIndex == 0) {
			if (element instanceof AbstractSwcAsMemento) {
				AbstractSwcAsMemento abstractSwcAsMemento = (AbstractSwcAsMemento) element;
				retImage = abstractSwcAsMemento.getIcon();
			}
		}
		return retImage;
	}
	
	@Override
	public String getColumnText(Object element, int columnIndex) {
		String retValue = null;
        if (columnIndex == 0) {
            // Column 0 casts with no type check, so every element passed in must be an
            // AbstractSwcAsMemento, or the cast throws a ClassCastException.
            retValue = ((AbstractSwcAsMemento) element).getName();
        } 
        else if (columnIndex == 1) {
        	if (element instanceof SubElementDataMemento) {
        		retValue = ((SubElementDataMemento)element).getTypeString();
        	}
        }
        else if (columnIndex == 2) {
        	if (element instanceof SubElementDataMemento) {
        		retValue = ((SubElementDataMemento)element).getBaseType();
        	}
        }
        else if (columnIndex == 3) {          
        	// The data-mapping check runs first, so an element that matches both types shows the
        	// data-mapping target.
        	if(element instanceof AbstractDataMappingMemento){
        		retValue = ((AbstractDataMappingMemento)element).getMappedToString();
        	}else if (element instanceof SubElementDataMemento) {
            	retValue = ((SubElementDataMemento)element).getMappedToString();
            }
        }
        
        return retValue;
	}

	
	@Override
	public void dispose() {
		// nothing to dispose
	}

	
	@Override
	public void addListener(ILabelProviderListener listener) {
		// nothing to add
	}

	
	@Override
	public boolean isLabelProperty(Object element, String property) {
		// Returning false tells the viewer that no property change needs a relabel, so labels
		// change only on a full refresh.
		return false;
	}

	
	@Override
	public void removeListener(ILabelProviderListener listener) {
		// nothing to remove
	}

	
	// ------------------------------------------------------------------------
	// IFilteredTreeTableLabelProvider
	// ------------------------------------------------------------------------
	@Override
	@Deprecated
	public Image getImage(Object element) {
		// Nothing to do here due to deprecation already use the getColumnImage
		return null;
	}
	
	
	@Override
	public String getText(Object element) {
		// The single-label form reuses column 0, so it gives the same name as the first column.
		return getColumnText(element, 0);
	}
}
