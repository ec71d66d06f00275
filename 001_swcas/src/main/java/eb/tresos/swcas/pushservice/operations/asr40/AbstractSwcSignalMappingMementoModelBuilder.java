package eb.tresos.swcas.pushservice.operations.asr40;

import com.google.common.base.Enums;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.OperationStatus;
import dreisoft.tresos.lib2.util.StringUtils;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPortInCompositionTypeInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IRPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IApplicationArrayElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IApplicationCompositeElementDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IApplicationRecordElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationArrayDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationRecordDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerOperation;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ISenderReceiverInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IClientServerToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IIndexedArrayElement;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecArrayElementMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecArrayTypeMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecCompositeTypeMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecRecordElementMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderRecRecordTypeMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;

import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractDataMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractDataMappingMemento.MappingType;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento.MappableDataKind;
import eb.tresos.swcas.mementos.signalmapping.AbstractSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.ArrayElementMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.ArrayTypeMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.ClientServerToSignalMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.ElementType;
import eb.tresos.swcas.mementos.signalmapping.IComplexDataElementMemento;
import eb.tresos.swcas.mementos.signalmapping.RecordElementMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.RecordTypeMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SenderReceiverToSignalGroupMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SenderReceiverToSignalMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;
import eb.tresos.swcas.mementos.signalmapping.SubElementMappingMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalGroupMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;
import eb.tresos.swcutils.api.asr40.AbstractBaseTypePropertiesAccessor;
import eb.tresos.swcutils.api.asr40.DataTypeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Base class of the classes which recursively transform the content of a {@link ISwComponentType} to memento model.
 *
 */
public abstract class AbstractSwcSignalMappingMementoModelBuilder extends AbstractSwcAsMementoModelBuilder {
    /**
     * Cache for storing data mappings, to optimize system accesses
     */
    private DataMappingCache dataMappingcache;
    /**
     * Used for every underlying C type lookup and byte array check in this builder.
     */
    private AbstractBaseTypePropertiesAccessor baseTypePropertyAccessor;
    /**
     * Map matching signals in a system to their respective mementos generated during pull operation
     */
    private Map<IEntity, AbstractSignalMemento> signal2MementoMap;
    /**
     * list for storing the uuids of sub elements
     */
    private List<String> subElementsUuids = new ArrayList<String>();
    /**
     * Set of status objects to keep track of warnings occurred during pull operation
     */
    private Set<APIOperationStatus> warnings = new HashSet<APIOperationStatus>();
    /**
     * the position of sub element in the list of sub elements
     */
    private int subElementPosition = -1;
    /**
     * the boolean value indicating that a sub element is in list of sub elements
     */
    private boolean isInList = true;
    /**
     * The maximum limit for array sizes
     */
    public static final long ARRAY_MAX_LIMIT = 100L;
    /**
     * Base type given to byte array sub-elements, which are added as one VALUE sub-element instead
     * of being expanded further.
     */
    protected static final String BYTE_ARRAY_BASE_TYPE = "UInt8_n";

    /**
     * The signal map is kept as given, not copied. Lookups read it when each mapping is pulled.
     */
    public AbstractSwcSignalMappingMementoModelBuilder(MementoOperationHandler moh, ISystem system, IEcuInstance ecuInstance,
            Map<IEntity, AbstractSignalMemento> signalLookUpmap, AbstractBaseTypePropertiesAccessor baseTypePropertyAccessor) {
        super(moh, new HashMap<>(), system, ecuInstance);
        // One data mapping cache per builder, for the given system.
        this.dataMappingcache = new DataMappingCache(system);
        this.signal2MementoMap = signalLookUpmap;
        this.baseTypePropertyAccessor = baseTypePropertyAccessor;
    }

    /**
     * Ports with any other interface kind get no child mementos.
     */
    @Override
    public void pullPortChildrenRec(PortMemento portMemento, APIOperationStatus status) {
        IPortInterface portInterface = portMemento.getPortInterface();
        if (portInterface instanceof ISenderReceiverInterface) {
            // pull out data elements and add mementos beneath sr port
            ISenderReceiverInterface srInterface = (ISenderReceiverInterface) portInterface;
            pullSRPort(portMemento, status, srInterface);
        } else if (portInterface instanceof IClientServerInterface) {
            // pull out operations and add mementos beneath cs port
            IClientServerInterface csInterface = (IClientServerInterface) portInterface;
            pullCSPort(portMemento, status, csInterface);
        }
    }

    /**
     * For SenderReceiver port: pull out the data elements and then pull their mappings
     * 
     * @param portMemento
     *            memento created for model generation of application data model, equivalent to SR Port
     * @param status
     *            Status of addition operation for PortMemento
     * @param srInterface
     *            sender receiver interface corresponding to portMemento
     */
    private void pullSRPort(PortMemento portMemento, APIOperationStatus status, ISenderReceiverInterface srInterface) {
        // the data elements of sender receiver interface are required
        Map<String, ? extends IVariableDataPrototype> dataElements = srInterface.getDataElements();
        // Looked up once per port and shared by all of the port's data elements.
        Set<? extends IDataTypeMappingSet> dataTypeMappingSets = retrieveDataTypemappingSets(portMemento);
        for (IVariableDataPrototype dataPrototype : dataElements.values()) {
            // First check if data prototype has an AUTOSAR-Data type reference.
            // If the data prototype has no AUTOSAR-Data type then warn about the job not being done properly later
            if (dataPrototype.getType() == null) {
                // Added through checkAndAddStatus, so the same message is not repeated on the
                // status.
                checkAndAddStatus(status, SwcAsOperationStatus.PULL_WARNING_REFERENCED_DATA_TYPE_MISSING(DataModelAccess.getASPath(dataPrototype)));
                // warnings is a set, and the same status object is added every time, so the set
                // holds each status object at most once.
                warnings.add(status);
                continue;
            }
            // Get information about different properties for data element
            MappableElementInfo infoAboutTheDataElement = getInformationAboutDataElement(dataPrototype, dataTypeMappingSets);
            // Null means a VALUE type without a base type. A non-null result without a
            // sub-category means the type kind was not recognised.
            if (infoAboutTheDataElement != null) {
                ElementType category = infoAboutTheDataElement.getSubCategory();
                if (category != null) {
                    // The data element is mappable and is added with this method
                    AbstractMappableDataMemento mappableDataMemento = portMemento.addMappableElementMementoMOH(getMementoOperationHandler(), dataPrototype,
                            dataPrototype.getShortName(), infoAboutTheDataElement.getKind(), category, infoAboutTheDataElement.getBaseType());
                    // Null from the port memento is reported as a missing category for the
                    // mappable element.
                    if (mappableDataMemento != null) {
                        // Check if the data element is complex or not
                        if (infoAboutTheDataElement.getKind() == MappableDataKind.DATA_ELEMENT_COMPLEX) {
                            // in case of complex data elements further subElement Mementos are to be pulled
                            pullSubElementMementoRec((VariableDataPrototypeMemento) mappableDataMemento, dataTypeMappingSets, status);
                        }
                        // Sub-element mementos are built before the mappings are pulled. Signal
                        // group mappings resolve their element mappings by looking up sub-element
                        // mementos by short-name path, and those mementos must already exist.
                        pullDataMappings(mappableDataMemento, status);
                    } else {
                        // category for mappable element is missing i.e. categories VALUE, ARRAY, STRUCTURE couldn't be found
                        status.addStatus(SwcAsOperationStatus.PULL_WARNING_CATEGORY_FOR_MAPPABLE_ELEMENT_MISSING(
                                DataModelAccess.getASPath(dataPrototype)));
                        warnings.add(status);
                    }
                } else {
                    // At the moment, only records, array and primitive types application data types can be considered for the category.
                    // Any combination between the different application data types can be mapped using PortInterface.
                    if (dataPrototype.getType().getCategory() == null){
                        // A type without a category is reported with the text "null" in place of
                        // the category.
                        status.addStatus(SwcAsOperationStatus.PULL_WARNING_IMPL_DATA_TYPE_ELEMENT_WRONG_CATEGORY(
                                DataModelAccess.getASPath(dataPrototype.getType()), "null"));
                    }else{
                        status.addStatus(SwcAsOperationStatus.PULL_WARNING_IMPL_DATA_TYPE_ELEMENT_WRONG_CATEGORY(
                                DataModelAccess.getASPath(dataPrototype.getType()), dataPrototype.getType().getCategory()));
                    }
                    warnings.add(status);
                }
            } else {
                // no base type could be determined for a data element of category VALUE
                SwcAsOperationStatus pullWarningDataElementNoBaseTypeCategoryValue = SwcAsOperationStatus
                        .PULL_WARNING_DATA_ELEMENT_NO_BASE_TYPE_CATEGORY_VALUE(DataModelAccess.getASPath(dataPrototype));
                // Added through checkAndAddStatus, so the same missing base type message appears
                // only once on the status.
                checkAndAddStatus(status, pullWarningDataElementNoBaseTypeCategoryValue);
                warnings.add(status);
            }
        }
    }

    /**
     * This method checks if the given status already contains the new status added to it or not <br>
     * If the status contains the new status then this doesn't add the new status, or otherwise it adds the new status
     * 
     * @param status
     *            the status to which a new status is about to be added
     * @param newStatus
     *            the new status which is about to be added
     */
    private void checkAndAddStatus(APIOperationStatus status, SwcAsOperationStatus newStatus) {
        // Only entries that are not OK are compared, and only by their full message text. If an
        // equal message is already present, nothing is added.
        List<OperationStatus> allButOks = status.getAllButOks();
        boolean messageWasAlreadyAdded = false;
        for (OperationStatus operationStatus : allButOks) {
            String message = operationStatus.getMessage(true);
            if (message.equals(newStatus.getMessage(true))) {
                messageWasAlreadyAdded = true;
                break;
            }
        }
        if (!messageWasAlreadyAdded) {
            status.addStatus(newStatus);
        }
    }

    /**
     * This method retrieves data mappings for client server to signal, sender receiver to signal and to signal group and adds memento for
     * each type of data mapping
     *
     * @param mappableDataMemento
     *            memento equivalent to a data element of a sender receiver port or an operation of a client server port
     * @param status
     *            operation status for pull operation
     */
    protected void pullDataMappings(AbstractMappableDataMemento mappableDataMemento, APIOperationStatus status) {
        // Gets the data mappings of a given memento instance and iterate over them
        Collection<IDataMapping> dataMappings = dataMappingcache.getDataMappings(mappableDataMemento, status);

        // The three type checks are independent. A mapping of any other kind adds no memento.
        for (IDataMapping dataMapping : dataMappings) {
            // In case of a SenderReceiverToSignalMapping and also when it is within SystemSignalGroup, add mapping to SR data element
            // memento, in case of mapping within SignalGroup a separate memento of type SenderReceiverToSignalGroupmemento is added
            if (dataMapping instanceof ISenderReceiverToSignalMapping) {
                // The mapping type passed here decides which memento subclass the next call casts
                // to, so the two must stay in step.
                AbstractDataMappingMemento mappingMemento = mappableDataMemento.addDataMappingMementoMOH(getMementoOperationHandler(),
                        dataMapping, "DataMapping", MappingType.SENDER_RECEIVER_TO_SIGNAL);
                pullSenderReceiverToSignalMappingMemento((ISenderReceiverToSignalMapping) dataMapping,
                        (SenderReceiverToSignalMappingMemento) mappingMemento);
            }

            // In case of a SenderReceiverToSignalGroupMapping, add mapping to SR data element memento
            if (dataMapping instanceof ISenderReceiverToSignalGroupMapping) {
                AbstractDataMappingMemento mappingMemento = mappableDataMemento.addDataMappingMementoMOH(getMementoOperationHandler(),
                        dataMapping, "DataMapping", MappingType.SENDER_RECEIVER_TO_SIGNAL_GROUP);
                // Signal group mappings occur only on sender-receiver data elements, hence the
                // cast to the data prototype memento.
                pullSenderReceiverToSignalMappingMemento((ISenderReceiverToSignalGroupMapping) dataMapping, status,
                        (SenderReceiverToSignalGroupMappingMemento) mappingMemento, (VariableDataPrototypeMemento) mappableDataMemento);
            }

            // In case of a ClientServerToSignalMapping, add mapping to cs operation memento
            if (dataMapping instanceof IClientServerToSignalMapping) {
                AbstractDataMappingMemento mappingMemento = mappableDataMemento.addDataMappingMementoMOH(getMementoOperationHandler(),
                        dataMapping, "DataMapping", MappingType.CLIENT_SERVER_TO_SIGNAL);
                pullClientServerToSignalMapping((IClientServerToSignalMapping) dataMapping, (ClientServerToSignalMappingMemento) mappingMemento);
            }
        }

    }

    /**
     * Stores the mapping for c/s to signal and also add the referencing mappings through signal memento. If the call signal or return signal
     * is not present in system, then the mapping is not referenced from the respective signal memento.
     *
     * @param dataMapping
     *            c/s to signal mapping
     * @param mappingMemento
     *            c/s to signal memento to be stored
     */
    private void pullClientServerToSignalMapping(IClientServerToSignalMapping dataMapping, ClientServerToSignalMappingMemento mappingMemento) {

        // A signal with no entry in the signal map gives null. The mapping then keeps a null
        // signal, and no signal memento gets a back reference.
        AbstractSignalMemento callSignal = signal2MementoMap.get(dataMapping.getCallSignal());
        AbstractSignalMemento returnSignal = signal2MementoMap.get(dataMapping.getReturnSignal());

        mappingMemento.setCallSystemSignalMemento(callSignal);
        mappingMemento.setReturnSystemSignalMemento(returnSignal);

        // Each signal memento that exists records this mapping as one referencing it. Call and
        // return signals are handled separately, so either may be missing.
        if (callSignal != null) {
            callSignal.addMappingReferencingThisSignalMOH(mappingMemento, null);
        }

        if (returnSignal != null) {
            returnSignal.addMappingReferencingThisSignalMOH(mappingMemento, null);
        }
    }

    /**
     * Entry point for signal group mappings. The shared path stack starts empty, so every path
     * built below is relative to the data element and does not include its name.
     */
    private void pullSenderReceiverToSignalMappingMemento(ISenderReceiverToSignalGroupMapping dataMapping, APIOperationStatus status,
            SenderReceiverToSignalGroupMappingMemento mappingMemento, VariableDataPrototypeMemento mappableDataMemento) {
        // Filling the SenderReceiverToSignalGroupMappingMemento with the data from the SenderReceiverToSignalGroupMapping
        // Setting up signal mappings

        // Storing the reference to the systemSignalGroup in the signalGroupMapping
        mappingMemento.setSystemSignalGroupMemento((SystemSignalGroupMemento) signal2MementoMap.get(dataMapping.getSignalGroup()));

        // Determine if the model containing the referenced data type elements use implementation data type or application data type
        Stack<String> stack = new Stack<String>();
        // Chosen once from the target data prototype's type and passed down unchanged. The whole
        // tree of element mappings therefore reads either the implementation element references or
        // the application element references, never a mix.
        boolean useImplDataTypeElement = (dataMapping.getDataElement().getTargetDataPrototype().getType() instanceof IImplementationDataType);
        pullElementMappingsRec(dataMapping.getTypeMapping(), mappingMemento, mappingMemento, useImplDataTypeElement, mappableDataMemento,
                stack, status);
    }

    private void pullSenderReceiverToSignalMappingMemento(ISenderReceiverToSignalMapping dataMapping, SenderReceiverToSignalMappingMemento mappingMemento) {
        // Filling the SenderReceiverToSignalMappingMemento with the data from the SenderReceiverToSignalMapping
        // Setting up signal mappings

        // Setting the systemSignal Memento to the senderReceiverToSignalMappingMemento and storing the reference to it in the signal memento
        SystemSignalMemento signalMemento = (SystemSignalMemento) signal2MementoMap.get(dataMapping.getSystemSignal());
        mappingMemento.setSignalMemento(signalMemento);
        // Registers this mapping on the signal memento as one that references that signal.
        signalMemento.addMappingReferencingThisSignalMOH(mappingMemento, null);

    }

    /**
     * Assigns the element mappings recursively to the typeMapping from recordTypeMapping and ArrayTypeMapping.
     * 
     * @param typeMapping
     *            The typeMapping representing a record or an array type. Either SenderRecRecordTypeMapping or SenderRecArrayTypeMapping. If
     *            the typeMapping equals a BaseTypeMapping nothing happens with the typeMapping (cause it represents a leaf in the tree).
     * @param mappingMemento
     *            the parent mapping Memento of the typeMapping
     * @param rootMapping
     *            The a mappingMemento representing the root of the tree
     * @param useImplDataTypeElement
     *            True if an ImplementationDataTypeElement is referenced otherwise AppplicationRecordElements.
     * @param mappableDataMemento
     *            The mappableDataMemento to which this mapping stands in context
     * @param stack
     *            Representing the current level in the tree containing the names of the subelements stacked on to it. After visited a leaf,
     *            the stack should still has the same state as before
     * @param status
     *            The status to add warnings to
     */
    private void pullElementMappingsRec(ISenderRecCompositeTypeMapping typeMapping, Memento mappingMemento,
            SenderReceiverToSignalGroupMappingMemento rootMapping, boolean useImplDataTypeElement,
            VariableDataPrototypeMemento mappableDataMemento, Stack<String> stack, APIOperationStatus status) {
        // Only record and array type mappings carry element mappings. Any other composite type
        // mapping adds nothing and leaves the stack untouched.
        if (typeMapping instanceof ISenderRecRecordTypeMapping) {
            // The interating sender receiver to signal mapping uses a record
            pullRecordTypeMapping((ISenderRecRecordTypeMapping) typeMapping, mappingMemento, rootMapping, useImplDataTypeElement,
                    mappableDataMemento, stack, status);
        } else if (typeMapping instanceof ISenderRecArrayTypeMapping) {
            // The iterating sender receiver to signal mapping uses an array
            pullArrayTypeMapping((ISenderRecArrayTypeMapping) typeMapping, mappingMemento, rootMapping, useImplDataTypeElement,
                    mappableDataMemento, stack, status);
        }
    }

    /**
     * Assigns the elements to the arrayTypeMapping
     * 
     * @param senderRecArrayTypeMapping
     *            The ArrayTypeMapping to create the mementos for and traversing through
     * @param mappingMemento
     *            The parent mappingMemento of the currently considered ArrayTypeMapping
     * @param rootMapping
     *            The root mappingMemento
     * @param useImplDataTypeElement
     *            is true if an ImplementationDataTypeElement as a reference is provided by the model.
     * @param mappableDataMemento
     *            The model element or data element for the current signal mappings
     * @param stack
     *            The stack contain the current level in the tree ( the previous subelements) for the arrayElement to reference to
     * @param status
     *            The status to add warnings to
     */
    private void pullArrayTypeMapping(ISenderRecArrayTypeMapping senderRecArrayTypeMapping, Memento mappingMemento,
            SenderReceiverToSignalGroupMappingMemento rootMapping, boolean useImplDataTypeElement,
            VariableDataPrototypeMemento mappableDataMemento, Stack<String> stack, APIOperationStatus status) {
        // The root signal group mapping takes its type mapping through a setter. A nested element
        // mapping adds one, so a record or array can sit at any depth.
        ArrayTypeMappingMemento arrayTypeMappingMemento = null;
        // Checks the parentMemento in order to determine how to add the arrayTypeMapping and storing a reference in the array type mapping
        // memento
        // to that.
        if (mappingMemento instanceof SenderReceiverToSignalGroupMappingMemento) {
            arrayTypeMappingMemento = (ArrayTypeMappingMemento) ((SenderReceiverToSignalGroupMappingMemento) mappingMemento)
                    .setTypeMappingMementoToMOH(getMementoOperationHandler(), senderRecArrayTypeMapping, "TypeMapping", ElementType.ARRAY);
        } else if (mappingMemento instanceof SubElementMappingMemento) {
            arrayTypeMappingMemento = (ArrayTypeMappingMemento) ((SubElementMappingMemento) mappingMemento)
                    .addTypeMappingMementoMOH(getMementoOperationHandler(), senderRecArrayTypeMapping, "TypeMapping", ElementType.ARRAY);
        }

        // LOOP: Iterates through all arrayElementMappings of the arrayTypeMapping and adds subElementMappings to the subElementMappings of the
        // memento
        for (ISenderRecArrayElementMapping arrElementMapping : senderRecArrayTypeMapping.getArrayElementMappings()) {
            ArrayElementMappingMemento arrayElementMappingMemento = arrayTypeMappingMemento.addArrayElementMappingtoMOH(
                    getMementoOperationHandler(), arrElementMapping, "ArrayElementMapping");
            // Check if a reference to an ImplElement is reference depending on the given boolean
            if (arrElementMapping.getIndexedArrayElement() != null) {
                // Check if which IndexedArrayElement Reference is needed from arrayElementMappings
                IIndexedArrayElement indexedArrayElement = arrElementMapping.getIndexedArrayElement();
                // Only the reference that matches useImplDataTypeElement counts. An application
                // reference in an implementation-typed model, or the reverse, is treated like a
                // missing mapping.
                if ((useImplDataTypeElement && (indexedArrayElement.getImplementationArrayElement() != null))
                        || (!useImplDataTypeElement && (indexedArrayElement.getApplicationArrayElement() != null))) {
                    // Gets the index of an arrayElementMapping
                    long index = indexedArrayElement.getIndex();
                    // SubElementMemento to be added as subElement to the memento
                    SubElementDataMemento subElementMemento = null;

                    // Check which element should be referenced by indexedArrayElement.
                    // Then add a name with index to the stack. Next assign the subElementMemento from the MappableDataElementMemento and add
                    // it to the arrayElementMappingMemento
                    if (indexedArrayElement.getImplementationArrayElement() != null) {
                        // The indexed name, e.g. "Values[3]" for index 3, must match the name
                        // given to the array sub-element memento when it was built; otherwise the
                        // path lookup below finds nothing. If both references are set, the
                        // implementation element's name is used whatever the flag says.
                        String elementName = indexedArrayElement.getImplementationArrayElement().getShortName() + "[" + index + "]";
                        // Every push is matched by exactly one pop in the branches below. When
                        // this element is done, the stack again holds only the parent path for the
                        // next array element.
                        stack.push(elementName);
                    } else {
                        String elementName = indexedArrayElement.getApplicationArrayElement().getShortName() + "[" + index + "]";
                        stack.push(elementName);
                    }

                    // Setting the index to the memento
                    arrayElementMappingMemento.setArrayIndex(index);
                    // Assigns the subElementMemento from the MappableDataElementMemento according to the shortNamePath
                    subElementMemento = mappableDataMemento.getSubElementMementoByPath(calculateShortNamePath(stack));
                    arrayElementMappingMemento.setSubElementDataMemento(subElementMemento);

                    // Check which kind of elementMapping is required and adds the necessary subElements.
                    if (arrElementMapping.getSystemSignal() != null) {
                        SystemSignalMemento signalMemento = (SystemSignalMemento) signal2MementoMap.get(arrElementMapping.getSystemSignal());
                        arrayElementMappingMemento.setSystemSignalMemento(signalMemento);
                        // storing it to the cache
                        rootMapping.storeSubElementAndItsSignalInCache(subElementMemento, signalMemento);
                        // after assigning a signal to the mapping the stack should pop the last element of it again
                        stack.pop();
                    } else if (arrElementMapping.getComplexTypeMapping() != null) {
                        // Looking for the rest of the subelement mappings recursively
                        pullElementMappingsRec(arrElementMapping.getComplexTypeMapping(), arrayElementMappingMemento, rootMapping,
                                useImplDataTypeElement, mappableDataMemento, stack, status);
                        // after assigning a signal to the mapping the stack should pop the last element of it again
                        stack.pop();
                    } else {
                        // Popped before the warning, so the stack stays balanced when an element
                        // mapping has neither a signal nor a nested type mapping.
                        stack.pop();
                        status.addStatus(SwcAsOperationStatus.PULL_WARNING_MISSING_MAPPING_FOR_SUB_ELEMENTS(mappableDataMemento.getName()));
                        warnings.add(status);
                    }
                } else {
                    // The indexed element lacks the reference that matches useImplDataTypeElement.
                    // Nothing was pushed, so nothing is popped.
                    status.addStatus(SwcAsOperationStatus.PULL_WARNING_MISSING_MAPPING_FOR_SUB_ELEMENTS(mappableDataMemento.getName()));
                    warnings.add(status);
                }
            } else {
                // Without an indexed array element the mapped sub-element cannot be found at all,
                // so only a warning is added.
                status.addStatus(SwcAsOperationStatus.PULL_WARNING_MISSING_MAPPING_FOR_SUB_ELEMENTS(mappableDataMemento.getName()));
                warnings.add(status);
            }
        }
    }

    /**
     * Calculates the shortName path of given input stack, appending it with '.'
     * 
     * @param subElementShortNames
     *            shortname path stack
     * @return shortname path as string
     */
    private String calculateShortNamePath(Stack<String> subElementShortNames) {
        // Joins the stack from bottom to top. Example: [Rec, Values[2], x] gives
        // "Rec.Values[2].x".
        return StringUtils.join(subElementShortNames, ".");
    }

    /**
     * This assigns the RecordElementMapping to the mappingMemento from the typeMapping
     *
     * @param senderRecRecordTypeMapping
     *            The record typeMapping
     * @param mappingMemento
     *            The parent mapping Memento
     * @param rootMapping
     *            The rootMemento representing the root of the tree
     * @param useImplDataTypeElement
     *            is true if an ImplementationDataTypeElement as a reference is provided by the model.
     * @param mappableDataMemento
     *            The mappable data element for the current subelement mappings
     * @param stack
     *            containing the shortname path of a sub element that is being currently considered
     * @param status
     *            The status to add warnings to
     */
    private void pullRecordTypeMapping(ISenderRecRecordTypeMapping senderRecRecordTypeMapping, Memento mappingMemento,
            SenderReceiverToSignalGroupMappingMemento rootMapping, boolean useImplDataTypeElement, VariableDataPrototypeMemento mappableDataMemento,
            Stack<String> stack, APIOperationStatus status) {
        // Same parent handling as for arrays. The root mapping sets the type mapping, and nested
        // element mappings add it.
        RecordTypeMappingMemento recordTypeMemento = null;
        // Checks which parentMemento should get the reference and adds the TypeMappingMemento with the recordTypeMapping as reference to, to
        // this parent Memento
        if (mappingMemento instanceof SenderReceiverToSignalGroupMappingMemento) {
            recordTypeMemento = (RecordTypeMappingMemento) ((SenderReceiverToSignalGroupMappingMemento) mappingMemento)
                    .setTypeMappingMementoToMOH(getMementoOperationHandler(), senderRecRecordTypeMapping, "TypeMapping", ElementType.STRUCTURE);
        } else if (mappingMemento instanceof SubElementMappingMemento) {
            recordTypeMemento = (RecordTypeMappingMemento) ((SubElementMappingMemento) mappingMemento)
                    .addTypeMappingMementoMOH(getMementoOperationHandler(), senderRecRecordTypeMapping, "TypeMapping", ElementType.STRUCTURE);
        }

        // Iterating through all RecordElementMappings and adds references to them to the recordTypeMappingMemento
        // LOOP: Goes through all given recordElementMappings from the recordTypeMapping
        for (ISenderRecRecordElementMapping recElementMapping : senderRecRecordTypeMapping.getRecordElementMappings()) {
            // Adding a RecordElementMapping to the RecordTypeMemento
            RecordElementMappingMemento recordElementMappingMemento = recordTypeMemento.addRecordElementMappingtoMOH(
                    getMementoOperationHandler(), recElementMapping, "RecordElementMapping");
            IImplementationDataTypeElement implDataTypeElem = null;
            IApplicationRecordElement applRecordElem = null;
            // Get the reference to the recordElement if it is necessary
            if (useImplDataTypeElement) {
                implDataTypeElem = recElementMapping.getImplementationRecordElement();
            } else {
                applRecordElem = recElementMapping.getApplicationRecordElement();
            }
            // In case of the needed recordElement isn't provided by the model the subElement referenced by an rercordElementMapping can't be
            // resolved and this will be added to the warnings and the mapping will not be considered further.
            if ((useImplDataTypeElement && (implDataTypeElem != null)) || (!useImplDataTypeElement && (applRecordElem != null))) {
                SubElementDataMemento subElementMemento = null;
                // Assigns a SubElementMemento to the recordElementMapping, depending on which element isn't null
                if (implDataTypeElem != null) {
                    // Pushed before the lookup so the path includes this record element. Example:
                    // element Id inside Header gives "Header.Id".
                    stack.push(implDataTypeElem.getShortName());
                    subElementMemento = mappableDataMemento.getSubElementMementoByPath(calculateShortNamePath(stack));
                    recordElementMappingMemento.setSubElementDataMemento(subElementMemento);
                } else {
                    stack.push(applRecordElem.getShortName());
                    subElementMemento = mappableDataMemento.getSubElementMementoByPath(calculateShortNamePath(stack));
                    recordElementMappingMemento.setSubElementDataMemento(subElementMemento);
                }
                // Depending of which subElement mapping is been configurated, a signal or a parentMapping will be referenced.
                if (recElementMapping.getSystemSignal() != null) {
                    SystemSignalMemento signalMemento = (SystemSignalMemento) signal2MementoMap.get(recElementMapping.getSystemSignal());
                    recordElementMappingMemento.setSystemSignalMemento(signalMemento);
                    // storing it to the cache
                    rootMapping.storeSubElementAndItsSignalInCache(subElementMemento, signalMemento);
                    // after assigning a signal to the mapping the stack should pop the last element of it again
                    stack.pop();
                } else if (recElementMapping.getComplexTypeMapping() != null) {
                    // Processes the parentMappings recursively
                    pullElementMappingsRec(recElementMapping.getComplexTypeMapping(), recordElementMappingMemento, rootMapping,
                            useImplDataTypeElement, mappableDataMemento, stack, status);
                    // after assigning a signal to the mapping the stack should pop the last element of it again
                    stack.pop();
                } else {
                    // In the case of the recordElementMapping is incomplete
                    stack.pop();
                    // The element mapping names a record element but has neither a signal nor a
                    // nested type mapping. The push above was already undone, so sibling paths are
                    // unaffected.
                    status.addStatus(SwcAsOperationStatus.PULL_WARNING_MISSING_MAPPING_FOR_SUB_ELEMENTS(mappableDataMemento.getName()));
                    warnings.add(status);
                }
            } else {
                // In case the subElement of an recordElement mapping isn't provided by the ASR-Data-Model correct an appropriate message will
                // be added to the status's warnings and the current recordElementMapping won't be considered any further.
                status.addStatus(SwcAsOperationStatus.PULL_WARNING_MISSING_MAPPING_FOR_SUB_ELEMENTS(mappableDataMemento.getName()));
                // The record element reference for the chosen kind is missing. Nothing was pushed,
                // so the stack needs no pop.
                warnings.add(status);
            }
        }
    }

    /**
     * For ClientServer port: pull out the operations and then pull their mappings
     *
     * @param portMemento
     *            memento created for model generation of application data model, equivalent to CS Port
     * @param status
     *            Status of addition operation for PortMemento
     * @param csInterface
     *            client server interface built for the corresponding Port in portMemento
     */
    private void pullCSPort(PortMemento portMemento, APIOperationStatus status, IClientServerInterface csInterface) {
        // the operations of client server interface are required
        Map<String, ? extends IClientServerOperation> operations = csInterface.getOperations();
        // for each operation add a memento for it and additionally pull the mappings if there are any
        for (IClientServerOperation operation : operations.values()) {
            // Operations are added without any data type checks. Each gets the
            // CLIENT_SERVER_OPERATION kind, and then its mappings are pulled.
            AbstractMappableDataMemento mappableData = portMemento.addMappableElementMementoMOH(getMementoOperationHandler(), operation,
                    operation.getShortName(), MappableDataKind.CLIENT_SERVER_OPERATION);
            pullDataMappings(mappableData, status);
        }
    }

    /**
     * Checks whether the data element for the variableDataPrototypeMemento is complex and add subElementMementos to the
     * variableDataPrototypeMemento
     *
     * @param variableDataPrototypeMemento
     *            The memento containing the reference to complex data type
     * @param dataTypeMappingSets
     *            Contains the {@link DataTypeMappingSet} with the information about matching values
     * @param status
     *            The status to add warnings to
     */
    protected void pullSubElementMementoRec(VariableDataPrototypeMemento variableDataPrototypeMemento,
            Set<? extends IDataTypeMappingSet> dataTypeMappingSets, APIOperationStatus status) {
        // The memento's entity is the data prototype it was created from in pullSRPort.
        IVariableDataPrototype variableDataPrototype = (IVariableDataPrototype) variableDataPrototypeMemento.getDbEntity();
        IAutosarDataType dataType = variableDataPrototype.getType();

        if (dataType instanceof IImplementationDataType) {
            IImplementationDataType implementationDataType = (IImplementationDataType) dataType;
            // Fill the mementos for bus sub device mementos in the hierarchical structure
            fillImplementationDataTypeSubElementMementos(variableDataPrototypeMemento, implementationDataType, status);
        } else if (dataType instanceof IApplicationDataType) {
            IApplicationDataType applnDataType = (IApplicationDataType) dataType;
            fillApplicationDataTypeSubElementMementos(variableDataPrototypeMemento, applnDataType, status, dataTypeMappingSets);
        } else {
            // Reached when the type is neither an implementation nor an application data type.
            status.addStatus(SwcAsOperationStatus.PULL_WARNING_REFERENCED_DATA_TYPE_MISSING(DataModelAccess.getASPath(variableDataPrototype)));
            warnings.add(status);
        }
    }

    /**
     * Adds the SubElement Mementos to the dataElementMementos for the given bus signal mementos
     *
     * @param dataElementMemento
     *            the memento for which the sub element mementos are added from the implementation data type elements
     * @param implementationDataType
     *            the implementation data type through which the subelement memento configuration has to be done
     * @param status
     *            the occurred warnings are added to this status
     */
    private void fillImplementationDataTypeSubElementMementos(IComplexDataElementMemento dataElementMemento,
            IImplementationDataType implementationDataType, APIOperationStatus status) {
        // Compared exactly, without upper-casing. Any other category, VALUE included, adds no
        // sub-elements.
        if ("ARRAY".equals(implementationDataType.getCategory())) {
            // mappable element is array kind; its sub elements are of same kind as said category
            addImplementationArrayDataTypeSubElementMementos(dataElementMemento, implementationDataType, status);

        } else if ("STRUCTURE".equals(implementationDataType.getCategory())) {
            // mappable element is structure kind; its sub elements are of same kind as said category
            addImplementationStructureDataTypeSubElementmementos(dataElementMemento, implementationDataType, status);
        }
    }

    /**
     * Adds the subelement dataElementMemento array for the parent dataElementMemento
     *
     * @param dataElementMemento
     *            the parent data Element memento to which the subElement memento array is to be added
     * @param implementationDataType
     *            the implementation data type through which the data elements exchanged between CON and SWC are to be retrieved
     * @param status
     *            the occurred warnings are added to this status
     */
    private void addImplementationArrayDataTypeSubElementMementos(IComplexDataElementMemento dataElementMemento,
            IImplementationDataType implementationDataType, APIOperationStatus status) {
        // Gets the element of array
        Map<String, ? extends IImplementationDataTypeElement> subElements = implementationDataType.getSubElements();
        // sub elements of an implementation data type ARRAY must have only 1 array element.
        if (subElements.size() == 1) {
            // Only the single element of the array type is expanded, and the array size is taken
            // from that element.
            IImplementationDataTypeElement element = subElements.values().iterator().next();
            // This method checks if the category values of the array element are valid. If they're not valid a warning will be added and
            // the method invokes nothing further and returns
            boolean checkSubElementCategoryValues = checkSubElementCategoryValues(element, status);
            // checkSubElementCategoryValues has already added the specific reason. This adds the
            // not-resolvable warning and stops for this array.
            if (!checkSubElementCategoryValues) {
                status.addStatus(SwcAsOperationStatus.PULL_WARNING_DATA_ELEMENT_NOT_RESOLVABLE(DataModelAccess.getASPath(element)));
                warnings.add(status);
                return;
            }
            String category = getSubElementCategory(element);
            // Called after the category check and before any memento is added. It changes the
            // cycle-tracking fields, so a second call for the same element could give a different
            // answer.
            boolean checkIfElementIsInList = checkIfElementIsInList(element);
            // If the sub element shouldn't be added to the dataElementMemento for some reason or the category is wrong, a warning is added
            if ((category != null) && !checkIfElementIsInList && Enums.getIfPresent(ElementType.class, category).isPresent()) {
                String baseType = "";
                // The base type comes from the resolved type reference when there is one.
                // Otherwise it comes from the element's own data definition properties.
                IImplementationDataType implResolved = DataTypeUtils.resolveTypeReference(element.getCategory(), element.getSwDataDefProps());
                if (implResolved == null) {
                    baseType = DataTypeUtils.getUnderlyingCTypeOfImplementationDataType(element.getShortName(), element.getSwDataDefProps(), baseTypePropertyAccessor);
                } else {
                    baseType = DataTypeUtils.getUnderlyingCType(implResolved, null, baseTypePropertyAccessor);
                }

                //check if array is byte array
                boolean isByteArray = DataTypeUtils.isByteArrayDataType(element, baseTypePropertyAccessor);

                // Clamping of the arraySize to a value defined in ARRAY_MAX_LIMIT
                long arraySize = getAllowedArraySize(element.getArraySize(), implementationDataType, status);

                // Loop through each element of the array and add memento for each of the element, as each of them needs to have their data
                // mappings also
                for (long i = 0; i < arraySize; i++) {
                    // Add the index to element shortname and pass parentSubElementMemento as the current elementmemento being created. The
                    // reference memento is passed through each recursive call to be parent sub element memento
                    String name = element.getShortName() + "[" + i + "]";

                    // check if the sub element of array is byte array.
                    if (isByteArray) {
                        // A byte array element becomes one VALUE sub-element per index, with the
                        // fixed byte array base type, and is not expanded further. Names run from
                        // "Data[0]" to "Data[n-1]" for element Data, where n is the clamped size.
                        dataElementMemento.addMappableSubElementMementoMOH(getMementoOperationHandler(), element, name, ElementType.VALUE, i,
                                BYTE_ARRAY_BASE_TYPE);
                    } else {
                        // ElementType.valueOf cannot throw here, because the condition above
                        // checked that the category is an ElementType name.
                        SubElementDataMemento subElementMemento = dataElementMemento.addMappableSubElementMementoMOH(
                                getMementoOperationHandler(), element, name, ElementType.valueOf(category), i, baseType);

                        // The uuid is recorded before descending, so a type that contains itself
                        // further down is caught by checkIfElementIsInList. Inside this loop it is
                        // recorded once per index, e.g. three times for an array of size 3.
                        if (!"VALUE".equals(category)) {
                            // append the uuid of the sub element to the list of uuids
                            subElementsUuids.add(element.getUuid());
                            // For an ARRAY or STRUCTURE element, the nested type is taken from the
                            // VALUE or TYPE_REFERENCE element reached by descending its
                            // sub-elements. For any other category, it is taken from the element's
                            // own properties.
                            if (element.getCategory().equals("ARRAY") || element.getCategory().equals("STRUCTURE")) {
                                IImplementationDataTypeElement implementationDataTypeCategory = getImplementationDataTypeCategoryRec(element);
                                IImplementationDataType implDataTypeComplex = implementationDataTypeCategory.getSwDataDefProps()
                                        .getImplementationDataType();
                                fillImplementationDataTypeSubElementMementos(subElementMemento, implDataTypeComplex, status);
                            } else {
                                IImplementationDataType implDataType = element.getSwDataDefProps().getImplementationDataType();
                                fillImplementationDataTypeSubElementMementos(subElementMemento, implDataType, status);
                            }
                        }
                    }
                }

            } else {
                // Each failed condition adds its own warning, so one element can produce several.
                if (category == null) {
                    status.addStatus(SwcAsOperationStatus.PULL_WARNING_DATA_ELEMENT_NOT_RESOLVABLE(DataModelAccess.getASPath(element)));
                    warnings.add(status);
                }
                if (checkIfElementIsInList) {
                    status.addStatus(SwcAsOperationStatus.PULL_WARNING_CYCLIC_DEPENDENCY_DATA_ELEMENT(DataModelAccess.getASPath(element)));
                    warnings.add(status);
                }
                if (!Enums.getIfPresent(ElementType.class, category).isPresent()) {
                    status.addStatus(SwcAsOperationStatus.PULL_WARNING_IMPL_DATA_TYPE_ELEMENT_REFERENCED_WRONG(DataModelAccess.getASPath(element)));
                    warnings.add(status);
                }
            }
        } else {
            // Any other number of sub-elements, none included, counts as a wrongly configured
            // array.
            status.addStatus(SwcAsOperationStatus.PULL_WARNING_SUB_ELEMENT_FOR_ARRAY_WRONGLY_CONFIGURED(DataModelAccess
                    .getASPath(implementationDataType)));
            warnings.add(status);
        }
    }

    /**
     * Adds the subElement mementos of an STRUCTURE type for SenderRecipient CommSpecs
     *
     * @param dataElementMemento
     *            add the subElementMemento to the basesubelementMemento
     * @param implementationDataType
     *            the implementation data type for which the subelements are to be added
     * @param status
     *            the occurred warnings are added to this status
     */
    private void addImplementationStructureDataTypeSubElementmementos(IComplexDataElementMemento dataElementMemento,
            IImplementationDataType implementationDataType, APIOperationStatus status) {
        // Loop through all elements of the structure
        for (IImplementationDataTypeElement subElementDataTypeElement : implementationDataType.getSubElements().values()) {
            boolean checkSubElementCategoryValues = checkSubElementCategoryValues(subElementDataTypeElement, status);
            // The first invalid member ends the method with return, so members after it get no
            // mementos.
            if (!checkSubElementCategoryValues) {
                SwcAsOperationStatus checkSubElementCategory = SwcAsOperationStatus
                        .PULL_WARNING_DATA_ELEMENT_NOT_RESOLVABLE(DataModelAccess.getASPath(subElementDataTypeElement));
                status.addStatus(checkSubElementCategory);
                warnings.add(status);
                return;
            }
            String category = getSubElementCategory(subElementDataTypeElement);
            // Must be called exactly once per member, because it updates the cycle-tracking fields
            // used for the whole traversal.
            boolean checkIfElementIsInList = checkIfElementIsInList(subElementDataTypeElement);
            // If the sub element shouldn't be added to the dataElementMemento for some reason a warning is added
            if ((category != null) && !checkIfElementIsInList && Enums.getIfPresent(ElementType.class, category).isPresent()) {
                // Calculate baseType
                String baseType = "";
                // Base type resolution works as for array elements: the resolved type reference
                // first, then the member's own properties.
                IImplementationDataType implResolved = DataTypeUtils.resolveTypeReference(subElementDataTypeElement.getCategory(),
                        subElementDataTypeElement.getSwDataDefProps());
                if (implResolved == null) {
                    baseType = DataTypeUtils.getUnderlyingCTypeOfImplementationDataType(subElementDataTypeElement.getShortName(),
                            subElementDataTypeElement.getSwDataDefProps(), baseTypePropertyAccessor);
                } else {
                    baseType = DataTypeUtils.getUnderlyingCType(implResolved, null, baseTypePropertyAccessor);
                }

                // A byte array member becomes a single VALUE sub-element, with no index and no
                // nested elements.
                if (DataTypeUtils.isByteArrayDataType(subElementDataTypeElement, baseTypePropertyAccessor)) {
                    dataElementMemento.addMappableSubElementMementoMOH(getMementoOperationHandler(), subElementDataTypeElement,
                            subElementDataTypeElement.getShortName(), ElementType.VALUE, BYTE_ARRAY_BASE_TYPE);
                } else {
                    // ElementType.valueOf cannot throw here, because the condition above checked
                    // the category against the ElementType names.
                    SubElementDataMemento subElementMemento = dataElementMemento.addMappableSubElementMementoMOH(
                            getMementoOperationHandler(), subElementDataTypeElement, subElementDataTypeElement.getShortName(),
                            ElementType.valueOf(category), baseType);

                    // The uuid is recorded before descending into the member's type, so a member
                    // whose type contains the same element again is reported as cyclic.
                    if (!"VALUE".equals(category)) {
                        // append the uuid of the sub element to the list of uuids
                        subElementsUuids.add(subElementDataTypeElement.getUuid());
                        // TODO: Check if these conditions can be removed.
                        if (subElementDataTypeElement.getCategory().equals("ARRAY") || subElementDataTypeElement.getCategory().equals("STRUCTURE")) {
                            IImplementationDataTypeElement implementationDataTypeCategory = getImplementationDataTypeCategoryRec(
                                    subElementDataTypeElement);
                            IImplementationDataType implDataTypeComplex = implementationDataTypeCategory.getSwDataDefProps()
                                    .getImplementationDataType();
                            fillImplementationDataTypeSubElementMementos(subElementMemento, implDataTypeComplex, status);
                        } else {
                            IImplementationDataType implDataType = subElementDataTypeElement.getSwDataDefProps().getImplementationDataType();
                            fillImplementationDataTypeSubElementMementos(subElementMemento, implDataType, status);
                        }
                    }
                }
            } else {
                // Each failed condition adds its own warning. A null category adds no warning of
                // its own in this branch.
                if (checkIfElementIsInList) {
                    status.addStatus(SwcAsOperationStatus.PULL_WARNING_CYCLIC_DEPENDENCY_DATA_ELEMENT(DataModelAccess
                            .getASPath(subElementDataTypeElement)));
                    warnings.add(status);
                }
                // if the element category is not present in given element list warning shall be added
                if (!Enums.getIfPresent(ElementType.class, category).isPresent()) {
                    status.addStatus(SwcAsOperationStatus.PULL_WARNING_IMPL_DATA_TYPE_ELEMENT_REFERENCED_WRONG(DataModelAccess
                            .getASPath(subElementDataTypeElement)));
                    warnings.add(status);
                }
            }
        }
    }

    /**
     * Clamps the array size of an subElement kind of an complex dataElementMemento to the value of {@link #ARRAY_MAX_LIMIT}.
     *
     * @param originalArraySize
     *            the array size of an subelement
     * @param arrayDataType
     *            the complex array data type
     * @param status
     *            this status will collect the warnings
     * @return the original arraysize, when it is less than or equal to {@link #ARRAY_MAX_LIMIT}, otherwise {@link #ARRAY_MAX_LIMIT}.
     */
    private long getAllowedArraySize(long originalArraySize, IEntity arrayDataType, APIOperationStatus status) {
        // Example: an original size of 250 gives 100 and adds a warning. A size of 100 or less is
        // returned unchanged without a warning. A size of 0 or less makes the callers' loops add
        // no elements.
        long allowedArraySize = originalArraySize;
        if (allowedArraySize > ARRAY_MAX_LIMIT) {
            allowedArraySize = ARRAY_MAX_LIMIT;
            // The warning names the array data type, not the element whose size was clamped.
            status.addStatus(SwcAsOperationStatus.PULL_WARNING_ARRAY_SIZE_EXCEEDING_LIMIT(DataModelAccess.getASPath(arrayDataType)));
            warnings.add(status);
        }
        return allowedArraySize;
    }

    /**
     * Check for the valid configuration of the element in the case of cs to signal and sr to signal mappings
     *
     * @param implementationDataTypeElement
     *            from which the subelement is derived
     * @param status
     *            to which the warnings are added
     * @return false if the element is not configured validly, otherwise true.
     */
    private boolean checkSubElementCategoryValues(IImplementationDataTypeElement implementationDataTypeElement, APIOperationStatus status) {
        // The checks run on the leaf reached by descending through sub-elements, not on the
        // element itself.
        IImplementationDataTypeElement subElementImplementationDataType = getImplementationDataTypeCategoryRec(implementationDataTypeElement);
        if (subElementImplementationDataType == null) {
            status.addStatus(SwcAsOperationStatus.PULL_WARNING_NO_IMPL_DATA_TYPE_ELEMENT_CONFIGURED(DataModelAccess
                    .getASPath(implementationDataTypeElement)));
            warnings.add(status);
            return false;
        }

        String subElementImplementationDataTypeCategory = subElementImplementationDataType.getCategory();
        // The leaf's category is never null here, because a null category makes the descent return
        // null. A VALUE leaf needs data definition properties with a base type. Any other leaf
        // needs properties with an implementation data type, and if that type is VALUE it needs a
        // base type as well.
        if (subElementImplementationDataTypeCategory.equals("VALUE")) {
            if (subElementImplementationDataType.getSwDataDefProps() == null) {
                status.addStatus(SwcAsOperationStatus.PULL_WARNING_NO_SW_DATA_DEF_PROPS(DataModelAccess
                        .getASPath(subElementImplementationDataType)));
                warnings.add(status);
                return false;
            } else if (subElementImplementationDataType.getSwDataDefProps().getBaseType() == null) {
                SwcAsOperationStatus pullWarningDataElementNoBaseTypeCategoryValue = SwcAsOperationStatus
                        .PULL_WARNING_DATA_ELEMENT_NO_BASE_TYPE_CATEGORY_VALUE(DataModelAccess.getASPath(subElementImplementationDataType));
                // Added through checkAndAddStatus, so reaching the same leaf again does not repeat
                // the message.
                checkAndAddStatus(status, pullWarningDataElementNoBaseTypeCategoryValue);
                warnings.add(status);
                return false;
            }
        } else {
            if (subElementImplementationDataType.getSwDataDefProps() == null) {
                status.addStatus(SwcAsOperationStatus.PULL_WARNING_NO_SW_DATA_DEF_PROPS(DataModelAccess
                        .getASPath(subElementImplementationDataType)));
                warnings.add(status);
                return false;
            } else if (subElementImplementationDataType.getSwDataDefProps().getImplementationDataType() == null) {
                status.addStatus(SwcAsOperationStatus.PULL_WARNING_DATA_ELEMENT_NO_IMPL_DATA_TYPE_CATEGORY_TYPE_REF(DataModelAccess
                        .getASPath(subElementImplementationDataType)));
                warnings.add(status);
                return false;
            } else {
                // case of category "TYPE_REFERENCE"
                if (subElementImplementationDataType.getSwDataDefProps().getImplementationDataType() != null) {
                    IImplementationDataType implementationDataTypeFromElement = subElementImplementationDataType.getSwDataDefProps()
                            .getImplementationDataType();
                    String category = implementationDataTypeFromElement.getCategory();
                    // A referenced type without a category fails without a warning of its own. The
                    // callers then add a not-resolvable warning.
                    if (category == null) {
                        return false;
                    } else if (category.equals("VALUE")) {
                        if (implementationDataTypeFromElement.getSwDataDefProps().getBaseType() == null) {
                            status.addStatus(SwcAsOperationStatus.PULL_WARNING_DATA_ELEMENT_NO_BASE_TYPE_CATEGORY_VALUE(DataModelAccess
                                    .getASPath(implementationDataTypeFromElement)));
                            warnings.add(status);
                            return false;
                        }
                    }
                }
            }
        }
        // All checks passed for this leaf. Its category can now be derived by
        // getSubElementCategory.
        return true;
    }

    /**
     * Get category of implementation data type element, resolves the category of the given implementation data type element to the name of
     * an {@link ElementType}
     *
     * @param implementationDataTypeElement
     *            the implementation data element for which the category is to be found
     * @return the category name of the given implementation data type element, or null if it can't be resolved
     */
    private String getSubElementCategory(IImplementationDataTypeElement implementationDataTypeElement) {
        // Returns "VALUE" for value leaves. Otherwise it returns the upper-cased category of the
        // referenced type, or an empty result when no type is referenced; the empty result matches
        // no ElementType name.
        IImplementationDataTypeElement subElementImplementationDataType = getImplementationDataTypeCategoryRec(implementationDataTypeElement);
        if (subElementImplementationDataType == null) {
            return null;
        }
        String subElementImplementationDataTypeCategory = subElementImplementationDataType.getCategory();
        if (subElementImplementationDataTypeCategory.equals("VALUE")) {
            return subElementImplementationDataTypeCategory.toUpperCase();
        } else {
            return getCategoryFromTypeReferenceElement(subElementImplementationDataType);
        }
    }

    /**
     * Derive the category for the subElement when the category of the subElement is TYPE_REFERENCE and return the category, if the
     * implementation data type is available for derivation. For example: the array of records x subElement in the array is a record, then
     * this subElement will have the category TYPE_REFERENCE, as the type is not a primitive type and is outsourced.
     *
     * @param implementationDataTypeElement
     *            the sub element
     * @return the category for the sub Element, if the implementation data type can be found within the datatype reference
     */
    private String getCategoryFromTypeReferenceElement(IImplementationDataTypeElement implementationDataTypeElement) {
        // Stays empty when the element has no properties or no referenced type.
        String category = "";
        // SwDataDefProps could be null in case of TypeReference Element
        ISwDataDefProps properties = implementationDataTypeElement.getSwDataDefProps();
        if (properties != null) {
            // TODO review: How does it matter, to get resolve the implementationdatatype type
            if (properties.getImplementationDataType() != null) {
                IImplementationDataType implDataType = properties.getImplementationDataType();
                // MUST be resolved
                IImplementationDataType implResolved = DataTypeUtils.resolveTypeReference(implDataType.getCategory(),
                        implDataType.getSwDataDefProps());
                // When the reference cannot be resolved further, the directly referenced type's
                // category is used.
                if (implResolved != null) {
                    implDataType = implResolved;
                }
                category = implDataType.getCategory();
            }
        }
        return category.toUpperCase();
    }

    /**
     * Get the subelements of an implementation data type element up to the category VALUE or TYPE_REFERENCE. Resovles the implementation
     * data type recursively.
     *
     * @param implementationDataTypeElement
     *            the implementation data type element from which the subelement is to be retrieved
     * @return the (sub)element of category VALUE or TYPE_REFERENCE, or null if none can be found
     */
    private IImplementationDataTypeElement getImplementationDataTypeCategoryRec(IImplementationDataTypeElement implementationDataTypeElement) {
        // Gets the category of first element, check if the category has the "VALUE" category as String.
        String category = implementationDataTypeElement.getCategory();
        // The descent stops at VALUE or TYPE_REFERENCE. A null category, or a composite element
        // without sub-elements, gives null.
        if (category == null) {
            return null;
        } else if (category.equals("VALUE")) {
            return implementationDataTypeElement;
        } else if (category.equals("TYPE_REFERENCE")) {
            return implementationDataTypeElement;
        } else {
            // Get the subelements of the dataTypeElement.
            // Check if the subelements are available, otherwise returns null.
            Map<String, ? extends IImplementationDataTypeElement> subElements = implementationDataTypeElement.getSubElements();
            if (subElements.isEmpty() || subElements.entrySet().isEmpty() || subElements == null) {
                return null;
            }
            // Extract the value of the last element in the map
            for (Map.Entry<String, ? extends IImplementationDataTypeElement> elem : subElements.entrySet()) {
                // Keeps the last entry the map yields. For a STRUCTURE with members a and b in
                // that order, the descent follows b.
                implementationDataTypeElement = elem.getValue();
            }
            // Recursive call is made for the deeper array category values of subelements
            return getImplementationDataTypeCategoryRec(implementationDataTypeElement);
        }
    }

    /**
     * Check whether the element is in a list, and return true if it's in a list, otherwise false. This operation can be only done within one
     * traversal.
     * 
     * @param dataTypeElement
     *            the element for which it shall be checked, if it is also present in the list of already processed ones
     * @return true if the given element is in the list and it was also added to the list before
     */
    private boolean checkIfElementIsInList(IImplementationDataTypeElement dataTypeElement) {
        // determine whether it's proceeded list of subelements
        isInList = isInList && subElementsUuids.contains(dataTypeElement.getUuid());
        // Cycle detection across the recursive calls. The uuid list holds every non-VALUE element
        // whose children were expanded. The two fields record whether the previous check also
        // found its element in the list, and at which index. The first hit on a listed uuid only
        // stores that uuid's index. A later hit at the same index, with no unlisted element
        // checked in between, reports a cycle and clears the list. Example: with the list [A, B],
        // checking B stores position 1 and returns false; checking B again finds index 1, clears
        // the list and returns true.
        if (isInList && (subElementPosition == subElementsUuids.indexOf(dataTypeElement.getUuid()))) {
            subElementsUuids.clear();
            return true;
        } else {
            // This branch changes the tracking fields, so each element must be checked exactly
            // once. The list is cleared only in the branch above, so it keeps uuids from earlier
            // data elements and ports pulled by the same builder.
            isInList = subElementsUuids.contains(dataTypeElement.getUuid());
            // Only the first hit stores an index. Later hits on other listed uuids, e.g. A after B
            // in the list [A, B], keep position 1, so a repeat of B is still detected.
            if (isInList && (subElementPosition == -1)) {
                subElementPosition = subElementsUuids.indexOf(dataTypeElement.getUuid());
            } else if (!isInList) {
                // An unlisted element resets the stored index, so the next repeat starts a new
                // detection round.
                subElementPosition = -1;
            }
            return false;
        }
    }

    /**
     * Adds the subElement mementos for the given bus signal mementos. Considers DataType to be of type STRUCTURE or ARRAY
     * 
     * @param dataElementMemento
     *            mappable dataElementMemento whom it's subElementMementos are to be added
     * @param dataType
     *            the data type for which elements the subelements are to be added
     * @param status
     *            status to add warnings which occurred during processing of elements
     * @param dataTypeMappingSets
     *            mapping set created during ASR-Model traversal
     */
    private void fillApplicationDataTypeSubElementMementos(IComplexDataElementMemento dataElementMemento, IApplicationDataType dataType,
            APIOperationStatus status, Set<? extends IDataTypeMappingSet> dataTypeMappingSets) {
        // Primitive application types add nothing here, since they have no sub-elements.
        if (dataType instanceof IApplicationRecordDataType) {
            // Application data type has categories of STRUCTURE
            IApplicationRecordDataType applicationRecordDataType = (IApplicationRecordDataType) dataType;
            addApplicationRecordDataTypeSubElementMementos(dataElementMemento, status, applicationRecordDataType, dataTypeMappingSets);
        } else if (dataType instanceof IApplicationArrayDataType) {
            // Application data type has categories of ARRAY
            IApplicationArrayDataType applicationArrayDataType = (IApplicationArrayDataType) dataType;
            addApplicationArrayDataTypeSubElementMementos(dataElementMemento, status, applicationArrayDataType, dataTypeMappingSets);
        }
    }

    /**
     * Adds the subElement mementos for the given bus Signal mementos
     *
     * @param dataElementMemento
     *            mappable dataElement to whom the subElement mementos are added
     * @param status
     *            The status - if some warnings needs to be shown to the user
     * @param applicationRecordDataType
     *            the record data type for which the elements are to be added to sub element
     * @param dataTypeMappingSets
     *            mapping set created during ASR-Model traversal
     */
    private void addApplicationRecordDataTypeSubElementMementos(IComplexDataElementMemento dataElementMemento, APIOperationStatus status,
            IApplicationRecordDataType applicationRecordDataType, Set<? extends IDataTypeMappingSet> dataTypeMappingSets) {
        // for each element of the application record data type, determine the category
        for (IApplicationRecordElement recordElement : applicationRecordDataType.getElements().values()) {
            // The category comes from the Java type of the element's data type. Any other type
            // gives null and a warning.
            ElementType category = getCategory(recordElement);
            if (category != null) {
                // Get baseType and check weather is it a byte array, else add respective sub element memento depending on value of category
                String baseType = DataTypeUtils.getUnderlyingCType(recordElement.getType(), dataTypeMappingSets, baseTypePropertyAccessor);
                String name = recordElement.getShortName();

                // A byte array record element becomes a single VALUE sub-element with the fixed
                // byte array base type and is not expanded further.
                if (DataTypeUtils.isByteArrayDataType(recordElement.getType(), dataTypeMappingSets, baseTypePropertyAccessor)) {
                    dataElementMemento.addMappableSubElementMementoMOH(getMementoOperationHandler(), recordElement, name, ElementType.VALUE,
                            BYTE_ARRAY_BASE_TYPE);
                } else {
                    SubElementDataMemento subElementMemento = dataElementMemento.addMappableSubElementMementoMOH(
                            getMementoOperationHandler(), recordElement, name, category, baseType);

                    if (category != ElementType.VALUE) {
                        // Further traversal to find sub elements of the current sub element. In case of category other than VALUE, it shall
                        // have sub elements.
                        fillApplicationDataTypeSubElementMementos(subElementMemento, recordElement.getType(), status, dataTypeMappingSets);
                    }
                }
            } else {
                // This warning names the record element by its short name, not by its AS path.
                status.addStatus(SwcAsOperationStatus.PULL_WARNING_REFERENCED_DATA_TYPE_MISSING(recordElement.getShortName()));
                warnings.add(status);
            }
        }
    }

    /**
     * Adds the subElement mementos for the given bus Signal mementos
     *
     * @param dataElementMemento
     *            data element to which the subElement mementos are added
     * @param status
     *            The status to add the warnings to if some occurred.
     * @param applicationArrayDataType
     *            the array data type for which the sub elements has to be added
     * @param dataTypeMappingSets
     *            mapping set created during ASR-Model traversal
     */
    private void addApplicationArrayDataTypeSubElementMementos(IComplexDataElementMemento dataElementMemento, APIOperationStatus status,
            IApplicationArrayDataType applicationArrayDataType, Set<? extends IDataTypeMappingSet> dataTypeMappingSets) {
        // Get array element, check for it's category value, and add memento with respect to category value.
        IApplicationArrayElement arrayElement = applicationArrayDataType.getElement();
        ElementType category = getCategory(arrayElement);
        if (category != null) {
            String baseType = DataTypeUtils.getUnderlyingCType(arrayElement.getType(), dataTypeMappingSets, baseTypePropertyAccessor);

            //Check if it is a byte array
            boolean isByteArray = DataTypeUtils.isByteArrayDataType(arrayElement.getType(), dataTypeMappingSets, baseTypePropertyAccessor);

            // Application arrays use the maximum number of elements as their size, clamped like
            // implementation arrays.
            long arraySize = getAllowedArraySize(arrayElement.getMaxNumberOfElements(), applicationArrayDataType, status);
            for (long i = 0; i < arraySize; i++) {
                // Names such as "Item[0]" match the indexed names pushed when element mappings are
                // resolved against these mementos.
                String name = arrayElement.getShortName() + "[" + i + "]";

                if (isByteArray) {
                    dataElementMemento.addMappableSubElementMementoMOH(getMementoOperationHandler(), arrayElement, name, ElementType.VALUE, i,
                            BYTE_ARRAY_BASE_TYPE);
                } else {
                    SubElementDataMemento subElementMemento = dataElementMemento.addMappableSubElementMementoMOH(getMementoOperationHandler(),
                            arrayElement, name, category, i, baseType);

                    if (category != ElementType.VALUE) {
                        // Further traversal to find sub elements of the current sub element. In case of category other than VALUE, it shall
                        // have sub elements.
                        fillApplicationDataTypeSubElementMementos(subElementMemento, arrayElement.getType(), status, dataTypeMappingSets);
                    }

                }
            }
        } else {
            // This warning names the array type by its short name, not by its AS path.
            status.addStatus(SwcAsOperationStatus.PULL_WARNING_REFERENCED_DATA_TYPE_MISSING(applicationArrayDataType.getShortName()));
            warnings.add(status);
        }
    }

    /**
     * Get the category of the application data type element, clamps - {@link ElementType} to the category of given application data type
     * element
     * 
     * @param element
     *            for which the category has to be extracted
     * @return returns the category of the given data type element, otherwise null.
     */
    private ElementType getCategory(IApplicationCompositeElementDataPrototype element) {
        ElementType category = null;
        // Any other application type gives null.
        if (element.getType() instanceof IApplicationPrimitiveDataType) {
            // Primitive type with categories of VALUE
            category = ElementType.VALUE;
        } else if (element.getType() instanceof IApplicationRecordDataType) {
            // Application data type has categories of STRUCTURE
            category = ElementType.STRUCTURE;
        } else if (element.getType() instanceof IApplicationArrayDataType) {
            // Application data type has categories of ARRAY
            category = ElementType.ARRAY;
        }
        return category;
    }

    /**
     * Retrieve {@link DataTypeMappingSet} from the prototype equivalent to the PortMemento passed; The data type mapping set is retrieved from
     * corresponding composite SWC/atomic SWC.
     * 
     * @param portMemento
     *            memento of the port for which the data type mapping sets are retrieved
     * @return set of {@link DataTypeMappingSet} for the corresponding Port
     */
    private Set<? extends IDataTypeMappingSet> retrieveDataTypemappingSets(PortMemento portMemento) {
        // The memento's entity is the port prototype. Its owning component decides where the data
        // type mapping sets come from.
        IPortPrototype prototype = (IPortPrototype) portMemento.getDbEntity();
        ISwComponentType componentType = prototype.getSwComponentType();

        if (componentType instanceof ICompositionSwComponentType) {
            // check port is delegated for which inner port; recursively proceed the delegation parent
            return retrieveDataTypemappingSetsRec((ICompositionSwComponentType) componentType, prototype);
        } else if (componentType instanceof IAtomicSwComponentType) {
            return getDataTypeMappingsFromAtomic((IAtomicSwComponentType) componentType);
        } else {
            // Any other component kind gives no mapping sets.
            return Collections.emptySet();
        }
    }

    /**
     * Retrieve the set of {@link DataTypeMappingSet} in case where port is delegated from parent-component to the child-nested component; the
     * parent and child are represented with the help of ICompositionSwComponentType
     * 
     * @param componentType
     *            the composition component type which is checked for the inner delegation port
     * @param port
     *            port to traverse
     * @return set of {@link DataTypeMappingSet} for the corresponding Port
     */
    private Set<? extends IDataTypeMappingSet> retrieveDataTypemappingSetsRec(ICompositionSwComponentType componentType, IPortPrototype port) {
        // The first delegation connector whose outer port is the given port, and whose inner
        // context is atomic or composite, decides the result. Otherwise scanning continues with
        // the next connector.
        for (ISwConnector connector : componentType.getConnectors().values()) {
            // check connector is the one to delegated port (of given port)
            if ((connector instanceof IDelegationSwConnector) && (port != null)
                    && port.equals(((IDelegationSwConnector) connector).getOuterPort())) {
                ISwComponentType contextComponentType = null;
                IPortPrototype innerPort = null;
                IPortInCompositionTypeInstanceRef portInstanceRef = ((IDelegationSwConnector) connector).getInnerPort();
                if (portInstanceRef instanceof IPPortInCompositionInstanceRef) {
                    IPPortInCompositionInstanceRef pportInstRef = (IPPortInCompositionInstanceRef) portInstanceRef;
                    if (pportInstRef.getContextComponent() != null) {
                        contextComponentType = pportInstRef.getContextComponent().getType();
                    }
                    innerPort = pportInstRef.getTargetPPort();
                } else if (portInstanceRef instanceof IRPortInCompositionInstanceRef) {
                    IRPortInCompositionInstanceRef rportInstRef = (IRPortInCompositionInstanceRef) portInstanceRef;
                    if (rportInstRef.getContextComponent() != null) {
                        contextComponentType = rportInstRef.getContextComponent().getType();
                    }
                    innerPort = rportInstRef.getTargetRPort();
                }
                if (contextComponentType instanceof IAtomicSwComponentType) {
                    return getDataTypeMappingsFromAtomic((IAtomicSwComponentType) contextComponentType);
                } else if (contextComponentType instanceof ICompositionSwComponentType) {
                    // Recurses into the nested composition with the inner port as the new outer
                    // port, until an atomic component is reached.
                    return retrieveDataTypemappingSetsRec((ICompositionSwComponentType) contextComponentType, innerPort);
                }
            }
        }
        // Without a matching delegation the set is empty, so data types resolve without any
        // mapping sets.
        return Collections.emptySet();
    }

    /**
     * Get the set of {@link DataTypeMappingSet} for the component type (atomic-SWC)
     * 
     * @param componentType
     *            the atomic component type whose internal behavior provides the data type mappings
     * @return set of data type mapping sets
     */
    private Set<? extends IDataTypeMappingSet> getDataTypeMappingsFromAtomic(IAtomicSwComponentType componentType) {
        // Mapping sets belong to the internal behavior. Without one, the set is empty.
        ISwcInternalBehavior internalBehavior = componentType.getInternalBehavior();
        if (internalBehavior != null) {
            return internalBehavior.getDataTypeMappings();
        }
        return Collections.emptySet();
    }

    /**
     * 
     * Get the relevant information about the data element, mapping to C type is safe at this stage, the method should only be called once
     * return null if no baseType is found the inner methods already added the error to the status
     *
     * @param variableData
     *            the information is taken from this data element
     * @param dataTypeMappingSets
     *            Contains the {@link DataTypeMappingSet} with the information about matching values
     * @return Datastructure containing the information regarding the data element, null if something is wrong in the datastructure
     */
    private MappableElementInfo getInformationAboutDataElement(IVariableDataPrototype variableData,
            Set<? extends IDataTypeMappingSet> dataTypeMappingSets) {
        IAutosarDataType asrDataType = variableData.getType();
        // pullSRPort skips data prototypes without a type before calling this, so this is only a
        // fallback.
        if (asrDataType == null) {
            return new MappableElementInfo(MappableDataKind.UNKNOWN);
        }

        if (asrDataType instanceof IApplicationDataType) {
            // The base type is computed for every application type, but only primitive types keep
            // it.
            String baseType = DataTypeUtils.getUnderlyingCType(asrDataType, dataTypeMappingSets, baseTypePropertyAccessor);
            return mapApplicationDataType(asrDataType, baseType);
        } else {
            // Every type that is not an application data type is treated as an implementation data
            // type.
            IImplementationDataType implDataType = (IImplementationDataType) asrDataType;
            // MUST be resolved
            IImplementationDataType implResolved = DataTypeUtils.resolveTypeReference(implDataType.getCategory(), implDataType.getSwDataDefProps());
            // A type reference that resolves replaces the type. Otherwise the category of the type
            // itself is used.
            if (implResolved != null) {
                implDataType = implResolved;
            }
            String category = implDataType.getCategory();
            if (category == null) {
                return new MappableElementInfo(MappableDataKind.UNKNOWN);
            }

            // Upper-cased, so "value" or "Value" is handled like "VALUE". The sub-element methods
            // later compare categories exactly.
            category = category.toUpperCase();
            if ("VALUE".equals(category)) {
                String baseType = DataTypeUtils.getUnderlyingCType(implDataType, null, baseTypePropertyAccessor);
                // Returning null, unlike an UNKNOWN info, makes pullSRPort add the missing base
                // type warning instead of the wrong category warning.
                if (baseType == null) {
                    return null;
                }
                // valueOf cannot throw here, because the category is exactly "VALUE" at this
                // point.
                return new MappableElementInfo(MappableDataKind.DATA_ELEMENT_SIMPLE, ElementType.valueOf(category), baseType);
            } else if ("ARRAY".equals(category) || "STRUCTURE".equals(category)) {
                // Complex elements get no base type here. Their sub-elements each get their own
                // when the sub-element mementos are built.
                return new MappableElementInfo(MappableDataKind.DATA_ELEMENT_COMPLEX, ElementType.valueOf(category));
            } else {
                // Other categories, including a type reference that could not be resolved, give
                // UNKNOWN.
                return new MappableElementInfo(MappableDataKind.UNKNOWN);
            }
        }
    }

    /**
     * Application data types will be mapped
     *
     * @param asrDataType
     *            the application data type to map
     * @param baseType
     *            the base type of the asrdata type
     * @return datastructure containing the information regarding the data element, of kind UNKNOWN if the data type is not supported
     */
    private MappableElementInfo mapApplicationDataType(IAutosarDataType asrDataType, String baseType) {
        if (asrDataType instanceof IApplicationPrimitiveDataType) {
            return new MappableElementInfo(MappableDataKind.DATA_ELEMENT_SIMPLE, ElementType.VALUE, baseType);
        } else if (asrDataType instanceof IApplicationRecordDataType) {
            return new MappableElementInfo(MappableDataKind.DATA_ELEMENT_COMPLEX, ElementType.STRUCTURE);
        } else if (asrDataType instanceof IApplicationArrayDataType) {
            return new MappableElementInfo(MappableDataKind.DATA_ELEMENT_COMPLEX, ElementType.ARRAY);
        } else {
            return new MappableElementInfo(MappableDataKind.UNKNOWN);
        }
    }
}
