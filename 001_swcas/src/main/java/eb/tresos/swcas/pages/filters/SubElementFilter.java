/*
 * Base for sub-element filters. A filter is active only while its bound button is not pressed, and
 * a subclass result of true hides the sub-element.
 */
package eb.tresos.swcas.pages.filters;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;

import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;

public abstract class SubElementFilter {

    private final SWTButton button;

    public SubElementFilter(SWTButton button) {
        this.button = button;
    }

    protected boolean isFilterEnabled() {
        return !button.isPressed();
    }

    protected abstract boolean shallBeFilteredOut(SubElementDataMemento subElementDataMemento);
}
