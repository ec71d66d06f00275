/*
 * Signal filter that hides signals the given data element reports as incompatible. While it is
 * active, only signals the data element could be mapped to remain visible.
 */
package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;

import eb.tresos.swcas.mementos.signalmapping.AbstractSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;

public class SignalCompatibilityFilter extends SignalFilter {

    private final VariableDataPrototypeMemento dataElementMemento;

    public SignalCompatibilityFilter(SWTButton button, VariableDataPrototypeMemento dataElementMemento) {
        super(button);
        this.dataElementMemento = dataElementMemento;
    }

    @SuppressWarnings({ "synthetic-access" })
    @Override
    protected boolean shallBeFilteredOut(AbstractSignalMemento signalMemento) {
        // Compatibility is judged by the data element memento, which receives the signal as its
        // argument.
        return !dataElementMemento.isCompatibleTo(signalMemento);
    }

}
