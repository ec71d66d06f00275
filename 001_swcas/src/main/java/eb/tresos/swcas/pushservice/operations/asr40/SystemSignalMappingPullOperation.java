/*
 * Builds the editor's memento tree of system signals and system signal groups from the AUTOSAR
 * model, for the model-to-GUI direction. doInvoke keeps the base type accessor from the event, and
 * pullSignals fills the tree. Each group gets a group memento holding its member signals, and
 * every system signal not in a group is placed directly under the container. Every memento created
 * is recorded in signalToMementoMap, which getModelBuilder hands to the memento model builder. A
 * base data type string for each signal comes from the ISignal that references it, and native
 * declarations are cached per base type.
 */
package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.basetypes.ISwBaseType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.DataTypePolicyEnum;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalGroup;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;

import eb.tresos.swcas.mementos.SwcAsMementoFactory;
import eb.tresos.swcas.mementos.signalmapping.AbstractSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalGroupMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.pushservice.events.SystemSignalMappingEditorPullEvent;
import eb.tresos.swcutils.api.asr40.AbstractBaseTypePropertiesAccessor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// InternalModel -> GUI
public class SystemSignalMappingPullOperation extends AbstractSwcAsPullOperation {
	/**
	 * Keyed by the database entity (system signal or system signal group). The builder receives
	 * this same map object, so entries added by pullSignals are visible through it. If a signal is
	 * put twice, the later memento replaces the earlier one.
	 */
	private Map<IEntity, AbstractSignalMemento> signalToMementoMap = new HashMap<IEntity, AbstractSignalMemento>();
	private AbstractBaseTypePropertiesAccessor baseTypePropertiesAccessor;
	public static final String FROM_COM_SPEC = "FROM-COM-SPEC";

	@Override
	public void doInvoke(AbstractPushEvent event) {
		if (event instanceof SystemSignalMappingEditorPullEvent) {
			SystemSignalMappingEditorPullEvent pullEvent = (SystemSignalMappingEditorPullEvent) event;
			// Only this event type supplies the accessor. For any other event the field keeps its
			// earlier value, which is null before the first such event. It is assigned before
			// super.doInvoke so that anything reached from there sees it.
			baseTypePropertiesAccessor = pullEvent.getBaseTypePropertiesAccessor();
		}
		super.doInvoke(event);
	}

	@Override
	protected AbstractSwcAsMementoModelBuilder getModelBuilder() {
		return new SystemSignalMappingMementoModelBuilder(null, system, ecuInstance, signalToMementoMap,
				baseTypePropertiesAccessor);
	}

	@Override
	protected void executePushPull(APIOperationStatus status) {
		pullSignals();
		addMainTreeTableMementoRec(status);
	}

	protected void pullSignals() {
		Memento containerMemento = rootMemento.setMemento("SignalEditor_Signals_Memento");

		Set<ISystemSignal> groupSignals = new HashSet<>();
		// Collected across all groups and never cleared between them. By the time a group is
		// processed, it therefore holds the ISignals of that group and of every earlier group.
		Set<IISignal> groupISignals = new LinkedHashSet<>();
		Set<IEntity> systemSignalGroups = DataModelAccess.getEntitiesByType(autosarRoot, ISystemSignalGroup.class);
		Set<IEntity> iSignals = DataModelAccess.getEntitiesByType(autosarRoot, IISignal.class);
		Set<IEntity> iSignalGroups = DataModelAccess.getEntitiesByType(autosarRoot, IISignalGroup.class);

		// For each system signal group, all ISignal groups are scanned. The ISignals of every
		// ISignal group that points to this system signal group are added to groupISignals.
		for (IEntity ssg : systemSignalGroups) {
			final ISystemSignalGroup systemSignalGroup = (ISystemSignalGroup) ssg;
			for (IEntity isg : iSignalGroups) {
				final IISignalGroup iSignalGroup = (IISignalGroup) isg;
				if (systemSignalGroup.equals(iSignalGroup.getSystemSignalGroup())) {
					groupISignals.addAll(iSignalGroup.getISignals());
				}
			}

			SystemSignalGroupMemento signalGroupMemento = SwcAsMementoFactory.INSTANCE
					.getSystemSignalGroupMemento(containerMemento, null);
			containerMemento.setMemento(signalGroupMemento);
			signalGroupMemento.setName(systemSignalGroup.getShortName());
			signalGroupMemento.setDbEntity(systemSignalGroup);
			signalToMementoMap.put(systemSignalGroup, signalGroupMemento);

			for (ISystemSignal signal : systemSignalGroup.getSystemSignals()) {
				// Uses the first ISignal in iSignals iteration order that is already in
				// groupISignals and references this signal. The result is null if none matches.
				String baseDataType = getBaseDataTypeForSignalspartOfSignalGroup(signal, iSignals, groupISignals);
				addSignalMemento(signalGroupMemento, signal, baseDataType);
				groupSignals.add(signal);
			}

		}

		Set<IEntity> systemSignals = DataModelAccess.getEntitiesByType(autosarRoot, ISystemSignal.class);

		// A system signal that belongs to several groups was already given a memento under each of
		// those groups in the loop above.
		for (IEntity sysSig : systemSignals) {
			final ISystemSignal systemSignal = (ISystemSignal) sysSig;

			String baseDataType = getBaseDataType(systemSignal, groupSignals, iSignals, groupISignals);
			// Grouped signals are skipped here, so each one appears only under its group(s) and
			// not again at the top level. getBaseDataType above also returns null for them.
			if (!groupSignals.contains(systemSignal)) {
				addSignalMemento(containerMemento, systemSignal, baseDataType);
			}
		}

	}

	private void addSignalMemento(Memento parent, ISystemSignal signal, String baseDataType) {
		SystemSignalMemento systemSignalMemento = SwcAsMementoFactory.INSTANCE
				.getSystemSignalMemento(parent, null, baseDataType);
		parent.setMemento(systemSignalMemento);
		systemSignalMemento.setName(signal.getShortName());
		systemSignalMemento.setDbEntity(signal);
		signalToMementoMap.put(signal, systemSignalMemento);
	}

	/**
	 * Returns the type of the first ISignal that references this signal and is outside every
	 * ISignal group. Returns null for grouped signals or when no such ISignal exists.
	 */
	private String getBaseDataType(final ISystemSignal systemSignal, final Set<ISystemSignal> groupSignals,
			final Set<IEntity> iSignals, final Set<IISignal> groupISignals) {

		if (groupSignals.contains(systemSignal)) {
			return null;
		}

		for (IEntity iSig : iSignals) {
			final IISignal iSignal = (IISignal) iSig;
			if (!groupISignals.contains(iSignal) && systemSignal.equals(iSignal.getSystemSignal())) {
				return getBaseDataType(iSignal);
			}
		}
		return null;
	}

	private String getBaseDataTypeForSignalspartOfSignalGroup(final ISystemSignal systemSignal,
			final Set<IEntity> iSignals, final Set<IISignal> groupISignals) {
		for (IEntity iSig : iSignals) {
			final IISignal iSignal = (IISignal) iSig;
			if (groupISignals.contains(iSignal) && systemSignal.equals(iSignal.getSystemSignal())) {
				return getBaseDataType(iSignal);
			}
		}
		return null;
	}

	/**
	 * Only non-null declarations are stored. A base type without a native declaration is looked up
	 * again on every call.
	 */
	private final HashMap<ISwBaseType, String> nativeDeclarationsOfBaseTypes = new HashMap<>();

	private String getNativeDeclarationOfBaseType(final ISwBaseType baseType) {
		String nativeDeclaration = null;
		if (baseType != null) {
			nativeDeclaration = nativeDeclarationsOfBaseTypes.get(baseType);
			if (nativeDeclaration == null) {
				if (baseType.getNativeDeclaration() != null) {
					nativeDeclaration = baseType.getNativeDeclaration();
					nativeDeclarationsOfBaseTypes.put(baseType, nativeDeclaration);
				}
			}
		}
		return nativeDeclaration;
	}

	private String getBaseDataType(IISignal signal) {
		String baseDataType = null;
		final DataTypePolicyEnum dataTypePolicy = signal.getDataTypePolicy();
		// TRANSFORMINGISIGNAL gives the fixed type "UInt8_n". A null policy, LEGACY, OVERRIDE or
		// PORTINTERFACEDEFINITION gives the native declaration of the network representation base
		// type. NETWORKREPRESENTATIONFROMCOMSPEC gives the FROM_COM_SPEC marker. Any other policy,
		// or missing props, gives null.
		if (dataTypePolicy == DataTypePolicyEnum.TRANSFORMINGISIGNAL) {
			baseDataType = "UInt8_n";
		} else if (dataTypePolicy == null || dataTypePolicy == DataTypePolicyEnum.LEGACY
				|| dataTypePolicy == DataTypePolicyEnum.OVERRIDE
				|| dataTypePolicy == DataTypePolicyEnum.PORTINTERFACEDEFINITION) {

			final ISwDataDefProps networkRepresentationProps = signal.getNetworkRepresentationProps();
			if (networkRepresentationProps != null) {
				baseDataType = this.getNativeDeclarationOfBaseType(networkRepresentationProps.getBaseType());
			}
		} else if (dataTypePolicy == DataTypePolicyEnum.NETWORKREPRESENTATIONFROMCOMSPEC) {
			baseDataType = FROM_COM_SPEC;
		}
		return baseDataType;
	}

}
