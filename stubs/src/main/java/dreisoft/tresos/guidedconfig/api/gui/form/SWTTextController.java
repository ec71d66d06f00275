/*
 * Stand-in for EB tresos Studio's SWTTextController: writes the text to its memento attribute when the user presses
 * Enter or leaves the field, and shows the attribute's value on a view update.
 */
package dreisoft.tresos.guidedconfig.api.gui.form;

import java.util.List;
import java.util.Objects;

import org.eclipse.swt.SWT;

public class SWTTextController extends AbstractWidgetController {
  private final SWTText text;
  private final String mementoId;

  public SWTTextController(SWTText text, String mementoId) {
    this.text = text;
    this.mementoId = mementoId;
    text.addListener(SWT.DefaultSelection, e -> doUpdateData());
    text.addListener(SWT.FocusOut, e -> doUpdateData());
    text.addDisposeListener(e -> doWidgetIsDisposed());
  }

  @Override
  public List<ISWTWidget> doGetWidgets() {
    return List.of(text);
  }

  @Override
  public List<String> doGetWidgetIds() {
    return List.of(text.getWidgetId());
  }

  /** Shows value and writes it to the memento. */
  public void doSetValue(String value) {
    text.setText(value);
    doUpdateData();
  }

  @Override
  public void doUpdateData() {
    if (!text.getText().equals(Objects.toString(value(), ""))) {
      getMementoOperationHandler().setString(mementoId, text.getText());
    }
  }

  @Override
  public void doUpdateView(List<String> changedPaths) {
    String value = Objects.toString(value(), "");
    if (!text.isDisposed() && !text.getText().equals(value)) {
      text.setText(value);
    }
  }

  private String value() {
    return getWidgetFactory().getBackend().getMemento().getString(mementoId);
  }
}
