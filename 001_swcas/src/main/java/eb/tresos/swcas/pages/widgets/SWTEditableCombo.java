/*
 * Wraps an editable drop-down Combo as a form widget whose text is passed to its controller when
 * the user picks an item or releases Enter. The controller arrives later through setController,
 * which SWTEditableComboController calls from its constructor. Selection and dispose events are
 * skipped while the controller is null. Disposing the combo tells the controller through
 * doWidgetIsDisposed.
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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class SWTEditableCombo implements ISWTWidget {
	private final String id;
	private SWTEditableComboController controller;
	private final Combo combo;
	private final Composite parent;

	public SWTEditableCombo(String id, Composite parent) {
		this.parent = parent;
		this.id = id;

		combo = new Combo(parent, SWT.DROP_DOWN);
				
		// Registers two placements: the vertical one fills the row width across three grid
		// columns, and the horizontal one keeps a single column at natural width.
		SWTWidgetLayoutData gcld = new SWTWidgetLayoutData();
		gcld.setVerticalGridData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 3, 1));
		gcld.setHorizontalGridData(new GridData(SWT.BEGINNING, SWT.CENTER, false, true, 1, 1));
		
		combo.setLayoutData(gcld);
		
		combo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (controller != null)
					controller.doUpdateData();
			}
		});

		combo.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent e) {
				// Only the Enter key commits the typed text; other keystrokes just edit the combo.
				if (e.character == SWT.CR) {
					controller.doUpdateData();					
				}
			}

			@Override
			public void keyPressed(KeyEvent e) {
			}
		});
		
		// handle widget disposal
		combo.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				if (controller != null)
					controller.doWidgetIsDisposed();
			}
		});
	}
	
	protected Combo getCombo() {
		return combo;
	}

	public String getWidgetId() {
		return id;
	}

	public SWTEditableComboController getController() {
		return controller;
	}

	
	public void setController(AbstractWidgetController controller) {
		// Accepts only the matching controller type; any other type throws IllegalStateException,
		// which keeps the cast below valid.
		if (!(controller instanceof SWTEditableComboController))
			throw new IllegalStateException("Wrong controller");
		this.controller = (SWTEditableComboController) controller;
	}

	@Override
	public Composite getParent() {
		return parent;
	}

}
