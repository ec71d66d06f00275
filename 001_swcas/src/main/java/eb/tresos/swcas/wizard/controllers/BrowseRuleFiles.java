package eb.tresos.swcas.wizard.controllers;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;

import org.eclipse.swt.widgets.Composite;

public class BrowseRuleFiles extends AbstractBrowseRuleFiles {
	

	/** 
	 * provides the user the possibility to select relevant text-files
	 * @param parent 
	 *     parent composite for widget to be created
	 * @param style
	 *     style of the composite
	 * @param factory 
	 *     factory entity of type WidgetFactory
	 */
	public BrowseRuleFiles(final Composite parent, final int style, final WidgetFactory factory) {
		super(parent, style, factory);
	}

	
	public String getPageMementoId() {
		// Any widget id other than "SwcSigTextFieldId" builds this class, so these ids are the
		// default pair.
		return "Browser1";
	}

	public String getLabelBrowseRuleFile() {
		return "Browse for the file rules for the software components";

	}
	public String getMementoIdPageTextSwField() {
		return "SwcComTextFieldId";
	}

}
