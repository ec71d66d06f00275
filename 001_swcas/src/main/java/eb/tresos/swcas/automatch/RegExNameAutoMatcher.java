/*
 * Pairs source and target mementos by name, using pairs of regular expressions in which the target
 * expression may refer to groups captured from the source name. For each source whose whole name
 * matches, a target pattern is built by substituting those groups, and every target whose whole
 * name matches it is paired with that source.
 */
package eb.tresos.swcas.automatch;

import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.swcas.mementos.AbstractSwcAsMemento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Simple matcher using {@link Matcher#matches() regular experssion matches}.
 */
public class RegExNameAutoMatcher implements IAutoMatcher {
    
    /**
     * Each pair holds a source regex and a target template, and their order sets the order of the
     * returned matches.
     */
    private final Collection<Pair<String, String>> source2targetExpressions;
    
    /**
     * Constructor.
     * 
     * @param source2targetExpressions source regex <-> target regex.
     */
    public RegExNameAutoMatcher(final Collection<Pair<String, String>> source2targetExpressions) {
        this.source2targetExpressions = source2targetExpressions;
    }
    
    @Override
    public <X extends AbstractSwcAsMemento, Y extends AbstractSwcAsMemento>
    Collection<Pair<X, Y>> collectMatches(Collection<X> sourceMementos, Collection<Y> targetMementos) {
        Collection<Pair<X, Y>> matches = new ArrayList<Pair<X, Y>>();
        // A source/target pair found by several expression pairs is added once for each.
        for (Pair<String, String> expressionPair : source2targetExpressions) {
            
            Pattern sourcePattern = Pattern.compile(expressionPair.getFirst());
            for (X sourceMemento : sourceMementos) {
                Matcher sourceMatcher = sourcePattern.matcher(sourceMemento.getName());
                if (!sourceMatcher.matches()) {
                    continue;
                }
                
                // replace sequences  "\\n" in target expression by result of group(n) in source expression
                String targetString = expressionPair.getLast();
                int groupCount = sourceMatcher.groupCount();
                // Counting down replaces a reference like \12 before \1, which would otherwise
                // take its first digit.
                for (int groupNumber = groupCount; groupNumber > 0; groupNumber--) {
                    // a group that took no part in the match stands for nothing
                    final String replacement = Objects.toString(sourceMatcher.group(groupNumber), "");
                    // With source pattern "(\w+)_In" and name "Speed_In", group 1 is "Speed", so
                    // the template "\1_Sig" becomes "Speed_Sig".
                    targetString = targetString.replaceAll("\\\\" + groupNumber, replacement);
                }
                
                // This is compiled once per matching source, because the substituted text depends
                // on that source's name.
                Pattern targetPattern = Pattern.compile(targetString);
                for (Y targetMemento : targetMementos) {
                    Matcher targetMatcher = targetPattern.matcher(targetMemento.getName());
                    if (targetMatcher.matches()) {
                        matches.add(new Pair<X, Y>(sourceMemento, targetMemento));
                    }
                }
                
            }
        }
        return matches;
    }

}
