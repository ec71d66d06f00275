package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.swcas.mementos.PortMemento;

/**
 * Filters out the ports that are not compatible to a given port memento. The compatibility check is done via
 * {@link PortMemento#isCompatibleTo}.
 */
public class CompatibilityPortFilter extends PortFilter {

    private final PortMemento portMemento;

    public CompatibilityPortFilter(SWTButton button, PortMemento portMemento) {
        super(button);
        this.portMemento = portMemento;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    protected boolean shallBeFilteredOut(PortMemento otherPortMemento) {

        // Only the boolean result is used. The status argument is not read afterwards.
        return !portMemento.isCompatibleTo(otherPortMemento, APIOperationStatus.getOkStatus());
    }
}
