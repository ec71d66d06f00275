/*
 * Decides whether mappable data elements are hidden by their mapping status. It is a standalone
 * class, not derived from PortFilter, with the same button rule.
 */
package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;

import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;

public class DataElementMappingStatusFilter {

    private final boolean filterMapped;
    private final SWTButton button;

    public DataElementMappingStatusFilter(SWTButton button, boolean filterMapped) {
        this.button = button;
        this.filterMapped = filterMapped;
    }

    protected boolean isFilterEnabled() {
        // The filter is active only while the button is not pressed.
        return !button.isPressed();
    }

    @SuppressWarnings("synthetic-access")
    protected boolean shallBeFilteredOut(AbstractMappableDataMemento mappableElement) {
        // With filterMapped true, elements with at least one child mapping are hidden. With false,
        // elements with none are hidden: zero mappings gives false == false, which hides the
        // element.
        return filterMapped == (mappableElement.getChildDataMappings().size() > 0);
    }
}
