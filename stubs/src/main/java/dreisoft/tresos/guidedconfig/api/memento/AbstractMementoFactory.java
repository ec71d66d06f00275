/*
 * Stand-in for EB tresos Studio's AbstractMementoFactory: creates the mementos of a wizard. Memento.setMemento(id)
 * creates its children through the factory of the parent.
 */
package dreisoft.tresos.guidedconfig.api.memento;

public abstract class AbstractMementoFactory {
  /** A new memento with that id (a generated one if null) for parent (null for the root); not attached. */
  public Memento getMemento(Memento parent, String id) {
    return new Memento(id, this);
  }
}
