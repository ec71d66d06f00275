/*
 * Label provider type that FilteredTreeTable requires: the column methods fill the tree columns,
 * while getText supplies the label a PatternFilter matches typed text against.
 */
package eb.tresos.swcas.pages.widgets;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * An interface combining both interfaces ILabelProvider and ITableLabelProvider.
 */
public interface IFilteredTreeTableLabelProvider extends ILabelProvider, ITableLabelProvider {
	@Deprecated
	Image getImage(Object element);
	String getText(Object element);
}
