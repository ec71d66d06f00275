/*
 * Builds the memento tree of component prototypes and their ports for one system and one ECU
 * instance. A prototype is shown only if it is mapped to that ECU at its exact position, or if it
 * contains such a prototype. getMappedComponentPrototypes builds, once per builder, a list of
 * mapped prototypes. Each entry pairs a prototype with its context path of enclosing prototypes,
 * and compositions are expanded recursively with cycles reported into the status.
 * pullComponentPrototypeChildrenRec is the entry point: it adds port mementos, whose children come
 * from the subclass's pullPortChildrenRec, and it descends into compositions through
 * pullComponentPrototypesRec. That method filters with shallComponentBeShown and records every
 * memento it adds in the shared componentType2MementosMap.
 */
package eb.tresos.swcas.pushservice.operations.asr40;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.Pair;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystemMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IComponentInSystemInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.swmapping.ISwcToEcuMapping;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.internal.generated.operationstatus.SwcAsOperationStatus;
import eb.tresos.swcas.mementos.ComponentPrototypeMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.mementos.RootSwcAsMemento;
import eb.tresos.swcas.mementos.operations.AddComponentPrototypeMementoToCacheOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

public abstract class AbstractSwcAsMementoModelBuilder {
	
	/** The MementoOperationHandler that is used to fill the automation model with data.*/
	private final MementoOperationHandler moh;

	/**
	 * Cache of the mementos that have been pulled from the model.
	 * This map maps from the real {@link ISwComponentType} to the corresponding list of its
	 * {@link ComponentPrototypeMemento}s.
	 */
	private final Map<ISwComponentType, java.util.List<ComponentPrototypeMemento>> componentType2MementosMap;

	/**
	 * The system whose mappings are searched for software-to-ECU mappings.
	 */
	private ISystem system;

	/**
	 * Only mappings whose ECU instance equals this one count as mapped.
	 */
	private IEcuInstance ecuInstance;

    /**
     * Holds the mapped prototypes. It stays null until the first call to
     * getMappedComponentPrototypes, and only that method assigns it, so later calls see the same
     * contents even if the mappings change afterwards.
     */
    private Set<Pair<ISwComponentPrototype, List<ISwComponentPrototype>>> componentPrototypesSet;

	public AbstractSwcAsMementoModelBuilder(final MementoOperationHandler memOperationHandler,
			final Map<ISwComponentType, List<ComponentPrototypeMemento>> componentType2MementosMap,
			ISystem system, IEcuInstance ecuInstance) {
        this.moh = memOperationHandler;
        this.componentType2MementosMap = componentType2MementosMap;
        this.system = system;
        this.ecuInstance = ecuInstance;
	}
	
	/**
	 * The status only receives cycle errors on the first call, because every later call returns
	 * the cached set without walking the model again.
	 */
	protected Set<Pair<ISwComponentPrototype, List<ISwComponentPrototype>>> getMappedComponentPrototypes(APIOperationStatus status) {
		if (componentPrototypesSet == null) {
			componentPrototypesSet = new LinkedHashSet<Pair<ISwComponentPrototype,List<ISwComponentPrototype>>>(); 
			for (ISystemMapping systemMapping : system.getMappings().values()) {
				for (ISwcToEcuMapping swcToEcuMapping : systemMapping.getSwMappings().values()) {
					if (swcToEcuMapping.getEcuInstance().equals(ecuInstance)) {
						for (IComponentInSystemInstanceRef ref : swcToEcuMapping.getComponents()) {
							// References without a target component are skipped. The context list
							// is copied, so the list stored in the pair does not share storage
							// with the model reference.
							if (ref.getTargetComponent() != null)
							addComponentPrototypeWithContext(new ArrayList<ISwComponentPrototype>(ref.getContextComponents()),
									componentPrototypesSet,
									ref.getTargetComponent(),
									status);
						}
					}
				}
			}
		}
		return componentPrototypesSet;
	}
	
	/**
	 * Stores the prototype with its context. If the prototype's type is a composition, it also
	 * stores every nested prototype with the longer path. For example, target P with context [A]
	 * whose composition holds Q and R gives (P,[A]), (Q,[A,P]) and (R,[A,P]). Once the status is
	 * no longer ok, for example after a cycle, every further call adds nothing.
	 */
	private void addComponentPrototypeWithContext(
			List<ISwComponentPrototype> context,
			Set<Pair<ISwComponentPrototype, List<ISwComponentPrototype>>> mappedSwComponentPrototypes,
			ISwComponentPrototype componentPrototype,
			APIOperationStatus status) {
		//We might encounter a cycle here. Stop immediately.
		if (!status.isOk())
			return;
		mappedSwComponentPrototypes.add(new Pair<ISwComponentPrototype, List<ISwComponentPrototype>>(
				componentPrototype,
				context));
		if (componentPrototype.getType() instanceof ICompositionSwComponentType) {
			// A fresh list is needed because the caller's context is already stored in a pair.
			// Appending to that list would change the path recorded for the parent.
			List<ISwComponentPrototype> newContext = new LinkedList<ISwComponentPrototype>(context);
			newContext.add(componentPrototype);
			mappedSwComponentPrototypes.addAll(
				getComponentPrototypesWithContext((ICompositionSwComponentType)componentPrototype.getType(),
					newContext,
					status));
			
		}
		
	}

	
	private Set<Pair<ISwComponentPrototype, List<ISwComponentPrototype>>> getComponentPrototypesWithContext(ICompositionSwComponentType composition,
				List<ISwComponentPrototype> context,
				APIOperationStatus status) {
		Set<Pair<ISwComponentPrototype, List<ISwComponentPrototype>>> mappedSwComponentPrototypes =
				new LinkedHashSet<Pair<ISwComponentPrototype, List<ISwComponentPrototype>>>();
		// Each child whose path already contains it marks a cycle. For example, a composition C
		// holding prototype p typed by C is expanded with context [p] and then finds p again.
		for (ISwComponentPrototype componentPrototype : composition.getComponents().values()) {
			//If the component prototype is already in the context we have a cycle.
			if (context.contains(componentPrototype)) {
				status.addStatus(SwcAsOperationStatus.PULL_ERROR_CYCLE_DETECTED(DataModelAccess.getASPath(componentPrototype.getCompositionSwComponentType())));
				// The prototypes collected so far are returned and any remaining siblings are not
				// visited. The error now in the status also stops the callers further up.
				return mappedSwComponentPrototypes;
			}
				
			addComponentPrototypeWithContext(
					context,
					mappedSwComponentPrototypes,
					componentPrototype,
					status);
		}
		return mappedSwComponentPrototypes;
	}

	protected MementoOperationHandler getMementoOperationHandler() {
		return moh;
	}

	/**
	 * Decides visibility using the parent memento's composition hierarchy as the context path. The
	 * component is shown if it is mapped at exactly that path, or if any prototype nested inside
	 * it is mapped at its own extended path.
	 */
	protected boolean shallComponentBeShown(ISwComponentPrototype component, ComponentPrototypeMemento parent, APIOperationStatus status) {
		IEntity parentEntity = parent.getDbEntity();
		//The parent is the root swc and the root swc is always shown.
		if ( parentEntity == null ) {
			return true;
		}
		// This may trigger the one-time build of the mapped set, and any cycle errors go into this
		// status.
		Set<Pair<ISwComponentPrototype, List<ISwComponentPrototype>>> mappedComponentPrototypes = getMappedComponentPrototypes(status);
		List<ISwComponentPrototype> context = parent.getCompositionHierarchy();
		if (isMappedToEcu(component,
				context,
				mappedComponentPrototypes)
				) {
			return true;
		}
		if (component.getType() instanceof ICompositionSwComponentType) {
			List<ISwComponentPrototype> newContext = new LinkedList<ISwComponentPrototype>(context);
			newContext.add(component);
			return isContainedComponentMapped((ICompositionSwComponentType)component.getType(),
					newContext,
					mappedComponentPrototypes);
		}
		return false;
	}

	/**
	 * @param component
	 * @param context
	 * @param mappedComponentPrototypes
	 * @return true if one of the contained components is mapped.
	 */
	private boolean isContainedComponentMapped(ICompositionSwComponentType component,
			List<ISwComponentPrototype> context,
			Set<Pair<ISwComponentPrototype, List<ISwComponentPrototype>>> mappedComponentPrototypes) {
		// Searches depth first and returns as soon as the first mapped descendant is found. Each
		// level adds the child to a copy of the context, so sibling paths stay separate.
		for (ISwComponentPrototype childComponent : component.getComponents().values()) {
			if (isMappedToEcu (childComponent,
									context,
									mappedComponentPrototypes)) {
					return true;
				}
			if (childComponent.getType() instanceof ICompositionSwComponentType) {
				List<ISwComponentPrototype> newContext = new LinkedList<ISwComponentPrototype>(context);
				newContext.add(childComponent);
				if (isContainedComponentMapped((ICompositionSwComponentType)childComponent.getType(), 
												newContext,
												mappedComponentPrototypes)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @param componentPrototype
	 * @param context
	 * @param mappedSwComponentPrototypes
	 * @return true if the component is mapped to the ecu instance
	 */
	private boolean isMappedToEcu(final ISwComponentPrototype componentPrototype,
			List<ISwComponentPrototype> context,
			Set<Pair<ISwComponentPrototype, List<ISwComponentPrototype>>> mappedSwComponentPrototypes) {
		for (final Pair<ISwComponentPrototype, List<ISwComponentPrototype>> mappingPair : mappedSwComponentPrototypes) {
			// Prototypes are compared by identity. The context comparison below checks only size
			// and membership, so [A,B] matches [B,A].
			if (mappingPair.getFirst() == componentPrototype) {
				List<ISwComponentPrototype> mappedContext = mappingPair.getLast();
				//Both have to contain the other.
				if (mappedContext.size() == context.size() && mappedContext.containsAll(context))
					return true;
			}
		}
		return false;
	}


    /**
     * For each prototype in the composition, the prototype is skipped if it is not to be shown.
     * Otherwise a memento is added through the operation handler. If the prototype's type is
     * missing, a warning is recorded and the memento just added is deleted again. If the type is
     * present, the memento is cached and the prototype's own children are pulled.
     */
    private void pullComponentPrototypesRec (
            final ComponentPrototypeMemento parent,
            final ICompositionSwComponentType iSwComponentType,
            final Set<ICompositionSwComponentType> compositionHierarchy,
            final APIOperationStatus status) {
        final java.util.Collection<? extends ISwComponentPrototype> values = iSwComponentType.getComponents().values();
        for (final ISwComponentPrototype iSwComponentPrototype : values) {
            ISwComponentType typeOfNewPrototype = iSwComponentPrototype.getType();
        	if (!shallComponentBeShown(iSwComponentPrototype, parent, status)) {
        		continue;
        	}
            ComponentPrototypeMemento componentPrototype = parent.addComponentPrototypeMOH(getMementoOperationHandler(),
            		iSwComponentPrototype, iSwComponentPrototype.getShortName(), typeOfNewPrototype);
            if (typeOfNewPrototype == null) {
            	status.addStatus(SwcAsOperationStatus.PULL_WARNING_REFERENCED_COMPONENT_TYPE_MISSING(DataModelAccess.getASPath(iSwComponentPrototype)));
                RootSwcAsMemento root = (RootSwcAsMemento)componentPrototype.getRoot();
                root.deleteMementoMOH(getMementoOperationHandler(), componentPrototype);
            } else {
            	addPrototypeMementoToMap(componentPrototype);
                pullComponentPrototypeChildrenRec(componentPrototype, typeOfNewPrototype, compositionHierarchy, status);
            }
        }
    }
    
    /**
     * The argument must be a ComponentPrototypeMemento, otherwise the cast throws. Without an
     * operation handler the cache operation runs directly with a null progress monitor and a fresh
     * ok status. With a handler it runs through executeOperation.
     */
    public void addPrototypeMementoToMap(Memento memento) {
		ComponentPrototypeMemento componentPrototypeMemento = (ComponentPrototypeMemento) memento;
		ISwComponentType type = componentPrototypeMemento.getType();
		AddComponentPrototypeMementoToCacheOperation operation = new AddComponentPrototypeMementoToCacheOperation(
				componentType2MementosMap, type, componentPrototypeMemento);
		if (getMementoOperationHandler() == null) {
			operation.doExecute(new NullProgressMonitor(), APIOperationStatus.getOkStatus());
		} else {
			getMementoOperationHandler().executeOperation(operation);
		}
	}

    public void pullComponentPrototypeChildrenRec (
            final ComponentPrototypeMemento componentPrototype,
            final ISwComponentType iSwComponentType,
            final Set<ICompositionSwComponentType> compositionHierarchy,
            final APIOperationStatus status) {
        // This check runs again on every recursive call. An empty mapping set adds the warning and
        // stops before any port or child is added.
        if (getMappedComponentPrototypes(status).isEmpty()) {
            status.addStatus(SwcAsOperationStatus.PULL_WARNING_SWC_TO_ECU_MAPPING_MISSING());
            return;
        }
        // An error already in the status, such as a detected cycle, stops all further pulling from
        // this point down.
        if (status.getSeverity(true) == APIOperationStatus.ERROR) {
            return;
        }
        pullPortPrototypesRec(componentPrototype, iSwComponentType, status);
        if (iSwComponentType instanceof ICompositionSwComponentType) {
            // The hierarchy is copied before it is extended, so sibling prototypes each receive
            // only their own chain of enclosing compositions.
            HashSet<ICompositionSwComponentType> newHierarchy = new HashSet<ICompositionSwComponentType>(compositionHierarchy);
            newHierarchy.add((ICompositionSwComponentType) iSwComponentType);
            pullComponentPrototypesRec(componentPrototype, (ICompositionSwComponentType) iSwComponentType, newHierarchy, status);
        }
    }

    private void pullPortPrototypesRec (final ComponentPrototypeMemento parent, final ISwComponentType iSwComponentType, final APIOperationStatus status) {
        // A null type adds no ports. The caller skips such prototypes in any case.
        if (iSwComponentType != null) {
            final java.util.Collection<? extends IPortPrototype> values = iSwComponentType.getPorts().values();
            for (final IPortPrototype iPortPrototype : values) {
                if (shallPortBePulled(iPortPrototype)) {
                    final PortMemento portMemento = parent.addPortPrototypeMOH(getMementoOperationHandler(), iPortPrototype, iPortPrototype.getShortName());
                    pullPortChildrenRec(portMemento, status);
                }
            }
        }
    }
	
	/**
	 * Framework method to decide if a port prototype and its interface shall result in a port widget or not.
	 * This implementation returns <code>false</code> and logs an error if the port has no interface,
	 * otherwise <code>true</code>. It may be overwritten in sub classes.
	 * @param iPortPrototype
	 * @return <code>true</code> only iff the port prototype is supposed to be shown.
	 */
	protected boolean shallPortBePulled(final IPortPrototype iPortPrototype) { // TODO make this DataModel dependant
		IPortInterface portInterface = iPortPrototype.getInterface();
		ISwComponentType swComponentType = iPortPrototype.getSwComponentType();
		if (portInterface == null) {
            // The invalid interface is reported to the plugin log, not to the operation status, so
            // it does not show up in the push/pull messages.
            PluginSwcAs.getDefault().getLog().log(new Status(IStatus.ERROR, "plugin.SwcAs.Autosar", "The port " + iPortPrototype.getShortName() + " from the software component " + swComponentType.getShortName() + " has an invalid reference to the interface."));
			return false;
		}
		return true;
	}

	public abstract void pullPortChildrenRec (final PortMemento portMemento, APIOperationStatus status);

}
