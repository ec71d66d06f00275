package eb.tresos.swcas.automatch;

import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.swcas.backend.AbstractSystemSignalMappingBackend;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;

import java.util.Collection;
import java.util.List;

/**
 * Mapper supporting auto matching elements-> signals.
 * 
 */
public class AutoSignalMapper {
    
    protected final AbstractSystemSignalMappingBackend systemSignalMappingBackend;
    protected final Collection<VariableDataPrototypeMemento> dataElementMementos;
    protected final Collection<SystemSignalMemento> signalMementos;
    
    /**
     * Constructor.
     * @param dataElementMementos the elements to map
     * @param signalMementos - One-to-One-Mapping from signal to dataElement
     * @param systemSignalMappingBackend backend for system signal to component mapping.
     */
    public AutoSignalMapper(Collection<VariableDataPrototypeMemento> dataElementMementos, Collection<SystemSignalMemento> signalMementos,
            AbstractSystemSignalMappingBackend systemSignalMappingBackend) {
        this.dataElementMementos = dataElementMementos;
        this.signalMementos = signalMementos;
        this.systemSignalMappingBackend = systemSignalMappingBackend;
    }
    
    /**
     * Sets mapping between signal mementos and variable data prototype mementos.<br>
     * <p>
     * <b>Postcondition:</b>
     * The mementos will be mapped
     * <p>
     * 
     * @param autoMatcher the matcher to use.
     * @param mappedSignalGroupsOrSignals signals or signal groups that were already mapped to different var data prototypes.
     *                                    Needed for case when dataElementType differs from signal type but we still want
     *                                    to map both (all components crates float, but we send a uint8).
     * @return the number of new mappings.
     */
    public int connect(IAutoMatcher autoMatcher, List<Memento> mappedSignalGroupsOrSignals) {

        int nMapped = 0;
        // Returns 0 and leaves the list untouched when no matcher is given.
        if (autoMatcher == null) {
            return nMapped;
        }
        
        // Data prototypes are the sources and signals the targets; one prototype may match several
        // signals.
        Collection<Pair<VariableDataPrototypeMemento, SystemSignalMemento>> matches = autoMatcher.collectMatches(dataElementMementos, signalMementos);
        
        // connect all the matches one by one
        for (Pair<VariableDataPrototypeMemento, SystemSignalMemento> match : matches) {
            VariableDataPrototypeMemento sourceVariableDataPrototypeMemento = match.getFirst();
            SystemSignalMemento targetSystemSignalMemento = match.getLast();
            // Only compatible matches are recorded, mapped and counted.
            if (sourceVariableDataPrototypeMemento.isCompatibleTo(targetSystemSignalMemento)) {
                // Added without a duplicate check, so a signal matched by two data prototypes
                // appears twice. The list must be modifiable.
                mappedSignalGroupsOrSignals.add(targetSystemSignalMemento);
                systemSignalMappingBackend.addSenderReceiverToSignalMappingMOH(sourceVariableDataPrototypeMemento, targetSystemSignalMemento);
                nMapped++;
            }
        }
        return nMapped;
    }

}
