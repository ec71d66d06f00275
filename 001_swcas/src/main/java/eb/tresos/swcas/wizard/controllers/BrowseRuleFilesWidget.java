package eb.tresos.swcas.wizard.controllers;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.ISWTWidget;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Form for showing an {@link AbstractBrowseRuleFiles}.
 */
public class BrowseRuleFilesWidget implements ISWTWidget {

	private BrowseRuleFilesController mementoController;
	private AbstractBrowseRuleFiles mementoEntry;
	private Composite mementoParent;
	private String mementoWidgetId;

	/**
	 * Constructor.
	 * @param widgetId widgetId
	 * @param parent parent
	 * @param textId textId
	 * @param factory factory
	 */
	public BrowseRuleFilesWidget(final String widgetId, final Composite parent, final String textId,
								final WidgetFactory factory) {
																
	    this.mementoWidgetId = widgetId;
																
		this.mementoParent = parent;

                       
		if(this.mementoWidgetId.equals("SwcSigTextFieldId")) {
			this.mementoEntry = new SwSignalsBrowseRuleFiles(mementoParent, SWT.NONE, factory);
		} else {
			this.mementoEntry = new BrowseRuleFiles(mementoParent, SWT.NONE, factory);
		}
		
	    this.mementoEntry.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		final Display display = Display.getCurrent();	
        final Color white = display.getSystemColor (SWT.COLOR_WHITE);
		mementoEntry.setBackground(white);
		mementoEntry.addDisposeListener(new DisposeListener() {
			
			@Override
			public void widgetDisposed(final DisposeEvent e) {
				if (mementoController != null) {
					mementoController.doWidgetIsDisposed();
				}
			}
		});
	}

	public void setController(final AbstractWidgetController controller) {
		if (!(controller instanceof BrowseRuleFilesController)) {
			throw new IllegalStateException("Wrong controller");
		}
		this.mementoController = (BrowseRuleFilesController)controller;
	}

	private AbstractBrowseRuleFiles getEntry() {
	    return this.mementoEntry;
	}
	
	public String getFilePath() {

		return this.mementoEntry.getFile();
	}
	
	public void setEnabled(final boolean enable) {
		getEntry().setEnabled(enable);
	}

	public boolean isEnabled() {
		return getEntry().isEnabled();
	}

	public boolean setFocus() {
		return getEntry().setFocus();
	}

	@Override
	public Composite getParent() {
		return this.mementoParent;
	}
	
	public String getWidgetId() {
		return this.mementoWidgetId;
	}

}
