/*
 * Base for signal filters. A filter is active only while its button is not pressed, and a subclass
 * result of true hides the signal.
 */
package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;

import eb.tresos.swcas.mementos.signalmapping.AbstractSignalMemento;

public abstract class SignalFilter {

    private final SWTButton button;

    public SignalFilter(SWTButton button) {
        this.button = button;
    }

    protected boolean isFilterEnabled() {
        return !button.isPressed();
    }

    protected abstract boolean shallBeFilteredOut(AbstractSignalMemento signalMemento);
}
