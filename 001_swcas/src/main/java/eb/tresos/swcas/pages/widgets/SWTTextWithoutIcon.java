/*
 * Wraps a bordered SWT Text as a form widget whose content is committed to its controller only
 * when Enter is released. There is no focus-out or modify hook, so leaving the field without
 * pressing Enter writes nothing. SWTTextWithoutIconController sets itself as the controller in its
 * constructor, and disposing the text notifies it through doWidgetIsDisposed.
 */
package eb.tresos.swcas.pages.widgets;

import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.ISWTWidget;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTWidgetLayoutData;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class SWTTextWithoutIcon   implements ISWTWidget {
	private final String m_id;
	private SWTTextWithoutIconController controller;
	private final Text m_text;
	private final Composite m_parent;

	/**
	 * No control decoration for displaying an icon is added.
	 */
	public SWTTextWithoutIcon(String id, Composite parent) {
		this.m_parent = parent;
		this.m_id = id;

		m_text = new Text(parent, SWT.BORDER);
		SWTWidgetLayoutData gcld = new SWTWidgetLayoutData();
		// The vertical placement spans three grid columns and fills the width; the horizontal one
		// takes one column at its natural width.
		gcld.setVerticalGridData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 3, 1));
		gcld.setHorizontalGridData(new GridData(SWT.BEGINNING, SWT.CENTER, false, true, 1, 1));
		m_text.setLayoutData(gcld);
		
		m_text.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.character == SWT.CR) {
					controller.doUpdateData();					
				}
			}

			@Override
			public void keyPressed(KeyEvent e) {
			}
		});
				
		// handle widget disposal
		m_text.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				if (controller != null)
					controller.doWidgetIsDisposed();
			}
		});
	}
	
	protected Text getText() {
		return m_text;
	}

	public String getWidgetId() {
		return m_id;
	}

	public SWTTextWithoutIconController getController() {
		return controller;
	}

	
	public void setController(AbstractWidgetController controller) {
		// Rejects a controller of any other type with IllegalStateException, so the cast below
		// cannot fail.
		if (!(controller instanceof SWTTextWithoutIconController))
			throw new IllegalStateException("Wrong controller");
		this.controller = (SWTTextWithoutIconController) controller;
	}

	@Override
	public Composite getParent() {
		return m_parent;
	}

}
