/*
 * Shows a two-column table of source and target port names once the unattended auto-connect wizard
 * has run. doInit must run before doCreateContent, because it takes the backend's map from lists
 * of source names to lists of target names. doCreateContent flattens that map into
 * SourceAndTargetPort rows and feeds them to a TableViewer through an ArrayContentProvider, with
 * one label provider per column. The class also implements the JFace table label and structured
 * content provider interfaces itself.
 */
package eb.tresos.swcas.pages;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractResultWidget;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.swcas.backend.AutoConnectorUnattendedWizardBackend;
import eb.tresos.swcas.util.SourceAndTargetPort;

import java.util.ArrayList;
import java.util.Arrays;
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

public class AutoConnectorUnattendedWizardResultWidget extends AbstractResultWidget
        implements IStructuredContentProvider, ITableLabelProvider {

    //column headers for tableViewer
    private static final String
        TABLE_SOURCE_PORTS_COL     = "Composition/Prototype/Source Port Names";

    private static final String
        TABLE_TARGET_PORTS_COL     = "Composition/Prototype/Target Port Names";

    //To be show in the table UI
    private Map<List<String>, List<String>> sourceTargetPorts = new HashMap<>();
    /**
     * These lists and portToSet are overwritten for each map entry in doCreateContent and end up
     * holding the last entry.
     */
    private List<String> sourceLst = new ArrayList<>();
    private List<String> targetLst = new ArrayList<>();

    private SourceAndTargetPort[] portToSet;
    private TableViewer m_tableViewer;

    public AutoConnectorUnattendedWizardResultWidget() {
    }

    @Override
    public void doInit(final List<APIOperationStatus> statusList) {
        super.doInit(statusList);
        //fill map
        if (getBackend() instanceof AutoConnectorUnattendedWizardBackend) {
            final AutoConnectorUnattendedWizardBackend backend =
                (AutoConnectorUnattendedWizardBackend) getBackend();
            // A null map from the backend is replaced by an empty one, so the loop in
            // doCreateContent runs zero times.
            sourceTargetPorts = backend.getSource2TargetPortMap();
            if (sourceTargetPorts==null) {
                sourceTargetPorts = new HashMap<>();
            }
        }
    }

    @Override
    public void doCreateContent(final Composite parent) {
        //Use the table viewer
        m_tableViewer = new TableViewer(parent);
        m_tableViewer.getTable().setHeaderVisible(true);
        m_tableViewer.getTable().setLinesVisible(true);
        m_tableViewer.setContentProvider(new ArrayContentProvider());
        // The columns must exist before setInput so that each row gets text in both.
        createColumns(parent, m_tableViewer);

        final List<SourceAndTargetPort> ports = new ArrayList<>();
        // The HashMap's iteration order decides the order of the row groups, while rows from one
        // entry keep list order. Example: key [a, b] with value [x, y] yields rows (a, x) then (b,
        // y).
        for (final Map.Entry<List<String>, List<String>> entry : sourceTargetPorts.entrySet()) {
            sourceLst = entry.getKey();
            targetLst = entry.getValue();
            portToSet = new SourceAndTargetPort[sourceLst.size()];
            //setting the contents of the sourcePortLst and TargetPortLst
            for (int i = 0; i < sourceLst.size(); i++) {
                final String sp = sourceLst.get(i);
                // The target list must be at least as long as the source list: a shorter one makes
                // get throw IndexOutOfBoundsException, and extra targets are ignored.
                final String tp = targetLst.get(i);
                portToSet[i] = new SourceAndTargetPort(sp, tp);
            }
            ports.addAll(Arrays.asList(portToSet));
        }
        m_tableViewer.setInput(ports);
    }

    private void createColumns(final Composite parent, final TableViewer viewer) {
        // Both columns are 280 pixels wide.
        final String[] titles = new String[] {TABLE_SOURCE_PORTS_COL, TABLE_TARGET_PORTS_COL};
        //the column widths
        final int[] bounds = { 280, 280 };
        //First column
        TableViewerColumn col = createTableViewerColumn(titles[0], bounds[0], 0);
        col.setLabelProvider(new ColumnLabelProvider() {
            @Override
            public String getText(final Object element) {
                // The rows are the SourceAndTargetPort objects built in doCreateContent, which is
                // why the cast holds.
                final SourceAndTargetPort sourcePort = (SourceAndTargetPort) element;
                return sourcePort.getSource();
            }
        });
        //Second column
        col = createTableViewerColumn(titles[1], bounds[1], 1);
        col.setLabelProvider(new ColumnLabelProvider() {
            @Override
            public String getText(final Object element) {
                final SourceAndTargetPort targetPort = (SourceAndTargetPort) element;
                return targetPort.getTarget();
            }
        });
    }

    private TableViewerColumn createTableViewerColumn(final String title, final int bound, final int colNumber) {
        final TableViewerColumn viewerColumn =
            new TableViewerColumn(m_tableViewer, SWT.NONE);
        // Each new column is appended to the table in call order.
        final TableColumn column = viewerColumn.getColumn();
        column.setText(title);
        column.setWidth(bound);
        return viewerColumn;
    }

    @Override
    public Image getColumnImage(final Object element, final int columnIndex) {
        return null;
    }

    @Override
    public String getColumnText(final Object element, final int columnIndex) {
        // Column 0 gives the context's path, column 1 gives its variable's value, and any other
        // index gives null.
        if (columnIndex == 0) {
            return ((DCtxt)element).getPath();
        } else if (columnIndex == 1) {
            return ((DCtxt)element).var.getValue();
        }
        return null;
    }

    @Override
    public void addListener(final ILabelProviderListener listener) {
    }

    @Override
    public boolean isLabelProperty(final Object element, final String property) {
        // No property change ever forces a label refresh.
        return false;
    }

    @Override
    public void removeListener(final ILabelProviderListener listener) {
    }

    @Override
    public Object[] getElements(final Object inputElement) {
        return null;
    }


}
