/*
 * A singleton factory that builds the mementos of the guided-config memento API used here and
 * decides, as each one is created, whether it is persistent. getMemento handles generic mementos:
 * with no parent it builds a root memento, otherwise it defers to the base factory and presets a
 * run flag on children of the "Table_AutoConnect" table. The typed getters construct one specific
 * memento class each, picking the class from an enum argument where there are several. Every
 * memento the factory creates passes through initializeMemento, which applies the persistence
 * rules in setPersistency. The enum-driven getters return null, without creating anything, for
 * kinds they do not handle.
 */
package eb.tresos.swcas.mementos;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.swcas.mementos.signalmapping.AbstractDataMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.ArrayElementMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.ArrayTypeMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.ClientServerOperationMemento;
import eb.tresos.swcas.mementos.signalmapping.ClientServerToSignalMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.ElementType;
import eb.tresos.swcas.mementos.signalmapping.RecordElementMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.RecordTypeMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SenderReceiverToSignalGroupMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SenderReceiverToSignalMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalGroupMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.TypeMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;

import java.util.HashSet;
import java.util.Set;

public final class SwcAsMementoFactory extends AbstractMementoFactory {
   
    /**
     * The only instance, since the constructor is private.
     */
    public static final SwcAsMementoFactory INSTANCE = new SwcAsMementoFactory();
    
    private SwcAsMementoFactory() { }
    
    /**
     * Ids whose mementos persist, and whose direct children persist as well; setPersistency checks
     * both the new memento's own id and its parent's id against this set.
     */
    private static final Set<String> PERSISTENT_MEMENTOS = new HashSet<String>();
    
    static {
        PERSISTENT_MEMENTOS.add("Table_AutoConnect");
        PERSISTENT_MEMENTOS.add("Table_AutoConnect_Wizard");
        PERSISTENT_MEMENTOS.add("Table_AutoMap_Wizard");
    }
    
    /**
     * A null parent means a root is requested, so a RootSwcAsMemento is built here rather than by
     * the base factory.
     */
    @Override
    public Memento getMemento(Memento parent, String id) {
        Memento mem = null;
        
        if (parent == null) {
            mem = new RootSwcAsMemento(id, this);
            mem.setRootMemento(true);
        } else {
            mem = super.getMemento(parent, id);
            
            // Each direct child of the auto-connect table starts with its run column set to true.
            // Because "Table_AutoConnect" is whitelisted, these children are also persistent, so
            // the preset value is kept with them.
            if ("Table_AutoConnect".equals(parent.getId())) {
                mem.setBoolean("TableColumn_Run", true);
            }
        }
        
        // Runs after the generic or root memento is built, so root and generic mementos follow the
        // same persistence rules as the typed ones.
        this.initializeMemento(parent, id, mem);
        
        return mem;
    }
    
    public ComponentPrototypeMemento getComponentPrototypeMemento(Memento parent, String id) {
        ComponentPrototypeMemento mem = null;
        mem = new ComponentPrototypeMemento(id, this);
        this.initializeMemento(parent, id, mem);
        return mem;
    }
    
    public ComponentTypeMemento getComponentTypeMemento(Memento parent, String id) {
        ComponentTypeMemento mem = null;
        mem = new ComponentTypeMemento(id, this);
        this.initializeMemento(parent, id, mem);
        return mem;
    }
    
    public ConnectorMemento getConnectorMemento(Memento parent, String id) {
        ConnectorMemento mem = null;

        mem = new ConnectorMemento(id, this);
        this.initializeMemento(parent, id, mem);

        return mem;
    }
    
    public CrossEcuConnectorMemento getCrossEcuConnectorMemento(Memento parent, String id) {
        CrossEcuConnectorMemento mem = null;

        mem = new CrossEcuConnectorMemento(id, this);
        this.initializeMemento(parent, id, mem);

        return mem;
    }
    
    public PortMemento getPortMemento(Memento parent, String id) {
        PortMemento mem = null;
        
        mem = new PortMemento(id, this);
        this.initializeMemento(parent, id, mem);
        
        return mem;
    }
    
    /**
     * Chooses the memento class from kind: DATA_ELEMENT_SIMPLE is the only case that passes
     * baseType on, DATA_ELEMENT_COMPLEX uses elementType but not baseType, and
     * CLIENT_SERVER_OPERATION uses neither.
     */
    public AbstractMappableDataMemento getMappableElementMemento(Memento parent, String id, 
            AbstractMappableDataMemento.MappableDataKind kind, ElementType elementType, String baseType) {
        AbstractMappableDataMemento memento = null;
        
        switch (kind) {
        case DATA_ELEMENT_SIMPLE:
            memento = new VariableDataPrototypeMemento(id, this, 
                    AbstractMappableDataMemento.MappableDataKind.DATA_ELEMENT_SIMPLE, elementType, baseType);
            this.initializeMemento(parent, id, memento);
            break;
        case DATA_ELEMENT_COMPLEX:
            memento = new VariableDataPrototypeMemento(id, this, 
                    AbstractMappableDataMemento.MappableDataKind.DATA_ELEMENT_COMPLEX, elementType);
            this.initializeMemento(parent, id, memento);
            break;
        case CLIENT_SERVER_OPERATION:
            memento = new ClientServerOperationMemento(id, this);
            this.initializeMemento(parent, id, memento);
            break;
        // Any other kind leaves memento null, so callers get null and nothing is initialized.
        default:
            break;
        }
        return memento;
    }
    
    public SubElementDataMemento getMappableSubElementMemento(Memento parent, String id, 
            ElementType kind, String baseType) {
        SubElementDataMemento memento = new SubElementDataMemento(id, this, kind, baseType);
        this.initializeMemento(parent, id, memento);
        return memento;
    }
    
    /**
     * Maps each mapping type to its own memento class; a type not listed here yields null.
     */
    public AbstractDataMappingMemento getDataMappingMemento(Memento parent, String id, 
            AbstractDataMappingMemento.MappingType type) {
        AbstractDataMappingMemento mem = null;
        
        switch (type) {
        case SENDER_RECEIVER_TO_SIGNAL:
            mem = new SenderReceiverToSignalMappingMemento(id, this);
            this.initializeMemento(parent, id, mem);
            break;
        case SENDER_RECEIVER_TO_SIGNAL_GROUP:
            mem = new SenderReceiverToSignalGroupMappingMemento(id, this);
            this.initializeMemento(parent, id, mem);
            break;
        case CLIENT_SERVER_TO_SIGNAL:
            mem = new ClientServerToSignalMappingMemento(id, this);
            this.initializeMemento(parent, id, mem);
            break;
        default:
            break;
        }
        return mem;
    }
    
    public SystemSignalGroupMemento getSystemSignalGroupMemento(Memento parent, String id) {
        SystemSignalGroupMemento mem = new SystemSignalGroupMemento(id, this);
        this.initializeMemento(parent, id, mem);
        return mem;
    }
    
    public SystemSignalMemento getSystemSignalMemento(Memento parent, String id, String baseDataType) {
        SystemSignalMemento mem = new SystemSignalMemento(id, this, baseDataType);
        this.initializeMemento(parent, id, mem);
        return mem;
    }
    
    /**
     * Only STRUCTURE and ARRAY have type mappings: STRUCTURE gives a record mapping and ARRAY
     * gives an array mapping. Every other ElementType returns null, and no memento is created for
     * it.
     */
    public TypeMappingMemento getTypeMappingMemento(Memento parent, String id, ElementType type) {
        if (type == ElementType.STRUCTURE) {
            RecordTypeMappingMemento mem = new RecordTypeMappingMemento(id, this);
            this.initializeMemento(parent, id, mem);
            return mem;
        } else if (type == ElementType.ARRAY) {
            ArrayTypeMappingMemento mem = new ArrayTypeMappingMemento(id, this);
            this.initializeMemento(parent, id, mem);
            return mem;
        } else {
            return null;
        }
    }
    
    public RecordElementMappingMemento getRecordElementMappingMemento(Memento parent, String id) {
        RecordElementMappingMemento mem = new RecordElementMappingMemento(id, this);
        this.initializeMemento(parent, id, mem);
        return mem;
    }
    
    public ArrayElementMappingMemento getArrayElementMappingMemento(Memento parent, String id) {
        ArrayElementMappingMemento mem = new ArrayElementMappingMemento(id, this);
        this.initializeMemento(parent, id, mem);
        return mem;
    }

    /**
     * The single setup step for every created memento; new per-memento setup belongs here so that
     * all getters pick it up.
     */
    private void initializeMemento(Memento parent, String id, Memento mem) {
        this.setPersistency(parent, id, mem);
    }

    /**
     * The checks run top to bottom and the first match wins. The null-parent test must come first
     * because every later branch calls parent.getId(). Only the direct parent is consulted, never
     * deeper ancestors. Example: a memento "Row1" under "Table_AutoMap_Wizard" is persistent
     * through the parent branch, but a memento "Cell" under "Row1" falls to the default and is not
     * persistent.
     */
    private void setPersistency(final Memento parent, final String name,
                                final Memento memento) {
        if (parent == null) {
            // all root mementos are persistent
            memento.setPersistent(true);
        } else if ("__metadata".equals(name)) {
            // all __metadata mementos are persistent
            memento.setPersistent(true);
        } else if ("__metadata".equals(parent.getId())) {
            // children of __metadata mementos are persistent
            memento.setPersistent(true);
        } else if (PERSISTENT_MEMENTOS.contains(name)) {
            // match the white list
            memento.setPersistent(true);
        } else if (PERSISTENT_MEMENTOS.contains(parent.getId())) {
            // or parent matches
            memento.setPersistent(true);
        } else {
            // default: not persistent
            memento.setPersistent(false);
        }
    }
}
