/*
 * Checks that a name rule, a source regular expression paired with a target pattern, matches a
 * source only when the whole name fits, and that it builds the target name from the captured
 * groups.
 */
package eb.tresos.swcas.automatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.swcas.mementos.PortMemento;
import eb.tresos.swcas.mementos.SwcAsMementoFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RegExNameAutoMatcherTest {

    /**
     * A port memento that carries only a name, which is all the name matching reads here.
     */
    private static PortMemento port(String name) {
        PortMemento port = SwcAsMementoFactory.INSTANCE.getPortMemento(null, null);
        port.setName(name);
        return port;
    }

    @Test
    public void groupsOfAFullSourceMatchFormTheTargetPattern() {
        PortMemento source = port("Rp_Speed_To_Brake");
        PortMemento target = port("Pp_Brake_From_Speed");
        // The source ending in _Old fails the full match, because [A-Za-z]+ cannot take its
        // underscore.
        List<PortMemento> sources = List.of(source, port("Rp_Speed_To_Brake_Old"));
        // Groups Speed and Brake turn the pattern into Pp_Brake_From_Speed, so the swapped name
        // and the name with a trailing 2 must stay unmatched.
        List<PortMemento> targets = List.of(port("Pp_Speed_From_Brake"), target, port("Pp_Brake_From_Speed2"));
        RegExNameAutoMatcher matcher = new RegExNameAutoMatcher(
                List.of(new Pair<>("Rp_([A-Za-z]+)_To_([A-Za-z]+)", "Pp_\\2_From_\\1")));

        // Copied into a list so that the single match can be read by index, whatever collection
        // collectMatches returns.
        List<Pair<PortMemento, PortMemento>> matches = new ArrayList<>(matcher.collectMatches(sources, targets));

        assertEquals(1, matches.size());
        assertSame(source, matches.get(0).getFirst());
        assertSame(target, matches.get(0).getLast());
    }
}
