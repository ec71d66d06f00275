/*
 * Automatically maps data elements to system signals and system signal groups in an unattended
 * wizard, using name-matching rules stored as rows of a table memento. getPullEvent sets up the
 * base-type accessor, and doShowPage passes that accessor and the shared signal lookup map into a
 * new model builder. doRun gathers data-element and signal mementos, runs the complex-data passes
 * and then the simple-data pass, and adds their connection counts into mappingCount. When the
 * system context is enabled, it reports that count and each mapped pair, then pushes the result
 * synchronously. The table hooks name three rule columns: data element, system signal and system
 * signal group.
 */
package eb.tresos.swcas.backend;

import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.context.SystemConfigContext;
import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.guidedconfig.api.pushservice.PushService;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;

import eb.tresos.swcas.automatch.AutoSignalGroupMapper;
import eb.tresos.swcas.automatch.AutoSignalMapper;
import eb.tresos.swcas.automatch.RegExNameAutoMatcher;
import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.RootSwcAsMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalGroupMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;
import eb.tresos.swcas.pushservice.events.SwcAsPushPullEvent;
import eb.tresos.swcas.pushservice.events.SystemSignalMappingEditorPullEvent;
import eb.tresos.swcas.pushservice.operations.asr40.AbstractSwcAsMementoModelBuilder;
import eb.tresos.swcas.pushservice.operations.asr40.AutoMapSystemSignalsUnattendedWizardMementoModelBuilder;
import eb.tresos.swcutils.api.asr40.AbstractBaseTypePropertiesAccessor;
import eb.tresos.swcutils.api.asr40.TargetDepBaseTypePropertiesAccessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.viewers.TreeViewer;

public class AutoMapSystemSignalsUnattendedWizardBackend extends AbstractSystemSignalMappingBackend{

	/**
	 * Empty until setInfoForUnattendedWizardsTable assigns the signal-group column name, which
	 * checkRowsForErrors and setMohStringsFromTableColumns then read.
	 */
	protected String thirdTableColumn = "";
	/**
	 * Stays null until checkRowsForErrors finds a row with both target columns empty.
	 */
	protected APIOperationStatus thirdColumnError = null;
	
	private AbstractSwcAsMementoModelBuilder modelBuilder;
	
	/**
	 * The single-signal pass assigns this value and the group and simple passes add to it. For
	 * example, 3 + 2 + 4 connections are reported as 9.
	 */
	private int mappingCount;
	
	/**
	 * This same map instance is handed to the model builder in doShowPage and is never reassigned
	 * here.
	 */
	private Map<IEntity, AbstractSignalMemento> signalLookUpmap = new HashMap<IEntity,AbstractSignalMemento>();
	
	/**
	 * Assigned only in getPullEvent, and null when no ECU config context exists.
	 */
	private AbstractBaseTypePropertiesAccessor baseTypePropertyAccessor;
	
	@Override
	public void doShowPage(final AbstractPage page) {

		// The builder receives whatever accessor the last getPullEvent left, or null if none has
		// run.
		setModelBuilder(new AutoMapSystemSignalsUnattendedWizardMementoModelBuilder(getMementoOperationHandler(), getCurrentSystem(), getEcuInstance(), getSignalLookUpmap(), getBaseTypePropertyAccessor()));

	}
	
	@Override
	public List<APIOperationStatus> doRun() {
		
		Memento rootMemento = getMemento();
		Memento autoConnectTable = rootMemento.getMemento("Table_AutoMap_Wizard");
		Collection<VariableDataPrototypeMemento> variableSimpleDataPrototypeMementos = new ArrayList<VariableDataPrototypeMemento>();
		Collection<VariableDataPrototypeMemento> variableComplexDataPrototypeMementos = new ArrayList<VariableDataPrototypeMemento>();
		Collection<SystemSignalMemento> systemSignalMementos = new ArrayList<SystemSignalMemento>();
		Memento treeTableMemento = rootMemento.getMemento("Tree");
		Memento signalTableMemento = rootMemento.getMemento("SignalEditor_Signals_Memento");
		
		// Without the tree memento there is nothing to map, so the inherited error list returns
		// early with ERR_NO_CONNECTIONS appended.
		if(treeTableMemento == null){
			SwcAsOperationStatus errorNoConnections = SwcAsOperationStatus.ERR_NO_CONNECTIONS();
			errors.add(errorNoConnections);
			return errors;			
		}
		List<Memento> treeTableMementoChildren = treeTableMemento.getChildren();
		// Only the first child of the tree is scanned, once per data kind, which splits elements
		// into simple and complex lists. An empty child list makes get(0) throw
		// IndexOutOfBoundsException.
		collectDataElementMementos(
				treeTableMementoChildren.get(0),
				variableSimpleDataPrototypeMementos,
				AbstractMappableDataMemento.MappableDataKind.DATA_ELEMENT_SIMPLE);

		collectDataElementMementos(
				treeTableMementoChildren.get(0),
				variableComplexDataPrototypeMementos, 
				AbstractMappableDataMemento.MappableDataKind.DATA_ELEMENT_COMPLEX);

		Set<ISystemSignal> systemSignalMementoCheckSet = new HashSet<ISystemSignal>();
		collectSystemSignalMementos(signalTableMemento,
				systemSignalMementos, systemSignalMementoCheckSet
		);
		
		// Complex data is mapped before simple data. An exception in the complex pass skips the
		// simple pass, and any exception from either pass is recorded only as
		// ERR_TEMPLATE_RULE_FILE.
		try{
			if(!variableComplexDataPrototypeMementos.isEmpty()){
				autoMappingForComplexData(autoConnectTable, variableComplexDataPrototypeMementos,
						systemSignalMementos, signalTableMemento);
				}

			if(!variableSimpleDataPrototypeMementos.isEmpty()){
				autoMappingForSimpleData(autoConnectTable,
						variableSimpleDataPrototypeMementos, systemSignalMementos);
				}
			}catch (Exception ex){
				errors.add(SwcAsOperationStatus.ERR_TEMPLATE_RULE_FILE());
			}

		// Reports and the push happen only with an enabled system context; otherwise the method
		// returns null instead of the error list.
		SystemConfigContext systemContext = (SystemConfigContext)getContexts().get("SystemConfigContext");
		if(systemContext != null && systemContext.isEnabled())
		{
			// Messages are added in this order: the count, simple-signal pairs, signal-group
			// pairs, push messages, then the tagged-entity export status.
			errors.add(doExportNumberOfMappings());
			errors.addAll(doExportMappedSystemSignals(false));
			errors.addAll(doExportMappedSystemSignals(true));
			
			AbstractPushEvent pushEvent = getPushEvent();
			// Called synchronously so that getMessages on the next line sees the push results.
			PushService.getInstance().callSync(pushEvent, false);
			errors.addAll(pushEvent.getMessages());
			errors.add(TaggedEntityExporter.exportTaggedEntities(getAutosarRoot()));
			return errors;
		}
		return null;
		
	}
			
	private void autoMappingForComplexData(
			Memento autoConnectTable,
			Collection<VariableDataPrototypeMemento> variableComplexDataPrototypeMementos,
			Collection<SystemSignalMemento> systemSignalMementos, Memento signalTableMemento
			) {
		RegExNameAutoMatcher matcher;
		AutoSignalMapper autoSignalMapper;

		List<Memento> mappedSignals;
		Collection<SystemSignalGroupMemento> systemSignalGroupMementos = new ArrayList<SystemSignalGroupMemento>();

		// The optional first pass maps complex data to single system signals, passing the signal
		// list and no group collection.
		if(isSingleSignalIncludedUnattendedWizard(autoConnectTable)){
			//collect single to single signals connections
			Collection<Pair<String, String>> source2TargetExpressionsSingleSignals = 
					collectSource2TargetExpressionsSingleSignalsForComplexDataUnattendedWizard(autoConnectTable);

			matcher = new RegExNameAutoMatcher(source2TargetExpressionsSingleSignals);

			autoSignalMapper = new AutoSignalGroupMapper(variableComplexDataPrototypeMementos, systemSignalMementos, this, null);

			mappedSignals = new ArrayList<Memento>();
			// This assigns rather than adds, so any count held before this pass is replaced.
			mappingCount = autoSignalMapper.connect(matcher, mappedSignals);		
		}
		//collect array signal connections	
		collectSystemSignalGroupMementos(signalTableMemento,
				systemSignalGroupMementos,
				new HashSet<>()
				);
		// Rules pair the data-element column with the signal-group column.
		Collection<Pair<String, String>> source2TargetExpressionsSignalGroups =
				collectSource2TargetExpressionsUnattendedWizard(
						autoConnectTable, "TableColumn_MatchDataElement_Wizard",
						"TableColumn_MatchSystemSignalGroup_Wizard"
						);

		matcher = new RegExNameAutoMatcher(source2TargetExpressionsSignalGroups);

		// The same mapper class is reused with no signal list, so this pass can match signal
		// groups only.
		autoSignalMapper = new AutoSignalGroupMapper(variableComplexDataPrototypeMementos, null, this, systemSignalGroupMementos);

		mappedSignals = new ArrayList<Memento>();
		mappingCount = mappingCount + autoSignalMapper.connect(matcher, mappedSignals);
	}

	private void autoMappingForSimpleData(
			Memento autoConnectTable,
			Collection<VariableDataPrototypeMemento> variableSimpleDataPrototypeMementos,
			Collection<SystemSignalMemento> systemSignalMementos) {
		RegExNameAutoMatcher matcher;
		AutoSignalMapper autoSignalMapper;
		List<Memento> mappedSignals;
		// Rules pair the data-element column with the system-signal column.
		Collection<Pair<String, String>> source2TargetExpressions = 
				collectSource2TargetExpressionsUnattendedWizard(
						autoConnectTable, "TableColumn_MatchDataElement_Wizard",
						"TableColumn_MatchSystemSignal_Wizard"
						);		
		

		matcher = new RegExNameAutoMatcher(source2TargetExpressions);
		autoSignalMapper = new AutoSignalMapper(variableSimpleDataPrototypeMementos, systemSignalMementos, this);
		mappedSignals = new ArrayList<Memento>();
		mappingCount = mappingCount + autoSignalMapper.connect(matcher, mappedSignals);
	}




	private SwcAsOperationStatus doExportNumberOfMappings() {
		String mappings = mappingCount+ "";
		return SwcAsOperationStatus.INFO_AUTOMAP_ADDED_NUMBER_MAPPINGS(mappings);
	}
	
	/**
	 * Emits one INFO status per mapped pair, choosing the group map or the signal map by the flag.
	 */
	private List<SwcAsOperationStatus> doExportMappedSystemSignals(
			final boolean isSignalGroups) {
		
		List<SwcAsOperationStatus> messages = new ArrayList<>();
		Map<List<String>,List<String>> mappedElement2SystemSignals = 
				isSignalGroups ? getMappedElement2SystemSignalGroupsMap() : getMappedElement2SystemSignalMap();
		if(checkSourceTargetMapReceived(mappedElement2SystemSignals)){
			for(Map.Entry<List<String>, List<String>> entry : mappedElement2SystemSignals.entrySet()){
				List<String> key = entry.getKey();
				List<String> value = entry.getValue();
				// Key and value lists are parallel, so index i of the key maps to index i of the
				// value. For example, [A,B] and [S1,S2] yield A→S1 and B→S2. A value list shorter
				// than its key throws.
				for(int i =0; i<key.size(); i++){
					final String sp = key.get(i);
					final String tp = value.get(i);
					messages.add(SwcAsOperationStatus.INFO_AUTOMAP_ADDED_SIGNALS(sp, tp));
				}
			}	
		}
		return messages;
		
	}
	/**
	 * Returns true only for a non-null map; a null map makes doExportMappedSystemSignals return an
	 * empty list.
	 */
	private boolean checkSourceTargetMapReceived(
			Map<List<String>, List<String>> mappedElement2SystemSignalsMap){
		if (mappedElement2SystemSignalsMap!=null){
			return true;
		}
		else{
			mappedElement2SystemSignalsMap = new HashMap<>();
		}
		return false;
	}

	
	public AbstractSwcAsMementoModelBuilder getModelBuilder() {
		return modelBuilder;
	}

	
	public void setModelBuilder(AbstractSwcAsMementoModelBuilder modelBuilder) {
		this.modelBuilder = modelBuilder;
	}
	
	public Map<IEntity, AbstractSignalMemento> getSignalLookUpmap() {
		return signalLookUpmap;
	}

	public AbstractBaseTypePropertiesAccessor getBaseTypePropertyAccessor() {
		return baseTypePropertyAccessor;
	}
	
	@Override
	protected AbstractPushEvent getPushEvent() {
		// A PUSH event tagged as the signal-mapping wizard carries the root memento, system and
		// ECU instance.
		return new SwcAsPushPullEvent(getAutosarRoot(),
				(RootSwcAsMemento) getMemento(),
				getCurrentSystem(),
				getEcuInstance(),
				SwcAsPushPullEvent.EVENT_TYPE.PUSH,
				SwcAsPushPullEvent.EDITOR_TYPE.SYSTEM_SIGNAL_MAPPING_WIZARD);
	}

	@Override
	protected AbstractPushEvent getPullEvent() {
		ECUConfigContext ecuConfigContext = (ECUConfigContext) getContexts().get("ECUConfigContext");
		// Reset first so that a missing ECU context leaves the accessor null instead of stale.
		baseTypePropertyAccessor = null;
		if (ecuConfigContext != null) {
			// The target and derivate attributes of the ECU context choose the target-dependent
			// base-type properties.
			String target = (String)ecuConfigContext.getAttribute("target");
			String derivative = (String)ecuConfigContext.getAttribute("derivate");
			baseTypePropertyAccessor = new TargetDepBaseTypePropertiesAccessor(ecuConfigContext.getDCtxt(), target, derivative);
		}
		return new SystemSignalMappingEditorPullEvent(getAutosarRoot(),
				(RootSwcAsMemento) getMemento(),
				getCurrentSystem(),
				getEcuInstance(),
				baseTypePropertyAccessor,
				SwcAsPushPullEvent.EVENT_TYPE.PULL,
				SwcAsPushPullEvent.EDITOR_TYPE.SYSTEM_SIGNAL_MAPPING_WIZARD);
	}

	public void selectionChanged(WidgetSelectionEvent widgetselectionevent) {
		
	}
	
	@Override
	protected void setInfoForUnattendedWizardsTable(){
		// Reuses the existing rule table or creates an empty one, then names the three columns
		// that the validation and row-writing hooks use.
		tableMemento = getMemento().getMemento("Table_AutoMap_Wizard");
		if (tableMemento == null) {
			tableMemento = getMemento().setMemento("Table_AutoMap_Wizard");
		}
		firstTableColumn = "TableColumn_MatchDataElement_Wizard";
		secondTableColumn = "TableColumn_MatchSystemSignal_Wizard";
		thirdTableColumn = "TableColumn_MatchSystemSignalGroup_Wizard";
		noRowsInTableError = SwcAsOperationStatus.ERR_EMPTY_AUTO_MAP_TABLE_UNATTENDED_WIZARD();
	}
	
	@Override
	protected void setFirstColumnError(int i) {
		firstColumnError = SwcAsOperationStatus.ERR_DATA_ELEMENT_MISSING_AUTO_MAP_TABLE_UNATTENDED_WIZARD(String.valueOf(i));	
	}

	@Override
	protected void setSecondColumnError(int i) {
		secondColumnError = SwcAsOperationStatus.ERR_SYSTEM_SIGNAL_MISSING_AUTO_MAP_TABLE_UNATTENDED_WIZARD(String.valueOf(i));
	}
	
	/**
	 * The row index is turned into text for the error message, like the first- and second-column
	 * setters.
	 */
	protected void setThirdColumnError(int i) {
		thirdColumnError = SwcAsOperationStatus.ERR_SYSTEM_SIGNAL_GROUP_MISSING_AUTO_MAP_TABLE_UNATTENDED_WIZARD(String.valueOf(i));
	}

	@Override
	protected void addFilterListeners(TreeViewer treeViewer) {
		//NOTE Do nothing	
		}

	@Override
	protected void checkRowsForErrors(ArrayList<ValidationResult> result,
			List<Memento> rows) {
		// Rows are checked in order and the loop stops at the first faulty row, so at most one row
		// is reported. An empty source gives one error; two empty targets give two.
		for (final Memento tableMementoRow : rows) {
			final String sourceColumn = tableMementoRow.getString(firstTableColumn);
			final String targetColumn = tableMementoRow.getString(secondTableColumn);
			final String targetGroupColumn = tableMementoRow.getString(thirdTableColumn);
			if(sourceColumn.isEmpty()){
				setFirstColumnError(tableMementoRow.getIndex());
				result.add(new ValidationResult("SwcComTextFieldId", firstColumnError));
				break;
			}
			// A row passes if it has either a signal target or a group target; only both empty is
			// an error.
			if((targetColumn.isEmpty() && targetGroupColumn.isEmpty())){
				setSecondColumnError(tableMementoRow.getIndex());
				setThirdColumnError(tableMementoRow.getIndex());
				result.add(new ValidationResult("SwcComTextFieldId", secondColumnError));
				result.add(new ValidationResult("SwcComTextFieldId", thirdColumnError));
				break;
			}
		}		
	}
	
	@Override
	protected void setMohStringsFromTableColumns(
			MementoOperationHandler moh,
			Memento row, Map.Entry<String, String> entry) {
		// The entry value is written to both target columns, so ("De.*","Sig.*") yields a row of
		// De.*, Sig.*, Sig.*.
		moh.setString(row, firstTableColumn, entry.getKey());
		moh.setString(row, secondTableColumn, entry.getValue());
		moh.setString(row, thirdTableColumn, entry.getValue());		
	}
}
