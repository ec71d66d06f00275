/*
 * Stand-in for EB tresos Studio's Numerical: a numerical model value kept as its text.
 */
package dreisoft.tresos.tresosdb.api.model.types;

public class Numerical {
  private final String value;

  public Numerical(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
