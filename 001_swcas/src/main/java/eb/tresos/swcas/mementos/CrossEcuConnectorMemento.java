/*
 * Gives a connector whose other end lies on another ECU a display form: once handed its database
 * entity, it records whether the connector is an assembly or a delegation. It also builds a
 * "component/port" text naming the far end, seen from the port held by the parent. The parent must
 * be a PortMemento whose entity is already set before setDbEntity runs, because both path builders
 * cast getParent() and read its entity. getIcon and getType depend on the type that setDbEntity
 * stores.
 */
package eb.tresos.swcas.mementos;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractProvidedPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractRequiredPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IAssemblySwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPortInCompositionTypeInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IRPortInCompositionInstanceRef;

import eb.tresos.swcas.PluginSwcAs;

import org.eclipse.swt.graphics.Image;

public class CrossEcuConnectorMemento extends AbstractSwcAsMemento {

	/**
	 * Far-end text such as "Sensor/Out". It is empty when no end matches, and keeps its old value
	 * (null at first) when a lookup returns early.
	 */
	private String targetPath;

	private ConnectorMemento.ConnectorType type;
	
	/**
	 * @param id
	 * @param factory
	 */
	public CrossEcuConnectorMemento(String id, AbstractMementoFactory factory) {
		super(id, factory);
	}

	/**
	 * The two instanceof checks are independent. An entity of neither kind leaves type and
	 * targetPath as they were.
	 */
	@Override
	public void setDbEntity(IEntity dbEntity) {
		super.setDbEntity(dbEntity);

		if (dbEntity instanceof IAssemblySwConnector) {
			type = ConnectorMemento.ConnectorType.Assembly;
			IAssemblySwConnector swConnector = (IAssemblySwConnector) dbEntity;
			IPPortInCompositionInstanceRef provider = swConnector.getProvider();
			IRPortInCompositionInstanceRef requester = swConnector.getRequester();
			computeTargetPathAssembly(provider, requester);
		}
		
		if (dbEntity instanceof IDelegationSwConnector) {
			type = ConnectorMemento.ConnectorType.Delegation;
			IDelegationSwConnector swConnector = (IDelegationSwConnector) dbEntity;
			IPortPrototype outerPort = swConnector.getOuterPort();
			IPortInCompositionTypeInstanceRef innerPort = swConnector.getInnerPort();
			computeTargetPathDelegation(outerPort, innerPort);
		}
	}
	
	/**
	 * Acts only when the outer port is the very same object as the parent's port entity (==
	 * compares identity, not equality). The far end is then the inner port. For example, context
	 * component "Sensor" with port "Out" yields "Sensor/Out".
	 */
	private void computeTargetPathDelegation(IPortPrototype outerPort, IPortInCompositionTypeInstanceRef innerPort) {
		StringBuilder sb = new StringBuilder();
		
		PortMemento portInThisECUMemento = (PortMemento) this.getParent();
		IEntity portInThisECU = portInThisECUMemento.getDbEntity();
		
		// Null ends or a non-matching outer port fall through and store an empty string.
		if (outerPort==null || innerPort==null) {
			
		}else if ( outerPort==portInThisECU ) {
			if (innerPort instanceof IPPortInCompositionInstanceRef) {
				IPPortInCompositionInstanceRef portInCompositionInstanceRef = (IPPortInCompositionInstanceRef) innerPort;
				
				
					ISwComponentPrototype contextComponent = portInCompositionInstanceRef.getContextComponent();
					// Each early return here skips the final assignment, so targetPath is not
					// overwritten.
					if (contextComponent == null) return;
					sb.append(contextComponent.getShortName());
					sb.append("/");
					
					IAbstractProvidedPortPrototype targetPPort = portInCompositionInstanceRef.getTargetPPort();
					if (targetPPort == null) return;
					
					sb.append( targetPPort.getShortName());
				
			}
			
			else if (innerPort instanceof IRPortInCompositionInstanceRef) {
				IRPortInCompositionInstanceRef portInCompositionInstanceRef = (IRPortInCompositionInstanceRef) innerPort;
				
					ISwComponentPrototype contextComponent = portInCompositionInstanceRef.getContextComponent();
					if (contextComponent == null) return;
					sb.append(contextComponent.getShortName());
					sb.append("/");
					
					IAbstractRequiredPortPrototype targetRPort = portInCompositionInstanceRef.getTargetRPort();
					if (targetRPort == null) return;
					
					sb.append(targetRPort.getShortName());
				
			}
		}
		
		
		
		this.targetPath = sb.toString();
	}


	/**
	 * Finds which side of the assembly is the port in this ECU by comparing each side's target
	 * port with the parent's entity by identity. The opposite side's context component and port
	 * become the path.
	 */
	private void computeTargetPathAssembly(IPPortInCompositionInstanceRef provider,
			IRPortInCompositionInstanceRef requester) {
		
		StringBuilder sb = new StringBuilder();
		
		PortMemento portInThisECUMemento = (PortMemento) this.getParent();
		IEntity portInThisECU = portInThisECUMemento.getDbEntity();
		
		if (provider==null || requester==null) {
			
		}else {
			// When the provider's P-port is ours, the far end is the requester's R-port, e.g.
			// "Display/In".
			if ( provider.getTargetPPort() == portInThisECU ) {
				//target of this connector is (on another ecu) the rport
				ISwComponentPrototype contextComponent = requester.getContextComponent();
				if (contextComponent == null) return;
				sb.append(contextComponent.getShortName());
				sb.append("/");
				
				IAbstractRequiredPortPrototype targetRPort = requester.getTargetRPort();
				if (targetRPort == null) return;
				
				sb.append( targetRPort.getShortName());
			}
			
			// This is checked separately rather than with else, so text from both branches would
			// be joined if both sides matched.
			if ( requester.getTargetRPort() == portInThisECU ) {
				//target of this connector is (on another ecu) the pport 
				ISwComponentPrototype contextComponent = provider.getContextComponent();
				if (contextComponent == null) return;
				sb.append(contextComponent.getShortName());
				sb.append("/");
				
				IAbstractProvidedPortPrototype targetPPort = provider.getTargetPPort();
				if (targetPPort == null) return;
				
				sb.append(targetPPort.getShortName());
			}
		}
		
		this.targetPath = sb.toString();
	}

	@Override
	public Image getIcon() {
		// The type is set only by setDbEntity. It must have received an assembly or delegation
		// connector before this call, since equals is called on the field.
		if (type.equals( ConnectorMemento.ConnectorType.Assembly) ) {
			return PluginSwcAs.getImage("Connector_Assembly_AccrossECU.png");
		}else if ( type.equals(ConnectorMemento.ConnectorType.Delegation)) {
			return PluginSwcAs.getImage("Connector_Delegation_AcrossECU.png");
		}
		// Any other type value gets no icon.
		return null;
	}

	/**
	 * @return the targetPath
	 */
	public String getCrossECUTargetPath() {
		// Returns null until a path build has completed.
		return targetPath;
	}

	/**
	 * @return the type
	 */
	public ConnectorMemento.ConnectorType getType() {
		return type;
	}
	
}
