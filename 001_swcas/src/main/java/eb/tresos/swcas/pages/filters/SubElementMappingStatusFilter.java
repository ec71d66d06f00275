/*
 * Sub-element filter that hides either mapped or unmapped sub-elements, as chosen at construction,
 * where mapped means a system signal is set.
 */
package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;

import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;

public class SubElementMappingStatusFilter extends SubElementFilter {

    boolean filterMappedElements;

    public SubElementMappingStatusFilter(SWTButton button, boolean filterMappedElements) {
        super(button);
        this.filterMappedElements = filterMappedElements;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    protected boolean shallBeFilteredOut(SubElementDataMemento subElementDataMemento) {

        // True hides sub-elements that have a signal. False hides those without one.
        if (filterMappedElements) {
            return subElementDataMemento.getSystemSignalMemento() != null;
        } else {
            return subElementDataMemento.getSystemSignalMemento() == null;
        }
    }

}
