/*
 * Signal filter that hides every signal already referenced by at least one mapping, so only unused
 * signals stay visible while it is active.
 */
package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;

import eb.tresos.swcas.mementos.signalmapping.AbstractSignalMemento;

public class SignalMappingStatusFilter extends SignalFilter {

    public SignalMappingStatusFilter(SWTButton button) {
        super(button);
    }

    @Override
    protected boolean shallBeFilteredOut(AbstractSignalMemento signalMemento) {
        return !signalMemento.getMappingsReferencingThisSignal().isEmpty();
    }

}
