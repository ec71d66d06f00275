package eb.tresos.swcas.mementos;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;

import eb.tresos.swcas.PluginSwcAs;

import org.eclipse.swt.graphics.Image;

/**
 * Component Type memento, can be also indirectly connected via<br>
 * associated db-model element to ComponentPrototypeMemento.
 */
public class ComponentTypeMemento extends AbstractSwcAsMemento {

    /**
     * Constructor implementation.
     * 
     * @param id        Id of the Memento.
     * @param factory   Used Memento Factory.
     */
    public ComponentTypeMemento(String id, AbstractMementoFactory factory) {
        super(id, factory);
    }

    /**
     * Gets associated db-model element of this Memento.
     */
    public ISwComponentType getComponentType() {
        // Null when there is no entity or the entity is not a component type. computeKind then
        // gives Unknown, which gets the atomic icon.
        IEntity dbEntity = getDbEntity();
        if (dbEntity instanceof ISwComponentType) {
            return (ISwComponentType) dbEntity;
        }
        else {
            return null;
        }
    }

    /**
     * Used for deciding which Kind of the Component is used,
     * returns according image.
     */
    @Override
    public Image getIcon() {
        // Same icon rule as ComponentPrototypeMemento.getIcon, but the kind comes straight from
        // the db entity, with no cached type.
        if (ComponentPrototypeMemento.ComponentTypeKind.Composition.equals(ComponentPrototypeMemento.computeKind(getComponentType()))) {
            return PluginSwcAs.getImage("Component_Composition.gif");
        }
        else {
            Image image = PluginSwcAs.getImage("Component_Atomic.gif");
            if (ComponentPrototypeMemento.ComponentTypeKind.Service.equals(ComponentPrototypeMemento.computeKind(getComponentType()))) {
                return PluginSwcAs.getImage("Component_Atomic.gif", "Icon_marker_Service.gif", 3);
            }
            else return image;
        }
    }

}
