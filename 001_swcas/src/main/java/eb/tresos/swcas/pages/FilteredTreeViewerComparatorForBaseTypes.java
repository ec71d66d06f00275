/*
 * Extends the kind-based ordering for system signals: a signal whose base data type matches the
 * data element's type is listed first, and one of type uint8_n is listed last. Every other case
 * falls back to category and label ordering.
 */
package eb.tresos.swcas.pages;

import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;

import org.eclipse.jface.viewers.Viewer;

public class FilteredTreeViewerComparatorForBaseTypes extends FilteredTreeViewerComparator {

    private String baseDataTypeOfDataElement;

    /**
     * @param baseDataTypeOfDataElement base data type that signals are preferably sorted by
     */
    public FilteredTreeViewerComparatorForBaseTypes(final String baseDataTypeOfDataElement) {
        super();
        this.baseDataTypeOfDataElement = baseDataTypeOfDataElement;
    }

    @Override
    public int compare(final Viewer viewer, final Object e1, final Object e2) {

        int cat1 = category(e1);
        int cat2 = category(e2);
        int result = 0;

        if (cat1 != cat2) {
            return cat1 - cat2;
        }

        // Only signals whose base types are non-null and differ, ignoring case, are reordered;
        // equal or missing types are sorted by label.
        if (e1 instanceof SystemSignalMemento && e2 instanceof SystemSignalMemento) {

            final SystemSignalMemento systemSignalMemento1 = (SystemSignalMemento) e1;
            String baseDataTypeOfSignal1 = systemSignalMemento1.getBaseDataType();

            final SystemSignalMemento systemSignalMemento2 = (SystemSignalMemento) e2;
            final String baseDataTypeOfSignal2 = systemSignalMemento2.getBaseDataType();

            if (baseDataTypeOfSignal1 != null && baseDataTypeOfSignal2 != null
                    && !baseDataTypeOfSignal1.equalsIgnoreCase(baseDataTypeOfSignal2)) {

                result = checkBaseTypeOfSignal1(result, baseDataTypeOfSignal1);

                // The second check runs after the first and overrides it when it matches. Example
                // with element type uint16: (uint16, uint8_n) gives -1, then -1; (sint32, uint16)
                // gives 0, then 1; (uint8_n, sint32) gives 1 and keeps it.
                result = checkBaseTypeOfSignal2(result, baseDataTypeOfSignal2);

                // Neither type is the preferred type or uint8_n, so label ordering decides.
                if (result == 0) {
                    result = super.compare(viewer, e1, e2);
                }

            } else {
                result = super.compare(viewer, e1, e2);
            }
        } else {
            result = super.compare(viewer, e1, e2);
        }

        return result;
    }

    private int checkBaseTypeOfSignal1(final int inResult, final String baseDataTypeOfSignal1) {
        int result = inResult;
        if (baseDataTypeOfSignal1.equalsIgnoreCase("uint8_n")) {
            result = 1;
        } else if (baseDataTypeOfSignal1.equalsIgnoreCase(this.baseDataTypeOfDataElement)) {
            result = -1;
        }
        return result;
    }

    private int checkBaseTypeOfSignal2(final int inResult, final String baseDataTypeOfSignal2) {
        int result = inResult;
        if (baseDataTypeOfSignal2.equalsIgnoreCase("uint8_n")) {
            result = -1;
        } else if (baseDataTypeOfSignal2.equalsIgnoreCase(this.baseDataTypeOfDataElement)) {
            result = 1;
        }
        return result;
    }

}
