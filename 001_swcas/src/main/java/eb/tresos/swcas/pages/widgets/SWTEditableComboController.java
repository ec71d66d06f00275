/*
 * Binds one SWTEditableCombo to a memento. The constructor registers this controller with the
 * combo, and doUpdateData writes the combo text into the memento named by mementoId. Item lists
 * and auto-complete proposals are supplied from outside through doSetItems and
 * doUpdateContentAssist.
 */
package eb.tresos.swcas.pages.widgets;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.AutoCompleteField;
import org.eclipse.jface.fieldassist.ComboContentAdapter;

public class SWTEditableComboController extends AbstractWidgetController {

	private final SWTEditableCombo combo;
	private final String mementoId;
	
	private AutoCompleteField m_autoCompleteField;

	public SWTEditableComboController(SWTEditableCombo combo, String mementoId) {
		this.combo = combo;
		this.combo.setController(this);
		this.mementoId = mementoId;
	}

	public void doSetItems(String[] items)
	{
		// A disposed combo is skipped, so calls made after disposal do nothing.
		if (combo.getCombo().isDisposed()) {
			return;
		}
		
		combo.getCombo().setItems(items);		
	}
	
	public void doUpdateContentAssist(String[] items) {
		// Creates the AutoCompleteField on the first call only; later calls just replace its
		// proposal list.
		if (m_autoCompleteField == null) {
			m_autoCompleteField = new AutoCompleteField(combo.getCombo(), new ComboContentAdapter(), items);			
		} else {
			m_autoCompleteField.setProposals(items);
		}
	}
	
	@Override
	public List<String> doGetWidgetIds() {
		ArrayList<String> widgetIds = new ArrayList<String>();
		widgetIds.add(combo.getWidgetId());
		return widgetIds;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean doCanShowMemento(String mementoPath) {
		// The root path is always accepted; any other path goes to the inherited check.
		if (mementoPath.equals("/"))
			return true;
		return super.doCanShowMemento(mementoPath);
	}
	
	@Override
	public void doNavigate(String widgetId, String path) {
		if(combo != null && doCanShowWidget(widgetId))
		{
			combo.getCombo().setFocus();
		}
	}
	
	@Override
	public void doUpdateData() {
		super.doUpdateData();
		
		MementoOperationHandler mementoOperationHandler = getMementoOperationHandler();
		if(mementoOperationHandler == null)
			return;

		mementoOperationHandler.setString(mementoId, combo.getCombo().getText());

	}

}
