package eb.tresos.swcas.automatch;

import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.swcas.backend.AbstractSystemSignalMappingBackend;
import eb.tresos.swcas.mementos.signalmapping.ElementType;
import eb.tresos.swcas.mementos.signalmapping.SubElementDataMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalGroupMemento;
import eb.tresos.swcas.mementos.signalmapping.SystemSignalMemento;
import eb.tresos.swcas.mementos.signalmapping.VariableDataPrototypeMemento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Mapper supporting auto matching signal -> signalgroup -> dataprototype.<br>
 * <br>
 * <b>Invariant:</b><br>
 * For automatching the matches of the autoMatcher are matches between a dataPrototype and a signalGroup from which the
 * contained signalMementos are used for the mapping<br>
 * <br>
 * <b>Invariant:</b><br>
 * For automatching the matches of the autoMatcher are matches between a dataPrototype and a signal and this signal is used
 * for the mapping. If the signal has a parent signalGroupMemento this signalGroup is used for the mapping instead of the
 * signal (For the case that types and names of dataElements and Names AND types of their elements (dataPrototypes and signals) match)<br>
 * <br>
 * This is useful when
 * <ul>
 * <li>have signals inside signalGroups.</li>
 * <li>have a one-to-one-mapping between the dataElements and the signals inside signalGroups. In this case the mapping
 * can be done via dataElementMemento mapped to signalGroupMemento.</li>
 * <li>have signlas inside signalGroups and the data element doesn't map one-to-one to the signals but the data element
 * can still be mapped on the signalGroup.</li>
 * </ul>
 * <p>
 *
 */
public class AutoSignalGroupMapper extends AutoSignalMapper {
    /**
     * Used only when no single signals are given; the groups are then matched directly against the
     * data prototypes.
     */
    private final Collection<SystemSignalGroupMemento> signalGroupMementos;
    /**
     * Position of the next signal to hand out in setSignals. It is shared by all calls and reset
     * to 0 before each group is filled.
     */
    private int index = 0;

    /**
     * Constructor.
     * 
     * @param variableDataPrototypeMementos variable data prototypes to map.
     * @param signalMementos signals to map.
     * @param systemSignalMappingBackend backend for mapping variable data prototypes to signalGroups.
     * @param signalGroupMementos signal GROUPS to map.
     */
    public AutoSignalGroupMapper(Collection<VariableDataPrototypeMemento> variableDataPrototypeMementos,
            Collection<SystemSignalMemento> signalMementos, AbstractSystemSignalMappingBackend systemSignalMappingBackend,
                Collection<SystemSignalGroupMemento> signalGroupMementos) {
        super(variableDataPrototypeMementos, signalMementos, systemSignalMappingBackend);
        this.signalGroupMementos = signalGroupMementos;
    }

    /**
     * connects the signals of the var dataparototypes with their receivers of signals (signalGroups)
     * check if you can map a signal or if you have to map a signal group.<br>
     * <p>
     * @param autoMatcher - the matcher to use.
     * @param mappedSignalGroupsOrSignals signals or signal groups that were already mapped to different var data prototypes.
     *                                    Needed for case when dataElementType differs from signal type but we still want
     *                                    to map both (all components crates float, but we send a uint8).
     * @return the number of successfull signal mappings
     */
    @Override
    public int connect(IAutoMatcher autoMatcher,
                       List<Memento> mappedSignalGroupsOrSignals) {

        int nMapped = 0;

        if (autoMatcher == null) {
            return nMapped;
        }

        // With single signals, the matches go through the signals and their parent groups. Without
        // them, the data prototypes are matched against the signal groups directly.
        if (signalMementos != null) {
            nMapped = connectForSingleSignals(autoMatcher, mappedSignalGroupsOrSignals);
        } else {
            nMapped = numberOfMappedSignalGroups(autoMatcher, mappedSignalGroupsOrSignals);
        }

        return nMapped;
    }

    private int connectForSingleSignals(IAutoMatcher autoMatcher,
            List<Memento> mappedSignalGroupsOrSignals) {
        // get the matches for variable data prototypes from (source) <-> signals from (target)
        Collection<Pair<VariableDataPrototypeMemento, SystemSignalMemento>> signalMatches = autoMatcher.collectMatches(dataElementMementos, signalMementos);
        
        //list of new matches -> might have duplicate signal groups but with different var data prototypes
        //needed in the case when two var data prototypes map to different baseTypes but the signals they
        //send/receive, though different in the long 32-bit name, belong to the same signal group -> both VDP will map
        //their own signal children of the signal group but the not with the signal group itself only on individual signals
        Collection<Pair<VariableDataPrototypeMemento, SystemSignalGroupMemento>> groupMatches = new ArrayList<Pair<VariableDataPrototypeMemento, SystemSignalGroupMemento>>();
        //List of signals without parent group
        Collection<Pair<VariableDataPrototypeMemento, SystemSignalMemento>> signalWithoutGroupMatches = new ArrayList<Pair<VariableDataPrototypeMemento, SystemSignalMemento>>();
                
        // Adds every matched signal to the caller's list, so that list must be modifiable. The
        // group mapping below reads its signals back from this list.
        collectSignalsAndGroups(signalMatches, groupMatches, mappedSignalGroupsOrSignals);

        // Signals whose parent is not a group are mapped on their own, one by one.
        collectSignalsWithoutGroup(signalMatches, signalWithoutGroupMatches);
        
        return numberOfMappedSingleSignals(groupMatches, mappedSignalGroupsOrSignals) +
                numberOfMappedSignalsWithoutGroup(signalWithoutGroupMatches);
    }

    private void collectSignalsAndGroups(Collection<Pair<VariableDataPrototypeMemento, SystemSignalMemento>> signalMatches,
            Collection<Pair<VariableDataPrototypeMemento, SystemSignalGroupMemento>> groupMatches,
            List<Memento> signalListSingle) {
        
        // Records every matched signal in the shared list, and one group pair per data prototype
        // and parent group. A prototype matched to three signals of one group yields one pair.
        for (Pair<VariableDataPrototypeMemento, SystemSignalMemento> match : signalMatches) {
            boolean addGroupToList = true;
            if (!signalListSingle.contains(match.getLast())) {
                signalListSingle.add(match.getLast());
            }
            if (match.getLast().getParent() instanceof SystemSignalGroupMemento) {

                // skip groups already collected for the same data prototype
                for (Pair<VariableDataPrototypeMemento, SystemSignalGroupMemento> group : groupMatches) {
                    // A pair counts as a duplicate only if the group, the data prototype and the
                    // prototype's parent are all equal. The same group can still be collected for
                    // other prototypes.
                    if (match.getLast().getParent().equals(group.getLast())
                            && match.getFirst().getParent().equals(group.getFirst().getParent())
                            && match.getFirst().equals(group.getFirst()) ) {
                        addGroupToList = false;
                        break;
                    }
                }
                if (addGroupToList) {
                    groupMatches.add(new Pair<VariableDataPrototypeMemento, SystemSignalGroupMemento>
                    (match.getFirst(), (SystemSignalGroupMemento)match.getLast().getParent()));
                }
            }
        }

    }

    private void collectSignalsWithoutGroup(Collection<Pair<VariableDataPrototypeMemento, SystemSignalMemento>> signalMatches,
            Collection<Pair<VariableDataPrototypeMemento, SystemSignalMemento>> signalWithoutGroupMatches) {
        // Keeps the matches whose signal has no group parent, in match order and including
        // incompatible ones; compatibility is checked when mapping.
        for (Pair<VariableDataPrototypeMemento, SystemSignalMemento> match : signalMatches) {
            if (!(match.getLast().getParent() instanceof SystemSignalGroupMemento)) {
                signalWithoutGroupMatches.add(new Pair<VariableDataPrototypeMemento, SystemSignalMemento>
                (match.getFirst(), match.getLast()));
            }
        }
    }

    private int numberOfMappedSignalsWithoutGroup(
            Collection<Pair<VariableDataPrototypeMemento, SystemSignalMemento>> signalWithoutGroupMatches) {

        int nMapped = 0;
        
        // connect all the matches one by one
        for (Pair<VariableDataPrototypeMemento, SystemSignalMemento> signalWithoutGroup : signalWithoutGroupMatches) {
            VariableDataPrototypeMemento sourceVariableDataPrototypeMemento = signalWithoutGroup.getFirst();
            SystemSignalMemento targetSystemSignalMemento = signalWithoutGroup.getLast();
            // Incompatible matches are skipped and not counted.
            if (sourceVariableDataPrototypeMemento.isCompatibleTo(targetSystemSignalMemento)) {
                systemSignalMappingBackend.addSenderReceiverToSignalMappingMOH(sourceVariableDataPrototypeMemento, targetSystemSignalMemento);
                nMapped++;
            }
        }
        
        return nMapped;
    }

    private int numberOfMappedSingleSignals(
            Collection<Pair<VariableDataPrototypeMemento, SystemSignalGroupMemento>> groupMatches,
            List<Memento> signalListSingle) {
        int nMapped = 0;
        // Counts one mapping per group pair whose data prototype has children. A prototype without
        // children gets no group mapping and is not counted.
        for (Pair<VariableDataPrototypeMemento, SystemSignalGroupMemento> match : groupMatches) {
            //reset index for signal to map inside group
            index = 0;
            
            List<Memento> signalListFromOneGroup = new ArrayList<Memento>();
            
            VariableDataPrototypeMemento sourceVariableDataPrototypeMemento = match.getFirst();
            SystemSignalGroupMemento targetSystemSignalGroupMemento = match.getLast();
            
            //get signals belonging to this group from all the selected signals
            for (Memento signal : signalListSingle) {
                // Takes the group's signals from the whole shared list, dropping duplicates. That
                // list may also hold signals recorded before this call, not only those matched
                // now.
                if (signal.getParent().equals(targetSystemSignalGroupMemento)) {
                    if (!signalListFromOneGroup.contains(signal)) {
                        signalListFromOneGroup.add(signal);
                    }
                }
            }
            
            if (sourceVariableDataPrototypeMemento.hasChildren()) {
                for (SubElementDataMemento subElement : sourceVariableDataPrototypeMemento.getSubElementDataMementos()) {
                    // Sub elements are filled in order and share the cursor, so signals continue
                    // where the previous sub element stopped.
                    setSignals(subElement, signalListFromOneGroup);
                }
                systemSignalMappingBackend.addSenderReceiverToSignalGroupMappingTransactional(sourceVariableDataPrototypeMemento, targetSystemSignalGroupMemento);
                nMapped++;
            }
        }
        return nMapped;
    }

    // assigns the signals in turn to the value leaves of the sub element tree
    private void setSignals(SubElementDataMemento subElement, List<Memento> signalList) {
        // Only VALUE leaves get a signal; other elements are walked depth first in child order.
        // The list must not be empty once a VALUE leaf is reached. With more leaves than signals
        // the cursor wraps: three leaves and two signals get signals 0, 1 and 0.
        if (subElement.getElementType() == ElementType.VALUE) {
            // Entries are cast to SystemSignalMemento, so the list must hold only signals.
            subElement.setSystemSignalMemento((SystemSignalMemento) signalList.get(index));
            index++;
            if (index >= signalList.size()) {
                index = 0;
            }
        } else {
            for (Memento child : subElement.getChildren()) {
                setSignals((SubElementDataMemento) child, signalList);
            }
        }
    }

    /**
     * Matches the data prototypes directly against the signal groups and fills each prototype's
     * value leaves from all children of its group.
     */
    private int numberOfMappedSignalGroups(IAutoMatcher autoMatcher, List<Memento> mappedSignalGroupsOrSignals) {
        // Case when mapping variableDataPrototypeMemento <- signalGroupMemento 
        int nMapped = 0;
        // get the matches for elements (source) <-> signalGroups (target)
        Collection<Pair<VariableDataPrototypeMemento, SystemSignalGroupMemento>> matches = autoMatcher.collectMatches(dataElementMementos, signalGroupMementos);
        // connect all the matches one by one
        for (Pair<VariableDataPrototypeMemento, SystemSignalGroupMemento> match : matches) {
            
            // Reset index for signal to map inside group
            index = 0;
            
            VariableDataPrototypeMemento sourceVariableDataPrototypeMemento = match.getFirst();
            SystemSignalGroupMemento targetSystemSignalGroupMemento = match.getLast();
            
            // The group's children are used as its signals without filtering.
            List<Memento> signalList = targetSystemSignalGroupMemento.getChildren();
            
            // Every child signal is recorded in the caller's list, even when the prototype has no
            // children and no mapping is made.
            for (Memento signal : signalList) {
                if (!mappedSignalGroupsOrSignals.contains(signal)) {
                    mappedSignalGroupsOrSignals.add(signal);
                }
            }
            
            if (sourceVariableDataPrototypeMemento.hasChildren()) {
                for (SubElementDataMemento subElement : sourceVariableDataPrototypeMemento.getSubElementDataMementos()) {
                    setSignals(subElement, signalList);
                }
                systemSignalMappingBackend.addSenderReceiverToSignalGroupMappingTransactional(sourceVariableDataPrototypeMemento, targetSystemSignalGroupMemento);
                nMapped++;
            }
            
        }
        return nMapped;
    }
}
