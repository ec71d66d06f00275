/*
 * Supplies the icon and text for each cell of the main tree table. Column 0 gives the memento's
 * icon and name. Column 1 depends on the element's type: the far end of a connector, the target
 * path of a cross-ECU connector, the type name of a data prototype, or the model path of a signal.
 * Column 2 gives the mapping target of a data-mapping memento or the interface name of a port.
 * Cells with no matching case get null, and the provider keeps no state between calls.
 */
package eb.tresos.swcas.pages.widgets;

import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;

import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.ConnectorMemento;
import eb.tresos.swcas.mementos.CrossEcuConnectorMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractDataMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class SwcAsMainTreeTableLabelProvider implements IFilteredTreeTableLabelProvider{
	
	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		Image retImage = null;
		if(columnIndex == 0){
			if(element instanceof AbstractSwcAsMemento){
				AbstractSwcAsMemento abstractSwcAsMemento = (AbstractSwcAsMemento)element;
				retImage = abstractSwcAsMemento.getIcon();
			}	
		}
		return retImage;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
	    String retValue = null;
           // Column 0 casts without a check, so every element must be an AbstractSwcAsMemento.
           if (columnIndex == 0) {
               retValue = ((AbstractSwcAsMemento) element).getName();
           } else if (columnIndex == 1) {
               // Types are tested in this order and the first match wins; an element matching none
               // of these types leaves the cell null.
               if (element instanceof ConnectorMemento) {
                   retValue = getConnectorTargetString((ConnectorMemento) element);
               } else if (element instanceof CrossEcuConnectorMemento) {
                   retValue = ((CrossEcuConnectorMemento) element).getCrossECUTargetPath();
               } else if (element instanceof VariableDataPrototypeMemento) {
                   retValue = getDataElementTypeString((VariableDataPrototypeMemento) element);
               } else if (element instanceof AbstractSignalMemento) {
                   retValue = getSignalPathString((AbstractSignalMemento) element);
               }
           } else if (columnIndex == 2) {          
               if (element instanceof AbstractDataMappingMemento) {
                   retValue = ((AbstractDataMappingMemento) element).getMappedToString();
               } else if(element instanceof PortMemento){
                   // The port interface is dereferenced directly, so every port shown here must
                   // have one, or a NullPointerException follows.
                   IPortInterface portInterface = ((PortMemento)element).getPortInterface();
                   retValue =  portInterface.getShortName();
               }
           }
           return retValue;
	}
	
	 /**
	  * Protected so that a subclass can change how a signal's path is built; it returns the model
	  * path of the signal's database entity.
	  */
	 protected String getSignalPathString(AbstractSignalMemento element) {
	     return DataModelAccess.getASPath(element.getDbEntity());
	 }
	
	 private String getDataElementTypeString(VariableDataPrototypeMemento varDataPrototype) {
	     // Casts the database entity to IVariableDataPrototype and then reads its type, so the
	     // entity must be of that kind and have a type set.
	     IVariableDataPrototype dataPrototype = (IVariableDataPrototype)varDataPrototype.getDbEntity();
	     return dataPrototype.getType().getShortName();
	 }
	
	 /**
	  * Builds the label for the other end of a connector. If the twin connector's port is "P"
	  * inside the prototype "Comp", the result is "Comp/P". If the prototype or its name is
	  * missing, the result is "P". If there is no twin or no port, the result is "".
	  */
	 private String getConnectorTargetString(ConnectorMemento element) {
	     StringBuilder sb = new StringBuilder();
	     ConnectorMemento twinConnectorMemento = element.getTwinConnectorMemento();
	     // Both the twin and its port are checked before use, so an unconnected connector shows an
	     // empty string rather than null.
	     if (twinConnectorMemento != null &&  twinConnectorMemento.getParentPort() != null) {
	         ComponentPrototypeMemento parentComponentPrototypeMemento = twinConnectorMemento.getParentPort().getParentComponentPrototypeMemento();
	         if (parentComponentPrototypeMemento != null && parentComponentPrototypeMemento.getName() != null) {
	             sb.append(parentComponentPrototypeMemento.getName());
	             sb.append("/");
	         }
	         // The port name is added even when the prototype prefix was skipped.
	         sb.append(twinConnectorMemento.getParentPort().getName());
	     }
	     return sb.toString();
	 }

    @Override
    public void addListener(ILabelProviderListener listener) {
        // nothing to add
    }

    @Override
    public void dispose() {
        // nothing to dispose    
    }

    @Override
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }
	
    @Override
    public void removeListener(ILabelProviderListener listener) {
        // nothing to remove
    }
	
    @Override
    @Deprecated
    public Image getImage(Object element) {
        // Nothing to do here due to deprecation already use the getColumnImage
        return null;
    }
	    
    @Override
    public String getText(Object element) {
        // The single-label form reuses column 0, so it shows the memento's name.
        return getColumnText(element, 0);
    }
	
}
