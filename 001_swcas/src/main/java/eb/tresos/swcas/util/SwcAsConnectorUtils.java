/*
 * Turns pairs of ConnectorMemento objects into tresos software connectors and checks connectors
 * for completeness. A memento and its twin each contribute one parent port. buildConnector
 * dispatches on the memento type, and the builders create a tagged connector through EntityTagger
 * and fill its port references from those two ports. isConnectorValid inspects either the
 * memento's existing connector or a newly built one. Port roles come from each port memento's
 * PortType, and context components come from the port's parent component prototype memento.
 */
package eb.tresos.swcas.util;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.factory.TresosDBFactory;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractProvidedPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractRequiredPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPRPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IAssemblySwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IPassThroughSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPortInCompositionTypeInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IRPortInCompositionInstanceRef;

import eb.tresos.swcas.mementos.ConnectorMemento;
import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.mementos.PortMemento.PortType;
import eb.tresos.swcutils.api.compatibility.asr40.CompatibilityChecker;

public class SwcAsConnectorUtils
{

    private SwcAsConnectorUtils()
    {
    }

    // factory
    public static ISwConnector buildConnector(final ConnectorMemento connectorMemento)
    {
        // Only Assembly and Delegation types produce a connector; any other type yields null,
        // which isConnectorValid then reports as invalid.
        switch (connectorMemento.getType())
        {
        case Assembly:
            return buildAssemblyConnector(connectorMemento);
        case Delegation:
            return buildDelegationConnector(connectorMemento);

        default:
            return null;
        }
    }

    /**
     * The outer port is referenced directly as a prototype, while the inner port is referenced
     * through an instance ref that carries its component prototype as context.
     */
    public static ISwConnector buildDelegationConnector(final ConnectorMemento connectorMemento)
    {
        final PortMemento portA = connectorMemento.getParentPort();
        // The other end of the connection is the parent port of the twin memento, so the twin must
        // be set before building.
        final PortMemento portB = connectorMemento.getTwinConnectorMemento().getParentPort();

        final ISwComponentPrototype componentA = portA.getParentComponentPrototypeMemento().getComponentPrototype();
        final ISwComponentPrototype componentB = portB.getParentComponentPrototypeMemento().getComponentPrototype();

        final PortMemento innerPortMemento;
        final PortMemento outerPortMemento;

        // The composition test compares the type objects by reference.
        if (componentB != null
                && (componentA == null || componentA.getCompositionSwComponentType() != componentB.getType()))
        {
            // componentB is not the composition containing componentA:
            // portB is the nested one and should be the inner port
            innerPortMemento = portB;
            outerPortMemento = portA;
        }
        else
        {
            // Reached when componentB is null, or when componentA's composition type is
            // componentB's type, so portB becomes the outer port.
            innerPortMemento = portA;
            outerPortMemento = portB;
        }

        final String[] additionalTags;
        // Auto-connected connectors get a second marker besides the Added marker that createAndTag
        // always sets.
        if (connectorMemento.isAddedViaAutoConnect())
        {
            additionalTags = new String[] { EntityTagger.SDG_ATTRIBUTE_AUTOCONNECTED };
        }
        else
        {
            additionalTags = new String[] {};
        }

        final IDelegationSwConnector connector = EntityTagger.createAndTag(IDelegationSwConnector.class,
                connectorMemento.getName(), additionalTags);
        connector.setOuterPort(outerPortMemento.getPortPrototype());
        connector.setInnerPort(getPortInCompositionTypeInstanceRef(innerPortMemento));

        return connector;
    }

    private static IPortInCompositionTypeInstanceRef getPortInCompositionTypeInstanceRef(final PortMemento portMemento)
    {
        final IPortPrototype portPrototype = portMemento.getPortPrototype();
        // PR ports count as providers here, so a PR inner port is always referenced as a provided
        // port.
        if ((portPrototype instanceof IPPortPrototype) || (portPrototype instanceof IPRPortPrototype))
        {
            return getPPortInCompositionInstanceRef(portMemento);
        }

        // portPrototype is an RPortPrototype or a not-contained portPrototype
        return getRPortInCompositionInstanceRef(portMemento);

    }

    private static IRPortInCompositionInstanceRef getRPortInCompositionInstanceRef(final PortMemento rPortMemento)
    {
        final IRPortInCompositionInstanceRef ref = TresosDBFactory.getInstance()
                .create(IRPortInCompositionInstanceRef.class);
        // The cast throws ClassCastException when the prototype is not a required-port kind; a
        // null context component passes here but later makes isConnectorValid return false.
        ref.setTargetRPort((IAbstractRequiredPortPrototype) rPortMemento.getPortPrototype());
        ref.setContextComponent(rPortMemento.getParentComponentPrototypeMemento().getComponentPrototype());

        return ref;
    }

    private static IPPortInCompositionInstanceRef getPPortInCompositionInstanceRef(final PortMemento pPortMemento)
    {
        final IPPortInCompositionInstanceRef ref = TresosDBFactory.getInstance()
                .create(IPPortInCompositionInstanceRef.class);
        ref.setTargetPPort((IAbstractProvidedPortPrototype) pPortMemento.getPortPrototype());
        ref.setContextComponent(pPortMemento.getParentComponentPrototypeMemento().getComponentPrototype());

        return ref;
    }

    /**
     * Links one provided and one required port. The connector is created and tagged before the
     * port types are checked, and null is returned when no provider-requester pair can be formed.
     */
    public static ISwConnector buildAssemblyConnector(final ConnectorMemento connectorMemento)
    {
        final PortMemento portA = connectorMemento.getParentPort();
        final PortMemento portB = connectorMemento.getTwinConnectorMemento().getParentPort();

        final String[] additionalTags;
        if (connectorMemento.isAddedViaAutoConnect())
        {
            additionalTags = new String[] { EntityTagger.SDG_ATTRIBUTE_AUTOCONNECTED };
        }
        else
        {
            additionalTags = new String[] {};
        }

        final IAssemblySwConnector connector = EntityTagger.createAndTag(IAssemblySwConnector.class,
                connectorMemento.getName(), additionalTags);

        IPPortInCompositionInstanceRef provider = null;
        IRPortInCompositionInstanceRef requester = null;

        // Two Provide ports or two Require ports leave both refs null, so the method returns null
        // below.
        if (!((portA.getType() == PortType.Provide) && (portB.getType() == PortType.Provide)))
        {
            if (!((portA.getType() == PortType.Require) && (portB.getType() == PortType.Require)))
            {
                // not both ports are requesters
                if ((portA.getType() == PortType.ProvideRequire) && (portB.getType() == PortType.ProvideRequire))
                {
                    // for two pr-ports, one is the provider and the other one the requester
                    provider = getPPortInCompositionInstanceRef(portA);
                    requester = getRPortInCompositionInstanceRef(portB);
                }
                else
                {
                    // one port is either a P or Require type and the other one is either P or R or PR
                    provider = getPPortInCompositionInstanceRef(portA, portB);
                    requester = getRPortInCompositionInstanceRef(portA, portB);
                }
            }

        }

        // A null ref means no valid pairing, and the caller receives null instead of the partly
        // filled connector.
        if ((provider == null) || (requester == null))
        {
            // invalid connector
            return null;
        }

        connector.setProvider(provider);
        connector.setRequester(requester);
        return connector;
    }

    private static IRPortInCompositionInstanceRef getRPortInCompositionInstanceRef(final PortMemento portA,
            final PortMemento portB)
    {
        final PortMemento rPortMemento;
        // Picks the requester: B when A is Provide or B is Require, otherwise A. For example, A
        // Provide with B Require gives B, A Require with B Provide gives A, and A ProvideRequire
        // with B Provide gives A.
        if (portA.getType() == PortType.Provide)
        {
            rPortMemento = portB;
        }
        else if (portB.getType() == PortType.Require)
        {
            rPortMemento = portB;
        }
        else
        {
            rPortMemento = portA;
        }
        return getRPortInCompositionInstanceRef(rPortMemento);

    }

    private static IPPortInCompositionInstanceRef getPPortInCompositionInstanceRef(final PortMemento portA,
            final PortMemento portB)
    {
        final PortMemento pPortMemento;
        // Mirrors the requester choice: B when A is Require or B is Provide, otherwise A. So A
        // Provide with B ProvideRequire makes A the provider, and A ProvideRequire with B Provide
        // makes B the provider. For every mix of Provide, Require and ProvideRequire that reaches
        // here, this pick differs from the requester pick.
        if (portA.getType() == PortType.Require)
        {
            pPortMemento = portB;
        }
        else if (portB.getType() == PortType.Provide)
        {
            pPortMemento = portB;
        }
        else
        {
            pPortMemento = portA;
        }
        return getPPortInCompositionInstanceRef(pPortMemento);
    }

    /**
     * Reports whether all port references are set on the memento's connector, or on one built from
     * the memento when none is stored; a newly built connector is only inspected here.
     */
    public static boolean isConnectorValid(final ConnectorMemento connectorMemento)
    {
        ISwConnector connector = connectorMemento.getConnector();
        if (connector == null)
        {
            connector = SwcAsConnectorUtils.buildConnector(connectorMemento);
        }
        IPPortInCompositionInstanceRef pPortRef = null;
        IRPortInCompositionInstanceRef rPortRef = null;
        if (connector instanceof IAssemblySwConnector)
        {
            final IAssemblySwConnector assemblySwConnector = (IAssemblySwConnector) connector;
            pPortRef = assemblySwConnector.getProvider();
            rPortRef = assemblySwConnector.getRequester();
            if ((pPortRef == null) || (rPortRef == null) || (pPortRef.getTargetPPort() == null)
                    || (rPortRef.getTargetRPort() == null))
            {
                return false;
            }
            // Assembly connectors must also have interfaces that CompatibilityChecker accepts,
            // called with a null third argument and an OK status; they still go through the
            // context-component checks below.
            if (!CompatibilityChecker.areAssemblyInterfacesCompatible(pPortRef.getTargetPPort().getInterface(),
                    rPortRef.getTargetRPort().getInterface(), null, APIOperationStatus.getOkStatus()))
            {
                return false;
            }
        }
        else if (connector instanceof IDelegationSwConnector)
        {
            final IDelegationSwConnector delegationSwConnector = (IDelegationSwConnector) connector;
            if (delegationSwConnector.getOuterPort() == null)
            {
                return false;
            }
            final IPortInCompositionTypeInstanceRef innerPort = delegationSwConnector.getInnerPort();
            // An inner port of neither ref kind leaves both refs null, which the check below
            // rejects.
            if (innerPort instanceof IPPortInCompositionInstanceRef)
            {
                pPortRef = (IPPortInCompositionInstanceRef) innerPort;
            }
            else if (innerPort instanceof IRPortInCompositionInstanceRef)
            {
                rPortRef = (IRPortInCompositionInstanceRef) innerPort;
            }
        }
        else if (connector instanceof IPassThroughSwConnector)
        {
            final IPassThroughSwConnector passThroughSwConnector = (IPassThroughSwConnector) connector;
            // Pass-through connectors need only both outer ports and skip the checks below.
            return (passThroughSwConnector.getProvidedOuterPort() != null)
                    && (passThroughSwConnector.getRequiredOuterPort() != null);
        }

        // A null connector, or one of any other kind, leaves both refs null and fails here.
        if ((pPortRef == null) && (rPortRef == null))
        {
            return false;
        }
        // Each ref that is present must name both its target port and its context component.
        if ((pPortRef != null) && ((pPortRef.getTargetPPort() == null) || (pPortRef.getContextComponent() == null)))
        {
            return false;
        }
        if ((rPortRef != null) && ((rPortRef.getTargetRPort() == null) || (rPortRef.getContextComponent() == null)))
        {
            return false;
        }
        return true;
    }
}
