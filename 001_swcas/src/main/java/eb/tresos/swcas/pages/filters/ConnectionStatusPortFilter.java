package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;

import eb.tresos.swcas.mementos.PortMemento;

/**
 * Filters out the ports according to their connection status. Whether only connected or disconnected ports are shown can be
 * controlled by the filterConnected flag passed to the constructor.
 * 
 */
public class ConnectionStatusPortFilter extends PortFilter {

    private final boolean filterConnected;

    public ConnectionStatusPortFilter(SWTButton button, boolean filterConnected) {
        super(button);
        this.filterConnected = filterConnected;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    protected boolean shallBeFilteredOut(PortMemento portMemento) {
        // ProvideRequire ports follow filterConnected alone, whatever their children. Other ports
        // count as connected when they have children and are filtered out when that matches
        // filterConnected.
        if (PortMemento.PortType.ProvideRequire.equals(portMemento.getType())) {
            return filterConnected;
        } else {
            return filterConnected == portMemento.hasChildren();
        }
    }

}
