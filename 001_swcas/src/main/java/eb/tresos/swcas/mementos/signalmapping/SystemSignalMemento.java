/*
 * Signal memento for a single system signal that also carries a base data type fixed at
 * construction; VariableDataPrototypeMemento.isCompatibleTo compares it and treats null as
 * compatible with anything.
 */
package eb.tresos.swcas.mementos.signalmapping;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;

import org.eclipse.swt.graphics.Image;

public class SystemSignalMemento extends AbstractSignalMemento {

    private String baseDataType;

    public SystemSignalMemento(String id, AbstractMementoFactory factory, String baseDataType) {
        super(id, factory);
        this.baseDataType = baseDataType;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    public String getBaseDataType() {
        return this.baseDataType;
    }

}
