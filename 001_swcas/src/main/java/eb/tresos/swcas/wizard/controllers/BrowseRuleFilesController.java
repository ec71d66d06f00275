/*
 * Connects one BrowseRuleFilesWidget to the guided-config widget framework. The constructor
 * registers this controller on the widget, and the framework then asks it which widget ids it
 * serves.
 */
package eb.tresos.swcas.wizard.controllers;

import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the controller for the browse rule files widget.
 */
public class BrowseRuleFilesController extends AbstractWidgetController {
	
	/*
	 * The controlled widget.
	 */
	private BrowseRuleFilesWidget widget;
	private String                widgetId;
	
	public BrowseRuleFilesController(final BrowseRuleFilesWidget element, final String id) {
		this.widgetId = id;
		if (element != null) {
			this.widget = element;
			element.setController(this);
			element.setEnabled(element.isEnabled());
			element.setFocus();
		}
	}

	public List<String> doGetWidgetIds() {
		final ArrayList<String> list = new ArrayList<String>();
		list.add(this.widget.getWidgetId());
		return list;
	}
	
	@Override
	public boolean doCanShowWidget(final String widgetId) {
		// Only the id held by the widget counts, not the stored widgetId field; a null id never
		// matches.
		return (widgetId != null && widgetId.equals(this.widget.getWidgetId()));
	}

}
