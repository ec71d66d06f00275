/*
 * Runs an unattended auto-connect wizard over the memento model. doRun reads source/target
 * expression pairs from the wizard table and gathers port mementos from the first child of the
 * "Tree" memento. An AutoConnector then joins matching ports inside a memento transaction. In
 * system mode it then reports the connection count and each connected port pair, pushes the model
 * through a synchronous push event and exports tagged entities. It gathers every status in the
 * inherited errors list. The same connector prototype cache and component-type map are passed to
 * the model builder and to the push and pull events.
 */
package eb.tresos.swcas.backend;

import dreisoft.tresos.guidedconfig.api.context.SystemConfigContext;
import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.guidedconfig.api.pushservice.PushService;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.log.Log;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;

import eb.tresos.swcas.automatch.AutoConnector;
import eb.tresos.swcas.automatch.RegExNameAutoMatcher;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.ConnectorMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.mementos.RootSwcAsMemento;
import eb.tresos.swcas.pushservice.events.AutoConnectorUnattendedWizardPushPullEvent;
import eb.tresos.swcas.pushservice.events.SwcAsPushPullEvent;
import eb.tresos.swcas.pushservice.operations.asr40.AbstractSwcAsMementoModelBuilder;
import eb.tresos.swcas.pushservice.operations.asr40.AutoConnectorUnattendedWizardMementoModelBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.TreeViewer;

public class AutoConnectorUnattendedWizardBackend extends AbstractConnectionEditorBackend
{

    /**
     * Shared by reference with the model builder created in doShowPage and with every push or pull
     * event; the setter replaces only this field, so objects built earlier keep the map they were
     * given.
     */
    private Map<ISwConnector, ConnectorMemento> connectorPrototypeCache = new HashMap<ISwConnector, ConnectorMemento>();

    /**
     * Rebuilt on each doRun, so getPortMementos returns null until doRun has run once.
     */
    private Collection<PortMemento> portMementos;

    private AbstractSwcAsMementoModelBuilder modelBuilder;

    // Holds the number of successful connections made within the backend.
    private int connectionCount;

    @Override
    public void doShowPage(AbstractPage page)
    {

        // A new model builder is made each time the page is shown, bound to the current system,
        // ECU instance and shared cache.
        this.setModelBuilder(new AutoConnectorUnattendedWizardMementoModelBuilder(getMementoOperationHandler(), getComponentType2MementosMap(), getConnectorPrototypeCache(), getCurrentSystem(), getEcuInstance()));
    }

    /*
     * (non-Javadoc)
     * 
     * @see dreisoft.tresos.guidedconfig.api.gui.page.AbstractPageBackend#doRun()
     */
    @Override
    public List<APIOperationStatus> doRun()
    {
        Memento rootMem = getMemento();

        // May be null; any exception thrown while reading it below is caught by the outer catch
        // and reported as ERR_TEMPLATE_RULE_FILE.
        Memento autoConnectTable = rootMem.getMemento("Table_AutoConnect_Wizard");

        portMementos = new ArrayList<PortMemento>();
        Memento tree = rootMem.getMemento("Tree");

        // Without a tree there are no ports to match, so the run ends early with only
        // ERR_NO_CONNECTIONS and no push or export happens.
        if (null == tree)
        {
            SwcAsOperationStatus errorNoConnections = SwcAsOperationStatus.ERR_NO_CONNECTIONS();
            errors.add(errorNoConnections);
            return errors;
        }
        List<Memento> mementos = tree.getChildren();
        // Only the first child of the tree is walked for ports; further children are ignored.
        collectPortMementos(mementos.get(0), portMementos);

        try
        {
            // Each pair holds one row's source and target expression, read from the two columns
            // also set in setInfoForUnattendedWizardsTable.
            Collection<Pair<String, String>> source2TargetExpressions = collectSource2TargetExpressionsUnattendedWizard(autoConnectTable, "TableColumn_MatchSource_Wizard", "TableColumn_MatchTarget_Wizard");

            RegExNameAutoMatcher matcher = new RegExNameAutoMatcher(source2TargetExpressions);

            AutoConnector matcherRunner = new AutoConnector(portMementos, this);

            MementoOperationHandler moh = getMementoOperationHandler();
            // The connection changes are grouped under one transaction named with the auto-connect
            // label.
            moh.beginTransaction(SwcAsNLS.CE_AUTO_CONNECT());

            try
            {
                /**
                 * Keeping a copy of the successful operations within the backend. This will help to know the count of valid connections
                 * for which diagnostics will be generated and eventually displayed on UI
                 */
                connectionCount = matcherRunner.connect(matcher);

            } catch (Exception ex)
            {
                Log.log(ex);
                // Resetting to zero makes the later info status report 0 added connections after a
                // failure.
                connectionCount = 0;
                errors.add(SwcAsOperationStatus.ERR_TEMPLATE_RULE_FILE());
                moh.rollbackTransaction();
            } finally
            {
                moh.commitTransaction();
            }
        } catch (Exception ex)
        {
            // Reached when building the expression pairs, matcher or connector fails; execution
            // still goes on to the system-mode check.
            errors.add(SwcAsOperationStatus.ERR_TEMPLATE_RULE_FILE());
        }

        SystemConfigContext systemContext = (SystemConfigContext) this.getContexts().get("SystemConfigContext");
        // Outside system mode the method returns null in place of the list, so the caller receives
        // none of the statuses added above.
        if ((systemContext == null) || (systemContext.isEnabled() == false))
        {
            // The stuff below has to be done only if we are in system mode.
            return null;
        }

        // The Diagnostic information of the successful and failed connection are added to the list to display on the UI
        errors.add(doExportAutoConnectResult());
        // Appends one info status per connected source and target pair after the count status.
        errors.addAll(doExportPortsConnected());

        AbstractPushEvent pushEvent = getPushEvent();
        // The push event's own messages are appended once the synchronous call has returned.
        PushService.getInstance().callSync(pushEvent, false);
        errors.addAll(pushEvent.getMessages());

        errors.add(TaggedEntityExporter.exportTaggedEntities(this.getAutosarRoot()));

        return errors;
    }

    /**
     * Returns the PortMemento.
     * 
     * @return Collection<PortMemento>
     */
    public Collection<PortMemento> getPortMementos()
    {
        return portMementos;
    }

    /**
     * Reports number of successfully connected entitites
     * 
     * @return status holding the number of added connections
     */
    private SwcAsOperationStatus doExportAutoConnectResult()
    {
        // Concatenation turns the count into text for the message, for example 3 becomes "3".
        String numberConnections = "" + connectionCount;
        return SwcAsOperationStatus.INFO_AUTOCONNECT_ADDED_NUMBER_CONNECTIONS(numberConnections);
    }

    /**
     * Checks whether the Map of the successfully connected ports exists or not
     * 
     * @param sourceTargetPortMap
     * @return true if the map exists
     */
    private boolean checkSourceTargetMapReceived(Map<List<String>, List<String>> sourceTargetPortMap)
    {

        // A null map yields false, which makes doExportPortsConnected return an empty list.
        if (null == sourceTargetPortMap)
        {
            sourceTargetPortMap = new HashMap<List<String>, List<String>>();
            return false;
        }
        return true;
    }

    /**
     * Lists the successfully connected source and target pairs
     * 
     * @return status per connected source and target port
     */
    private List<SwcAsOperationStatus> doExportPortsConnected()
    {

        List<String> key = new ArrayList<String>();
        List<String> value = new ArrayList<String>();
        List<SwcAsOperationStatus> infoAddedPortList = new ArrayList<SwcAsOperationStatus>();

        Map<List<String>, List<String>> source2TargetPorts = getSource2TargetPortMap();

        if (checkSourceTargetMapReceived(source2TargetPorts))
        {
            for (Map.Entry<List<String>, List<String>> entry : source2TargetPorts.entrySet())
            {
                key = entry.getKey();
                value = entry.getValue();

                // Key and value lists are paired by index, so the value list must be at least as
                // long as the key list; keys [a, b] with values [x, y] give two statuses, (a, x)
                // and (b, y).
                for (int i = 0; i < key.size(); i++)
                {
                    String sp = key.get(i);
                    String tp = value.get(i);

                    infoAddedPortList.add(SwcAsOperationStatus.INFO_AUTOCONNECT_ADDED_PORTS(sp, tp));

                }

            }
        }
        return infoAddedPortList;
    }

    /**
     * The wizard reacts to no widget selection.
     */
    public void selectionChanged(WidgetSelectionEvent widgetSelectionEvent)
    {
    }

    /**
     * No filter listeners are installed on the tree viewer for this wizard.
     */
    @Override
    protected void addFilterListeners(TreeViewer viewer)
    {

    }

    /*
     * (non-Javadoc)
     * 
     * @see eb.tresos.swcas.backend.AbstractConnectionEditorBackend#getPushEvent()
     */
    @Override
    protected AbstractPushEvent getPushEvent()
    {
        // Differs from getPullEvent only in EVENT_TYPE.PUSH; both carry the root memento, system,
        // ECU, component map and cache.
        return new AutoConnectorUnattendedWizardPushPullEvent(getAutosarRoot(), (RootSwcAsMemento) getMemento(), getCurrentSystem(),
                getEcuInstance(), SwcAsPushPullEvent.EVENT_TYPE.PUSH, SwcAsPushPullEvent.EDITOR_TYPE.WIZARD_EDITOR, getComponentType2MementosMap(), getConnectorPrototypeCache());
    }

    @Override
    protected AbstractPushEvent getPullEvent()
    {
        // PULL counterpart of getPushEvent with otherwise identical arguments.
        return new AutoConnectorUnattendedWizardPushPullEvent(getAutosarRoot(), (RootSwcAsMemento) getMemento(), getCurrentSystem(),
                getEcuInstance(), SwcAsPushPullEvent.EVENT_TYPE.PULL, SwcAsPushPullEvent.EDITOR_TYPE.WIZARD_EDITOR, getComponentType2MementosMap(), getConnectorPrototypeCache());
    }

    /*
     * (non-Javadoc)
     * 
     * @see eb.tresos.swcas.backend.AbstractConnectionEditorBackend#setInfoForUnattendedWizardsTable()
     */
    @Override
    protected void setInfoForUnattendedWizardsTable()
    {
        // The table memento is created when absent, so tableMemento is never left null for the
        // base class.
        tableMemento = getMemento().getMemento("Table_AutoConnect_Wizard");
        if (tableMemento == null) {
            tableMemento = getMemento().setMemento("Table_AutoConnect_Wizard");
        }
        // These column names must match the ones doRun passes when collecting expression pairs.
        firstTableColumn = "TableColumn_MatchSource_Wizard";
        secondTableColumn = "TableColumn_MatchTarget_Wizard";
        // Status used when the wizard table holds no rows.
        noRowsInTableError = SwcAsOperationStatus.ERR_EMPTY_AUTO_CONNECT_TABLE_UNATTENDED_WIZARD();
    }

    /*
     * (non-Javadoc)
     * 
     * @see eb.tresos.swcas.backend.AbstractConnectionEditorBackend#setFirstColumnError(int)
     */
    @Override
    protected void setFirstColumnError(int index)
    {
        // The row index is passed to the message as text, so index 2 appears as "2".
        firstColumnError = SwcAsOperationStatus.ERR_SOURCE_MISSING_AUTO_CONNECT_TABLE_UNATTENDED_WIZARD(String.valueOf(index));
    }

    /*
     * (non-Javadoc)
     * 
     * @see eb.tresos.swcas.backend.AbstractConnectionEditorBackend#setSecondColumnError(int)
     */
    @Override
    protected void setSecondColumnError(int index)
    {
        // Same as setFirstColumnError, but for a row whose target expression is missing.
        secondColumnError = SwcAsOperationStatus.ERR_TARGET_MISSING_AUTO_CONNECT_TABLE_UNATTENDED_WIZARD(String.valueOf(index));
    }

    public AbstractSwcAsMementoModelBuilder getModelBuilder()
    {
        return modelBuilder;
    }

    public void setModelBuilder(AbstractSwcAsMementoModelBuilder modelBuilder)
    {
        this.modelBuilder = modelBuilder;
    }

    public Map<ISwConnector, ConnectorMemento> getConnectorPrototypeCache()
    {
        return connectorPrototypeCache;
    }

    public void setConnectorPrototypeCache(Map<ISwConnector, ConnectorMemento> connectorPrototypeCache)
    {
        this.connectorPrototypeCache = connectorPrototypeCache;
    }
}
