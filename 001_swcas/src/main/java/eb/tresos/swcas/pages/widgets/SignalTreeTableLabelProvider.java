/*
 * Fills three signal columns. Column 0 holds the name of any element, which must be an
 * AbstractSwcAsMemento. Column 1 holds the signal path for signal mementos, and column 2 the base
 * data type for system signals. Any other case yields null.
 */
package eb.tresos.swcas.pages.widgets;

import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;

public class SignalTreeTableLabelProvider extends SwcAsMainTreeTableLabelProvider {

	@Override
	public String getColumnText(Object element, int columnIndex) {
	    if (columnIndex == 0) {
	    	return ((AbstractSwcAsMemento)element).getName();
	    } else if (columnIndex == 1) {
	        if (element instanceof AbstractSignalMemento) {
	            return getSignalPathString((AbstractSignalMemento)element);
	        }
	    } else if (columnIndex == 2) {
	    	if (element instanceof SystemSignalMemento) {
	    		return ((SystemSignalMemento)element).getBaseDataType();
	    	}
	    }
	    return null;
	}


	
	
}
