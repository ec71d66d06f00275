/*
 * Binds one SWTTextWithoutIcon to a memento. The constructor registers this controller with the
 * text widget, doUpdateData writes the current text into the memento named by mementoId, and
 * doNavigate focuses the field when asked to show this widget.
 */
package eb.tresos.swcas.pages.widgets;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;

import java.util.ArrayList;
import java.util.List;

public class SWTTextWithoutIconController extends AbstractWidgetController {

	private final SWTTextWithoutIcon text;
	private final String mementoId;
	
	public SWTTextWithoutIconController(SWTTextWithoutIcon textWithoutIcon, String mementoId) {
		this.text = textWithoutIcon;
		this.text.setController(this);
		this.mementoId = mementoId;
	}
	
	@Override
	public List<String> doGetWidgetIds() {
		ArrayList<String> widgetIds = new ArrayList<String>();
		widgetIds.add(text.getWidgetId());
		return widgetIds;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean doCanShowMemento(String mementoPath) {
		// The root path "/" is always showable; any other path is decided by the inherited check.
		if (mementoPath.equals("/"))
			return true;
		return super.doCanShowMemento(mementoPath);
	}
	
	@Override
	public void doNavigate(String widgetId, String path) {
		if(text != null && doCanShowWidget(widgetId))
		{
			text.getText().setFocus();
		}
	}
	
	@Override
	public void doUpdateData() {
		super.doUpdateData();
		
		MementoOperationHandler mementoOperationHandler = getMementoOperationHandler();
		// When no handler is available, the text is not stored.
		if(mementoOperationHandler == null)
			return;

		mementoOperationHandler.setString(mementoId, text.getText().getText());
	}
}
