/*
 * Abstract base for a mapping entry that links a sub-element to a system signal and may own a
 * type-mapping child. The type-mapping child is created and attached through the operation
 * handler, while the signal and sub-element links are plain fields that callers set directly.
 */
package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.tresosdb.api.model.IEntity;

import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.SwcAsMementoFactory;

import org.eclipse.swt.graphics.Image;

public abstract class SubElementMappingMemento extends AbstractSwcAsMemento { 
    
    
    /**
     * Holds only the most recently added type mapping, because each call to
     * addTypeMappingMementoMOH overwrites it.
     */
    private TypeMappingMemento complexTypeMapping;
    private SystemSignalMemento systemSignal;
    private SubElementDataMemento subElementDataMemento;
    
    
    public SubElementMappingMemento(String id, AbstractMementoFactory factory) {
        super(id, factory);
    }
    @Override
    public Image getIcon() {
        return null;
    }
    
    /**
     * Creates the child with this memento as the factory's first argument, then attaches it and
     * sets its entity and name through the handler, and returns the same instance that is stored
     * in the field.
     */
    public TypeMappingMemento addTypeMappingMementoMOH(MementoOperationHandler moh, IEntity entity, String entityName, ElementType type) {
        this.complexTypeMapping = SwcAsMementoFactory.INSTANCE.getTypeMappingMemento(this, null, type);       
        setMementoMOH(moh, this.complexTypeMapping);
        this.complexTypeMapping.setDbEntityMOH(moh, entity);
        this.complexTypeMapping.setNameMOH(moh, entityName);        
        return this.complexTypeMapping;
    }

    public TypeMappingMemento getComplexTypeMapping() {
        return complexTypeMapping;
    }
    public SystemSignalMemento getSystemSignal() {
        return systemSignal;
    }
    
    public SubElementDataMemento getSubElementDataMemento() {
        return subElementDataMemento;
    }

    public void setSystemSignalMemento(SystemSignalMemento systemSignal){
        this.systemSignal = systemSignal;
    }

    public void setSubElementDataMemento(SubElementDataMemento subElementDataMemento) {
        this.subElementDataMemento = subElementDataMemento;
    }
    
}
