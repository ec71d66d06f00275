/*
 * Port filter that hides service ports while its button is not pressed, and lets every other port
 * pass.
 */
package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;

import eb.tresos.swcas.mementos.PortMemento;

/**
 * Filters the Service ports.
 */
public class ServicePortFilter extends PortFilter {

    public ServicePortFilter(SWTButton button) {
        super(button);
    }

    @Override
    protected boolean shallBeFilteredOut(PortMemento portMemento) {
        return portMemento.isServicePort();
    }
}
