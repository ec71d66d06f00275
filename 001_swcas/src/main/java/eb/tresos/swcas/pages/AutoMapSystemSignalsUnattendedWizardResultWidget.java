/*
 * Shows, in a two-column table, the data elements that the unattended auto-map backend paired with
 * system signals and signal groups. doInit copies the backend's two maps into fields and replaces
 * a null map with an empty one. doCreateContent later turns each key and value list pair into
 * SourceAndTargetPort rows, putting group rows ahead of plain signal rows in one array that
 * becomes the viewer input. The ColumnLabelProviders built in createColumns read each row's source
 * and target to fill the two columns.
 */
package eb.tresos.swcas.pages;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractResultWidget;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.swcas.backend.AutoMapSystemSignalsUnattendedWizardBackend;
import eb.tresos.swcas.util.SourceAndTargetPort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;

public class AutoMapSystemSignalsUnattendedWizardResultWidget extends AbstractResultWidget implements IStructuredContentProvider,
        ITableLabelProvider {
    private static final String TABLE_SOURCE_PORTS_COL = "Data Element Kind/Data element";
    private static final String TABLE_TARGET_PORTS_COL = "System signal";
    /**
     * Index i of a key list pairs with index i of its value list; doCreateContent builds one row
     * from each such pair.
     */
    private Map<List<String>, List<String>> mappedDataToSignalMap = new HashMap<>();
    private Map<List<String>, List<String>> mappedDataToSignalGroupMap = new HashMap<>();
    /**
     * Working lists that doCreateContent reassigns to each map entry's key and value; afterwards
     * they keep the lists of the last entry visited.
     */
    private List<String> dataElemLst = new ArrayList<>();
    private List<String> signLst = new ArrayList<>();
    /**
     * Combined rows built from the group map; it stays null when that map has no entries, and
     * doCreateContent then falls back to the signal-only rows.
     */
    private SourceAndTargetPort[] portToSet;

    private TableViewer m_tableViewer;

    @Override
    public void doInit(List<APIOperationStatus> statusList) {
        super.doInit(statusList);

        // Only this backend type supplies the maps; with any other backend both fields keep their
        // empty initial maps and the table shows no rows.
        if (getBackend() instanceof AutoMapSystemSignalsUnattendedWizardBackend) {
            mappedDataToSignalMap = (((AutoMapSystemSignalsUnattendedWizardBackend) getBackend()).getMappedElement2SystemSignalMap());
            mappedDataToSignalGroupMap =
                    (((AutoMapSystemSignalsUnattendedWizardBackend) getBackend()).getMappedElement2SystemSignalGroupsMap());

            // Replacing null with an empty map lets the entry loops in doCreateContent run without
            // null checks.
            if (mappedDataToSignalMap == null) {
                mappedDataToSignalMap = new HashMap<>();
            }

            if (mappedDataToSignalGroupMap == null) {
                mappedDataToSignalGroupMap = new HashMap<>();
            }
        }
    }

    public void doCreateContent(Composite parent) {
        m_tableViewer = new TableViewer(parent);
        m_tableViewer.getTable().setHeaderVisible(true);
        m_tableViewer.getTable().setLinesVisible(true);
        m_tableViewer.setContentProvider(new ArrayContentProvider());

        createColumns(parent, m_tableViewer);

        // Each signal map entry builds a new array here, so after the loop this holds the rows of
        // the last entry the HashMap iteration visits, or null if the map is empty.
        SourceAndTargetPort[] tempPortToSet = null;
        for (Map.Entry<List<String>, List<String>> entry : mappedDataToSignalMap.entrySet()) {
            dataElemLst = entry.getKey();
            signLst = entry.getValue();

            tempPortToSet = new SourceAndTargetPort[dataElemLst.size()];

            for (int i = 0; i < dataElemLst.size(); i++) {
                String sp = dataElemLst.get(i);
                // The value list must be at least as long as the key list, otherwise get(i) throws
                // IndexOutOfBoundsException.
                String tp = signLst.get(i);
                tempPortToSet[i] = new SourceAndTargetPort(sp, tp);
            }
        }

        // Group mappings come first, followed by the plain signal mappings
        for (Map.Entry<List<String>, List<String>> entry : mappedDataToSignalGroupMap.entrySet()) {
            dataElemLst = entry.getKey();
            signLst = entry.getValue();

            // Example: a group entry with 2 data elements and 3 signal rows from the loop above
            // gives an array of 5, with group rows at 0 and 1 and the copied signal rows at 2 to
            // 4.
            int tempPortToSetSize = (tempPortToSet != null) ? tempPortToSet.length : 0;
            portToSet = new SourceAndTargetPort[dataElemLst.size() + tempPortToSetSize];

            for (int i = 0; i < dataElemLst.size(); i++) {
                String sp = dataElemLst.get(i);
                String tp = signLst.get(i);
                portToSet[i] = new SourceAndTargetPort(sp, tp);
            }

            if (tempPortToSet != null) {
                int i = dataElemLst.size();
                int j = 0;
                // Copies the signal rows behind the group rows; i runs over the remaining slots
                // while j walks tempPortToSet from 0, and both reach their ends together because
                // the array was sized as the sum.
                while (i < portToSet.length) {
                    portToSet[i] = tempPortToSet[j];
                    i++;
                    j++;
                }
            }
        }

        // If the group map has entries, this is the combined array; otherwise it is the signal
        // rows alone, or null when both maps are empty, which ArrayContentProvider shows as an
        // empty table.
        m_tableViewer.setInput(portToSet != null ? portToSet : tempPortToSet);
    }

    private void createColumns(Composite parent, final TableViewer viewer) {
        String[] titles = {TABLE_SOURCE_PORTS_COL, TABLE_TARGET_PORTS_COL};
        // Both columns start 280 pixels wide.
        int[] bounds = {280, 280};

        TableViewerColumn col = createTableViewerColumn(titles[0], bounds[0], 0);
        col.setLabelProvider(new ColumnLabelProvider() {
            @Override
            public String getText(Object element) {

                // The viewer input is an array of SourceAndTargetPort, so this cast holds for
                // every element the viewer passes.
                SourceAndTargetPort sourcePort = (SourceAndTargetPort) element;
                return sourcePort.getSource();
            }
        });

        col = createTableViewerColumn(titles[1], bounds[1], 1);
        col.setLabelProvider(new ColumnLabelProvider() {
            @Override
            public String getText(Object element) {
                SourceAndTargetPort targetPort = (SourceAndTargetPort) element;
                return targetPort.getTarget();
            }
        });
    }

    private TableViewerColumn createTableViewerColumn(final String title, final int bound, final int colNumber) {
        // Columns are appended in creation order, so createColumns must create the source column
        // before the target column.
        final TableViewerColumn viewerColumn = new TableViewerColumn(m_tableViewer, SWT.NONE);
        final TableColumn column = viewerColumn.getColumn();
        column.setText(title);
        column.setWidth(bound);

        return viewerColumn;
    }

    @Override
    public void addListener(ILabelProviderListener listener) {
        // Intentionally empty
    }

    @Override
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    @Override
    public void removeListener(ILabelProviderListener listener) {
        // Intentionally empty
    }

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        // Column 0 gives the DCtxt's path, column 1 the value of its var field, and any other
        // index gives null; an element that is not a DCtxt makes the cast throw
        // ClassCastException.
        if (columnIndex == 0) {
            return ((DCtxt) element).getPath();
        } else if (columnIndex == 1) {
            return ((DCtxt) element).var.getValue();
        }

        return null;
    }

    @Override
    public Object[] getElements(Object inputElement) {
        return null;
    }

}
