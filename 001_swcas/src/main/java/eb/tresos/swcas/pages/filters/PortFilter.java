/*
 * Base for port filters. Each filter is bound to a button and is active only while that button is
 * not pressed. Subclasses supply the test, where true hides the port.
 */
package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;

import eb.tresos.swcas.mementos.PortMemento;

public abstract class PortFilter {

    private final SWTButton button;

    public PortFilter(SWTButton button) {
        this.button = button;
    }

    protected boolean isFilterEnabled() {
        return !button.isPressed();
    }

    protected abstract boolean shallBeFilteredOut(PortMemento portMemento);

}
