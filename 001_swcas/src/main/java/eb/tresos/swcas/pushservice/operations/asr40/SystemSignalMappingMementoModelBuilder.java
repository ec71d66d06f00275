/*
 * Builds signal-mapping memento models for one system and ECU instance. It hands the handler,
 * system, ECU, signal map and base-type accessor to the superclass, keeps its own references to
 * the map and accessor, and creates a DataMappingCache for the system. Only ports typed by
 * sender-receiver or client-server interfaces are pulled. Getters expose the cache, map and
 * accessor.
 */
package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ISenderReceiverInterface;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;

import eb.tresos.swcas.mementos.signalmapping.AbstractSignalMemento;
import eb.tresos.swcutils.api.asr40.AbstractBaseTypePropertiesAccessor;

import java.util.Map;

/**
 * Signal mapping memento model builder for a system and ECU instance.
 */

public class SystemSignalMappingMementoModelBuilder extends AbstractSwcSignalMappingMementoModelBuilder {

	/**
	 * Created once in the constructor from the given system and never replaced.
	 */
	private DataMappingCache dataMappingcache;

	/**
	 * Holds the same map object the caller passed, so entries added through either reference are
	 * visible through the getter.
	 */
	private Map<IEntity, AbstractSignalMemento> signal2MementoMap;

	public static final long ARRAY_MAX_LIMIT = 100;

	protected final static String BYTE_ARRAY_BASE_TYPE = "UInt8_n";

	private AbstractBaseTypePropertiesAccessor baseTypePropertyAccessor;

	public SystemSignalMappingMementoModelBuilder(MementoOperationHandler moh, ISystem system, IEcuInstance ecu,
			Map<IEntity, AbstractSignalMemento> signal2MementoMap, AbstractBaseTypePropertiesAccessor accessor) {
		super(moh, system, ecu, signal2MementoMap, accessor);
		dataMappingcache = new DataMappingCache(system);
		this.signal2MementoMap = signal2MementoMap;
		baseTypePropertyAccessor = accessor;
	}

	@Override
	protected boolean shallPortBePulled(IPortPrototype port) {
		IPortInterface portInterface = port.getInterface();
		// Any other interface kind, or a null interface, yields false because instanceof is false
		// for null.
		return portInterface instanceof ISenderReceiverInterface || portInterface instanceof IClientServerInterface;
	}

	public DataMappingCache getDataMappingcache() {
		return dataMappingcache;
	}

	public Map<IEntity, AbstractSignalMemento> getSignal2MementoMap() {
		return signal2MementoMap;
	}

	public AbstractBaseTypePropertiesAccessor getBaseTypePropertyAccessor() {
		return baseTypePropertyAccessor;
	}

}
