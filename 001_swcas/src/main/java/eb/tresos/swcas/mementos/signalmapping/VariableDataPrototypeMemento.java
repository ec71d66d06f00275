/*
 * Represents a mappable variable data prototype, mapped either as a whole or through a tree of
 * SubElementDataMemento children. It keeps a cache from dot-separated name paths to every
 * sub-element registered under it, filled whenever a sub-element is added here or at any depth
 * below, so nodes can be looked up by path without walking the tree. It also clears signal
 * mappings recursively down to VALUE leaves and decides whether a system signal fits by comparing
 * base data types.
 */
package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.tresosdb.api.model.IEntity;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.mementos.SwcAsMementoFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public class VariableDataPrototypeMemento extends AbstractMappableDataMemento implements IComplexDataElementMemento {

    private MappableDataKind kind;
    private ElementType elementType;
    // Contains all subelementdatamementos of the cleartext hierarchy with their relative clear text path (the path contains the names of the elements) to the rootDataPrototype as key
    private HashMap<String, SubElementDataMemento> relativePath2SubElementDataMemento = new HashMap<>();
    /**
     * Null when built with the four-argument constructor, which makes isCompatibleTo accept every
     * signal.
     */
    private String baseDataType;


    public VariableDataPrototypeMemento(String id, AbstractMementoFactory factory, MappableDataKind kind, ElementType elementType, String baseDataType) {
        super(id, factory);
        this.kind = kind;
        this.elementType = elementType;
        this.baseDataType = baseDataType;
    }

    public VariableDataPrototypeMemento(String id, AbstractMementoFactory factory, MappableDataKind kind, ElementType elementType) {
        this(id, factory, kind, elementType, null);
    }


    @Override
    public MappableDataKind getKind() {
        return this.kind;
    }

    @Override
    public Image getIcon() {
        // DATA_ELEMENT_SIMPLE and DATA_ELEMENT_COMPLEX share the same image, and any other kind
        // gets no icon.
        if (MappableDataKind.DATA_ELEMENT_SIMPLE.equals(getKind())) {
            return PluginSwcAs.getImage("dataelement_connected.gif"); //$NON-NLS-1$
        } else if (MappableDataKind.DATA_ELEMENT_COMPLEX.equals(getKind())) {
            return PluginSwcAs.getImage("dataelement_connected.gif"); //$NON-NLS-1$
        }
        return null;
    }

    /**
     * Read-only copy holding only the direct SubElementDataMemento children, not deeper
     * descendants.
     */
    public List<SubElementDataMemento> getSubElementDataMementos() {
        ArrayList<SubElementDataMemento> subElementMementos = new ArrayList<>();
        for (Memento child : getChildren()) {
            if (child instanceof SubElementDataMemento) {
                subElementMementos.add((SubElementDataMemento) child);
            }
        }
        return Collections.unmodifiableList(subElementMementos);
    }

    public ElementType getElementType() {
        return this.elementType;
    }

    @Override
    public SubElementDataMemento addMappableSubElementMementoMOH(MementoOperationHandler moh, IEntity entity, String entityName, ElementType subElementkind, String baseType) {
        SubElementDataMemento mappableSubElementMemento = null;
        mappableSubElementMemento = SwcAsMementoFactory.INSTANCE.getMappableSubElementMemento(this, null, subElementkind, baseType);
        setMementoMOH(moh, mappableSubElementMemento);
        mappableSubElementMemento.setDbEntityMOH(moh, entity);
        mappableSubElementMemento.setNameMOH(moh, entityName);
        // No parent walk is needed here, unlike the SubElementDataMemento version, because this
        // memento owns the cache itself.
        addPath2SubElementMapEntry(mappableSubElementMemento);
        return mappableSubElementMemento;
    }
    @Override
    public SubElementDataMemento addMappableSubElementMementoMOH(MementoOperationHandler moh, IEntity entity, String entityName, ElementType subElementkind, long index, String baseType) {
        // The index is set after the child has been cached and is not part of its key.
        SubElementDataMemento mappableSubElementMemento = addMappableSubElementMementoMOH(moh, entity, entityName, subElementkind, baseType);
        mappableSubElementMemento.setArrayIndex(index);
        return mappableSubElementMemento;
    }
    
    /**
     * Clears signal links only on VALUE leaves, at any depth; nodes of other element types are
     * only descended through and keep any signal link they hold.
     */
    public void clearSubElementMapping() {
        for (SubElementDataMemento subElementMemento : getSubElementDataMementos()) {
            handleSubElementClearRec(subElementMemento);
        }
    }

    private void handleSubElementClearRec(SubElementDataMemento elementDataMemento) {
        if (elementDataMemento.getElementType() == ElementType.VALUE) {
            elementDataMemento.clear();
        } else {
            for (SubElementDataMemento subElementMemento : elementDataMemento.getSubElementDataMementos()) {
                handleSubElementClearRec(subElementMemento);
            }
        }
    }

    /**
     * Returns null for a path that was never registered; keys are relative to this memento and
     * leave out its own name, e.g. "a.b.c".
     */
    public SubElementDataMemento getSubElementMementoByPath(String subElementPath) {
        return this.relativePath2SubElementDataMemento.get(subElementPath);
    }
    
    /**
     * Adds a SubElementMapEntry to this rootDataPrototypeMemento for caching purposes. The key is the
     * dot-separated path of element names from the topmost sub element down to the given one.
     * 
     * @param subElement
     *            to be added
     */
    protected void addPath2SubElementMapEntry(SubElementDataMemento subElement) {
        StringBuilder builder = new StringBuilder();
        builder.append(subElement.getName());
        calculatePath(builder, subElement);
        // A second sub-element with the same path replaces the first one in the cache.
        this.relativePath2SubElementDataMemento.put(builder.toString(), subElement);
    }
    
    /**
     * Prepends ancestor names while the parent is a SubElementDataMemento and stops at the first
     * parent of any other type. Example: leaf c under b under a, where a sits directly below this
     * memento: the builder starts as "c", becomes "b.c", then "a.b.c", and stops because a's
     * parent is not a SubElementDataMemento.
     */
    private void calculatePath(StringBuilder path, SubElementDataMemento subElement) {
        Memento parent = subElement.getParent();
        if (parent instanceof SubElementDataMemento) {
            path.insert(0, ".");
            path.insert(0, ((SubElementDataMemento) parent).getName());
            calculatePath(path, (SubElementDataMemento) parent);
        }
    }

   

    public boolean isCompatibleTo(AbstractSignalMemento abstractSignalMemento) {
        // The argument must be a SystemSignalMemento; passing any other AbstractSignalMemento,
        // such as a SystemSignalGroupMemento, throws a ClassCastException from this cast.
        SystemSignalMemento systemSignalMemento = (SystemSignalMemento) abstractSignalMemento;
        String ssmBaseDataType = systemSignalMemento.getBaseDataType();
        // A missing base type on either side counts as compatible.
        if (ssmBaseDataType == null || this.getBaseDataType() == null){
            return true;
        }
        // Matches on equal base types, or when the signal's base type is the literal FROM-COM-SPEC
        // whatever this element's type is; e.g. a signal typed "uint16" against an element typed
        // "uint16" is compatible, while against "sint16" it falls through to the next check.
        if (ssmBaseDataType.equals(this.getBaseDataType()) || ssmBaseDataType.equals("FROM-COM-SPEC")) { //$NON-NLS-1$
            return true;
        }
        // A VALUE element also accepts a signal typed uint8_n, compared ignoring case, so
        // "UINT8_N" matches too.
        if (this.getElementType() == ElementType.VALUE && ssmBaseDataType.equalsIgnoreCase("uint8_n")) { //$NON-NLS-1$
            return true;
        }

        return false;
    }
    
    public String getBaseDataType() {
        return this.baseDataType;
    }
}
