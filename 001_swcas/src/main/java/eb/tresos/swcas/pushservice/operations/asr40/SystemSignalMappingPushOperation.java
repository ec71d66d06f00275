/*
 * Pushes the signal-mapping edits held in a memento tree into the AUTOSAR model, inside one
 * database transaction. Mappings whose mementos sit in the deleted group are removed first. New
 * mappings are the mapping mementos under the main table that have no database entity yet; they
 * are collected depth-first and turned into sender-receiver-to-signal, client-server-to-signal or
 * sender-receiver-to-signal-group mappings. Each one gets an instance ref built from the system's
 * root composition, the port, the target data and the chain of components leading to the port, and
 * every new mapping is added to one shared system mapping. Signal-group mappings can carry nested
 * record and array type mappings, which are built recursively.
 */
package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.log.TresosDBException;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.TresosDB;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IApplicationArrayElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IApplicationRecordElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerOperation;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystemMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IClientServerToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IIndexedArrayElement;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecArrayElementMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecArrayTypeMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecRecordElementMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecRecordTypeMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IOperationInSystemInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractDataMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.ArrayElementMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.ArrayTypeMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.ClientServerToSignalMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.RecordElementMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.RecordTypeMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SenderReceiverToSignalGroupMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SenderReceiverToSignalMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SubElementMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.TypeMappingMemento;
import eb.tresos.swcas.util.EntityTagger;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

public class SystemSignalMappingPushOperation extends AbstractSwcAsPushPullOperation
{

    /**
     * Runs deletion and then creation within one transaction and commits only if both finish. A
     * TresosDBException from either phase records a push-failed status and rolls back, so the
     * model does not keep a partial set of changes.
     */
    @Override
    protected void executePushPull(APIOperationStatus status)
    {
        TresosDB tresosDB = autosarRoot.dbGetTresosDB();
        tresosDB.beginTransaction();
        try
        {
            deleteRemovedModelElements();
            createAddedModelElements();
            tresosDB.commitTransaction();
        }
        catch (TresosDBException e)
        {
            status.addStatus(SwcAsOperationStatus.PUSH_FAILED_ROLLBACK(), e);
            tresosDB.rollbackTransaction();
        }
    }

    /**
     * getOrCreateDeletedMementoGroup yields a group even when nothing was deleted; the loop then
     * does nothing. Children of the group that are not data-mapping mementos are ignored here.
     */
    protected void deleteRemovedModelElements()
    {
        Memento deletedMementoGroup = rootMemento.getOrCreateDeletedMementoGroup();
        for (Memento removedMemento : deletedMementoGroup.getChildren())
        {
            if (removedMemento instanceof AbstractDataMappingMemento)
                deleteMapping((AbstractDataMappingMemento) removedMemento);
        }
            
        // Runs once, after every removed mapping has been processed, not once per mapping.
        deleteEmptyMappingContainers();
    }

    /**
     * A memento whose entity is null or is not an IDataMapping is skipped without error. Removal
     * goes through the system mapping that owns the entity, so this works for a mapping in any
     * system mapping, not only the one that getOrCreateSystemMapping returns.
     */
    private void deleteMapping(AbstractDataMappingMemento removedMemento)
    {
        IEntity entity = removedMemento.getDbEntity();
        if (entity instanceof IDataMapping)
        {
            IDataMapping dataMapping = (IDataMapping) entity;
            dataMapping.getSystemMapping().removeDataMapping(dataMapping);
        }
    }

    protected void createAddedModelElements()
    {
        // The LinkedHashSet keeps traversal order and keeps a memento reached twice from being
        // added to the model twice.
        Collection<AbstractDataMappingMemento> addedDataMapping = new LinkedHashSet<AbstractDataMappingMemento>();
        collectAddedElements(rootMemento.getOrCreateMainTableMemento(), addedDataMapping);

        for (AbstractDataMappingMemento dataMappingMemento : addedDataMapping)
        {
            addDataMapping(dataMappingMemento);
        }

    }
    
    /**
     * Relies on the memento tree shape: a mapping memento's parent is the mappable data memento,
     * and that node's parent is the port memento; any other shape ends in a ClassCastException.
     * The system mapping is fetched, or created, before the type check, so a mapping memento of an
     * unmatched type still ensures that the container exists but adds nothing.
     */
    private void addDataMapping(AbstractDataMappingMemento dataMappingMemento)
    {
        AbstractMappableDataMemento mappableDataMemento = (AbstractMappableDataMemento) dataMappingMemento.getParent();
        PortMemento portMemento = (PortMemento) mappableDataMemento.getParent();

        ISystemMapping ebMapping = getOrCreateSystemMapping();

        if (dataMappingMemento instanceof SenderReceiverToSignalMappingMemento)
            addSenderReceiverToSignalMapping(ebMapping, portMemento, mappableDataMemento, (SenderReceiverToSignalMappingMemento) dataMappingMemento);
        else if (dataMappingMemento instanceof ClientServerToSignalMappingMemento)
            addClientServerToSignalMapping(ebMapping, portMemento, mappableDataMemento, (ClientServerToSignalMappingMemento) dataMappingMemento);
        else if (dataMappingMemento instanceof SenderReceiverToSignalGroupMappingMemento)
            addSenderReceiverToSignalGroupMapping(ebMapping, portMemento, mappableDataMemento, (SenderReceiverToSignalGroupMappingMemento) dataMappingMemento);
    }

    /**
     * The instance ref pins the data prototype to one port in one place within the system: the
     * root composition is the context composition, and the components between it and the port are
     * added by addContextComponentsToIRef. The mapping points to exactly one system signal, taken
     * from the signal memento.
     */
    private void addSenderReceiverToSignalMapping(ISystemMapping ebMapping, PortMemento portMemento, AbstractMappableDataMemento mappableDataMemento, SenderReceiverToSignalMappingMemento dataMappingMemento)
    {
        ISenderReceiverToSignalMapping mapping = EntityTagger.createAndTag(ISenderReceiverToSignalMapping.class, null);
        IVariableDataPrototypeInSystemInstanceRef iref = EntityTagger.createAndTag(IVariableDataPrototypeInSystemInstanceRef.class, null);
        iref.setContextComposition(system.getRootSoftwareComposition());
        iref.setTargetDataPrototype((IVariableDataPrototype) mappableDataMemento.getDbEntity());
        iref.setContextPort((IPortPrototype) portMemento.getDbEntity());
        addContextComponentsToIRef(iref, portMemento);
        mapping.setDataElement(iref);
        mapping.setSystemSignal((ISystemSignal) dataMappingMemento.getSignalMemento().getDbEntity());

        // The mapping is attached only after its data element and signal are both set.
        ebMapping.addDataMapping(mapping);
    }

    /**
     * Gets all parents of a port prototype below the root composition of a memento and adds them to a given instance ref.
     * 
     * @param entity
     * @param portMemento the port for which parent components will be searched in memento tree and added to the instance
     *            ref
     */
    private void addContextComponentsToIRef(IEntity entity, PortMemento portMemento)
    {
        List<ComponentPrototypeMemento> componentHierarchy = portMemento.getComponentHierarchy(); // starting with the
                                                                                                 // component prototype
                                                                                                 // that contains this
                                                                                                 // port
        int hierarchySize = componentHierarchy.size();
        // The hierarchy runs from the component that holds the port up to the root composition as
        // its last entry, and the root is already the context composition. For [A, B, Root] the
        // iterator starts at index 2, so previous() yields B and then A, and context components
        // are added from the outer to the inner component. A list of one element yields no context
        // components.
        if (hierarchySize > 1)
        {
            // listIterator without the root composition memento, because this composition is already set as context
            // composition of the instance ref
            ListIterator<ComponentPrototypeMemento> listIterator = componentHierarchy.listIterator(hierarchySize - 1);
            while (listIterator.hasPrevious())
            {
                ISwComponentPrototype componentPrototype = listIterator.previous().getComponentPrototype();
                // Only the two instance-ref types receive context components; for any other entity
                // the loop runs without effect.
                if (entity instanceof IOperationInSystemInstanceRef)
                {
                    ((IOperationInSystemInstanceRef) entity).addContextComponent(componentPrototype);
                }
                else if (entity instanceof IVariableDataPrototypeInSystemInstanceRef)
                {
                    ((IVariableDataPrototypeInSystemInstanceRef) entity).addContextComponent(componentPrototype);
                }
            }
        }
    }

    /**
     * Built like the sender-receiver case, but the instance ref targets a client-server operation
     * instead of a data prototype.
     */
    private void addClientServerToSignalMapping(ISystemMapping ebMapping, PortMemento portMemento, AbstractMappableDataMemento mappableDataMemento, ClientServerToSignalMappingMemento dataMappingMemento)
    {
        IClientServerToSignalMapping mapping = EntityTagger.createAndTag(IClientServerToSignalMapping.class, null);
        IOperationInSystemInstanceRef iref = EntityTagger.createAndTag(IOperationInSystemInstanceRef.class, null);
        iref.setContextComposition(system.getRootSoftwareComposition());
        iref.setTargetOperation((IClientServerOperation) mappableDataMemento.getDbEntity());
        iref.setContextPort((IPortPrototype) portMemento.getDbEntity());
        addContextComponentsToIRef(iref, portMemento);
        mapping.setClientServerOperation(iref);
        // The call signal is optional, and a null memento leaves it unset. The return signal
        // memento, by contrast, is dereferenced unconditionally, so it must be present.
        AbstractSignalMemento callSystemSignalMemento = dataMappingMemento.getCallSystemSignalMemento();
		if (callSystemSignalMemento != null) {
			mapping.setCallSignal((ISystemSignal) callSystemSignalMemento.getDbEntity());
		}
        mapping.setReturnSignal((ISystemSignal) dataMappingMemento.getReturnSystemSignalMemento().getDbEntity());

        ebMapping.addDataMapping(mapping);
    }

    private void addSenderReceiverToSignalGroupMapping(ISystemMapping ebMapping, PortMemento portMemento, AbstractMappableDataMemento mappableDataMemento, SenderReceiverToSignalGroupMappingMemento srMapping)
    {
        ISenderReceiverToSignalGroupMapping mapping = EntityTagger.createAndTag(ISenderReceiverToSignalGroupMapping.class, null);
        IVariableDataPrototypeInSystemInstanceRef iref = EntityTagger.createAndTag(IVariableDataPrototypeInSystemInstanceRef.class, null);
        iref.setContextComposition(system.getRootSoftwareComposition());
        iref.setTargetDataPrototype((IVariableDataPrototype) mappableDataMemento.getDbEntity());
        iref.setContextPort((IPortPrototype) portMemento.getDbEntity());
        addContextComponentsToIRef(iref, portMemento);
        mapping.setDataElement(iref);
        // The target is a signal group rather than a single signal, and the group's contents are
        // described by the optional type mapping below.
        mapping.setSignalGroup((ISystemSignalGroup) srMapping.getSystemSignalGroupMemento().getDbEntity());
        
        // With no type mapping, or one that is neither a record type nor an array type, the
        // mapping is added without a type mapping.
        TypeMappingMemento typeMapping = srMapping.getTypeMapping();
		if (typeMapping != null) {
			if (typeMapping instanceof RecordTypeMappingMemento) {
				mapping.setTypeMapping(addRecordTypeMapping((RecordTypeMappingMemento) typeMapping));
			}
			else if (typeMapping instanceof ArrayTypeMappingMemento) {
				mapping.setTypeMapping(addArrayTypeMapping((ArrayTypeMappingMemento)typeMapping));
			}
		}
        
        ebMapping.addDataMapping(mapping);
    }
    
    /**
     * Builds one record element mapping per element memento, in list order. Each element either
     * maps straight to a system signal or holds a nested type mapping built through the transform
     * method. For example, a record {a to S1, b as an array with index 0 to S2} becomes element a
     * with signal S1 and element b with a nested array type mapping whose index-0 element carries
     * S2. The recursion ends at elements that have no nested mapping.
     */
    private ISenderRecRecordTypeMapping addRecordTypeMapping(RecordTypeMappingMemento recordTypeMappingMemento) {
		ISenderRecRecordTypeMapping recordTypeMapping = EntityTagger.createAndTag(ISenderRecRecordTypeMapping.class, null);
		
		List<RecordElementMappingMemento> recordElementMappings = recordTypeMappingMemento.getRecordElementMappingMementos();
		for (RecordElementMappingMemento recordElementMappingMemento : recordElementMappings) {
			ISenderRecRecordElementMapping recordElementMapping = EntityTagger.createAndTag(ISenderRecRecordElementMapping.class, null);
			// The element mapping is attached to its parent before it is filled in; the remaining
			// setters act on the same object, so the order does not change the result.
			recordTypeMapping.addRecordElementMapping(recordElementMapping);
			IEntity representedImplementationDataTypeElement = recordElementMappingMemento.getSubElementDataMemento().getDbEntity();
			// The represented element may be an application record element or an implementation
			// data type element; if it is neither, no element reference is set.
			if (representedImplementationDataTypeElement instanceof IApplicationRecordElement) {
				recordElementMapping.setApplicationRecordElement((IApplicationRecordElement) representedImplementationDataTypeElement);
			}
			else if (representedImplementationDataTypeElement instanceof IImplementationDataTypeElement) {
				recordElementMapping.setImplementationRecordElement((IImplementationDataTypeElement) representedImplementationDataTypeElement);
			}
			// A null complex type mapping marks a leaf, and a leaf requires a signal memento with
			// a database entity of type ISystemSignal.
			if (recordElementMappingMemento.getComplexTypeMapping() == null) {
				recordElementMapping.setSystemSignal((ISystemSignal)recordElementMappingMemento.getSystemSignal().getDbEntity());
			}
			else {
				transformRecordSubElementMappingMementosToAutosarMappings(recordElementMappingMemento,recordElementMapping);
			}
		}
		return recordTypeMapping;
	}
    
    /**
     * Works like addRecordTypeMapping, except that each element is identified by an indexed array
     * element that carries the index from the memento, not by a direct element reference.
     */
    private ISenderRecArrayTypeMapping addArrayTypeMapping(ArrayTypeMappingMemento arrayTypeMappingMemento) {
		ISenderRecArrayTypeMapping arrayTypeMapping = EntityTagger.createAndTag(ISenderRecArrayTypeMapping.class, null);
		
		List<ArrayElementMappingMemento> arrayElementMappings = arrayTypeMappingMemento.getArrayElementMappingMementos();
		for (ArrayElementMappingMemento arrayElementMappingMemento : arrayElementMappings) {
			ISenderRecArrayElementMapping arrayElementMapping = EntityTagger.createAndTag(ISenderRecArrayElementMapping.class, null);
			arrayTypeMapping.addArrayElementMapping(arrayElementMapping);
			IIndexedArrayElement indexedArrayElement = EntityTagger.createAndTag(IIndexedArrayElement.class, null);
			indexedArrayElement.setIndex(arrayElementMappingMemento.getArrayIndex());
			arrayElementMapping.setIndexedArrayElement(indexedArrayElement);
			IEntity representedArrayElement = arrayElementMappingMemento.getSubElementDataMemento().getDbEntity();
			// Implementation elements are checked first here, while the record variant checks
			// application elements first.
			if (representedArrayElement instanceof IImplementationDataTypeElement) {
				indexedArrayElement.setImplementationArrayElement((IImplementationDataTypeElement) representedArrayElement);
			}
			else if (representedArrayElement instanceof IApplicationArrayElement) {
				indexedArrayElement.setApplicationArrayElement((IApplicationArrayElement) representedArrayElement);
			}
			if (arrayElementMappingMemento.getComplexTypeMapping() == null) {
				arrayElementMapping.setSystemSignal((ISystemSignal)arrayElementMappingMemento.getSystemSignal().getDbEntity());
			}
			else {
				transformArraySubElementMappingMementosToAutosarMappings(arrayElementMappingMemento,arrayElementMapping);
			}
		}
		return arrayTypeMapping;
	}

	/**
	 * Attaches the nested type mapping of a record element by calling back into
	 * addArrayTypeMapping or addRecordTypeMapping, so the recursion depth equals the nesting depth
	 * of the memento tree. Any other type leaves the complex mapping unset.
	 */
	private void transformRecordSubElementMappingMementosToAutosarMappings(SubElementMappingMemento subElementMappingMemento, ISenderRecRecordElementMapping senderRecRecordElementMapping) {
		TypeMappingMemento typeMapping = subElementMappingMemento.getComplexTypeMapping();
		if (typeMapping instanceof ArrayTypeMappingMemento) {
			senderRecRecordElementMapping.setComplexTypeMapping(addArrayTypeMapping((ArrayTypeMappingMemento)typeMapping));
		}
		else if (typeMapping instanceof RecordTypeMappingMemento) {
			senderRecRecordElementMapping.setComplexTypeMapping(addRecordTypeMapping((RecordTypeMappingMemento)typeMapping));
		}
	}

	/**
	 * Mirrors the record variant; the two exist separately because the element mapping types they
	 * attach to differ.
	 */
	private void transformArraySubElementMappingMementosToAutosarMappings(SubElementMappingMemento subElementMappingMemento, ISenderRecArrayElementMapping senderRecArrayElementMapping) {
		TypeMappingMemento typeMapping = subElementMappingMemento.getComplexTypeMapping();
		if (typeMapping instanceof ArrayTypeMappingMemento) {
			senderRecArrayElementMapping.setComplexTypeMapping(addArrayTypeMapping((ArrayTypeMappingMemento)typeMapping));
		}
		else if (typeMapping instanceof RecordTypeMappingMemento) {
			senderRecArrayElementMapping.setComplexTypeMapping(addRecordTypeMapping((RecordTypeMappingMemento)typeMapping));
		}
	}

    /**
     * All mappings created by this push go into the system mapping stored under this fixed name.
     * It is created and registered on the first call that finds it missing; later calls in the
     * same push find it by name.
     */
    private ISystemMapping getOrCreateSystemMapping()
    {
        ISystemMapping ebMapping = system.getMappings().get("EBConnectionEditorMappings");
        if (ebMapping == null)
        {
            ebMapping = EntityTagger.createAndTag(ISystemMapping.class, "EBConnectionEditorMappings");
            system.addMapping(ebMapping);
        }
        return ebMapping;
    }

    /**
     * Walks the whole memento tree depth-first, parents before children. A mapping memento counts
     * as added only while it has no database entity, so mappings that already exist in the model
     * are not created again.
     */
    private void collectAddedElements(Memento currentMemento, Collection<AbstractDataMappingMemento> addedDataMapping)
    {
        if (currentMemento instanceof AbstractMappableDataMemento)
        {
            AbstractMappableDataMemento mappableDataMemento = (AbstractMappableDataMemento) currentMemento;
            for (AbstractDataMappingMemento dataMappingMemento : mappableDataMemento.getChildDataMappings())
                if (dataMappingMemento.getDbEntity() == null)
                    addedDataMapping.add(dataMappingMemento);
        }

        // The descent continues below mappable data mementos as well, so mappings nested deeper in
        // the tree are also found.
        for (Memento child : currentMemento.getChildren())
            collectAddedElements(child, addedDataMapping);
    }

}
