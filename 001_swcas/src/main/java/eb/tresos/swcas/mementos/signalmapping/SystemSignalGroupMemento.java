/*
 * Signal memento for a system signal group that adds nothing to AbstractSignalMemento except an
 * icon getter returning null.
 */
package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;

import org.eclipse.swt.graphics.Image;

public class SystemSignalGroupMemento extends AbstractSignalMemento {

    public SystemSignalGroupMemento(String id, AbstractMementoFactory factory) {
        super(id, factory);
    }

    @Override
    public Image getIcon() {
        return null;
    }

}
