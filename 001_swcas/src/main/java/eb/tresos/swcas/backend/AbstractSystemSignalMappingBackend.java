/*
 * Creates mappings from sender/receiver data elements to system signals or to system signal groups
 * in the memento tree, and finds the mementos such mappings can use. The public entry points wrap
 * the mapping work in a memento operation handler transaction. The group path walks the data
 * element's sub-elements, adding record or array element mappings recursively. It links each VALUE
 * leaf to its signal and unsets the mapping mementos of branches where no leaf got a signal. Each
 * successful signal link also appends path strings to lists held by the instance, which the two
 * map getters expose. The collect methods recurse through memento children to gather data
 * elements, signals and signal groups.
 */
package eb.tresos.swcas.backend;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.Log;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;

import eb.tresos.swcas.internal.generated.nls.SwcAsNLS;
import eb.tresos.swcas.mementos.signalmapping.AbstractDataMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.ArrayElementMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.ArrayTypeMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.ElementType;
import eb.tresos.swcas.mementos.signalmapping.RecordElementMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.RecordTypeMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SenderReceiverToSignalGroupMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SenderReceiverToSignalMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;
import eb.tresos.swcas.mementos.signalmapping.SubElementMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalGroupMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.TypeMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses inherit these helpers; every method that edits mementos works through the handler
 * returned by getMementoOperationHandler.
 */
public abstract class AbstractSystemSignalMappingBackend extends AbstractSwcAsBackend
{
    /**
     * Rebuilt on each single-signal mapping as a map with one entry: the whole mappedElementList
     * as key and the whole systemSignalList as value. It stays null until the first such mapping.
     */
    private Map<List<String>, List<String>> mappedElement2SystemSignalMap;
    
    /**
     * Rebuilt on each VALUE leaf mapped inside a signal group as a one-entry map from
     * mappedElementGroupList to systemSignalGroupList. It stays null until the first such leaf.
     */
    private Map<List<String>, List<String>> mappedElement2SystemSignalGroupsMap;
    
    /**
     * Grows by one "kind + AS path" string per single-signal mapping for the lifetime of the
     * instance. Index i pairs with index i of systemSignalList.
     */
    private List<String> mappedElementList = new ArrayList<String>();
    
    /**
     * AS paths of the signals, appended in step with mappedElementList, so both lists always have
     * the same length.
     */
    private List<String> systemSignalList = new ArrayList<String>();
    
    /**
     * Grows by one "element type + AS path" string per VALUE leaf mapped in a signal group. It is
     * kept in step with systemSignalGroupList.
     */
    private List<String> mappedElementGroupList = new ArrayList<String>();
    
    /**
     * AS paths of the leaf signals, appended at the same time as the matching entry in
     * mappedElementGroupList.
     */
    private List<String> systemSignalGroupList = new ArrayList<String>();
    
    /**
     * Name given to every data mapping memento created here through addDataMappingMementoMOH.
     */
    private static final String DATA_MAPPING = "DataMapping";
    
    /**
     * This method adds the sender receiver to signal mapping within a transaction of the
     * memento operation handler.
     * 
     * @param mappableMemento data to be mapped
     * @param systemSignalMemento signal to map data on 
     */
    public void addSenderReceiverToSignalMappingTransactional(final VariableDataPrototypeMemento mappableMemento, 
                                                              final SystemSignalMemento systemSignalMemento)
    {
        // The same handler is fetched again inside addSenderReceiverToSignalMappingMOH, so both
        // steps act on the transaction opened here.
        final MementoOperationHandler moh = getMementoOperationHandler();
        moh.beginTransaction(SwcAsNLS.SSM_SENDER_RECEIVER_TO_SIGNAL_MAPPING_MENU_LABEL());
        try
        {
            // Any exception from the mapping is logged and triggers a rollback rather than
            // reaching the caller.
            addSenderReceiverToSignalMappingMOH(mappableMemento, //
                                                systemSignalMemento);
        }
        catch (final Exception ex)
        {
            Log.log(ex);
            moh.rollbackTransaction();
        }
        finally
        {
            // Because it sits in finally, commitTransaction runs after a successful mapping and
            // also after the rollback in the catch branch.
            moh.commitTransaction();
        }
    }
    
    /**
     * This method adds the sender receiver to signal mapping memento with mementooperation handler
     * object
     * 
     * @param mappableMemento VariableDataPrototypeMemento
     * @param systemSignalMemento SystemSignalMemento
     */
    public void addSenderReceiverToSignalMappingMOH(final VariableDataPrototypeMemento mappableMemento, 
                                                    final SystemSignalMemento systemSignalMemento)
    {
        final MementoOperationHandler moh = getMementoOperationHandler();
        // The cast relies on the SENDER_RECEIVER_TO_SIGNAL mapping type making
        // addDataMappingMementoMOH return a SenderReceiverToSignalMappingMemento; any other type
        // gives a ClassCastException here.
        final SenderReceiverToSignalMappingMemento mapping = (SenderReceiverToSignalMappingMemento) mappableMemento.addDataMappingMementoMOH(moh, //
                                                                                                                                             null, //
                                                                                                                                             DATA_MAPPING, //
                                                                                                                                             AbstractDataMappingMemento.MappingType.SENDER_RECEIVER_TO_SIGNAL);
        
        final String mappableDataElementPath = DataModelAccess.getASPath(mappableMemento.getDbEntity());
        final AbstractMappableDataMemento.MappableDataKind mappableDataElementKind = mappableMemento.getKind();
        // Concatenating the kind and the AS path gives the key string: with a kind that prints as
        // K and a path /P/D, the string is "K/P/D".
        final String computeMappableDataElement = mappableDataElementKind+mappableDataElementPath.toString();
        final String systemSignalPath = DataModelAccess.getASPath(systemSignalMemento.getDbEntity());
        // A fresh map is made on every call, but the two lists it refers to keep all earlier
        // entries. After three mappings, the single entry maps a three-string list to a
        // three-string list.
        mappedElement2SystemSignalMap = new HashMap<List<String>, List<String>>();
        mappedElementList.add(computeMappableDataElement);
        systemSignalList.add(systemSignalPath);
        mappedElement2SystemSignalMap.put(mappedElementList, systemSignalList);
        
        // The mapping and the signal are linked in both directions, mapping to signal first and
        // then signal to mapping, both through the handler.
        mapping.setSignalMementoMOH(moh, systemSignalMemento);
        systemSignalMemento.addMappingReferencingThisSignalMOH(mapping, moh);
    }
    
    /**
     * Adds mapping of a sender/receiver to a signal group, with sub element mappings to the
     * signals in the group
     * 
     * @param mappableMemento VariableDataPrototypeMemento
     * @param signalGroupMemento SystemSignalGroupMemento
     */
    public void addSenderReceiverToSignalGroupMappingTransactional(final VariableDataPrototypeMemento mappableMemento, 
                                                                   final SystemSignalGroupMemento signalGroupMemento)
    {
        final MementoOperationHandler moh = getMementoOperationHandler();
        // This mirrors the single-signal transaction: on an exception it logs and rolls back, and
        // the finally block still commits.
        moh.beginTransaction(SwcAsNLS.SSM_SENDER_RECEIVER_TO_SIGNAL_GROUP_MAPPING_MENU_LABEL());
        try
        {
            addSenderReceiverToSignalGroupMapping(moh, //
                                                  mappableMemento, //
                                                  signalGroupMemento);
        }
        catch (final Exception ex)
        {
            Log.log(ex);
            moh.rollbackTransaction();
        }
        finally
        {
            moh.commitTransaction();
        }
    }
    
    /**
     * Creates one group mapping and then processes each top-level sub-element in order, sharing a
     * single type mapping memento among them.
     */
    protected void addSenderReceiverToSignalGroupMapping(final MementoOperationHandler moh, //
                                                         final VariableDataPrototypeMemento mappableMemento, //
                                                         final SystemSignalGroupMemento signalGroupMemento)
    {
        // The cast depends on the SENDER_RECEIVER_TO_SIGNAL_GROUP mapping type producing a
        // SenderReceiverToSignalGroupMappingMemento.
        final SenderReceiverToSignalGroupMappingMemento senderReceiverToSignalGroupMappingMemento = (SenderReceiverToSignalGroupMappingMemento) mappableMemento.addDataMappingMementoMOH(moh, //
                                                                                                                                                                                       null, //
                                                                                                                                                                                       DATA_MAPPING, //
                                                                                                                                                                                       AbstractDataMappingMemento.MappingType.SENDER_RECEIVER_TO_SIGNAL_GROUP);
        
        // Unlike the signal link on the next line, this setter is called without the handler.
        senderReceiverToSignalGroupMappingMemento.setSystemSignalGroupMemento(signalGroupMemento);
        signalGroupMemento.addMappingReferencingThisSignalMOH(senderReceiverToSignalGroupMappingMemento, moh);
        
        for(final SubElementDataMemento subElementDataMemento : mappableMemento.getSubElementDataMementos())
        {

            // handle the top level mapping; a type mapping created here is removed again if nothing got mapped
            boolean addedTypeMapping = false;
            // Only the first iteration normally finds no type mapping. Later iterations reuse the
            // one created then, so addedTypeMapping stays false for them.
            TypeMappingMemento typeMapping = senderReceiverToSignalGroupMappingMemento.getTypeMapping();
            if (typeMapping == null)
            {
                addedTypeMapping = true;
                // The kind of type mapping follows the data element's element type.
                // createSubElementMapping only acts on record or array type mappings and returns
                // false for any other kind.
                typeMapping = senderReceiverToSignalGroupMappingMemento.setTypeMappingMementoToMOH(moh, //
                                                                                                   null, //
                                                                                                   "TypeMapping", //
                                                                                                   mappableMemento.getElementType());
                
            }
            // This returns true when at least one leaf below this sub-element was linked to a
            // signal.
            final boolean areAnySubElementsMapped = createSubElementMapping(subElementDataMemento, //
                                                                            senderReceiverToSignalGroupMappingMemento, //
                                                                            typeMapping);
            // The type mapping is unset only in the iteration that created it, and only when that
            // iteration mapped nothing. Later iterations never remove a type mapping they merely
            // reused.
            if(addedTypeMapping)
            {
            	if(!areAnySubElementsMapped)
            	{
                    moh.unsetMemento(typeMapping);            		
            	}
            }
        }
    }
    
    /**
     * Dispatches on the type mapping's runtime class: record mappings add a record element
     * mapping, array mappings add an array element mapping, and any other class maps nothing.
     */
    private boolean createSubElementMapping(final SubElementDataMemento dataMemento, //
                                            final SenderReceiverToSignalGroupMappingMemento senderReceiverToSignalGroupMappingMemento,
                                            final TypeMappingMemento typeMapping)
    {
        boolean atleastOneSubElementIsMappedToSignal = false;
        final MementoOperationHandler moh = getMementoOperationHandler();
        // The signal is read before the record or array helper runs, so it comes from the
        // sub-element as passed in. It may be null, and the helpers then unset the element mapping
        // they created.
        final SystemSignalMemento signal = dataMemento.getSystemSignalMemento();
        
        if (typeMapping instanceof RecordTypeMappingMemento)
        {
            final RecordTypeMappingMemento recordTypeMappingMemento = (RecordTypeMappingMemento) typeMapping;
            atleastOneSubElementIsMappedToSignal = createRecordElementMapping(dataMemento, //
                                                                              senderReceiverToSignalGroupMappingMemento, //
                                                                              recordTypeMappingMemento, //
                                                                              moh, //
                                                                              signal);
            
        }
        else if (typeMapping instanceof ArrayTypeMappingMemento)
        {
            final ArrayTypeMappingMemento arrayTypeMappingMemento = (ArrayTypeMappingMemento) typeMapping;
            atleastOneSubElementIsMappedToSignal = createArrayElementMapping(dataMemento, //
                                                                             senderReceiverToSignalGroupMappingMemento, //
                                                                             arrayTypeMappingMemento, //
                                                                             moh, //
                                                                             signal);
        }
        return atleastOneSubElementIsMappedToSignal;
    }
    
    /**
     * Adds a record element mapping for one sub-element. It keeps that mapping only if the
     * sub-element is a VALUE with a signal, or if a nested sub-element got mapped.
     */
    private boolean createRecordElementMapping(final SubElementDataMemento dataMemento, //
                                               final SenderReceiverToSignalGroupMappingMemento senderReceiverToSignalGroupMappingMemento, //
                                               final RecordTypeMappingMemento recordTypeMappingMemento, //
                                               final MementoOperationHandler moh, //
                                               final SystemSignalMemento signal)
    {
        boolean atleastOneSubElementIsMappedToSignal = false;
        // The element mapping is created before it is known whether anything will map, so every
        // failing branch below must unset it again.
        final RecordElementMappingMemento recordElementMappingMemento = recordTypeMappingMemento.addRecordElementMappingtoMOH(moh, //
                                                                                                                              null, //
                                                                                                                              "RecordElementMapping");
        recordElementMappingMemento.setSubElementDataMemento(dataMemento);
        // clear() is called before getElementType() is read on the next line, so the VALUE check
        // sees the memento's state after clear.
        dataMemento.clear();
        if (dataMemento.getElementType() == ElementType.VALUE)
        {
            if (signal != null)
            {
                recordElementMappingMemento.setSystemSignalMemento(signal);
                atleastOneSubElementIsMappedToSignal = true;
                // The group mapping keeps its own cache of the sub-element and signal pairs stored
                // here.
                senderReceiverToSignalGroupMappingMemento.storeSubElementAndItsSignalInCache(dataMemento, signal);
                
                final String mappableDataElementPath = DataModelAccess.getASPath(dataMemento.getDbEntity());
                // The key is built the same way as in the single-signal case, except that it
                // starts with the element type instead of the mappable data kind.
                final String computeMappableDataElement = dataMemento.getElementType().toString()+mappableDataElementPath;
                final String systemSignalPath = DataModelAccess.getASPath(signal.getDbEntity());
                // The map is replaced on every mapped leaf while the shared lists keep growing, so
                // the one entry always holds every pair recorded so far.
                mappedElement2SystemSignalGroupsMap = new HashMap<List<String>, List<String>>();
                mappedElementGroupList.add(computeMappableDataElement);
                systemSignalGroupList.add(systemSignalPath);
                mappedElement2SystemSignalGroupsMap.put(mappedElementGroupList, systemSignalGroupList);
            }
            else
            {
                moh.unsetMemento(recordElementMappingMemento);
            }
        }
        else
        {
            // A non-VALUE sub-element is handled by recursing into its own sub-elements under this
            // record element mapping.
            final boolean result = handleSubElementsRec(dataMemento, //
                                                        recordElementMappingMemento, //
                                                        senderReceiverToSignalGroupMappingMemento);
            if (!result)
            {
                moh.unsetMemento(recordElementMappingMemento);
            }
            else
            {
                atleastOneSubElementIsMappedToSignal = true;
            }
        }
        return atleastOneSubElementIsMappedToSignal;
    }
    
    /**
     * Does the same work as createRecordElementMapping, and also copies the sub-element's array
     * index onto the new array element mapping.
     */
    private boolean createArrayElementMapping(final SubElementDataMemento dataMemento, //
                                              final SenderReceiverToSignalGroupMappingMemento senderReceiverToSignalGroupMappingMemento, //
                                               final ArrayTypeMappingMemento arrayTypeMappingMemento, //
                                               final MementoOperationHandler moh, //
                                               final SystemSignalMemento signal)
    {
        boolean atleastOneSubElementIsMappedToSignal = false;
        final ArrayElementMappingMemento arrayElementMappingMemento = arrayTypeMappingMemento.addArrayElementMappingtoMOH(moh, //
                                                                                                                              null, //
                                                                                                                              "ArrayElementMapping");
        arrayElementMappingMemento.setSubElementDataMemento(dataMemento);
        // The index is copied before clear() is called on the next line.
        arrayElementMappingMemento.setArrayIndex(dataMemento.getArrayIndex());
        dataMemento.clear();
        
        // As in the record case, the element type is read after clear().
        if (dataMemento.getElementType() == ElementType.VALUE)
        {
            if (signal != null)
            {
                arrayElementMappingMemento.setSystemSignalMemento(signal);
                atleastOneSubElementIsMappedToSignal = true;
                senderReceiverToSignalGroupMappingMemento.storeSubElementAndItsSignalInCache(dataMemento, signal);
                
                final String mappableDataElementPath = DataModelAccess.getASPath(dataMemento.getDbEntity());
                final String computeMappableDataElement = dataMemento.getElementType().toString()+mappableDataElementPath;
                final String systemSignalPath = DataModelAccess.getASPath(signal.getDbEntity());
                // The map is replaced again while the shared lists keep growing, exactly as in the
                // record case.
                mappedElement2SystemSignalGroupsMap = new HashMap<List<String>, List<String>>();
                mappedElementGroupList.add(computeMappableDataElement);
                systemSignalGroupList.add(systemSignalPath);
                mappedElement2SystemSignalGroupsMap.put(mappedElementGroupList, systemSignalGroupList);
            }
            else
            {
                // A VALUE element without a signal leaves no array element mapping behind.
                moh.unsetMemento(arrayElementMappingMemento);
            }
        }
        else
        {
            final boolean result = handleSubElementsRec(dataMemento, //
                                                        arrayElementMappingMemento, //
                                                        senderReceiverToSignalGroupMappingMemento);
            if (!result)
            {
                // If no nested leaf was mapped, the array element mapping is unset. Any type
                // mapping that handleSubElementsRec added under it stays reachable only through
                // that unset memento.
                moh.unsetMemento(arrayElementMappingMemento);
            }
            else
            {
                atleastOneSubElementIsMappedToSignal = true;
            }
        }
        return atleastOneSubElementIsMappedToSignal;
    }
    
    /**
     * Recursion step: each child of dataMemento goes back through createSubElementMapping under
     * the complex type mapping of elementMappingMemento. The recursion ends at VALUE leaves or at
     * children with no sub-elements.
     */
    private boolean handleSubElementsRec(final SubElementDataMemento dataMemento, //
                                         final SubElementMappingMemento elementMappingMemento, //
                                         final SenderReceiverToSignalGroupMappingMemento senderReceiverToSignalGroupMappingMemento)
    {
        boolean atleastOneSubElementIsMappedToSignal = false;
        for (final SubElementDataMemento subElement : dataMemento.getSubElementDataMementos())
        {
            // The complex type mapping is looked up on every loop pass, so only the first child
            // triggers its creation and later children reuse it.
            TypeMappingMemento typeMapping = elementMappingMemento.getComplexTypeMapping();
            if (typeMapping == null)
            {
                typeMapping = elementMappingMemento.addTypeMappingMementoMOH(getMementoOperationHandler(), //
                                                                             null, //
                                                                             "TypeMapping", //
                                                                             dataMemento.getElementType());
            }
            final boolean newResult = createSubElementMapping(subElement, //
                                                              senderReceiverToSignalGroupMappingMemento, //
                                                              typeMapping);
            // The left side is evaluated first, so once it is true the result stays true. The call
            // to createSubElementMapping has already run on the line above, so every child is
            // still processed.
            atleastOneSubElementIsMappedToSignal = atleastOneSubElementIsMappedToSignal || newResult;
        }
        // An empty list of sub-elements gives false, which makes the caller unset its element
        // mapping.
        return atleastOneSubElementIsMappedToSignal;
    }
    
    /**
     * This method collects all mappable data element mementos of the given MappableDataKind
     * found in the memento tree
     * 
     * @param memento Memento
     * @param variableDataPrototypeMementos Collection<VariableDataPrototypeMemento>
     * @param dataKind MappableDataKind
     */
    public void collectDataElementMementos(final Memento memento, //
                                           final Collection<VariableDataPrototypeMemento> variableDataPrototypeMementos, //
                                           final AbstractMappableDataMemento.MappableDataKind dataKind)
    {
        // The search does not descend below a VariableDataPrototypeMemento, even when its kind
        // differs from dataKind, so data elements nested inside data elements are not collected.
        if (memento instanceof VariableDataPrototypeMemento)
        {
            final VariableDataPrototypeMemento dataElement = (VariableDataPrototypeMemento) memento;
            if (dataElement.getKind() == dataKind)
            {
                // Results are appended to the caller's collection. Calling this twice with the
                // same collection can add the same memento twice, because no duplicate check is
                // made.
                variableDataPrototypeMementos.add(dataElement);
            }
        }
        else
        {
            for (final Memento child : memento.getChildren())
            {
                collectDataElementMementos(child, //
                                           variableDataPrototypeMementos, //
                                           dataKind);
            }
        }
    }
    
    /**
     * This method collects all system signal mementos found in the memento tree
     * Note: Will return only one memento for each distinct system signal
     * 
     * @param memento Memento
     * @param systemSignalMementos Collection<SystemSignalMemento>
     * @param foundSignals Set<ISystemSignal>
     */
    public void collectSystemSignalMementos(final Memento memento, //
                                            final Collection<SystemSignalMemento> systemSignalMementos, //
                                            final Set<ISystemSignal> foundSignals)
    {
        // The descent stops at the first SystemSignalMemento on each branch. A signal memento
        // whose entity is not an ISystemSignal is skipped along with all of its children.
        if (memento instanceof SystemSignalMemento)
        {
            final IEntity dbEntity = ((SystemSignalMemento) memento).getDbEntity();
            if (dbEntity instanceof ISystemSignal)
            {
                final ISystemSignal systemSignal = (ISystemSignal) dbEntity;
                // foundSignals decides duplicates by the entity, not by the memento. If two
                // mementos wrap the same signal, only the first one met in child order is
                // collected. Passing a pre-filled set excludes those signals.
                if (!foundSignals.contains(systemSignal))
                {
                    systemSignalMementos.add((SystemSignalMemento) memento);
                    foundSignals.add(systemSignal);
                }
            }
        }
        else
        {
            for (final Memento child : memento.getChildren())
            {
                collectSystemSignalMementos(child, //
                                            systemSignalMementos, //
                                            foundSignals);
            }
        }
    }
    
    /**
     * This method collects all system signal group mementos found in the memento tree
     * 
     * @param memento Memento
     * @param systemSignalGroupMementos Collection<SystemSignalGroupMemento>
     * @param foundGroups Set<ISystemSignalGroup>
     */
    public void collectSystemSignalGroupMementos(final Memento memento, //
                                                 final Collection<SystemSignalGroupMemento> systemSignalGroupMementos, //
                                                 final Set<ISystemSignalGroup> foundGroups)
    {
        // This works like collectSystemSignalMementos, but deduplicates by ISystemSignalGroup
        // entity through foundGroups.
        if (memento instanceof SystemSignalGroupMemento)
        {
            final IEntity dbEntity = ((SystemSignalGroupMemento) memento).getDbEntity();
            if (dbEntity instanceof ISystemSignalGroup) {
                
                final ISystemSignalGroup systemSignalGroup = (ISystemSignalGroup) dbEntity;
                // The first memento found for a group wins. Later mementos for an entity already
                // in foundGroups are skipped.
                if (!foundGroups.contains(systemSignalGroup))
                {
                    systemSignalGroupMementos.add((SystemSignalGroupMemento) memento);
                    foundGroups.add(systemSignalGroup);
                }
            }
            
        }
        else
        {
            for (final Memento child : memento.getChildren())
            {
                collectSystemSignalGroupMementos(child, //
                                                 systemSignalGroupMementos, //
                                                 foundGroups);
            }
        }
    }
    
    /**
     * Returns null until addSenderReceiverToSignalMappingMOH has run. After that it returns a live
     * map whose key and value lists keep growing.
     */
    public Map<List<String>, List<String>> getMappedElement2SystemSignalMap() {
		return mappedElement2SystemSignalMap;
	}

	/**
	 * Returns null until a VALUE leaf has been linked to a signal during a group mapping.
	 */
	public Map<List<String>, List<String>> getMappedElement2SystemSignalGroupsMap() {
		return mappedElement2SystemSignalGroupsMap;
	}

}
