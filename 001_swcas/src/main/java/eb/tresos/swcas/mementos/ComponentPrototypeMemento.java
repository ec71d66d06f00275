package eb.tresos.swcas.mementos;

import dreisoft.tresos.datamodel2.asc.classmodel.IIdentifiableClassEntity;
import dreisoft.tresos.datamodel2.data.node.classmodel.IClassEntity;
import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IApplicationSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IComplexDeviceDriverSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IEcuAbstractionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.INvBlockSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IParameterSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISensorActuatorSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IServiceProxySwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IServiceSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.mementos.operations.GenericAttributeSetOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.graphics.Image;

/**
 * Represents composition elements related to Component
 * (ports/components/connectors are children of this Memento).
 */
public class ComponentPrototypeMemento extends AbstractSwcAsMemento {


    /*
     * More general classification of the SwComponentType
     */
    public static enum ComponentTypeKind {
        /**
         * Unknown covers a null type and any type not matched in computeKind.
         */
        Composition, Application, SensorActuator, Service, EcuAbstraction, ComplexDeviceDriver, Parameter, NvBlock, ServiceProxy, Unknown
    }

    /**
     * Cached type: null until setType is called or getType first resolves it from the db entity.
     */
    private ISwComponentType componentType;

    /**
     * Constructor implementation.
     * 
     * @param id        Id of the Memento.
     * @param factory   Used Memento Factory.
     */
    public ComponentPrototypeMemento(String id, AbstractMementoFactory factory) {
        super(id, factory);
    }


    /**
     * Returns associated Component Prototype db-model element,
     * this function can return null when no db-model element <br>
     * is associated with the Memento.
     */
    public ISwComponentPrototype getComponentPrototype() {
        if (getDbEntity() instanceof ISwComponentPrototype) {
            return (ISwComponentPrototype) getDbEntity();
        }
        else return null;
    }

    /**
     * Returns associated Composition Sw Component Type
     * db-model element, can return null.
     */
    public ICompositionSwComponentType getCompositionSwComponentType() {
        IEntity entity = getDbEntity();
        // Any other entity, including null, yields null.
        if (entity instanceof IRootSwCompositionPrototype) {
            return ((IRootSwCompositionPrototype)entity).getSoftwareComposition();
        }
        else if (entity instanceof ISwComponentPrototype) {
            return ((ISwComponentPrototype)entity).getCompositionSwComponentType();
        }
        else return null;
    }


    /**
     * Gets parent of this Memento if it is ComponentPrototype, otherwise returns null
     */
    public ComponentPrototypeMemento getParentComponentPrototypeMemento(){
        if (getParent()instanceof ComponentPrototypeMemento){
            return (ComponentPrototypeMemento) getParent();
        }
        return null;
    }


    /**
     * This overrides the lazy lookup. Setting null makes the next getType resolve it again from
     * the db entity.
     */
    public void setType(ISwComponentType componentType) {
        this.componentType = componentType;
    }

    /**
     * Operation Function version
     * Sets Component Type of this ComponentPrototypeMemento
     * 
     * @param moh               Used MementoOperationHandler (can be null).
     * @param componentType     Given Component Type.
     */
    public void setTypeMOH(MementoOperationHandler moh, ISwComponentType componentType) {
        if (moh == null) { setType(componentType); }
        else {
            GenericAttributeSetOperation operation = new GenericAttributeSetOperation(getRoot(), "Set Component Type", this, "Type", componentType, ISwComponentType.class);
            moh.executeOperation( operation );
        }
    }

    
    public ISwComponentType getType() {
        // Resolved once and cached. While a value is cached, later changes to the db entity or its
        // type are not picked up.
        if (componentType == null) {
            if (getComponentPrototype() != null) {
                componentType = getComponentPrototype().getType();
            }
            else if (getDbEntity() instanceof IRootSwCompositionPrototype) {
                // root composition: use its software composition as type
                componentType = ((IRootSwCompositionPrototype)getDbEntity()).getSoftwareComposition();
            }
        }
        return componentType;
    }


    /**
     * Gets correct component type image, based on Component type.
     */
    @Override
    public Image getIcon() {
        // Composition gets its own icon. Every other kind, including Unknown, gets the atomic
        // icon, with the service marker only for Service.
        if (ComponentTypeKind.Composition.equals(ComponentPrototypeMemento.computeKind(getType()))) {
            return PluginSwcAs.getImage("Component_Composition.gif");
        }
        else {
            Image image = PluginSwcAs.getImage("Component_Atomic.gif");
            if (ComponentTypeKind.Service.equals(ComponentPrototypeMemento.computeKind(getType()))) {
                return PluginSwcAs.getImage("Component_Atomic.gif", "Icon_marker_Service.gif", 3);
            }
            else return image;
        }
    }

    /**
     * Adds Component Prototype to composition.
     */
    public ComponentPrototypeMemento addComponentPrototypeMOH(MementoOperationHandler moh, ISwComponentPrototype iSwComponentPrototype, String prototypeName,
        ISwComponentType iSwComponentType) {
        // The new child is attached first, then entity, type and name are set on it. With a
        // non-null handler each step runs as its own operation.
        ComponentPrototypeMemento componentPrototypeMem = SwcAsMementoFactory.INSTANCE.getComponentPrototypeMemento(this, null);
        setMementoMOH(moh, componentPrototypeMem);
        componentPrototypeMem.setDbEntityMOH(moh, iSwComponentPrototype);
        componentPrototypeMem.setTypeMOH(moh, iSwComponentType);
        componentPrototypeMem.setNameMOH(moh, prototypeName);
        return componentPrototypeMem;
    }

    /**
     * Adds Port Prototype to the Port-Side of Component hierarchy
     */
     public PortMemento addPortPrototypeMOH(MementoOperationHandler moh, IPortPrototype iPortPrototype, String portName) {
        // Same order as addComponentPrototypeMOH: attach, then entity, then name. No type is set
        // for ports.
        PortMemento portMemento = SwcAsMementoFactory.INSTANCE.getPortMemento(this, null);
        setMementoMOH(moh, portMemento);
        portMemento.setDbEntityMOH(moh, iPortPrototype);
        portMemento.setNameMOH(moh, portName);
        return portMemento;
    }

    /**
     * Find Ports associated with this Memento, only returns the first layer of<br>
     * Ports as children of the ComponentPrototypeMemento (no Ports of other Components)<br>
     * and no Ports as children of those Ports
     */
    public List<PortMemento> getChildPorts(){
        // The list keeps the order of getChildren and cannot be modified by callers.
        ArrayList<PortMemento> ports = new ArrayList<PortMemento>();
        for (Memento child : getChildren()) {
            if (child instanceof PortMemento){
                ports.add((PortMemento) child);
            }
        }
        return Collections.unmodifiableList(ports);
    }

    /**
     * Find Components associated with this Memento, only returns the immediate Children<br>
     * Components of this Component, no Ports are considered and also no other Components
     * in other hierarchies of Components.
     */
    public List<ComponentPrototypeMemento> getChildComponents(){
        ArrayList<ComponentPrototypeMemento> components = new ArrayList<ComponentPrototypeMemento>();
        for (Memento child : getChildren()) {
            if (child instanceof ComponentPrototypeMemento){
                components.add((ComponentPrototypeMemento) child);
            }
        }
        return Collections.unmodifiableList(components);
    }

    /**
     * Classifies the given Component Type
     * 
     * @param componentType     Given Component Type
     * @return                  ComponentTypeKind of the given Component Type
     */
    public static ComponentTypeKind computeKind(ISwComponentType componentType) {
        // The first matching check wins, so Composition takes precedence if a type implements
        // several interfaces. A null type fails every instanceof check and gives Unknown.
        if (componentType instanceof ICompositionSwComponentType)           return ComponentTypeKind.Composition;
        if (componentType instanceof IApplicationSwComponentType)           return ComponentTypeKind.Application;
        if (componentType instanceof ISensorActuatorSwComponentType)        return ComponentTypeKind.SensorActuator;
        if (componentType instanceof IServiceSwComponentType)               return ComponentTypeKind.Service;
        if (componentType instanceof IEcuAbstractionSwComponentType)        return ComponentTypeKind.EcuAbstraction;
        if (componentType instanceof IComplexDeviceDriverSwComponentType)   return ComponentTypeKind.ComplexDeviceDriver;
        if (componentType instanceof IParameterSwComponentType)             return ComponentTypeKind.Parameter;
        if (componentType instanceof INvBlockSwComponentType)               return ComponentTypeKind.NvBlock;
        if (componentType instanceof IServiceProxySwComponentType)          return ComponentTypeKind.ServiceProxy;
        return ComponentTypeKind.Unknown;
    }

    /**
     * Collect names from db-model elements associated with this Memento<br>
     * (names of children of the Component Type), names of Assembly Connectors<br>
     * between child Components and names of Delegation Connectors (on Composition<br>
     * level) delegating to ComponentPorts of lower hierarchy level.<br>
     * Collected names are added to String-Set which is returned (insert-only Set).<br>
     * Function also calls Super-Class implementation
     */
    @Override
    public Set<String> collectChildrenNames() {
    Set<String> names = new HashSet<String>();
        // Starts with the base names: the children of the db entity plus the names of direct SwcAs
        // child mementos.
        names.addAll(super.collectChildrenNames());
        
        // Adds names of the children of the Component Type
        if (getType() instanceof IClassEntity) {
            IClassEntity iClassEntity = (IClassEntity) getType();
            List<IClassEntity> children = iClassEntity.modelGetChilds();
            for (IClassEntity child : children) {
                if (child instanceof IIdentifiableClassEntity) {
                    IIdentifiableClassEntity identifiableChild = (IIdentifiableClassEntity) child;
                    names.add(identifiableChild.getShortName());
                }
            }
        }
        
        // Adds Connector names of the child Component Ports: all Assembly Connectors and only those
        // Delegation Connectors which delegate to a Port of the given Component
        List<PortMemento> compositionPorts = getChildPorts();
        // Looks exactly one level down: only connectors on ports of direct child components are
        // visited; deeper components are not.
        for (ComponentPrototypeMemento childComponent : getChildComponents()){
            for (PortMemento portMemento : childComponent.getChildPorts()){
                for (ConnectorMemento connector : portMemento.getChildConnectors()){
                    if (connector.getType().equals(ConnectorMemento.ConnectorType.Assembly)){
                        names.add(connector.getName());
                    }
                    else if (connector.getType().equals(ConnectorMemento.ConnectorType.Delegation)){
                        // The twin's parent is the port at the other end. Example: a child port
                        // delegated to this composition's own port P is kept; a delegation to a
                        // port outside this composition is skipped.
                        Memento otherConnectedPort = connector.getTwinConnectorMemento().getParent();
                        if (compositionPorts.contains(otherConnectedPort)){
                            names.add(connector.getName());
                        }
                    }
                }
            }
        }
        return names;
    }

    
    /**
     * Find First Port prototype memento instance of this Component prototype<br>
     * memento based on Short Names
     */
    public PortMemento findPortPrototypeByName(PortMemento portMemento) {
        // A null argument yields null, never a match.
        if (portMemento == null) {
            return null;
        }
        for (PortMemento portMementoInstance : getChildPorts()) {
            // Exact, case-sensitive comparison; the first match in child order wins.
            if (portMementoInstance.getName().equals(portMemento.getName())) {
                return portMementoInstance;
            }
        }
        return null;
    }

    
    /**
     * Searches among children Component prototype mementos of this component prototype<br>
     * memento to find one with equal Short Name to the given component prototype memento
     */
    public ComponentPrototypeMemento findComponentPrototypeByName(ComponentPrototypeMemento component) {
        if (component == null) {
            return null;
        }
        // Exact name comparison against direct child components only; the first match wins.
        for (ComponentPrototypeMemento componentPrototypeMemento : getChildComponents()) {
            if (componentPrototypeMemento.getName().equals(component.getName())) {
                return componentPrototypeMemento;
            }
        }
        return null;
    }

    
    /**
     * Returns true, if the given componentPrototypeMemento is a direct child
     */
    public boolean hasChild(ComponentPrototypeMemento componentPrototypeMemento) {
        // Only direct children count; a grandchild gives false.
        return getChildComponents().contains(componentPrototypeMemento);
    }


    /**
     * Gets componentPrototypes used for creating hierarchy of the composition<br>
     * on system level, the componentPrototypes are returned as a list, where<br>
     * the first element in the list is the root and the last is the deepest layer child
     */
    public List<ISwComponentPrototype> getCompositionHierarchy() {
        // Walks up through parents as long as each has an ISwComponentPrototype. The first memento
        // without one ends the walk and is not included. Example: root R > A > B, called on B,
        // collects [B, A], then reverses it to [A, B]. The result is empty when this memento has
        // no component prototype.
        List<ISwComponentPrototype> hierarchy = new ArrayList<ISwComponentPrototype>();
        ComponentPrototypeMemento currentComponentPrototypeMemento = this;
        while (currentComponentPrototypeMemento.getComponentPrototype() != null) {
            hierarchy.add(currentComponentPrototypeMemento.getComponentPrototype());
            currentComponentPrototypeMemento = currentComponentPrototypeMemento.getParentComponentPrototypeMemento();
        }
        Collections.reverse(hierarchy);
        return hierarchy;
    }
}
