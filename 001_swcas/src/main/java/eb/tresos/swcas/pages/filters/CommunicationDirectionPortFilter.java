/*
 * Port filter that hides ports whose type equals the type given at construction, while its button
 * is not pressed.
 */
package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;

import eb.tresos.swcas.mementos.PortMemento;

public class CommunicationDirectionPortFilter extends PortFilter {

    private final PortMemento.PortType portType;

    public CommunicationDirectionPortFilter(SWTButton button, PortMemento.PortType portType) {
        super(button);
        this.portType = portType;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    protected boolean shallBeFilteredOut(PortMemento portMemento) {
        // The check calls equals on the stored type, so a port whose type is null yields false and
        // stays visible.
        return portType.equals(portMemento.getType());
    }
}
