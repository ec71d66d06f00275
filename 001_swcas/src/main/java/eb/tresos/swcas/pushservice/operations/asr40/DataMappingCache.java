package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystemMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IClientServerToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IOperationInSystemInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.mementos.RootSwcAsMemento;
import eb.tresos.swcas.mementos.SwcAsMementoFactory;
import eb.tresos.swcas.mementos.signalmapping.AbstractDataMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class represents a cache for data mappings for easy fast lookup
 *
 */
class DataMappingCache {

    /**
     * Stays null until the first getDataMappings call fills it. Insertion order follows the order
     * in which the system mappings and their data mappings were read.
     */
    private Map<InstanceRef, Collection<IDataMapping>> instanceRef2dataMappingsMap = null;
    private ISystem system;

    /**
     * constructor
     * @param system the system which holds all data mappings which should be cached
     */
    public DataMappingCache(ISystem system) {
        // Only mappings reachable through this system's getMappings() are cached.
        this.system = system;
    }

    /**
     * reads the data mappings from the system and puts them inside the cache
     * @param rootMemento the root memento
     * @param status the check status
     */
    private void cacheDataMappings(RootSwcAsMemento rootMemento, APIOperationStatus status) {
        // Runs once per cache instance. Mappings added to the system later are not seen.
        for (ISystemMapping systemMapping : system.getMappings().values()) {
            Set<? extends IDataMapping> dataMappings = systemMapping.getDataMappings();
            for (IDataMapping dataMapping : dataMappings) {
                addToCache(dataMapping, rootMemento, status);
            }
        }
    }

    /**
     * adds a data mapping to the cache
     * @param dataMapping the data mapping which should be added
     * @param rootMemento the root memento
     * @param status the check status
     */
    private void addToCache(IDataMapping dataMapping, RootSwcAsMemento rootMemento, APIOperationStatus status) {
        // A null reference means the mapping was rejected and, except for an unknown mapping type,
        // already deleted.
        InstanceRef iref = checkSignalMappingAndCreateInstanceRef(dataMapping, rootMemento, status);

        if (iref == null) {
            return;
        }

        // Several mappings can point to the same instance. The LinkedHashSet stores each mapping
        // once and keeps the order they were read in.
        Collection<IDataMapping> collection = instanceRef2dataMappingsMap.get(iref);
        if (collection == null) {
            collection = new LinkedHashSet<>();
            instanceRef2dataMappingsMap.put(iref, collection);
        }

        collection.add(dataMapping);
    }

    /**
     * Checks the data mapping and creates the internal instance reference. If the data mapping is corrupted it will be deleted. 
     * @param dataMapping the data mapping to be checked
     * @param rootMemento the root memento
     * @param status the check status
     * @return the internal instance reference or null if the data mapping is corrupted
     */
    private InstanceRef checkSignalMappingAndCreateInstanceRef(IDataMapping dataMapping, RootSwcAsMemento rootMemento, APIOperationStatus status) {
        InstanceRef iRef = null;

        // Each known mapping type must have its signal, signal group or return signal. If it is
        // missing, a warning is added, the mapping is deleted and it is left out of the cache.
        if (dataMapping instanceof IClientServerToSignalMapping) {
            IClientServerToSignalMapping clientServerToSignalMapping = (IClientServerToSignalMapping) dataMapping;
            if (clientServerToSignalMapping.getReturnSignal() == null) {
                status.addStatus(SwcAsOperationStatus.PULL_WARNING_MAPPED_RETURN_SIGNAL_MISSING(
                        DataModelAccess.getASPath(dataMapping)));
                // Partly compulsory attributes are missing now - delete mapping
                deleteDataMapping(rootMemento, clientServerToSignalMapping);
                return null;
            }

            iRef = new InstanceRef(clientServerToSignalMapping);
        } else if(dataMapping instanceof ISenderReceiverToSignalGroupMapping) {
            ISenderReceiverToSignalGroupMapping senderReceiverToSignalGroupMapping = (ISenderReceiverToSignalGroupMapping) dataMapping;
            if (senderReceiverToSignalGroupMapping.getSignalGroup() == null) {
                status.addStatus(SwcAsOperationStatus.PULL_WARNING_MAPPED_SIGNAL_GROUP_MISSING(
                        DataModelAccess.getASPath(dataMapping)));
                // Partly compulsory attributes are missing now - delete mapping
                deleteDataMapping(rootMemento, senderReceiverToSignalGroupMapping);
                return null;
            }

            iRef = new InstanceRef(senderReceiverToSignalGroupMapping);
        } else if (dataMapping instanceof ISenderReceiverToSignalMapping) {
            ISenderReceiverToSignalMapping senderReceiverToSignalMapping = (ISenderReceiverToSignalMapping) dataMapping;
            if (senderReceiverToSignalMapping.getSystemSignal() == null) {
                status.addStatus(SwcAsOperationStatus.PULL_WARNING_MAPPED_SIGNAL_MISSING(
                        DataModelAccess.getASPath(dataMapping)));
                // Partly compulsory attributes are missing now - delete mapping
                deleteDataMapping(rootMemento, senderReceiverToSignalMapping);
                return null;
            }

            iRef = new InstanceRef(senderReceiverToSignalMapping);
        } else {
            // An unknown mapping type only gets a warning. It is not deleted.
            status.addStatus(SwcAsOperationStatus.PULL_WARNING_UNKNOWN_DATA_MAPPING_TYPE(
                    DataModelAccess.getASPath(dataMapping)));
            return null;
        }

        // A mapping whose instance reference no longer resolves is deleted and is not cached. The
        // check's own status is passed on to the caller.
        APIOperationStatus iRefCheckStatus = checkInstanceRef(iRef, dataMapping);
        if (!iRefCheckStatus.isAbsolutelyOk()) {
            status.addStatus(iRefCheckStatus);
            deleteDataMapping(rootMemento, dataMapping);
            return null;
        }
        return iRef;
    }

    /**
     * checks the internal instance reference
     * @param dataMapping the data mapping from which the internal instance was derived
     * @return a check status
     */
    private APIOperationStatus checkInstanceRef(InstanceRef iRef, IDataMapping dataMapping){
        // A missing composition or port is reported before a missing target. The target warning
        // names an operation or a data prototype, depending on the mapping kind.
        if (iRef.contextComposition == null || iRef.contextPort == null) {
            // the mapped item could not be found anymore
            return SwcAsOperationStatus.PULL_WARNING_MAPPED_PORT_MISSING(DataModelAccess.getASPath(dataMapping));
        } else if(iRef.targetEntity == null) {
            if(dataMapping instanceof IClientServerToSignalMapping) {
                // the mapped item could not be found anymore
                return SwcAsOperationStatus.PULL_WARNING_MAPPED_OPERATION_MISSING(DataModelAccess.getASPath(dataMapping));
            }
            else{
                // the mapped item could not be found anymore
                return SwcAsOperationStatus.PULL_WARNING_MAPPED_DATA_PROTOTYPE_MISSING(DataModelAccess.getASPath(dataMapping));
            }
        }

        // everything ok
        return APIOperationStatus.getOkStatus();
    }

    /**
     * deletes an unmapped data signal mapping memento
     * @param rootMemento root swc as memento to delete the data mapping memento from
     * @param dataMapping unmapped data signal mapping to delete
     */
    private void deleteDataMapping(RootSwcAsMemento rootMemento, IDataMapping dataMapping) {
        // The memento is bound to the given database entity before it is registered and deleted.
        // The deletion acts on that entity whatever the mapping kind.
        AbstractDataMappingMemento dataMappingMemento = SwcAsMementoFactory.INSTANCE.getDataMappingMemento(
        		rootMemento, null, AbstractDataMappingMemento.MappingType.SENDER_RECEIVER_TO_SIGNAL);
        dataMappingMemento.setDbEntity(dataMapping);

        rootMemento.setMemento(dataMappingMemento);
        rootMemento.deleteMementoMOH(null, dataMappingMemento);

    }

    /**
     * gets all data mappings for a given element memento
     * @param forWhom the element memento for which the data mappings should be returned
     * @param status the check status
     * @return a collection of data mappings
     */
    public Collection<IDataMapping> getDataMappings(AbstractMappableDataMemento forWhom, APIOperationStatus status) {
        // The map is created before it is filled, so addToCache can store into it. The root
        // memento and status of this first call drive the whole fill, including any deletions.
        if (instanceRef2dataMappingsMap == null) {
            instanceRef2dataMappingsMap = new LinkedHashMap<>();
            cacheDataMappings((RootSwcAsMemento) forWhom.getRoot(), status);
        }

        // This key must compare equal to keys built from the mappings, which requires the same
        // composition, port, target and component hierarchy in the same order.
        InstanceRef iref = new InstanceRef(forWhom);

        if (instanceRef2dataMappingsMap.containsKey(iref)) {
            return instanceRef2dataMappingsMap.get(iref);
        }
        // An element without mappings gets an empty immutable list, never null.
        return Collections.<IDataMapping>emptyList();
    }

    /**
     * Helper class representing an internal instance reference
     */
    private class InstanceRef {
        /**
         * the composition prototype
         */
        public IRootSwCompositionPrototype contextComposition;
        /**
         * the compositions
         */
        public Collection<? extends ISwComponentPrototype> contextComponents;
        /**
         * the port prototype
         */
        public IPortPrototype contextPort;
        /**
         * the related entity (electrical or client/server)
         */
        public IEntity targetEntity;

        /**
         * Constructs an instance reference from a data signal mapping memento
         * @param dataElementMemento the data signal mapping memento
         */
        public InstanceRef(AbstractMappableDataMemento dataElementMemento) {
            // If the parent is not a PortMemento, every field stays null.
            Memento parent = dataElementMemento.getParent();
            if (parent instanceof PortMemento) {
                targetEntity = dataElementMemento.getDbEntity();

                PortMemento portMemento = (PortMemento) parent;
                contextPort = portMemento.getPortPrototype();
                ComponentPrototypeMemento component = portMemento.getParentComponentPrototypeMemento();
                contextComponents = component.getCompositionHierarchy();

                // find root composition
                if (contextComponents.isEmpty()) {
                    contextComposition = (IRootSwCompositionPrototype) component.getDbEntity();
                } else {
                    while (component.getParent() instanceof ComponentPrototypeMemento) {
                        component = (ComponentPrototypeMemento)component.getParent();
                    }
                    contextComposition = (IRootSwCompositionPrototype) component.getDbEntity();
                }
            }

        }

        /**
         * Constructs an instance reference from a client server data mapping
         * @param clientServerToSignalMapping the mapping
         */
        public InstanceRef(IClientServerToSignalMapping clientServerToSignalMapping) {
            // The values are copied as returned and may be null. checkInstanceRef reports null
            // composition, port or target.
            IOperationInSystemInstanceRef systemInstanceRef = clientServerToSignalMapping.getClientServerOperation();

            contextComposition = systemInstanceRef.getContextComposition();
            contextComponents = systemInstanceRef.getContextComponents();
            contextPort = systemInstanceRef.getContextPort();
            targetEntity = systemInstanceRef.getTargetOperation();
        }

        /**
         * Constructs an instance reference from a sender receiver to signal groupe mapping
         * @param senderReceiverToSignalGroupMapping the mapping
         */
        public InstanceRef(ISenderReceiverToSignalGroupMapping senderReceiverToSignalGroupMapping) {
            IVariableDataPrototypeInSystemInstanceRef systemInstanceRef = senderReceiverToSignalGroupMapping.getDataElement();

            contextComposition = systemInstanceRef.getContextComposition();
            contextComponents = systemInstanceRef.getContextComponents();
            contextPort = systemInstanceRef.getContextPort();
            targetEntity = systemInstanceRef.getTargetDataPrototype();
        }


        /**
         * Constructs an instance reference from a sender receiver to signal mapping
         * @param senderReceiverToSignalMapping the mapping
         */
        public InstanceRef(ISenderReceiverToSignalMapping senderReceiverToSignalMapping) {
            IVariableDataPrototypeInSystemInstanceRef systemInstanceRef = senderReceiverToSignalMapping.getDataElement();

            contextComposition = systemInstanceRef.getContextComposition();
            contextComponents = systemInstanceRef.getContextComponents();
            contextPort = systemInstanceRef.getContextPort();
            targetEntity = systemInstanceRef.getTargetDataPrototype();
        }

        /*
         * (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object obj) {
            // Instances are equal only when composition, port and target are equal and both
            // hierarchies hold equal components in the same order.
            if (!(obj instanceof InstanceRef)) {
                return false;
            }

            InstanceRef instanceRef = (InstanceRef) obj;
            if (!this.contextComposition.equals(instanceRef.contextComposition)
                    || !this.contextPort.equals(instanceRef.contextPort)
                    || !this.targetEntity.equals(instanceRef.targetEntity)) {
                return false;
            }

            // Comparing sizes first guarantees that iterator2 cannot run out inside the loop.
            if (this.contextComponents.size() != instanceRef.contextComponents.size()) {
                return false;
            }

            Iterator<? extends ISwComponentPrototype> iterator = this.contextComponents.iterator();
            Iterator<? extends ISwComponentPrototype> iterator2 = instanceRef.contextComponents.iterator();

            while (iterator.hasNext()) {
                if (!iterator.next().equals(iterator2.next())) {
                    return false;
                }
            }

            return true;
        }

        /*
         * (non-Javadoc)
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode() {
            // Null fields hash as 0 and components are hashed in order, so references that are
            // equal hash equally. For example, with all three fields null and no components:
            // 7*31*31*31 = 208537, and then *29 gives 6047573.
            final int prime = 31;

            int hash = 7;
            hash = (prime * hash + ((this.contextComposition == null) ? 0 : this.contextComposition.hashCode()));
            hash = (prime * hash + ((this.contextPort == null) ? 0 : this.contextPort.hashCode()));
            hash = (prime * hash + ((this.targetEntity == null) ? 0 : this.targetEntity.hashCode()));
            for (ISwComponentPrototype iSwComponentPrototype : this.contextComponents) {
                hash = (prime * hash + iSwComponentPrototype.hashCode());
            }

            // Emptiness is the same for equal references, so this extra factor keeps hashCode
            // consistent with equals.
            if (this.contextComponents.isEmpty()) {
                hash = (29 * hash);
            }

            return hash;
        }

    }
}
