/*
 * Stand-in for EB tresos Studio's dreisoft.tresos.lib2.util.Pair: the same immutable pair as lib2.api.util.Pair.
 */
package dreisoft.tresos.lib2.util;

public class Pair<A, B> extends dreisoft.tresos.lib2.api.util.Pair<A, B> {

  public Pair(A first, B last) {
    super(first, last);
  }
}
