package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;

import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;

public class SubElementMappingStatusFilter extends SubElementFilter {

    boolean filterUnMappedElements;

    public SubElementMappingStatusFilter(SWTButton button, boolean filterUnMappedElements) {
        super(button);
        this.filterUnMappedElements = filterUnMappedElements;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    protected boolean shallBeFilteredOut(SubElementDataMemento subElementDataMemento) {

        if (filterUnMappedElements) {
            return subElementDataMemento.getSystemSignalMemento() != null;
        } else {
            return subElementDataMemento.getSystemSignalMemento() == null;
        }
    }

}
