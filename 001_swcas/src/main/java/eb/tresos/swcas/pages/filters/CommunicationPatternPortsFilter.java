/*
 * Port filter keyed on one communication pattern. A port is hidden when its pattern equals the one
 * given at construction, and PortFilter decides from the button whether the check applies.
 */
package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;

import eb.tresos.swcas.mementos.PortMemento;

/**
 * Filters out the ports according to their related Communication Patterns.
 * 
 */
public class CommunicationPatternPortsFilter extends PortFilter {

    private final PortMemento.CommunicationPattern commPattern;

    public CommunicationPatternPortsFilter(SWTButton button, PortMemento.CommunicationPattern commPattern) {
        super(button);
        this.commPattern = commPattern;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    protected boolean shallBeFilteredOut(PortMemento portMemento) {
        // A port whose pattern is null yields false here and stays visible.
        return commPattern.equals(portMemento.getCommunicationPattern());
    }

}
