/*
 * Stand-in for EB tresos Studio's Memento: a node of a wizard's data tree. It has an id, an ordered list of children
 * and typed attributes (string, boolean, integer, float). Paths name the ids from the root: "/" is the root, "/Tree"
 * its child "Tree", "/Tree/x" a child of that. Every change counts up the model revision of the root.
 */
package dreisoft.tresos.guidedconfig.api.memento;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Memento {
  private static long lastId;

  private final String id;
  private final AbstractMementoFactory factory;
  private final List<Memento> children = new ArrayList<>();
  private final Map<String, Object> attributes = new LinkedHashMap<>();
  private Memento parent;
  private long modelRevision;

  /** A memento with that id, or a generated unique one if id is null. */
  public Memento(String id, AbstractMementoFactory factory) {
    this.id = id != null ? id : "m" + ++lastId;
    this.factory = factory;
  }

  public String getId() {
    return id;
  }

  public Memento getParent() {
    return parent;
  }

  public Memento getRoot() {
    return parent == null ? this : parent.getRoot();
  }

  public String getPath() {
    return parent == null ? "/" : (parent.parent == null ? "" : parent.getPath()) + "/" + id;
  }

  /** The position of this memento among its parent's children (its row). */
  public int getIndex() {
    return parent == null ? 0 : parent.children.indexOf(this);
  }

  /** The counter of changes of the tree this memento is the root of. */
  public long getModelRevision() {
    return modelRevision;
  }

  private void changed() {
    getRoot().modelRevision++;
  }

  /** The children, in order; the list is the memento's own (changing it changes the memento). */
  public List<Memento> getChildren() {
    return children;
  }

  public int getNumberOfChildren() {
    return children.size();
  }

  public boolean hasChildren() {
    return !children.isEmpty();
  }

  /** The child with that id, or null. */
  public Memento getMemento(String childId) {
    for (Memento child : children) {
      if (child.id.equals(childId)) {
        return child;
      }
    }
    return null;
  }

  /** The child at that index, or null. */
  public Memento getMemento(int index) {
    return index >= 0 && index < children.size() ? children.get(index) : null;
  }

  /** The child with that id; created through the factory if there is none. */
  public Memento setMemento(String childId) {
    Memento child = getMemento(childId);
    return child != null ? child : setMemento(factory.getMemento(this, childId));
  }

  /** A new child with a generated id, created through the factory. */
  public Memento setMemento() {
    return setMemento(factory.getMemento(this, null));
  }

  /** Makes child the last child of this memento (moving it from its former parent). */
  public Memento setMemento(Memento child) {
    if (child.parent != null) {
      child.parent.unsetMemento(child);
    }
    child.parent = this;
    children.add(child);
    changed();
    return child;
  }

  public void unsetMemento(Memento child) {
    if (children.remove(child)) {
      child.parent = null;
      changed();
    }
  }

  public void unsetMemento(int index) {
    unsetMemento(children.get(index));
  }

  public void unsetAllChildren() {
    for (Memento child : new ArrayList<>(children)) {
      unsetMemento(child);
    }
  }

  public boolean isAttribute(String name) {
    return attributes.containsKey(name);
  }

  /** The attribute as text, or null if it is not set. */
  public String getString(String name) {
    Object value = attributes.get(name);
    return value == null ? null : value.toString();
  }

  /** The attribute as boolean; false if it is not set. */
  public boolean getBoolean(String name) {
    Object value = attributes.get(name);
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
  }

  /** The attribute as integer; 0 if it is not set. */
  public long getInteger(String name) {
    Object value = attributes.get(name);
    return value instanceof Number ? ((Number) value).longValue() : value == null ? 0 : Long.parseLong(value.toString());
  }

  /** Sets the attribute; null removes it. */
  public void setString(String name, String value) {
    set(name, value);
  }

  public void setBoolean(String name, boolean value) {
    set(name, value);
  }

  public void setInteger(String name, long value) {
    set(name, value);
  }

  public void setFloat(String name, double value) {
    set(name, value);
  }

  private void set(String name, Object value) {
    if (value == null) {
      attributes.remove(name);
    } else {
      attributes.put(name, value);
    }
    changed();
  }

  /** The host saves persistent mementos with the project; the stand-in keeps no mementos between runs. */
  public void setPersistent(boolean persistent) {
  }

  /** The host marks the root of a wizard's tree; here the root is the memento without parent. */
  public void setRootMemento(boolean rootMemento) {
  }

  /** A deep copy of this memento (same ids, attributes and children), without parent. */
  @Override
  public Memento clone() {
    Memento copy = new Memento(id, factory);
    copy.attributes.putAll(attributes);
    for (Memento child : children) {
      copy.setMemento(child.clone());
    }
    return copy;
  }
}
