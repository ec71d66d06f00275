package eb.tresos.swcas.automatch;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.swcas.backend.AbstractConnectionEditorBackend;
import eb.tresos.swcas.mementos.PortMemento;

import java.util.Collection;

/**
 * Connector supporting auto matching connection.
 */
public class AutoConnector {
    
    private final AbstractConnectionEditorBackend connectionEditorBackend;
    private final Collection<PortMemento> portMementos;
    
    /**
     * Construtor.
     * 
     * @param portMementos ports to check.
     * @param connectionEditorBackend connector backend.
     */
    public AutoConnector(Collection<PortMemento> portMementos, AbstractConnectionEditorBackend connectionEditorBackend) {
        this.portMementos = portMementos;
        this.connectionEditorBackend = connectionEditorBackend;
    }
    
    /**
     * Connects the compatible ports matched by the given {@link IAutoMatcher}.<br>
     * <p>
     * <b>Postcondition:</b>
     * A connection is added for every compatible match.
     * <p>
     * @param autoMatcher the matcher to use.
     * @return the number of new connections.
     */
    public int connect(IAutoMatcher autoMatcher) {
        int nConnected = 0;
        // Returns 0 and connects nothing when no matcher is given.
        if (autoMatcher == null) {
            return nConnected;
        }
        // The same ports are passed as sources and as targets, so matches are searched among these
        // ports themselves and a pair may come back in both directions. Only pairs that pass the
        // compatibility check below are connected and counted.
        Collection<Pair<PortMemento, PortMemento>> matchPorts = autoMatcher.collectMatches(portMementos, portMementos);
        for (Pair<PortMemento, PortMemento> match : matchPorts) {
            PortMemento sourcePortMemento = match.getFirst();
            PortMemento targetPortMemento = match.getLast();
            if (sourcePortMemento.isCompatibleTo(targetPortMemento, APIOperationStatus.getOkStatus())) {
                connectionEditorBackend.addConnectionMOH(sourcePortMemento, targetPortMemento, true);
                nConnected++;
            }
        }
        return nConnected;
    }

}
