package eb.tresos.swcas.mementos;

import dreisoft.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractProvidedPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractRequiredPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPRPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IRPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IModeSwitchInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.INvDataInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IParameterInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterfaceMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ISenderReceiverInterface;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.ITriggerInterface;

import eb.tresos.swcas.PluginSwcAs;
import eb.tresos.swcas.mementos.operations.GenericAttributeSetOperation;
import eb.tresos.swcas.mementos.signalmapping.AbstractMappableDataMemento;
import eb.tresos.swcas.mementos.signalmapping.ElementType;
import eb.tresos.swcutils.api.compatibility.asr40.CompatibilityChecker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * A port prototype
 */
public class PortMemento extends AbstractSwcAsMemento {

	/**
	 * The icon file names in getIcon build on these constants, and the canBeConnected and
	 * delegation-type switches rely on them. A new constant reaches their default branches, which
	 * return null or throw IllegalArgumentException.
	 */
	public enum CommunicationPattern {
	   SenderReceiver, ClientServer, NvData, Parameter, Trigger, ModeSwitch
	}

	public enum PortType {
		Provide, Require, ProvideRequire
	}
	
	// Attributes
	private IPortInterface portInterface;
	private IPortPrototype portPrototype;
	private PortType type;
	private CommunicationPattern communicationPattern;

// Constructor
	
	/**
	 * Constructor
	 * 
	 * @param id the id of the Memento
	 * @param factory the factory creating this Memento
	 */
	public PortMemento(String id, AbstractMementoFactory factory) {
		super(id, factory);
	}

	/**
	 * Fills the Memento from the Database.
	 */
	@Override
	public void setDbEntity(IEntity dbEntity) {
		super.setDbEntity(dbEntity);
		// Any other entity type updates only the base memento; the port fields keep their earlier
		// values.
		if (dbEntity instanceof IPortPrototype) {
			IPortPrototype entity = (IPortPrototype) dbEntity;
			// Both fields must be set before the two compute calls below, because those calls read
			// them back through the getters.
			this.portPrototype = entity;
			this.portInterface = entity.getInterface();
			this.type = computeKind();
			this.communicationPattern = computeCommunicationPattern();
		}
	}

	// Attribute access
	
	/**
	 * Get the associates PortInterface.
	 * 
	 * @return the associates PortInterface
	 */
	public IPortInterface getPortInterface() {
		return portInterface;
	}

	/**
	 * Sets a new PortInterface.
	 * 
	 * @param portInterface the new PortInterface
	 */
	public void setPortInterface(IPortInterface portInterface) {
		this.portInterface = portInterface;
	}
	
	/**
	 * Sets a new PortInterface with operation support.
	 * 
	 * @param moh the MementoOperationHandler
	 * @param portInterface the new {@link IPortInterface}
	 */
	public void setPortInterfaceMOH(MementoOperationHandler moh, IPortInterface portInterface) {
		// With no handler the field is written directly. Otherwise the change runs as an operation
		// of the handler.
		if (moh == null) {
			setPortInterface(portInterface);
		} else {
			GenericAttributeSetOperation operation = new GenericAttributeSetOperation(getRoot(),
					"Set Port Interface", this, "PortInterface", portInterface, IPortInterface.class);
			moh.executeOperation(operation);
	}
	}

	/**
	 * Returns the PortType.
	 * 
	 * @return the PortType.
	 */
	public PortType getType() {
		return type;
	}

	/*
	 * Compute kind
	 */
	private PortType computeKind() {
		IPortPrototype portsPrototype = getPortPrototype();
		// ProvideRequire is tested first. If a PR prototype also passes the P or R test, it still
		// maps to ProvideRequire.
		if (portsPrototype instanceof IPRPortPrototype) {
			return PortType.ProvideRequire;
		} else if (portsPrototype instanceof IPPortPrototype) {
			return PortType.Provide;
		} else if (portsPrototype instanceof IRPortPrototype) {
			return PortType.Require;
		}
		// Null when no prototype is set or it is none of the three kinds. getIcon then returns
		// null, and getTypeForDelegationPort returns null.
		return null;
	}

	/**
	 * Sets a new PortType.
	 * 
	 * @param type the new PortType
	 */
	public void setType(PortType type) {
		this.type = type;
	}

	/**
	 * Sets a new PortType with operation support.
	 * 
	 * @param moh the MementoOperationHandler
	 * @param type the new PortType
	 */
	public void setTypeMOH(MementoOperationHandler moh, PortType type) {
		if (moh == null) {
			setType(type);
		} else {
			GenericAttributeSetOperation operation = new GenericAttributeSetOperation(getRoot(),
					"Set Port Type", this, "Type", type, PortType.class);
			moh.executeOperation(operation);
	}
	}

	/**
	 * Returns the parent ComponentPrototypeMemento.
	 * 
	 * @return the parent ComponentPrototypeMemento
	 */
	public ComponentPrototypeMemento getParentComponentPrototypeMemento() {
		// Throws ClassCastException if the parent is not a ComponentPrototypeMemento. Returns null
		// when there is no parent.
		return (ComponentPrototypeMemento) getParent();
	}

	/**
	 * Returns if the Port is a ServicePort
	 * 
	 * @return true if the Port is a ServicePort, false otherwise
	 */
	public boolean isServicePort() {
		if (getPortInterface() != null) {
			return getPortInterface().getIsService();
		}
		return false;
	}
	
	/**
	 * Returns if the Port's ComponentPrototype is a
	 * {@link ICompositionSwComponentType}
	 * 
	 * @return true if the Port's ComponentPrototype is a
	 *         {@link ICompositionSwComponentType}, false otherwise
	 */
	public boolean isDelegationPort() {
		// False as well when the parent's type is null.
		return getParentComponentPrototypeMemento().getType() instanceof ICompositionSwComponentType;
	}
	
	/**
	 * Returns the CommunicationPattern of this Port.
	 * 
	 * @return the CommunicationPattern of this Port
	 */
	public CommunicationPattern getCommunicationPattern(){
		if(this.communicationPattern == null) {
			return null;
		}
		return this.communicationPattern;
	}
	
	/**
	 * Sets a new CommunicationPattern.
	 * 
	 * @param communicationPattern the new CommunicationPattern
	 */
	public void setCommunicationPattern(CommunicationPattern communicationPattern){
		this.communicationPattern = communicationPattern;
	}
	
	/**
	 * Sets a new CommunicationPattern with operation support.
	 * 
	 * @param moh the MementoOperationHandler
	 * @param communicationPattern the new CommunicationPattern
	 */
	public void setCommunicationPatternMOH(MementoOperationHandler moh, CommunicationPattern communicationPattern) {
		if (moh == null) {
			setCommunicationPattern(communicationPattern);
		} else {
			GenericAttributeSetOperation operation = new GenericAttributeSetOperation(getRoot(),
					"Set Communication Pattern", this, "CommunicationPattern", communicationPattern, CommunicationPattern.class);
			moh.executeOperation(operation);
	}
	}
	
    /*
     * Sets the correct CommunicationPattern by checking the PortInterface of this Port.
     */
	private CommunicationPattern computeCommunicationPattern() {
		// A null or unknown interface yields null. The canBeConnected methods then throw
		// NullPointerException when they switch on it.
		IPortInterface myPortInterface = getPortInterface();
		// If one interface implements several of these types, the earlier test wins.
		if(myPortInterface instanceof IClientServerInterface){
			return CommunicationPattern.ClientServer;
		} else if (myPortInterface instanceof INvDataInterface) {
			return CommunicationPattern.NvData;
		} else if (myPortInterface instanceof IParameterInterface) {
			return CommunicationPattern.Parameter;
		} else if (myPortInterface instanceof ISenderReceiverInterface) {
			return CommunicationPattern.SenderReceiver;
		} else if (myPortInterface instanceof IModeSwitchInterface) {
			return CommunicationPattern.ModeSwitch;
		} else if (myPortInterface instanceof ITriggerInterface) {
			return CommunicationPattern.Trigger;
		}
		return null;
		
	}

	/**
	 * Returns the associated PortPrototype.
	 * 
	 * @return the IPortPrototype
	 */
	public IPortPrototype getPortPrototype() {
		return portPrototype;
	}

	/**
	 * Sets a new PortPrototype.
	 * 
	 * @param portPrototype the new PortPrototype
	 */
	public void setPortPrototype(IPortPrototype portPrototype) {
		this.portPrototype = portPrototype;
	}

	/**
	 * Sets a new PortPrototype with operation support.
	 * 
	 * @param moh the MementoOperationHandler
	 * @param portPrototype the new IPortPrototype
	 */
	public void setPortPrototypeMOH(MementoOperationHandler moh, IPortPrototype portPrototype) {
		if (moh == null) {
			setPortPrototype(portPrototype);
		} else {
			GenericAttributeSetOperation operation = new GenericAttributeSetOperation(getRoot(),
					"Set PortPrototype", this, "PortPrototype", portPrototype, IPortPrototype.class);
			moh.executeOperation(operation);
		}
	}

	@Override
	public Image getIcon() {
		// Example: ClientServer with Provide loads "CS_Provide.gif", and SenderReceiver with
		// ProvideRequire loads "SR_ProvideRequire.gif".
		if (getCommunicationPattern() != null && getType() != null) {
			StringBuilder result = new StringBuilder();
	
			switch (getCommunicationPattern()) {
				case ClientServer :
					result.append("CS_");
					break;
				
				case ModeSwitch :
					result.append("ModeSwitch_");
					break;
					
				case NvData :
					result.append("NvData_");
					break;
					
				case Parameter :
					result.append("Parameter_");
					break;
					
				case SenderReceiver :
					result.append("SR_");
					break;
					
				case Trigger :
					result.append("Trigger_");
					break;
					
				default :
					return null;
			}
			
			switch (getType()) {
				case Provide :
					result.append("Provide");
					break;
					
				case ProvideRequire :
					result.append("ProvideRequire");
					break;
					
				case Require :
					result.append("Require");
					break;
					
				default :
					return null;
			}
			
			result.append(".gif");
			
			final Image image = PluginSwcAs.getImage(result.toString());
			// Service ports get the same base file with "Icon_marker_Service.gif" laid over it.
			if (isServicePort()) {
				return PluginSwcAs.getImage(result.toString(), "Icon_marker_Service.gif", 4);
			} else {
				return image;
			}
		}
		return null;
	}
	
	/**
	 * Adds a new ConnectorMemento.
	 * 
	 * @param moh optional {@link MementoOperationHandler} for supporting operations
	 * @param connector the new {@link ISwConnector}
	 * @param connectorName the new name of the {@link ConnectorMemento}
	 * @return the new ConnectorMemento
	 */
	public ConnectorMemento addConnectorMementoMOH(MementoOperationHandler moh, ISwConnector connector, String connectorName) {
		// The new connector is attached below this port before its entity and name are set. All
		// three steps go through the same handler, or none does when moh is null.
		ConnectorMemento connectorMemento = SwcAsMementoFactory.INSTANCE.getConnectorMemento(this, null);
		setMementoMOH(moh, connectorMemento);
		connectorMemento.setDbEntityMOH(moh, connector);
		connectorMemento.setNameMOH(moh, connectorName);
		return connectorMemento;
	}
	
	
	/**
	 * Adds a new ConnectorMemento for a cross ECU Connection.
	 * 
	 * @param moh optional {@link MementoOperationHandler} for supporting operations
	 * @param connector the new {@link ISwConnector}
	 * @param connectorName the new name of the {@link ConnectorMemento}
	 * @return the new ConnectorMemento
	 */
	public CrossEcuConnectorMemento addCrossEcuConnectorMementoMOH(MementoOperationHandler moh, ISwConnector connector, String connectorName) {
		CrossEcuConnectorMemento crossEcuConnectorMemento = SwcAsMementoFactory.INSTANCE.getCrossEcuConnectorMemento(this, null);
		setMementoMOH(moh, crossEcuConnectorMemento);
		crossEcuConnectorMemento.setDbEntityMOH(moh, connector);
		crossEcuConnectorMemento.setNameMOH(moh, connectorName);
		return crossEcuConnectorMemento;
	}
	
	/**
	 * Adds a new and suitable {@link IMappableDataElement} for this PortMemento.
	 * 
	 * @param moh optional {@link MementoOperationHandler} for supporting operations
	 * @param entity the new {@link IEntity}
	 * @param entityName the name of the new MappableDataElement
	 * @param kind the kind of data to add
	 * @param elementType the element type
	 * @param baseType the base type
	 * @return the new Mappable Element created
	 */
	public AbstractMappableDataMemento addMappableElementMementoMOH(MementoOperationHandler moh, IEntity entity, String entityName,
			AbstractMappableDataMemento.MappableDataKind kind, ElementType elementType, String baseType) {
		AbstractMappableDataMemento mappableElementMemento = SwcAsMementoFactory.INSTANCE.getMappableElementMemento(this, null, kind, elementType, baseType);
		// The factory may give no memento for a kind and element type combination. Then nothing is
		// attached and null is returned.
		if (mappableElementMemento != null) {
			setMementoMOH(moh, mappableElementMemento);
			mappableElementMemento.setDbEntityMOH(moh, entity);
			mappableElementMemento.setNameMOH(moh, entityName);
		}
		return mappableElementMemento;
	}
	
	/**
	 * Adds a new and suitable {@link IMappableDataElement} for this PortMemento.
	 * 
	 * @param moh optional {@link MementoOperationHandler} for supporting operations
	 * @param entity the new {@link IEntity}
	 * @param entityName the name of the new MappableDataElement
	 * @param kind the kind of data to add
	 * @return the new Mappable Element created
	 */
	public AbstractMappableDataMemento addMappableElementMementoMOH(MementoOperationHandler moh, IEntity entity, String entityName,
			AbstractMappableDataMemento.MappableDataKind kind) {
		// No element type and no base type are given to the factory.
		return addMappableElementMementoMOH(moh, entity, entityName, kind, null, null);
	}
	
	
	/**
	 * Returns if this PortMemento could be connected to a PortMemento, when it ports' ComponentPrototype is nested
	 * 
	 * @return true if this PortMemento could be connected, false otherwise
	 */
	public boolean canBeConnectedToInner(){
		// Switching on a null pattern throws NullPointerException. The default branch is reached
		// only by enum constants not listed here.
		switch (getCommunicationPattern()) {
			case ClientServer:
			case ModeSwitch:
			case Trigger:
				// For ClientServer, ModeSwitch and Trigger a Require port always qualifies. A
				// ProvideRequire port falls through to true.
				if( PortType.Require.equals(getType()) ){
					return true; 
				} else if ( PortType.Provide.equals(getType()) ) {
					// A Provide port is blocked by a delegation whose other end sits on a child of
					// this port's component, or by any cross-ECU delegation.
					for (ConnectorMemento connector : getChildConnectors()) {
						if(ConnectorMemento.ConnectorType.Delegation.equals(connector.getType()) && getParentComponentPrototypeMemento().hasChild(connector.getTwinConnectorMemento().getParentPort().getParentComponentPrototypeMemento())){
							return false;
						}
					}
					for (CrossEcuConnectorMemento crossEcuConnectorMemento : getChildConnectorsAcrossECU()) {
						if(ConnectorMemento.ConnectorType.Delegation.equals(crossEcuConnectorMemento.getType())) {
							return false;
						}
					}
				}
				return true;
			case NvData:
			case Parameter:
			case SenderReceiver:
				return true;
			default:
				throw new IllegalArgumentException("Communication pattern not supported!");
		}
	}
	
	
	/**
	 * Returns if this PortMemento could be connected to a PortMemento, when it ports' ComponentPrototype is not nested
	 * 
	 * @return true if this PortMemento could be connected, false otherwise
	 */
	public boolean canBeConnectedToOuter(){
		switch (getCommunicationPattern()) {
		case ClientServer:
		case ModeSwitch:
		case Trigger:
			// Only Require ports are restricted here. Any assembly connector, any cross-ECU
			// delegation or assembly, or a delegation whose other end's component has this port's
			// component as a child makes the result false.
			if( PortType.Require.equals(getType()) ){
				for (ConnectorMemento connector : getChildConnectors()) {
					if(ConnectorMemento.ConnectorType.Delegation.equals(connector.getType()) && connector.getTwinConnectorMemento().getParentPort().getParentComponentPrototypeMemento().hasChild(getParentComponentPrototypeMemento())){
						return false;
					}
					if(ConnectorMemento.ConnectorType.Assembly.equals(connector.getType())){
						return false;
					}
				}
				for (CrossEcuConnectorMemento crossEcuConnectorMemento : getChildConnectorsAcrossECU()) {
					if(ConnectorMemento.ConnectorType.Delegation.equals(crossEcuConnectorMemento.getType())) {
						return false;
					}
					if(ConnectorMemento.ConnectorType.Assembly.equals(crossEcuConnectorMemento.getType())){
						return false;
					}
				}
			}
			return true;
		case NvData:
		case Parameter:
		case SenderReceiver:
			return true;
		default:
			throw new IllegalArgumentException("Communication pattern not supported!");
		}
	}
	
	
	/**
	 * Returns the List of ComponentPrototypeMementos starting with the parent ComponentPrototypeMemento (not the ComponentPrototypeMemento for this Port).
	 * 
	 * @return the List of ComponentPrototypeMementos
	 */
	public List<ComponentPrototypeMemento> getComponentHierarchy(){
		// The first entry is the component this port belongs to, followed by its ancestors up to
		// the root. The list is empty when the port has no parent.
		ArrayList<ComponentPrototypeMemento> hierarchy = new ArrayList<ComponentPrototypeMemento>();
		ComponentPrototypeMemento prototypeMemento = getParentComponentPrototypeMemento();
		while(prototypeMemento != null){
			hierarchy.add(prototypeMemento);
			prototypeMemento = prototypeMemento.getParentComponentPrototypeMemento();
		}
		return hierarchy;
	}
	
	
	/**
	 * Returns the List of direct children ConnectorMementos of this PortMemento
	 * 
	 * @return the List of direct children ConnectorMementos of this PortMemento
	 */
	public List<ConnectorMemento> getChildConnectors(){
		// The returned list is read-only and is built anew on each call, so later child changes
		// are not reflected in it.
		ArrayList<ConnectorMemento> connectors = new ArrayList<ConnectorMemento>();
		for(Memento child : getChildren()){
			if(child instanceof ConnectorMemento){
				connectors.add((ConnectorMemento) child);
			}
		}
		return Collections.unmodifiableList(connectors);
	}
	
	
	/**
	 * Returns the List of direct children CrossEcuConnectorMementos of this PortMemento
	 * 
	 * @return the List of direct children CrossEcuConnectorMementos of this PortMemento
	 */
	public List<CrossEcuConnectorMemento> getChildConnectorsAcrossECU(){
		ArrayList<CrossEcuConnectorMemento> connectors = new ArrayList<CrossEcuConnectorMemento>();
		for(Memento child : getChildren()){
			if(child instanceof CrossEcuConnectorMemento){
				connectors.add((CrossEcuConnectorMemento) child);
			}
		}
		return Collections.unmodifiableList(connectors);
	}
	
	
	/** 
	 * Returns the PortType used for a delegation port: a ProvideRequire port with a
	 * ClientServer, ModeSwitch or Trigger pattern is treated as Provide.
	 * 
	 * @return the computed PortType
	 */
	public PortType getTypeForDelegationPort(){
		PortType portType = getType();
		// A null type is returned unchanged without looking at the pattern. A ProvideRequire port
		// with a null pattern throws NullPointerException.
		if( PortType.ProvideRequire.equals(portType) ){
			switch (getCommunicationPattern()) {
				case ClientServer:
				case ModeSwitch:
				case Trigger:
					portType = PortType.Provide;
					break;
				case NvData:
				case Parameter:
				case SenderReceiver:
					break;
				default:
					throw new IllegalArgumentException("Communication pattern not supported!");
			}
		}
		return portType;
	}
	
	/** 
	 * Returns true, if the Port's ParentComponentPrototype is the root.
	 * 
	 * @return true, if the Port's ParentComponentPrototype is the root
	 */
	public boolean isPortOfRootSwc(){
		// Throws NullPointerException if this port has no parent component prototype.
		return getParentComponentPrototypeMemento().getParentComponentPrototypeMemento() == null;
	}

	
	/**
	 * Returns true, if this PortMemento is compatible to the given PortMemento.
	 * 
	 * @param otherPortMemento another PortMemento
	 * @param status may be null. if not, an appropriate status will be added if necessary
	 * @return true, if this PortMemento is compatible to the given PortMemento.
	 */
	public boolean isCompatibleTo(PortMemento otherPortMemento, APIOperationStatus status){
		// The cheapest rejections come first: the port itself, ports already reachable through
		// connectors, and ports that allow neither direction.
		if(isSelfOrAlreadyConnectedTo(otherPortMemento)){
			return false;
		}
		if( !canBeConnectedToInner() && !canBeConnectedToOuter() ){
			return false;
		}
		if( !otherPortMemento.canBeConnectedToInner() && !otherPortMemento.canBeConnectedToOuter() ){
			return false;
		}
		// the same port prototype of the same component prototype on both sides is no real connection
		if (this.getPortPrototype() == otherPortMemento.getPortPrototype()
				&& getParentComponentPrototypeMemento() == otherPortMemento.getParentComponentPrototypeMemento()) {
			return false;
		}
		
		// All three checks run before the result is combined, so a non-null status collects
		// messages from each of them, even if the first would already decide.
		boolean delegationToInnerPossible = otherPortMemento.isDelegationPossibleTo(this, status);
		boolean delegationToOuterPossible = this.isDelegationPossibleTo(otherPortMemento, status);
		boolean assemblyPossible = this.isAssemblyPossibleTo(otherPortMemento, status);
		
		// Each connection kind counts only if both ports' connect flags permit it. An assembly
		// needs both ports to allow outer connections.
		return (delegationToInnerPossible && (canBeConnectedToInner() && otherPortMemento.canBeConnectedToOuter())) ||
				(delegationToOuterPossible && (canBeConnectedToOuter() && otherPortMemento.canBeConnectedToInner())) ||
				(assemblyPossible && (canBeConnectedToOuter() && otherPortMemento.canBeConnectedToOuter()));
	}

	/**
	 * Returns true, if a connection to the given PortMemento may be created although no delegation is possible:
	 * the port types differ (or one is ProvideRequire), the CommunicationPatterns are equal and neither port
	 * belongs to the root SWC.
	 * 
	 * @param portMemento another PortMemento
	 * @param status may be null. if not, an appropriate status will be added if necessary
	 * @return true, if such a connection is allowed
	 */
	public boolean isIncompatibleConnectionAllowed(PortMemento portMemento, APIOperationStatus status) {
		// Both delegation directions are tried first. If either is possible, this looser rule does
		// not apply.
		if (isDelegationPossibleTo(portMemento, status) || portMemento.isDelegationPossibleTo(this, status)) {
			return false;
		}
		
		// Example: Provide against Require with the same pattern, neither on the root, gives true.
		// Provide against Provide gives false unless one of them is ProvideRequire.
		return ( (getType() != portMemento.getType()) || getType() == PortType.ProvideRequire || portMemento.getType() == PortType.ProvideRequire  ) &&
				getCommunicationPattern() == portMemento.getCommunicationPattern() &&
				(!isPortOfRootSwc() && !portMemento.isPortOfRootSwc());
	}


	/**
	 * Returns if a delegation is possilble from this PortMemento to the outer PortMemento. This does not mean that a
	 * delegation is allowed, but a delegation is possible (e.g. connected for example).
	 * 
	 * @param outer
	 *            the possible delegation target
	 * @param status
	 *            may be null. if not, an appropriate status will be added if necessary
	 * @return if a delegation is possible from this PortMemento to the given
	 *         PortMemento
	 */
	public boolean isDelegationPossibleTo(final PortMemento outer, APIOperationStatus status) {
		// Here this port is the inner end and outer is the delegation port.
		// areDelegationPortsCompatible swaps its two port arguments, so the checker receives this
		// port first and outer second.
		if (isPotentialDelegationTo(outer)) {
			return areDelegationPortsCompatible(status, outer.getPortPrototype(), getPortPrototype(), null)
					&& areDelegationPRSupported(getPortPrototype(), outer.getPortPrototype());
		} else {
			return false;
		}
	}

	/**
	 *The allowed case is, that the delegation PortPrototype is
	 * contain over hierarchical structure (e.g. top SWC A has inner SWC B and inner SWC B has inner SWC C, a delegation between C and A is
	 * allowed and a delegation between A and B is not allowed)
	 * @param delegating the PortMemento of the delegating composition
	 * @return true if the PortPrototypes are in allowed containment, otherwise false.
	 */
	public boolean isPotentialDelegationTo(PortMemento delegating) {
		
		// The target must sit on a composition, on a different component, that appears in this
		// port's hierarchy.
		if(!delegating.isDelegationPort()){
			return false;
		}	
		if(this.getParentComponentPrototypeMemento().equals(delegating.getParentComponentPrototypeMemento())){
			return false;
		}
	
		// The hierarchy includes this port's own component, which is why the equality test above
		// is needed. Example: with A containing B and B containing C, a port on C has the
		// hierarchy C, B, A, so a delegating port on A gives true.
		return this.getComponentHierarchy().contains(delegating.getParentComponentPrototypeMemento());
	}
	
	
	
	
	/**
	 * Returns if an assembly is possilble from this PortMemento to the inner PortMemento. This does not mean that an
	 * assembly is allowed, but a assembly is possible (e.g. connected for example).
	 * 
	 * @param portMementoB
	 *            the possible assembly target
	 * @param status
	 *            may be null. if not, an appropriate status will be added if necessary
	 * @return if a assembly is possible from this PortMemento to the given
	 *         PortMemento
	 */
	public boolean isAssemblyPossibleTo(final PortMemento portMementoB, APIOperationStatus status) {
		// Ports of the root SWC never take part in an assembly.
		if(isPortOfRootSwc() || portMementoB.isPortOfRootSwc()){
			return false;
		}
		
		final IAbstractProvidedPortPrototype pPort;
		final IAbstractRequiredPortPrototype rPort;

		IAbstractProvidedPortPrototype pPortNW = null;
		IAbstractRequiredPortPrototype rPortNW = null;

		// If both ports could fill either role, this port is taken as the provider.
		if ((getPortPrototype() instanceof IAbstractProvidedPortPrototype) &&
				(portMementoB.getPortPrototype() instanceof IAbstractRequiredPortPrototype)) {
			pPortNW = ((IAbstractProvidedPortPrototype) getPortPrototype());
			rPortNW = ((IAbstractRequiredPortPrototype) portMementoB.getPortPrototype());
		} else if ((getPortPrototype() instanceof IAbstractRequiredPortPrototype) &&
				(portMementoB.getPortPrototype() instanceof IAbstractProvidedPortPrototype)) {
			pPortNW = ((IAbstractProvidedPortPrototype) portMementoB.getPortPrototype());
			rPortNW = ((IAbstractRequiredPortPrototype) getPortPrototype());
		}

		if ((pPortNW != null) && (rPortNW != null)) {
			pPort = pPortNW;
			rPort = rPortNW;
		} else {
			return false;
		}

		return areAssemblyPortsCompatible(status, pPort, rPort, null) && areAssemblyPRSupported(pPort, rPort);
	}

	
	/**
	 * Checks if an assembly connection between the specified two ports is
	 * possible and valid. Any validation errors within the ports are ignored.
	 * 
	 * @param status
	 *            may be null. if not, an appropriate status will be added if necessary
	 * @param pPort
	 *            the provide port
	 * @param rPort
	 *            the required port
	 * @return true, if the connection is valid
	 * @deprecated please use {@link CompatibilityChecker#areAssemblyPortsCompatible(IAbstractProvidedPortPrototype, IAbstractRequiredPortPrototype, IPortInterfaceMapping, APIOperationStatus)}.
	 */
	@Deprecated
	public boolean areAssemblyPortsCompatible(APIOperationStatus status, IAbstractProvidedPortPrototype pPort, IAbstractRequiredPortPrototype rPort, IPortInterfaceMapping portInterfaceMapping) {
		return CompatibilityChecker.areAssemblyPortsCompatible(pPort, rPort, portInterfaceMapping, status);
	}

	/**
	 * This method test if a delegation connection between the port where the
	 * connector starts (portA) and the port where the connector is finished
	 * (portB) is allowed. If the delegation port connection is between
	 * PortPrototye[Provide-Require] it MUST only be refined by
	 * PortPrototype[Provide-Require]
	 * 
	 * @param portA
	 *            the port where the connectore does start normally from the
	 *            root within the inner structure.
	 * @param portB
	 *            the port where the connector is finished and which is
	 *            normally defined by the root or below within a inner
	 *            structure.
	 * @param portInterfaceMapping
	 *            the port interface mapping may be given if necessary
	 * @param status
	 *            status of the API operation. Can be <code>null</code> in case
	 *            you are not interested in the details of the returned result.
	 * @return true, when both ports and their associated interfaces_ are
	 *         compatible, else false
	 */
	@Deprecated
	public boolean areDelegationPortsCompatible(APIOperationStatus status, IPortPrototype portA, IPortPrototype portB, IPortInterfaceMapping portInterfaceMapping) {
		// The argument order is reversed here: portB is passed to the checker first.
		return CompatibilityChecker.areDelegationPortsCompatible(portB, portA, portInterfaceMapping, status);

	}

	/**
	 * Checks if a particular Assembly Port pattern (PR-Port connected to P-Port)
	 * is supported by the specifications. This does NOT test the compatibility
	 * of the ports and their interface but only the direction and kind of
	 * ports.
	 * 
	 * @param pPort
	 *            the provide port
	 * @param rPort
	 *            the required port
	 * @return true, if the connection is valid
	 * 
	 * @deprecated use {@link #areAssemblyPRPortSupported(IAbstractProvidedPortPrototype, IAbstractRequiredPortPrototype)} instead
	 */
	@Deprecated
	public boolean areAssemblyPRSupported(IAbstractProvidedPortPrototype pPort, IAbstractRequiredPortPrototype rPort) {
		return areAssemblyPRPortSupported(pPort, rPort);
	}
	
	/**
	 * Checks if a particular Assembly Port pattern (PR-Port connected to P-Port)
	 * is supported by the specifications. This does NOT test the compatibility
	 * of the ports and their interface but only the direction and kind of
	 * ports.
	 * 
	 * @param pPort
	 *            the provide port
	 * @param rPort
	 *            the required port
	 * @return true, if the connection is valid
	 */
	public static boolean areAssemblyPRPortSupported(IAbstractProvidedPortPrototype pPort,
			IAbstractRequiredPortPrototype rPort) {
		// Only the provider's interface decides. A null interface counts as supported, and a null
		// pPort throws NullPointerException.
		IPortInterface interfaze = pPort.getInterface();

		// False only for a ClientServer, ModeSwitch or Trigger interface whose required side is a
		// PR port. Everything else is true.
		if (interfaze instanceof ISenderReceiverInterface || interfaze instanceof INvDataInterface) {
			return true; // Sender-Receiver and NvData Interfaces: always fine
		} else if (!(interfaze instanceof IClientServerInterface)
				&& !(interfaze instanceof IModeSwitchInterface)
				&& !(interfaze instanceof ITriggerInterface)
				|| !(rPort instanceof IPRPortPrototype)) {
			// ClientServer, ModeSwitch and Trigger Ports are only possible
			// between R-Ports and P-Ports (no "ProvideRequire" ports possible in
			// such connections)
			return true;
		} else {
			return false; // ClientServer/ModeSwitch/Trigger Interface with a PR-Port as required port
		}
	}

	/**
	 * Checks if a particular Delegation Port pattern (PR-Port connected to
	 * P-Port or R-Port to R-Port) is supported by the specifications. This
	 * does NOT test the compatibility of the ports and their interface but
	 * only the direction and kind of ports.
	 * @return true if the ports are compatible 
	 * @deprecated use {@link #areDelegationPRPortSupported(IPortPrototype, IPortPrototype)} instead
	 */
	@Deprecated
	public boolean areDelegationPRSupported(IPortPrototype innerPort, IPortPrototype outerPort) {
		return areDelegationPRPortSupported(innerPort, outerPort);
	}

	
	/**
	 * Checks if a particular Delegation Port pattern (PR-Port connected to
	 * P-Port or R-Port to R-Port) is supported by the specifications. This
	 * does NOT test the compatibility of the ports and their interface but
	 * only the direction and kind of ports.
	 */
	public static boolean areDelegationPRPortSupported(IPortPrototype innerPort, IPortPrototype outerPort) {
		// Only the inner port's interface decides, and a null interface counts as supported.
		IPortInterface interfaze = innerPort.getInterface();
		if (interfaze instanceof ISenderReceiverInterface || interfaze instanceof INvDataInterface) {
			return true;
		} else {
			// For these three patterns the outer port may not be PR, and a PR inner port may not
			// delegate to an R outer port. All other combinations pass.
			if (interfaze instanceof IClientServerInterface
					|| interfaze instanceof IModeSwitchInterface
					|| interfaze instanceof ITriggerInterface){

				// ClientServer, ModeSwitch and Trigger Ports are only possible
				// between R-Ports and P-Ports
				if (outerPort instanceof IPRPortPrototype) {
					// Delegation to PR-Port not supported
					return false;
				} else if (innerPort instanceof IPRPortPrototype && outerPort instanceof IRPortPrototype) {
					// Delegation from PR-Port to R-Port not supported
					return false;
				}
			}

			return true;
		}
	}
	
	
	/**
	 * Returns if this PortMemento is itself or is connected to the given PortMemento
	 * @param otherPortMemento a PortMemento
	 * @return true if this PortMemento is itself or is directly or indirectly connected to the given PortMemento, false otherwise 
	 */
	public boolean isSelfOrAlreadyConnectedTo(PortMemento otherPortMemento){
		if(otherPortMemento == this){
			return true;
		}
		// Also true for ports reached over several connectors, not only direct neighbours.
		return getAllConnectedPortMementos().contains(otherPortMemento);
	}
	
	
	/**
	 * Returns the List of all connected PortMementos, directly or indirectly
	 * @return the List of all connected PortMementos, directly or indirectly
	 */
	public List<PortMemento> getAllConnectedPortMementos(){
		ArrayList<PortMemento> alreadyConnectedPorts = new ArrayList<PortMemento>();
		// This port is added first, so the recursion treats it as visited and never walks back
		// into it.
		alreadyConnectedPorts.add(this);
		collectAllConnectedPortMementosRec(this, alreadyConnectedPorts);
		return alreadyConnectedPorts;
	}
	
	
	/*
	 * calculates the recursivly all connectedPorts 
	 */
	private void collectAllConnectedPortMementosRec(PortMemento port, Collection<PortMemento> alreadyConnectedPorts){
		// Only ConnectorMemento children are followed. Each connector leads to the port owning its
		// twin.
		for(ConnectorMemento connector : port.getChildConnectors()){
			PortMemento parentPort = connector.getTwinConnectorMemento().getParentPort();
			// The visited check keeps cycles from recursing forever, because two twinned ports see
			// each other. Recursion depth grows with the length of a connector chain.
			if(!alreadyConnectedPorts.contains(parentPort)){
				alreadyConnectedPorts.add(parentPort);
				collectAllConnectedPortMementosRec(parentPort, alreadyConnectedPorts);
			}
		}
	}
}
