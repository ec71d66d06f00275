/*
 * Backs the system signal mapping editor page: it wires the filter buttons, builds the push and
 * pull events that move data between the AUTOSAR model and the editor's memento tree, and runs
 * auto mapping of data elements to system signals and signal groups. selectionChanged is the entry
 * point for button events, and it either refreshes the tree or starts autoMapPressed. Auto mapping
 * reads name/expression pairs from the "Table_AutoConnect" memento, splits the tree's data
 * elements into simple and complex kinds, and hands each set to a mapper inside a memento
 * transaction, then reports the result in a dialog. The two public transactional methods let
 * callers add a client/server mapping or replace a sender/receiver group mapping as one undoable
 * step.
 */
package eb.tresos.swcas.backend;

import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.gui.eventing.ButtonSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTButton;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.lib2.api.log.Log;
import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.swcas.automatch.AutoSignalGroupMapper;
import eb.tresos.swcas.automatch.AutoSignalMapper;
import eb.tresos.swcas.automatch.RegExNameAutoMatcher;
import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.AbstractSwcAsMemento;
import eb.tresos.swcas.mementos.RootSwcAsMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractDataMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.ClientServerOperationMemento;
import eb.tresos.swcas.mementos.signalmapping.ClientServerToSignalMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SenderReceiverToSignalGroupMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalGroupMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;
import eb.tresos.swcas.pushservice.events.SwcAsPushPullEvent;
import eb.tresos.swcas.pushservice.events.SystemSignalMappingEditorPullEvent;
import eb.tresos.swcutils.api.asr40.AbstractBaseTypePropertiesAccessor;
import eb.tresos.swcutils.api.asr40.TargetDepBaseTypePropertiesAccessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;

public class SystemSignalMappingBackend extends AbstractSystemSignalMappingBackend {

    /**
     * Word put into the result dialog text when single signals were matched.
     */
    private static final String SIGNAL = "signal";

    /**
     * Word put into the result dialog text when signal groups were matched.
     */
    private static final String SIGNAL_GROUP = "signal group";

    /**
     * Registers this backend as selection listener on both filter toggle buttons, so that pressing
     * either one reaches selectionChanged and refreshes the tree.
     */
    @Override
    protected void addFilterListeners(TreeViewer treeViewer) {
        // filter data elements with mapping
        SWTButton button = (SWTButton) getPage().getWidget(
                "SystemSignalMapping_ShowMappedDataElements");
        button.getController().addSelectionEventListener(this);

        // filter data elements without mapping
        button = (SWTButton) getPage().getWidget(
                "SystemSignalMapping_ShowUnmappedDataElements");
        button.getController().addSelectionEventListener(this);

    }

    @Override
    protected AbstractPushEvent getPushEvent() {
        // The push event carries the editor's root memento, the current system and ECU instance,
        // so the editor's state can be written back to the model.
        return new SwcAsPushPullEvent(getAutosarRoot(),
                (RootSwcAsMemento) getMemento(), getCurrentSystem(),
                getEcuInstance(),
                SwcAsPushPullEvent.EVENT_TYPE.PUSH,
                SwcAsPushPullEvent.EDITOR_TYPE.SYSTEM_SIGNAL_MAPPING);
    }

    @Override
    protected AbstractPushEvent getPullEvent() {
        // The ECU config context may be absent; then no base type accessor is built and the pull
        // event gets null for it.
        ECUConfigContext ecuConfigContext = (ECUConfigContext) getContexts()
                .get("ECUConfigContext");

        AbstractBaseTypePropertiesAccessor baseTypePropertyAccessor = null;
        if (ecuConfigContext != null) {
            // The context attributes are read under the keys "target" and "derivate" and passed on
            // as target and derivative.
            String target = (String) ecuConfigContext.getAttribute("target");
            String derivative = (String) ecuConfigContext
                    .getAttribute("derivate");
            baseTypePropertyAccessor = new TargetDepBaseTypePropertiesAccessor(
                    ecuConfigContext.getDCtxt(), target, derivative);
        }
        // Same arguments as the push event, plus the base type accessor, with event type PULL.
        return new SystemSignalMappingEditorPullEvent(getAutosarRoot(),
                (RootSwcAsMemento) getMemento(), getCurrentSystem(),
                getEcuInstance(), baseTypePropertyAccessor,
                SwcAsPushPullEvent.EVENT_TYPE.PULL,
                SwcAsPushPullEvent.EDITOR_TYPE.SYSTEM_SIGNAL_MAPPING);
    }

    /**
     * Called for widgets this backend is registered on; events that are not button events are
     * ignored.
     */
    public void selectionChanged(WidgetSelectionEvent event) {

        if (event instanceof ButtonSelectionEvent) {
            ButtonSelectionEvent buttonSelectionEvent = (ButtonSelectionEvent) event;
            String widgetId = buttonSelectionEvent.getWidgetId();
            // The prefix matches both filter buttons, so either one redraws the tree from the
            // "Tree" memento path with the new filter state.
            if (widgetId.startsWith("SystemSignalMapping_Show")) {
                Memento root = getMemento();
                updateView(root.getMemento("Tree").getPath());
            }
            // Both checks run on each event, but no id can match both, so at most one action is
            // taken.
            if (widgetId.equals("Button_AutoConnect")) {
                autoMapPressed();
            }
        }
    }

    @Override
    public MementoOperationHandler getMementoOperationHandler() {
        return super.getMementoOperationHandler();
    }

    @Override
    public List<ValidationResult> doValidate() {
        // No validation results are produced by this page.
        return Collections.emptyList();
    }
    
    /**
     * Runs the automatic mapping of complex data elements to signal groups and
     * of simple data elements to single signals, using the expressions of the
     * auto connect table.
     */
    protected void autoMapPressed() {
        // get memento
        Memento autoConnectTableMemento = getMemento().getMemento(
                "Table_AutoConnect");

        // proceed automapping only if the table has rows
        if (!autoConnectTableMemento.hasChildren())
            return;

        // Data elements are split by mappable kind: simple ones are matched to single signals,
        // complex ones to signal groups.
        Collection<VariableDataPrototypeMemento> variableSimpleDataPrototypeMementos = new ArrayList<VariableDataPrototypeMemento>();
        Collection<VariableDataPrototypeMemento> variableComplexDataPrototypeMementos = new ArrayList<VariableDataPrototypeMemento>();

        Memento treeTableMemento = getMemento().getMemento(
                "Tree");

        Memento signalTableMemento = getMemento().getMemento(
                "SignalEditor_Signals_Memento");

        collectDataElementMementos(treeTableMemento,
                variableSimpleDataPrototypeMementos,
                AbstractMappableDataMemento.MappableDataKind.DATA_ELEMENT_SIMPLE);
        collectDataElementMementos(treeTableMemento,
                variableComplexDataPrototypeMementos,
                AbstractMappableDataMemento.MappableDataKind.DATA_ELEMENT_COMPLEX);

        // auto-mapping for signal groups
        if (!variableComplexDataPrototypeMementos.isEmpty()) {
            // Complex elements are mapped before simple ones, and each pass only runs when its
            // collection is not empty.
            autoMappingForSignalGroups(autoConnectTableMemento,
                    variableComplexDataPrototypeMementos, signalTableMemento);
        }
        if (!variableSimpleDataPrototypeMementos.isEmpty()) {
            autoMappingForSingleSignals(autoConnectTableMemento,
                    variableSimpleDataPrototypeMementos, signalTableMemento);
        }
    }
    
    private void autoMappingForSingleSignals(
            Memento autoConnectTableMemento,
            Collection<VariableDataPrototypeMemento> variableDataPrototypeMementos,
            Memento signalTableMemento) {
        // Pairs of source and target name expressions taken from the auto connect table, used to
        // build the regex matcher.
        Collection<Pair<String, String>> source2targetExpressions = collectSource2TargetExpressions(autoConnectTableMemento);

        // collect all signal mementos
        Collection<SystemSignalMemento> systemSignalMementos = new ArrayList<SystemSignalMemento>();
        // Gathers every system signal below the signal editor memento as candidate targets,
        // starting with a new empty set.
        collectSystemSignalMementos(signalTableMemento,
                systemSignalMementos,
                new HashSet<>());

        // This mapper matches simple data elements against the collected signals and records the
        // mappings through this backend.
        AutoSignalMapper autoSignalMapper = new AutoSignalMapper(
                variableDataPrototypeMementos,
                systemSignalMementos,
                this);

        proceedAutomapping(source2targetExpressions, autoSignalMapper, SIGNAL);
    }

    private void autoMappingForSignalGroups(
            Memento autoConnectTableMemento,
            Collection<VariableDataPrototypeMemento> variableDataPrototypeMementos,
            Memento signalTableMemento) {
        // check if single signal is included
        if (isSingleSignalIncluded(autoConnectTableMemento)) {
            // When the table asks for single signals, complex data elements are first matched
            // against single signals, using the expressions meant for that case.
            Collection<Pair<String, String>> source2targetExpressions = collectSource2TargetExpressionsSingleSignalsForComplexData(autoConnectTableMemento);

            // collect all signal mementos
            Collection<SystemSignalMemento> systemSignalMementos = new ArrayList<SystemSignalMemento>();
            collectSystemSignalMementos(signalTableMemento,
                    systemSignalMementos,
                    new HashSet<>());

            // A group mapper with signals and no signal groups, so this pass targets single
            // signals only.
            AutoSignalMapper autoSignalMapper = new AutoSignalGroupMapper(
                    variableDataPrototypeMementos,
                    systemSignalMementos,
                    this, null);

            proceedAutomapping(source2targetExpressions, autoSignalMapper, SIGNAL);
        }
        // collect system signal groups in a collection
        Collection<SystemSignalGroupMemento> systemSignalGroupMementos = new ArrayList<SystemSignalGroupMemento>();
        // The signal group pass always runs, whether or not the single signal pass ran before it.
        collectSystemSignalGroupMementos(
                signalTableMemento,
                systemSignalGroupMementos,
                new HashSet<>());

        // A group mapper with signal groups and no signals, the mirror of the single signal pass
        // above.
        AutoSignalMapper autoSignalMapper = new AutoSignalGroupMapper(
                variableDataPrototypeMementos,
                null,
                this,
                systemSignalGroupMementos);

        // collect source2target information for signal groups
        Collection<Pair<String, String>> source2targetExpressionsSignalGroups = collectSource2TargetExpressionsForSignalGroups(autoConnectTableMemento);

        // A separate expression set from the single signal pass; the result dialog names the
        // source as "signal group".
        proceedAutomapping(source2targetExpressionsSignalGroups, autoSignalMapper, SIGNAL_GROUP);
    }

    /**
     * Runs one mapper inside a memento transaction and shows how many mappings were added and
     * which signals were used.
     */
    private void proceedAutomapping(
            Collection<Pair<String, String>> source2targetExpressions,
            AutoSignalMapper autoSignalMapper,
            String fromWhereMapped) {
        // build matcher
        RegExNameAutoMatcher matcher = new RegExNameAutoMatcher(
                source2targetExpressions);

        // get moh
        MementoOperationHandler moh = getMementoOperationHandler();

        // begin
        moh.beginTransaction(SwcAsNLS.CE_AUTO_CONNECT());
        
        try {
            // connect all
            List<Memento> mappedSignals = new ArrayList<Memento>();
            // connect returns the number of mappings it made and fills mappedSignals with the
            // signals it used, which feed the dialog text.
            int mappingCount = autoSignalMapper.connect(matcher, mappedSignals);

            // build info
            MessageDialog.openInformation(
                    null,
                    "Auto mapping finished",
                    "Added "
                            + mappingCount
                            + " mappings."
                            + getMappedSignalMessage(mappedSignals,
                                    fromWhereMapped));
        }
        catch (Exception ex) {
            // On failure the exception is logged and the transaction is rolled back; no dialog is
            // shown.
            Log.log(ex);
            moh.rollbackTransaction();
            return;
        }
        finally {
            moh.commitTransaction();
        }
    }

    /**
     * Builds the signal list for the dialog; for no mapped signals it returns an empty builder, so
     * the dialog ends after the count.
     */
    private StringBuilder getMappedSignalMessage(List<Memento> mappedSignals, String fromWhereMapped) {

        if (mappedSignals.isEmpty())
            return new StringBuilder();

        // Each name is appended as " name,"; for signals A and B with fromWhereMapped "signal" the
        // text ends "... signal name/expression were mapped: A, B.".
        StringBuilder mappedSignalsMessage = new StringBuilder(
                " Following signals from given " + fromWhereMapped + " name/expression were mapped:");
        for (Memento signal : mappedSignals)
            mappedSignalsMessage
                    .append(" " + ((AbstractSwcAsMemento) signal).getName() + ",");
        // The builder always holds the header here, so the last character, the trailing comma, is
        // swapped for a period.
        if (mappedSignalsMessage.length() > 0)
            mappedSignalsMessage.replace(mappedSignalsMessage.length() - 1,
                    mappedSignalsMessage.length(), ".");
        return mappedSignalsMessage;
    }
    
    /**
     * Adds a client/server operation to signal mapping as one transaction; returnSignalMemento
     * must not be null, while callSignalMemento may be null.
     */
    public void addClientServerToSignalMappingTransactional(ClientServerOperationMemento mappableMemento, 
            SystemSignalMemento callSignalMemento, 
            SystemSignalMemento returnSignalMemento) {
        
        // transaction + MOH
        MementoOperationHandler moh = getMementoOperationHandler();
        // The transaction label is the menu label, so the whole change shows as one undo step.
        moh.beginTransaction(SwcAsNLS.SSM_CLIENT_SERVER_TO_SIGNAL_MAPPING_MENU_LABEL());
        
        try {
            // add new client server mapping
            ClientServerToSignalMappingMemento mapping = (ClientServerToSignalMappingMemento) mappableMemento
                    .addDataMappingMementoMOH(moh, null, "DataMapping",
                            AbstractDataMappingMemento.MappingType.CLIENT_SERVER_TO_SIGNAL);
            
            // set return signal
            mapping.setReturnSystemSignalMemento(returnSignalMemento);
            // The signal also records the mapping that points at it, so the link is kept in both
            // directions and both are changed through the same handler.
            returnSignalMemento.addMappingReferencingThisSignalMOH(mapping, moh);
            
            // set call signal (in case this is a client mapping)
            if (callSignalMemento != null) {
                // The call signal is linked both ways in the same way as the return signal, but
                // only when one is given.
                mapping.setCallSystemSignalMemento(callSignalMemento);
                callSignalMemento.addMappingReferencingThisSignalMOH(mapping, moh);
            }
        } 
        catch (Exception ex) {
            
            // Any failure while creating or linking the mapping is logged and the transaction is
            // rolled back.
            Log.log(ex);
            moh.rollbackTransaction();
            return;
        }
        finally {
            moh.commitTransaction();
        }
    }

    /**
     * Replaces an existing sender/receiver to signal group mapping with one to signalGroupMemento,
     * all in a single transaction.
     */
    public void editSenderReceiverToSignalGroupTransactional(VariableDataPrototypeMemento mappableMemento,
            SenderReceiverToSignalGroupMappingMemento oldSenderReceiverToSignalGroupMappingMemento,
            SystemSignalGroupMemento signalGroupMemento) {

        // get moh
        MementoOperationHandler moh = getMementoOperationHandler();
        
        // begin
        moh.beginTransaction(SwcAsNLS.SSM_EDIT_SYSTEM_SIGNAL_MAPPING_MENU_LABEL());
        
        // The old mapping is first removed from the signal caches, then deleted, so no signal
        // keeps a reference to a deleted mapping before the new one is added.
        try {
            // remove mapping references from caches
            oldSenderReceiverToSignalGroupMappingMemento.removeMappingFromSignalCaches(getMementoOperationHandler());
            
            // delete old mapping
            deleteMementoMOH(oldSenderReceiverToSignalGroupMappingMemento);
            
            // add  new one
            addSenderReceiverToSignalGroupMapping(moh, mappableMemento, signalGroupMemento);
        }
        catch (Exception ex) {
            // A failure in any step is logged and the transaction is rolled back.
            Log.log(ex);
            moh.rollbackTransaction();
            return;
        }
        finally {
            moh.commitTransaction();
        }
    }
    

}
