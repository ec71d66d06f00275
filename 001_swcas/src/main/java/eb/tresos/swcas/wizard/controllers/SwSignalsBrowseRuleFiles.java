package eb.tresos.swcas.wizard.controllers;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;

import org.eclipse.swt.widgets.Composite;

public class SwSignalsBrowseRuleFiles extends AbstractBrowseRuleFiles {

	/** 
	 * provides the user the possibility to select relevant text-files
	 * @param parent 
	 *     parent composite for widget to be created
	 * @param style
	 *     style of the composite
	 * @param factory 
	 *     factory entity of type WidgetFactory
	 */
	public SwSignalsBrowseRuleFiles(Composite parent, int style, WidgetFactory factory) {
		super(parent, style, factory);
	}
	
	@Override
	public String getPageMementoId() {
		return "Browser2";
	}

	@Override
	public String getMementoIdPageTextSwField() {
		// BrowseRuleFilesWidget checks for this same id to build this class, so both must change
		// together.
		return "SwcSigTextFieldId";
	}

	@Override
	public String getLabelBrowseRuleFile() {
		return "Browse for the file rules for the system signals";
	}

}
