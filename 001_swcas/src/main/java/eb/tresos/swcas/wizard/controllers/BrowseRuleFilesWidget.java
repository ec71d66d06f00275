/*
 * Wraps a browse-for-rule-file composite so a guided-config form can host it as an ISWTWidget. The
 * widget id picks the composite: "SwcSigTextFieldId" builds SwSignalsBrowseRuleFiles, and any
 * other id builds BrowseRuleFiles. Enable, focus and file-path calls go straight to that
 * composite. When the composite is disposed, the controller set through setController is notified.
 */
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

	private BrowseRuleFilesController controller;
	private AbstractBrowseRuleFiles entry;
	private Composite parent;
	private String widgetId;

	/**
	 * Constructor.
	 * @param widgetId widgetId
	 * @param parent parent
	 * @param textId textId
	 * @param factory factory
	 */
	public BrowseRuleFilesWidget(final String widgetId, final Composite parent, final String textId,
								final WidgetFactory factory) {
																
	    this.widgetId = widgetId;
																
		this.parent = parent;

                       
		// widgetId must be non-null, or this throws NullPointerException before any composite
		// exists.
		if(this.widgetId.equals("SwcSigTextFieldId")) {
			this.entry = new SwSignalsBrowseRuleFiles(parent, SWT.NONE, factory);
		} else {
			this.entry = new BrowseRuleFiles(parent, SWT.NONE, factory);
		}
		
	    this.entry.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// Display.getCurrent() is null off the SWT UI thread, so construct this on that thread.
		final Display display = Display.getCurrent();	
        final Color white = display.getSystemColor (SWT.COLOR_WHITE);
		entry.setBackground(white);
		entry.addDisposeListener(new DisposeListener() {
			
			@Override
			public void widgetDisposed(final DisposeEvent e) {
				// Disposal before setController has run leaves controller null, so the
				// notification is skipped.
				if (controller != null) {
					controller.doWidgetIsDisposed();
				}
			}
		});
	}

	public void setController(final AbstractWidgetController controller) {
		// A null argument fails this instanceof test too, so it also throws.
		if (!(controller instanceof BrowseRuleFilesController)) {
			throw new IllegalStateException("Wrong controller");
		}
		this.controller = (BrowseRuleFilesController)controller;
	}

	private AbstractBrowseRuleFiles getEntry() {
	    return this.entry;
	}
	
	public String getFilePath() {

		// Gives the absolute path returned by the file dialog, not the relative text shown in the
		// field; it stays null until a file is picked.
		return this.entry.getFile();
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
		return this.parent;
	}
	
	public String getWidgetId() {
		return this.widgetId;
	}

}
