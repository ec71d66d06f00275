package eb.tresos.swcas.mementos;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IAssemblySwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IPassThroughSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.mementos.operations.GenericAttributeSetOperation;

import org.eclipse.swt.graphics.Image;

/**
 * Connector memento, represents connectors on the Connector side of SwcAs.
 * Can have set-from-outside its Type and Valid attribute.
 * Connector Memento, can have one Twin Connector attached to it.
 */
public class ConnectorMemento extends AbstractSwcAsMemento {

    /**
     * Possible Types of Connectors
     */
    public static enum ConnectorType {
        Assembly, Delegation, PassThrough
    }

    /**
     * Null until set explicitly or computed from the db connector in getType.
     */
    private ConnectorType type;
    /**
     * The link is stored only on this side; setting it does not set the reverse link on the twin.
     */
    private ConnectorMemento twinConnectorMemento;
    /**
     * True by default. It changes only through setIsValid and is never derived from the model.
     */
    private boolean isValid = true;

    
    /**
     * Constructor implementation.
     * 
     * @param id        Id of the Memento.
     * @param factory   Used Memento Factory.
     */
    public ConnectorMemento(String id, AbstractMementoFactory factory) {
        super(id, factory);
    }


    /**
     * Gets the Connector type element if it is defined in the Memento.<br>
     * Otherwise, computes it from the Connector correspondent in the db-Model.
     */
    public ConnectorType getType() {
        // A computed type is cached. When there is no connector, null is returned and nothing is
        // cached, so a later entity assignment is still picked up.
        if (type == null) {
            ISwConnector connector = getConnector();
            if (connector == null) {
                return null;
            } else {
                type = computeKind(connector);
            }
        }
        return type;
    }


    /**
     * Determines the type of the given db-model Connector.
     * 
     * @param connector         A given Sw Connector of ISwConnector object type.
     * @return                  A computed Connector-Type, or null if unknown.
     */
    private ConnectorType computeKind(ISwConnector connector) {
        if (connector instanceof IAssemblySwConnector) {
            return ConnectorType.Assembly;
        } else if (connector instanceof IDelegationSwConnector) {
            return ConnectorType.Delegation;
        } else if (connector instanceof IPassThroughSwConnector) {
            return ConnectorType.PassThrough;
        }
        // Other connector kinds give null, so the type stays uncached and is recomputed on every
        // call.
        return null;
    }
    
    /**
     * Sets Connector attribute "Type" to the given ConnectorType.
     * 
     * @param type          A given Connector Type.
     */
    public void setType(ConnectorType type) {
        this.type = type;
    }


    /**
     * Sets Connector attribute "Type" to the given ConnectorType.<br>
     * Operation Function version.
     * 
     * @param moh           MementoOperationHandler used with memento element.
     * @param type          A given Connector Type.
     */
    public void setTypeMOH(MementoOperationHandler moh, ConnectorType type) {
        if (moh == null) {
            setType(type);
        }
        else {
            GenericAttributeSetOperation operation = new GenericAttributeSetOperation(getRoot(), "Set Connector Type", this, "Type", type, ConnectorType.class);
            moh.executeOperation(operation);
        }
    }


    /**
     * Sets Valid-Attribute of Memento that can be later read via isValid() check.
     * 
     * @param isValid       boolean variable used to set Memento.isValid.
     */
    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }


    /**
     * Returns the Valid-Attribute of this Connector.
     * 
     * @return              The value set via setIsValid(), true by default.
     */
    public boolean isValid() {
        return isValid;
    }

    
    /**
     * Used for setting special column values (only for Connector Memento). 
     */
    @Override
    public String getString(String path) {
        // The target column shows the twin's port as "Component/Port". The component part is left
        // out when the twin's port has no component parent or that parent has no name. With no
        // twin, or a twin not under a port, the default value is used.
        if ("ConnectionEditor_TreeTableColumn_Target".equals(path) && getTwinConnectorMemento() != null) {
            if (getTwinConnectorMemento().getParentPort() == null) {
                return super.getString(path);
            }
            StringBuilder sb = new StringBuilder();
            if (getTwinConnectorMemento().getParentPort().getParentComponentPrototypeMemento() != null
                    && getTwinConnectorMemento().getParentPort().getParentComponentPrototypeMemento().getName() != null) {
                sb.append(getTwinConnectorMemento().getParentPort().getParentComponentPrototypeMemento().getName());
                sb.append("/");
            }            
            sb.append(getTwinConnectorMemento().getParentPort().getName());
            return sb.toString();
        }
        
        return super.getString(path);
    }


    /**
     * Provides icon for the connector. If the Connector is marked <br>
     * invalid, returns a corresponding error icon for <br>
     * the Connector Type.
     */
    @Override
    public Image getIcon() {
        ConnectorMemento.ConnectorType connectorType = getType();
        // The prefix selects the invalid variant of the same icon.
        String prefix = isValid ? "" : "Invalid_";
        
        if (ConnectorMemento.ConnectorType.Assembly.equals(connectorType)) {
            return PluginSwcAs.getImage(prefix + "Connector.gif");
        } else if (ConnectorMemento.ConnectorType.Delegation.equals(connectorType)) {
            return PluginSwcAs.getImage(prefix + "Connector_Delegation.gif");
        } else {
            return null;
        }
    }


    /**
     * Finds if the parent of this connector memento is a port; <br>
     * if this is the case, casts parent and returns it.
     */
    public PortMemento getParentPort() {
        if (getParent() instanceof PortMemento) {
            return (PortMemento) getParent();
        } else {
            return null;
        }
    }


    /**
     * Returns connected counterpart memento to this ConnectorMemento.
     */
    public ConnectorMemento getTwinConnectorMemento() {
        return this.twinConnectorMemento;
    }


    /**
     * Sets twin connector for this connector.
     */
    public void setTwinConnectorMemento(ConnectorMemento twinConnectorMemento) {
        this.twinConnectorMemento = twinConnectorMemento;
    }


    /**
     * Operation Function version<br>
     * Sets twin connector for this connector.
     * 
     * @param moh                       Used MementoOperationHandler (can be null).
     * @param twinConnectorMemento      A given ConnectorMemento to be set as twin.
     */ 
    public void setTwinConnectorMementoMOH(MementoOperationHandler moh, ConnectorMemento twinConnectorMemento) {
        if (moh == null) {
            setTwinConnectorMemento(twinConnectorMemento);
        } 
        else {
            // Any non-null handler records the change as an undoable operation on the root; a null
            // handler assigns directly.
            GenericAttributeSetOperation operation = new GenericAttributeSetOperation(getRoot(), "Set Twin Connector", this,
                    "TwinConnectorMemento", twinConnectorMemento, ConnectorMemento.class);
            moh.executeOperation(operation);
        }
    }
}
