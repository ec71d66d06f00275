/*
 * Stand-in for EB tresos Studio's dreisoft.tresos.lib2.util.Pair: an immutable pair of two values.
 */
package dreisoft.tresos.lib2.util;

public class Pair<A, B> {
  private final A first;
  private final B last;

  public Pair(A first, B last) {
    this.first = first;
    this.last = last;
  }

  public A getFirst() {
    return first;
  }

  public B getLast() {
    return last;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Pair && java.util.Objects.equals(first, ((Pair<?, ?>) other).first)
        && java.util.Objects.equals(last, ((Pair<?, ?>) other).last);
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hash(first, last);
  }
}
