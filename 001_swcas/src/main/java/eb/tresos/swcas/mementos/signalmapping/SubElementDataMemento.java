/*
 * Models one node of the sub-element tree beneath a variable data prototype, holding its element
 * kind, base type, array index and the system signal it is mapped to. Child nodes are built by the
 * memento factory, attached and named through the operation handler, and then entered into the
 * path cache of the nearest enclosing VariableDataPrototypeMemento, which is found by walking up
 * the parent chain. The type name shown for a node comes from its database entity, descending
 * through structure and array definitions to a value or type reference.
 */
package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IApplicationCompositeElementDataPrototype;

import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.SwcAsMementoFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

public class SubElementDataMemento extends AbstractSwcAsMemento implements IComplexDataElementMemento {

    private ElementType kind;
    /**
     * Stays 0 unless setArrayIndex is called, which the index-taking add overload does right after
     * creating the child.
     */
    private long arrayIndex;
    /**
     * Null means the node is unmapped; getMappedToString and clear both depend on this.
     */
    private SystemSignalMemento signalMemento;
    /**
     * Set once at construction; getTypeString does not use it and derives its name from the
     * database entity instead.
     */
    private String baseType;


    public SubElementDataMemento(String id, AbstractMementoFactory factory, ElementType kind, String baseType) {
        super(id, factory);
        this.kind = kind;
        this.baseType = baseType;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    public SystemSignalMemento getSystemSignalMemento() {
        return this.signalMemento;
    }

    public void setSystemSignalMemento(SystemSignalMemento signal){
        this.signalMemento = signal;
    }

    /**
     * Returns the path that DataModelAccess.getASPath gives for the mapped signal's database
     * entity, or null when no signal is mapped.
     */
    public String getMappedToString() {
        String path = null;
        if (this.signalMemento != null) {
            path = DataModelAccess.getASPath(this.signalMemento.getDbEntity());
        }
        return path;
    }

    /**
     * Drops only this node's signal link; child nodes and their mappings are left untouched.
     */
    public void clear() {
        this.signalMemento = null;
    }


    @Override
    public SubElementDataMemento addMappableSubElementMementoMOH(MementoOperationHandler moh, IEntity entity, String entityName, ElementType subElementkind, String baseType) {
        SubElementDataMemento mappableSubElementMemento;
        mappableSubElementMemento = SwcAsMementoFactory.INSTANCE.getMappableSubElementMemento(this, null, subElementkind, baseType);
        setMementoMOH(moh, mappableSubElementMemento);
        mappableSubElementMemento.setDbEntityMOH(moh, entity);
        mappableSubElementMemento.setNameMOH(moh, entityName);
        // Registering comes last because the cache key is built from the child's name and the
        // names of its ancestors.
        addPath2SubElementMapEntryInRootDataPrototypeMemento(mappableSubElementMemento);
        return mappableSubElementMemento;
    }

    /**
     * Walks upward from this node's parent until it reaches a VariableDataPrototypeMemento and
     * registers the new child there; if the chain ends in null first, the child is not cached and
     * getSubElementMementoByPath will not find it.
     */
    private void addPath2SubElementMapEntryInRootDataPrototypeMemento(SubElementDataMemento mappableSubElementMemento) {
        Memento parentMemento = this.getParent();
        while (! (parentMemento instanceof VariableDataPrototypeMemento)){
            // parent is only correct after memento has been added to parent via moh
            parentMemento = parentMemento.getParent();
            if (parentMemento ==null){
                // Without a root data prototype the cache cannot be filled; execution continues anyway.
                return;
            }
        }
        ((VariableDataPrototypeMemento)parentMemento).addPath2SubElementMapEntry(mappableSubElementMemento);
    }


    @Override
    public SubElementDataMemento addMappableSubElementMementoMOH(MementoOperationHandler moh, IEntity entity, String entityName, ElementType subElementkind, long index, String baseType) {
        // Delegates to the five-argument overload, so the child is created and cached before its
        // index is set; the cache key is built from names only and never includes the index.
        SubElementDataMemento mappableSubElementMemento = addMappableSubElementMementoMOH(moh, entity, entityName, subElementkind, baseType);
        mappableSubElementMemento.setArrayIndex(index);
        return mappableSubElementMemento;
    }


    /**
     * Returns a read-only copy holding only the direct children that are SubElementDataMementos;
     * deeper descendants and other child types are left out, and later changes to the children are
     * not reflected in the returned list.
     */
    public List<SubElementDataMemento> getSubElementDataMementos() {
        ArrayList<SubElementDataMemento> mappings = new ArrayList<>();
        for (Memento child : getChildren()) {
            if (child instanceof SubElementDataMemento) {
                mappings.add((SubElementDataMemento) child);
            }
        }
        return Collections.unmodifiableList(mappings);
    }

    public ElementType getElementType() {
        return this.kind;
    }

    public long getArrayIndex() {
        return this.arrayIndex;
    }
    
    public void setArrayIndex(long arrayIndex) {
        this.arrayIndex = arrayIndex;
    }

    /**
     * For an implementation data type element of category STRUCTURE or ARRAY the name is found by
     * descending to a leaf; other categories are resolved directly, giving null unless the
     * category is VALUE or TYPE_REFERENCE. An application composite element yields its type's
     * short name, and any other entity gives an empty string.
     */
    public String getTypeString() {
        if (getDbEntity() instanceof IImplementationDataTypeElement) {
            String typeName = "";
            if (((IImplementationDataTypeElement) getDbEntity()).getCategory().equals("STRUCTURE") || ((IImplementationDataTypeElement) getDbEntity()).getCategory().equals("ARRAY"))
                typeName = getSubElementTypeNameRec((IImplementationDataTypeElement) getDbEntity());
            else
                typeName = getSubElementTypeName((IImplementationDataTypeElement) getDbEntity());
            return typeName;
        } else if (getDbEntity() instanceof IApplicationCompositeElementDataPrototype) {
            return ((IApplicationCompositeElementDataPrototype) getDbEntity()).getType().getShortName();
        } else
            return "";
    }
    
    public String getBaseType() {
        return baseType;
    }

    /**
     * Resolves VALUE to the base type's short name and TYPE_REFERENCE to the referenced
     * implementation data type's short name; any other category follows one sub-element and
     * recurses.
     */
    private String getSubElementTypeNameRec(IImplementationDataTypeElement implementationDataTypeElement) {
        String category = implementationDataTypeElement.getCategory();
        if (category.equals("VALUE"))
            return implementationDataTypeElement.getSwDataDefProps().getBaseType().getShortName();
        else if (category.equals("TYPE_REFERENCE"))
            return implementationDataTypeElement.getSwDataDefProps().getImplementationDataType().getShortName();
        else {
            Map<String, ? extends IImplementationDataTypeElement> subElements = implementationDataTypeElement.getSubElements();
            // A composite with no sub-elements falls back to getSubElementTypeName, which returns
            // null for categories other than VALUE and TYPE_REFERENCE.
            if (subElements.isEmpty())
                return getSubElementTypeName(implementationDataTypeElement);
            // Only the last entry in the map's iteration order is kept; for example, a STRUCTURE
            // iterating member a (VALUE, base type uint8) and then member b (TYPE_REFERENCE to T)
            // resolves to T.
            for (Map.Entry<String, ? extends IImplementationDataTypeElement> elem : subElements.entrySet()) {
                implementationDataTypeElement = elem.getValue();
            }
            return getSubElementTypeNameRec(implementationDataTypeElement);

        }

    }

    /**
     * Non-recursive variant that returns null for any category other than VALUE and
     * TYPE_REFERENCE.
     */
    private String getSubElementTypeName(IImplementationDataTypeElement implementationDataTypeElement) {
        String category = implementationDataTypeElement.getCategory();
        if (category.equals("VALUE"))
            return implementationDataTypeElement.getSwDataDefProps().getBaseType().getShortName();
        else if (category.equals("TYPE_REFERENCE"))
            return implementationDataTypeElement.getSwDataDefProps().getImplementationDataType().getShortName();
        return null;
    }

}
