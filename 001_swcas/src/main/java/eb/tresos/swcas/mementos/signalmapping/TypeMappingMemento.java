/*
 * Type-mapping memento with no state beyond AbstractSwcAsMemento;
 * SubElementMappingMemento.addTypeMappingMementoMOH creates and attaches it.
 */
package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;

import eb.tresos.swcas.mementos.AbstractSwcAsMemento;

import org.eclipse.swt.graphics.Image;

public class TypeMappingMemento extends AbstractSwcAsMemento {


    public TypeMappingMemento(String id, AbstractMementoFactory factory) {
        super(id, factory);
    }

    @Override
    public Image getIcon() {
        return null;
    }
}
