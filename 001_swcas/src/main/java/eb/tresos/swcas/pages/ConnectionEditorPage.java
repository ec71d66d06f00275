/*
 * Sets up the connection editor page on top of AbstractSystemPage by supplying its id, title,
 * filter checkboxes, table columns and actions. Each filter checkbox and the
 * incompatible-connection toggle is created under a string id. The later hooks fetch these widgets
 * back with getWidget using the same id: createPatternFilter wraps each checkbox in a port filter,
 * and the AddConnectorAction in both action lists receives the toggle button. Those lookups depend
 * on the ids matching between creation and lookup and on the widgets having been created first.
 * The main tree table is read-only, while the auto-connect table is editable.
 */
package eb.tresos.swcas.pages;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.GroupDecoration;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.GroupLayout;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.TextFormat;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeColumnDescription;

import eb.tresos.swcas.backend.AbstractSwcAsBackend;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.PortMemento.CommunicationPattern;
import eb.tresos.swcas.mementos.PortMemento.PortType;
import eb.tresos.swcas.pages.filters.CommunicationDirectionPortFilter;
import eb.tresos.swcas.pages.filters.CommunicationPatternPortsFilter;
import eb.tresos.swcas.pages.filters.ConnectionStatusPortFilter;
import eb.tresos.swcas.pages.filters.ServicePortFilter;
import eb.tresos.swcas.pages.filters.SwcAsPatternFilter;
import eb.tresos.swcas.pages.widgets.FilteredTreeTable;
import eb.tresos.swcas.pages.widgets.actions.AddComponentPrototypeAction;
import eb.tresos.swcas.pages.widgets.actions.AddConnectorAction;
import eb.tresos.swcas.pages.widgets.actions.CollapseAction;
import eb.tresos.swcas.pages.widgets.actions.CollapseAllAction;
import eb.tresos.swcas.pages.widgets.actions.CopyToClipboardAction;
import eb.tresos.swcas.pages.widgets.actions.DelegatePortAction;
import eb.tresos.swcas.pages.widgets.actions.DeleteAction;
import eb.tresos.swcas.pages.widgets.actions.ExpandAction;
import eb.tresos.swcas.pages.widgets.actions.ExpandAllAction;
import eb.tresos.swcas.pages.widgets.actions.JumpToConnectedPortAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.PatternFilter;

public class ConnectionEditorPage extends AbstractSystemPage {
    /**
     * Identifier returned by doGetId.
     */
    public static final String PAGE_ID = "ConnectionEditorPage";

    public String doGetId() {
        return PAGE_ID;
    }

    public String doGetTitle() {
        return SwcAsNLS.CE_EDITOR_PAGE_TITLE();
    }

    /**
     * The description is the same text as the tree table title, taken from getTreeTableTitle.
     */
    public String doGetDescription() {
        return getTreeTableTitle();
    }

    @Override
    protected void createFilterGroup(@SuppressWarnings("hiding") final Composite parent) {
        // Lays out three vertical checkbox columns side by side in a titled horizontal group; the
        // order of the calls below sets their left-to-right order.
        final SWTGroup filterGroup = getWidgetFactory().createGroup(parent, "Group_Filter", GroupDecoration.TITLE,
                GroupLayout.HORIZONTAL, SwcAsNLS.FILTER_GROUP_TITLE());
        createFilterButtonGroupLeft(filterGroup);
        createFilterButtonGroupMiddle(filterGroup);
        createFilterButtonGroupRight(filterGroup);
    }

    @Override
    protected void addMainTableButtons(@SuppressWarnings("hiding") final Composite parent) {
        // Looks up the main table group by id and nests an undecorated horizontal group in it to
        // hold the toggle button; the cast requires that widget to be an SWTGroup.
        SWTGroup mainTableGroup = (SWTGroup) getWidget("Group_MainTable");

        final SWTGroup mainTableButtonsGroup = getWidgetFactory().createGroup(mainTableGroup, "Group_MainTable", GroupDecoration.NONE,
                GroupLayout.HORIZONTAL, null);

        // getToolbarActions and getContextMenuActions look this id up again to hand the button to
        // AddConnectorAction, so the string must stay identical in all three places.
        createLabelAndButton("ConnectionEditor_AllowIncompatiblePortsConnection_TreeTable",
                SwcAsNLS.CE_ALLOW_INCOMPATIBLE_PORTS_CONNECTION(), "Buttons/AllowIncompatiblePortsConnection.gif",
                mainTableButtonsGroup);
    }

    private void createFilterButtonGroupLeft(final Composite parent) {
        // Direction checkboxes (provide, require, provide-require) plus the service-port checkbox;
        // createPatternFilter matches each id to a CommunicationDirectionPortFilter or to the
        // ServicePortFilter.
        final SWTGroup buttonGroup = getWidgetFactory().createGroup(parent, "ConnectionEditor_Group_Filter_Checkbox1",
                GroupDecoration.NONE, GroupLayout.VERTICAL, null);
        createLabelAndButton("ConnectionEditor_ShowProvidePorts", SwcAsNLS.CE_SHOW_PROVIDER_PORTS(), "Buttons/Provide.gif",
                buttonGroup);
        createLabelAndButton("ConnectionEditor_ShowRequesterPorts", SwcAsNLS.CE_SHOW_REQUESTER_PORTS(), "Buttons/Require.gif",
                buttonGroup);
        createLabelAndButton("ConnectionEditor_ShowProviderRequesterPorts", SwcAsNLS.CE_SHOW_PROVIDER_REQUESTER_PORTS(),
                "Buttons/ProvideRequire.gif", buttonGroup);
        createLabelAndButton("ConnectionEditor_ShowServicePorts", SwcAsNLS.CE_SHOW_SERVICE_PORTS(), "Buttons/Service.gif",
                buttonGroup);
    }

    private void createFilterButtonGroupMiddle(final Composite parent) {
        // Connected and unconnected checkboxes plus client-server and sender-receiver ones;
        // createPatternFilter pairs the first two with ConnectionStatusPortFilter and the other
        // two with CommunicationPatternPortsFilter.
        final SWTGroup buttonGroup = getWidgetFactory().createGroup(parent, "ConnectionEditor_Group_Filter_Checkbox2",
                GroupDecoration.NONE, GroupLayout.VERTICAL, null);
        createLabelAndButton("ConnectionEditor_ShowConnectedPorts", SwcAsNLS.CE_SHOW_CONNECTED_PORTS(), "Buttons/Connected.gif",
                buttonGroup);
        createLabelAndButton("ConnectionEditor_ShowUnconnectedPorts", SwcAsNLS.CE_SHOW_UNCONNECTED_PORTS(), "Buttons/Unconnected.gif",
                buttonGroup);
        createLabelAndButton("ConnectionEditor_ShowCSPorts", SwcAsNLS.CE_SHOW_CLIENT_SERVER_PORTS(), "Buttons/CS_PPort.gif",
                buttonGroup);
        createLabelAndButton("ConnectionEditor_ShowSRPorts", SwcAsNLS.CE_SHOW_SENDER_RECEIVER_PORTS(), "Buttons/SR_PPort.gif",
                buttonGroup);
    }

    private void createFilterButtonGroupRight(final Composite parent) {
        // Parameter, trigger, mode-switch and NvData checkboxes; createPatternFilter pairs each
        // with a CommunicationPatternPortsFilter for that pattern.
        final SWTGroup buttonGroup = getWidgetFactory().createGroup(parent, "ConnectionEditor_Group_Filter_Checkbox3",
                GroupDecoration.NONE, GroupLayout.VERTICAL, null);
        createLabelAndButton("ConnectionEditor_ShowParameterPorts", SwcAsNLS.CE_SHOW_PARAMETER_PORTS(), "Buttons/Parameter.gif",
                buttonGroup);
        createLabelAndButton("ConnectionEditor_ShowTriggerPorts", SwcAsNLS.CE_SHOW_TRIGGER_PORTS(), "Buttons/Trigger_PPort.gif",
                buttonGroup);
        createLabelAndButton("ConnectionEditor_ShowMSPorts", SwcAsNLS.CE_SHOW_MODE_SWITCH_PORTS(), "Buttons/ModeSwitch_PPort.gif",
                buttonGroup);
        createLabelAndButton("ConnectionEditor_ShowNvDataPorts", SwcAsNLS.CE_SHOW_NVDATA_PORTS(), "Buttons/NvData.gif", buttonGroup);
    }

    @Override
    protected SWTColumnDescription[] getMainTreeTableColumns() {
        // The first column draws the tree and reads the ShortName property; all three main-table
        // columns are read-only and 250 pixels wide.
        final SWTTreeColumnDescription entityColumn =
                new SWTTreeColumnDescription(SwcAsNLS.CE_MAIN_TABLE_COLUMN1_TITLE(), "ShortName", TextFormat.TREE, null);
        entityColumn.setEditable(false);
        entityColumn.setWidth(250);

        final SWTColumnDescription targetColumn = new SWTColumnDescription(SwcAsNLS.CE_MAIN_TABLE_COLUMN2_TITLE(),
                "ConnectionEditor_TreeTableColumn_Target", TextFormat.TEXT, null);
        targetColumn.setEditable(false);
        targetColumn.setWidth(250);

        final SWTColumnDescription interfaceColumn = new SWTColumnDescription(SwcAsNLS.CE_MAIN_TABLE_COLUMN3_TITLE(),
                "ConnectionEditor_TreeTableColumn_Interface", TextFormat.TEXT, null);
        interfaceColumn.setEditable(false);
        interfaceColumn.setWidth(250);

        return new SWTColumnDescription[] {entityColumn, targetColumn, interfaceColumn};
    }

    @Override
    protected SWTColumnDescription[] getAutoConnectTableColumns() {
        // The boolean run column is 50 pixels wide; it and the three 250-pixel text columns are
        // all editable, unlike the main table.
        final SWTColumnDescription checkColumn =
                new SWTColumnDescription(SwcAsNLS.AUTO_CONNECT_TABLE_COLUMN_RUN_TITLE(), "TableColumn_Run", TextFormat.BOOLEAN, null);
        checkColumn.setEditable(true);
        checkColumn.setWidth(50);

        final SWTColumnDescription matchColumn = new SWTColumnDescription(SwcAsNLS.AUTO_CONNECT_TABLE_COLUMN1_TITLE(),
                "TableColumn_MatchSource", TextFormat.TEXT, null);
        matchColumn.setEditable(true);
        matchColumn.setWidth(250);

        final SWTColumnDescription substColumn = new SWTColumnDescription(SwcAsNLS.AUTO_CONNECT_TABLE_COLUMN2_TITLE(),
                "TableColumn_MatchTarget", TextFormat.TEXT, null);
        substColumn.setEditable(true);
        substColumn.setWidth(250);

        final SWTColumnDescription commentColumn =
                new SWTColumnDescription(SwcAsNLS.AUTO_CONNECT_TABLE_COMMENT_TITLE(), "TableColumn_Comment", TextFormat.TEXT, null);
        commentColumn.setEditable(true);
        commentColumn.setWidth(250);

        return new SWTColumnDescription[] {checkColumn, matchColumn, substColumn, commentColumn};
    }

    @Override
    protected List<Action> getToolbarActions(final FilteredTreeTable treeTable) {
        // Builds eight actions. The context menu list below holds the same kinds, except that
        // ExpandAction and CollapseAction replace the expand-all and collapse-all ones, and each
        // list gets its own instances.
        final List<Action> toolbarActions = new ArrayList<>();
        toolbarActions.add(new ExpandAllAction(treeTable));
        toolbarActions.add(new CollapseAllAction(treeTable));
        // The cast requires the page backend to be an AbstractSwcAsBackend; otherwise
        // ClassCastException is thrown while the actions are built.
        toolbarActions.add(new DeleteAction(treeTable, (AbstractSwcAsBackend) getBackend()));
        toolbarActions.add(new JumpToConnectedPortAction(treeTable, getBackend()));
        toolbarActions.add(new CopyToClipboardAction(treeTable));
        toolbarActions.add(new DelegatePortAction(treeTable, getBackend()));
        // Gets the incompatible-ports toggle created in addMainTableButtons by the same id.
        toolbarActions.add(
                new AddConnectorAction(treeTable, getBackend(), (SWTButton) getWidget("ConnectionEditor_AllowIncompatiblePortsConnection_TreeTable")));
        toolbarActions.add(new AddComponentPrototypeAction(treeTable, getBackend()));
        return toolbarActions;
    }

    @Override
    protected List<Action> getContextMenuActions(final FilteredTreeTable treeTable) {
        final List<Action> contextMenuActions = new ArrayList<>();
        contextMenuActions.add(new ExpandAction(treeTable));
        contextMenuActions.add(new CollapseAction(treeTable));
        // The backend must be an AbstractSwcAsBackend here as well, as in the toolbar list.
        contextMenuActions.add(new DeleteAction(treeTable, (AbstractSwcAsBackend) getBackend()));
        contextMenuActions.add(new JumpToConnectedPortAction(treeTable, getBackend()));
        contextMenuActions.add(new CopyToClipboardAction(treeTable));
        contextMenuActions.add(new DelegatePortAction(treeTable, getBackend()));
        contextMenuActions.add(
                new AddConnectorAction(treeTable, getBackend(), (SWTButton) getWidget("ConnectionEditor_AllowIncompatiblePortsConnection_TreeTable")));
        contextMenuActions.add(new AddComponentPrototypeAction(treeTable, getBackend()));
        return contextMenuActions;
    }

    @Override
    protected String getAutoConnectLabel() {
        return SwcAsNLS.CE_AUTO_CONNECT();
    }

    @Override
    protected String getAutoConnectButtonLabel() {
        return SwcAsNLS.CE_AUTO_CONNECT_BUTTON();
    }

    @Override
    protected String getTreeTableTitle() {
        return SwcAsNLS.CE_MAIN_TABLE_TITLE();
    }

    @Override
    protected PatternFilter createPatternFilter() {
        // Combines twelve filters, one for each checkbox created in the three filter groups; each
        // filter receives its button together with the value that checkbox stands for.
        final SwcAsPatternFilter patternFilter = new SwcAsPatternFilter(false);
        SWTButton button = (SWTButton) getWidget("ConnectionEditor_ShowConnectedPorts");
        // The boolean tells the connected checkbox (true) apart from the unconnected one (false).
        patternFilter.addFilter(new ConnectionStatusPortFilter(button, true));
        button = (SWTButton) getWidget("ConnectionEditor_ShowUnconnectedPorts");
        patternFilter.addFilter(new ConnectionStatusPortFilter(button, false));
        button = (SWTButton) getWidget("ConnectionEditor_ShowCSPorts");
        patternFilter.addFilter(new CommunicationPatternPortsFilter(button, CommunicationPattern.ClientServer));
        button = (SWTButton) getWidget("ConnectionEditor_ShowMSPorts");
        patternFilter.addFilter(new CommunicationPatternPortsFilter(button, CommunicationPattern.ModeSwitch));
        button = (SWTButton) getWidget("ConnectionEditor_ShowParameterPorts");
        patternFilter.addFilter(new CommunicationPatternPortsFilter(button, CommunicationPattern.Parameter));
        button = (SWTButton) getWidget("ConnectionEditor_ShowNvDataPorts");
        patternFilter.addFilter(new CommunicationPatternPortsFilter(button, CommunicationPattern.NvData));
        button = (SWTButton) getWidget("ConnectionEditor_ShowSRPorts");
        patternFilter.addFilter(new CommunicationPatternPortsFilter(button, CommunicationPattern.SenderReceiver));
        button = (SWTButton) getWidget("ConnectionEditor_ShowTriggerPorts");
        patternFilter.addFilter(new CommunicationPatternPortsFilter(button, CommunicationPattern.Trigger));
        // The direction filters use PortType values and match the left checkbox group.
        button = (SWTButton) getWidget("ConnectionEditor_ShowProvidePorts");
        patternFilter.addFilter(new CommunicationDirectionPortFilter(button, PortType.Provide));
        button = (SWTButton) getWidget("ConnectionEditor_ShowRequesterPorts");
        patternFilter.addFilter(new CommunicationDirectionPortFilter(button, PortType.Require));
        button = (SWTButton) getWidget("ConnectionEditor_ShowProviderRequesterPorts");
        patternFilter.addFilter(new CommunicationDirectionPortFilter(button, PortType.ProvideRequire));
        button = (SWTButton) getWidget("ConnectionEditor_ShowServicePorts");
        // The service filter takes only its button, with no pattern or direction.
        patternFilter.addFilter(new ServicePortFilter(button));
        return patternFilter;
    }
}
