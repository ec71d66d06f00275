package eb.tresos.swcas.mementos;

import dreisoft.tresos.datamodel2.asc.classmodel.IIdentifiableClassEntity;
import dreisoft.tresos.datamodel2.data.node.classmodel.IClassEntity;
import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIException;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;

import eb.tresos.swcas.mementos.operations.GenericAttributeSetOperation;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.graphics.Image;

/**
 * Abstract super class for all SwcAs memento classes,
 * has functions related to Name and dbEntity for setting.
 */
public abstract class AbstractSwcAsMemento extends Memento {

    /**
     * The db-model element backing this memento. It may be null: isEntitySwcAsAdded then reports
     * true and getConnector returns null.
     */
    private IEntity dbEntity;
    private String name;

    /**
     * False by default. It changes only through the two setters below.
     */
    private boolean addedViaAutoConnect = false;
    
    /**
     * Constructor implementation.
     * 
     * @param id        Id of the Memento.
     * @param factory   Used Memento Factory.
     */
    public AbstractSwcAsMemento(String id, AbstractMementoFactory factory) {
        super(id, factory);
    }

    
    
    /**
     * Attaches child under this memento. The handler is used only when it has a transaction label,
     * so the attach joins that operation; otherwise the child is set directly.
     */
    public void setMementoMOH(MementoOperationHandler moh, Memento child) throws APIException {
        setMementoMOH(moh, this, child);
    }
    
    private void setMementoMOH(MementoOperationHandler moh, Memento parent, Memento child) throws APIException {
        // A handler without a transaction label is treated like a null handler.
        if (moh != null && moh.getTransactionLabel() != null) {
            moh.setMemento(parent, child);
        } else {
            parent.setMemento(child);
        }
    }
    
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }

        
    
    /**
     * A null handler sets the field directly. Any non-null handler gets a
     * GenericAttributeSetOperation on the root, whether or not it has a transaction label, unlike
     * setMementoMOH.
     */
    public void setNameMOH(MementoOperationHandler moh, String name) {
        if (moh == null) { setName(name); }
        else {
            GenericAttributeSetOperation operation = new GenericAttributeSetOperation(getRoot(), "Set Name", this, "Name", name, String.class);
            moh.executeOperation( operation );
        }
    }
    
    
    public IEntity getDbEntity() {
        return dbEntity;
    }

    public void setDbEntity(IEntity dbEntity) {
        this.dbEntity = dbEntity;
    }
    
    
    public void setDbEntityMOH(MementoOperationHandler moh, IEntity dbEntity) {
        if (moh == null) { setDbEntity(dbEntity); }
        else {
            GenericAttributeSetOperation operation = new GenericAttributeSetOperation(getRoot(), "Set DbEntity", this, "DbEntity", dbEntity, IEntity.class);
            moh.executeOperation( operation );
        }
    }
    
    
    public abstract Image getIcon();

    
    /**
     * Returns true if no db-model element is associated or if the associated
     * element carries the SwcAs "added" custom attribute.
     */
    public boolean isEntitySwcAsAdded() {
        IEntity dbEntity = this.getDbEntity();
        // Having no backing element counts as added.
        if (dbEntity == null) return true;
        else {
            // Only the presence of the custom attribute is checked, not its value.
            return dbEntity.getCustomAttribute("AdminDataSd.EB:ConnectionEditor0.Added0") != null;
        }
    }

    
    public boolean isAddedViaAutoConnect() {
        return addedViaAutoConnect;
    }
    
    public void setAddedViaAutoConnect(boolean addedViaAutoConnect) {
        this.addedViaAutoConnect = addedViaAutoConnect;
    }
    
    
    public void setAddedViaAutoConnectMOH(MementoOperationHandler moh, boolean addedViaAutoConnect) {
        if (moh == null) { setAddedViaAutoConnect(addedViaAutoConnect); }
        else {
            GenericAttributeSetOperation operation = new GenericAttributeSetOperation(getRoot(), "Set AddedViaAutoConnect", this, "AddedViaAutoConnect", addedViaAutoConnect, boolean.class);
            moh.executeOperation( operation );
        }
    }

    
    /**
     * Collects names of the children of this Memento
     *
     * @return Set of collected names, insert-only Set<br>
     * Adds the short names of the identifiable children of the associated db-model element<br>
     * and the names of the direct SwcAs children Mementos.<br>
     * Name collecting is used in AutoConnect function for determining matching names.
     */
    public Set<String> collectChildrenNames() {
        // The set collapses duplicates: a name found both in the db model and among the memento
        // children appears once.
        Set<String> childrenNames = new HashSet<String>();
        if (getDbEntity() instanceof IClassEntity) {
            IClassEntity iClassEntity = (IClassEntity) getDbEntity();
            List<IClassEntity> children = iClassEntity.modelGetChilds();
            for (IClassEntity child : children) {
                if (child instanceof IIdentifiableClassEntity) {
                    IIdentifiableClassEntity identifiableChild = (IIdentifiableClassEntity) child;
                    childrenNames.add(identifiableChild.getShortName());
                }
            }
        }
        // Memento children are collected even when there is no db entity, so they still take part
        // in name matching.
        for (Memento child : getChildren()) {
            if (child instanceof AbstractSwcAsMemento) {
                childrenNames.add(((AbstractSwcAsMemento)child).getName());
            }
        }
        return childrenNames;
    }

    
    /**
     * returns the associated db-model element as ISwConnector, or null
     */    
    public ISwConnector getConnector() {
        if(getDbEntity() instanceof ISwConnector){
            return (ISwConnector) getDbEntity();
        }
        return null;
    }
    
}
