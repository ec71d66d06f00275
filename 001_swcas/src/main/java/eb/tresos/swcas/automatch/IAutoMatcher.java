package eb.tresos.swcas.automatch;

import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.swcas.mementos.AbstractSwcAsMemento;

import java.util.Collection;

/**
 * The interface for auto matcher.
 */
public interface IAutoMatcher {
    
    /** Represents pair X, Y for 1:n relation */
    public <X extends AbstractSwcAsMemento, Y extends AbstractSwcAsMemento>
    Collection<Pair<X, Y>> collectMatches(Collection<X> sourceMementos, Collection<Y> targetMementos);
      
}
