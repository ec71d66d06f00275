/*
 * Part of the stand-in for EB tresos Studio's model database: one model entity. Its object implements its model
 * interface and IClassEntity (IIdentifiable and IIdentifiableClassEntity when it has a short name), its class is named
 * after the metaclass as the host's are (SwComponentPrototype), and each call goes to this handler, which keeps the
 * values of each role in model order and answers getX/isX/setX/addX/removeX by name.
 */
package dreisoft.tresos.tresosdb.api.model;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

import dreisoft.tresos.datamodel2.asc.classmodel.IIdentifiableClassEntity;
import dreisoft.tresos.datamodel2.data.node.classmodel.IClassEntity;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.attributeDefinitions.AbstractAttributeDefinition;
import dreisoft.tresos.tresosdb.api.model.types.Numerical;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.verifier.AbstractVerifier;

final class Entity implements InvocationHandler {
  static final String SHORT_NAME = "shortName";
  private static final String HANDLER = "handler";
  /** The class of the entities of each metaclass and its interfaces (with IClassEntity or IIdentifiableClassEntity). */
  private static final Map<List<Object>, Class<?>> CLASSES = new HashMap<>();
  /** The getters that give the entities referring to this one in a role: a runnable's events name it in START-ON-EVENT-REF. */
  private static final Map<String, String> REFERRERS = Map.of("triggeredbyevents", "startonevent");

  enum Kind { ATTRIBUTE, CHILD, REFERENCE }

  /**
   * The values of one role. tag, wrapped and group are the .arxml form it was read in (null/false: derive it when
   * writing); group is the tag of the instance ref element it was flattened from.
   */
  static final class Slot {
    final String name;
    final Kind kind;
    boolean many;
    String tag;
    boolean wrapped;
    String group;
    final List<Object> values = new ArrayList<>();

    Slot(String name, Kind kind, boolean many) {
      this.name = name;
      this.kind = kind;
      this.many = many;
    }
  }

  /** A reference whose target is not in the model: its AS path and DEST are kept for writing. */
  record Ref(String dest, String path) {
  }

  record State(Entity parent, Map<String, Slot> slots, Map<String, String> custom) {
  }

  final Class<?> iface;
  final TresosDB db;
  final long id;
  final IEntity proxy;
  String uuid = UUID.randomUUID().toString();
  /** The element tag of this entity in .arxml, when it is not the one derived from its interface. */
  String tag;
  /** The prefix of the X-VARIANTS/X-CONDITIONAL wrapping of its content (SW-DATA-DEF-PROPS), or null. */
  String variants;
  File origin;
  /** How many elements its definition in the origin file holds: an element read again goes to the fuller file. */
  int weight;
  Entity parent;
  private Map<String, Slot> slots = new LinkedHashMap<>();
  private Map<String, String> custom = new LinkedHashMap<>();

  Entity(Class<?> iface, TresosDB db, String shortName, boolean identifiable) {
    this(iface, db, shortName, identifiable, null);
  }

  /** tag names the metaclass of an element read from .arxml that has no model interface (KEYWORD-SET: KeywordSet). */
  Entity(Class<?> iface, TresosDB db, String shortName, boolean identifiable, String tag) {
    this.iface = iface;
    this.db = db;
    this.id = db.register(this);
    boolean named = identifiable || shortName != null || IIdentifiable.class.isAssignableFrom(iface);
    String metaclass = iface == IEntity.class && tag != null ? Metamodel.camel(tag) : iface.getSimpleName().substring(1);
    metaclass = Character.toUpperCase(metaclass.charAt(0)) + metaclass.substring(1);
    // an element with a short name is identifiable in AUTOSAR, whatever its interface declares
    proxy = newObject(metaclass, named && !IIdentifiable.class.isAssignableFrom(iface)
        ? List.of(iface, IIdentifiable.class, IIdentifiableClassEntity.class)
        : List.of(iface, named ? IIdentifiableClassEntity.class : IClassEntity.class), this);
    if (shortName != null) {
      slot(SHORT_NAME, Kind.ATTRIBUTE, false).values.add(shortName);
    }
    if ("ISwDataDefProps".equals(iface.getSimpleName())) {
      variants = "SW-DATA-DEF-PROPS";
    }
  }

  private static IEntity newObject(String metaclass, List<Class<?>> interfaces, Entity handler) {
    Class<?> type = CLASSES.computeIfAbsent(List.of(metaclass, interfaces), key -> new ByteBuddy().subclass(Object.class)
        .name("dreisoft.tresos.tresosdb.internal.model." + metaclass).implement(interfaces)
        .defineField(HANDLER, InvocationHandler.class, Visibility.PUBLIC)
        .method(ElementMatchers.isAbstract().or(ElementMatchers.namedOneOf("equals", "hashCode", "toString")))
        .intercept(InvocationHandlerAdapter.toField(HANDLER)).make().load(interfaces.get(0).getClassLoader()).getLoaded());
    try {
      IEntity object = (IEntity) type.getConstructor().newInstance();
      type.getField(HANDLER).set(object, handler);
      return object;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  static Entity of(Object proxy) {
    try {
      return (Entity) proxy.getClass().getField(HANDLER).get(proxy);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(e);
    }
  }

  Collection<Slot> slots() {
    return slots.values();
  }

  Map<String, String> custom() {
    return custom;
  }

  Slot slot(String role, Kind kind, boolean many) {
    return slots.computeIfAbsent(Metamodel.key(role), k -> new Slot(role, kind, many));
  }

  String shortName() {
    Slot slot = slots.get(Metamodel.key(SHORT_NAME));
    return slot == null || slot.values.isEmpty() ? null : slot.values.get(0).toString();
  }

  /** The element tag of this entity: the one it was read with, else the one of its interface. */
  String typeTag() {
    return tag != null ? tag : Metamodel.tag(iface);
  }

  String asPath() {
    String path = parent == null ? "" : parent.asPath();
    return shortName() == null ? path : path + "/" + shortName();
  }

  List<Entity> children() {
    List<Entity> result = new ArrayList<>();
    for (Slot slot : slots.values()) {
      if (slot.kind == Kind.CHILD) {
        slot.values.forEach(value -> result.add(of(value)));
      }
    }
    return result;
  }

  /** The entity at an AS path below this one (non-identifiable levels are looked through), or null. */
  Entity find(String path) {
    Entity entity = this;
    for (String name : path.split("/")) {
      if (!name.isEmpty() && (entity = entity.child(name)) == null) {
        return null;
      }
    }
    return entity;
  }

  private Entity child(String name) {
    for (Entity child : children()) {
      Entity found = child.shortName() == null ? child.child(name) : name.equals(child.shortName()) ? child : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  void collect(Class<?> type, Set<IEntity> result) {
    if (type.isInstance(proxy)) {
      result.add(proxy);
    }
    children().forEach(child -> child.collect(type, result));
  }

  /** Adds a value to a role; a child leaves its former parent. */
  void put(Slot slot, Object value) {
    touch();
    if (slot.kind == Kind.CHILD) {
      Entity child = of(value);
      for (Slot s : child.parent == null ? List.<Slot>of() : child.parent.slots.values()) {
        if (s.kind == Kind.CHILD) {
          s.values.remove(value);
        }
      }
      child.parent = this;
    }
    slot.values.add(value);
  }

  State state() {
    Map<String, Slot> copy = new LinkedHashMap<>();
    slots.forEach((key, slot) -> {
      Slot s = new Slot(slot.name, slot.kind, slot.many);
      s.tag = slot.tag;
      s.wrapped = slot.wrapped;
      s.group = slot.group;
      s.values.addAll(slot.values);
      copy.put(key, s);
    });
    return new State(parent, copy, new LinkedHashMap<>(custom));
  }

  void restore(State state) {
    parent = state.parent();
    slots = state.slots();
    custom = state.custom();
  }

  @Override
  public String toString() {
    return shortName() != null ? asPath() : iface.getSimpleName() + "#" + id;
  }

  @Override
  public Object invoke(Object self, Method method, Object[] args) throws Throwable {
    String name = method.getName();
    Object arg = args == null ? null : name.startsWith("model") && args[0] instanceof String ? roleOf((String) args[0]) : args[0];
    switch (name) {
      case "equals":
        return self == arg;
      case "hashCode":
        return System.identityHashCode(self);
      case "toString":
        return toString();
      case "dbGetId":
        return id;
      case "dbGetTresosDB":
        return db;
      case "getUuid":
        return uuid;
      case "getShortName":
        return shortName();
      case "getCustomAttribute":
        return custom.get(arg);
      case "setCustomAttribute":
        if (!Objects.equals(custom.put((String) arg, (String) args[1]), args[1])) {
          touch();
        }
        return null;
      case "getCustomAttributeNames":
        return new ArrayList<>(custom.keySet());
      case "getCustomAttributeDefinitions":
        // a custom attribute read from .arxml has no definition (the project takes it as a String)
        return new LinkedHashMap<String, AbstractAttributeDefinition>();
      case "getCustomAttributeDefinition":
        return null;
      case "instanceOf":
        return ((Class<?>) arg).isInstance(self);
      case "getOrigin":
        File file = db.fileOf(this);
        return toString() + (file == null ? "" : " (" + file.getName() + ")");
      case "newInstance":
        return new Entity(iface, db, null, self instanceof IIdentifiableClassEntity, tag).proxy;
      case "modelGetParent":
        return parent == null ? null : parent.proxy;
      case "modelGetAsPath":
        return asPath();
      case "modelGetAttributeNames":
        return names(Kind.ATTRIBUTE);
      case "modelGetChildNames":
        return names(Kind.CHILD);
      case "modelGetReferenceNames":
        return names(Kind.REFERENCE);
      case "modelGetAttribute":
        return values((String) arg, Kind.ATTRIBUTE);
      case "modelGetChilds":
        return args == null ? new ArrayList<>(children().stream().map(child -> (IClassEntity) child.proxy).toList())
            : values((String) arg, Kind.CHILD);
      case "modelGetReferences":
        return values((String) arg, Kind.REFERENCE);
      case "modelGetAttributeType":
      case "modelGetChildType":
      case "modelGetReferenceType":
        return type((String) arg);
      case "modelIsSingleValueAttribute":
      case "modelIsSingleValueChild":
      case "modelIsSingleValueReference":
        Slot slot = slots.get(Metamodel.key((String) arg));
        Method getter = Metamodel.getter(iface, (String) arg);
        return slot != null ? !slot.many : getter == null || !Metamodel.isMany(getter);
      case "modelAddAttribute":
        modelAdd((String) arg, Kind.ATTRIBUTE, args[1]);
        return null;
      case "modelAddChild":
        modelAdd((String) arg, Kind.CHILD, args[1]);
        return null;
      case "modelAddReference":
        modelAdd((String) arg, Kind.REFERENCE, args[1]);
        return null;
      case "verify":
        verify((AbstractVerifier) arg, (Boolean) args[1], (APIOperationStatus) args[2]);
        return null;
      default:
        break;
    }
    if (name.startsWith("get") && args == null) {
      return get(name.substring(3), method);
    } else if (name.startsWith("is") && args == null) {
      return get(name.substring(2), method);
    } else if (name.startsWith("set") && args.length == 1) {
      set(name.substring(3), method.getParameterTypes()[0], arg);
      return null;
    } else if (name.startsWith("add") && args.length == 1) {
      Slot slot = slots.get(Metamodel.key(name.substring(3) + "s"));
      put(slot != null ? slot : slot(role(name.substring(3)) + "s", kindOf(arg, true), true), arg);
      return null;
    } else if (name.startsWith("remove") && args.length == 1) {
      Slot slot = slots.get(Metamodel.key(name.substring(6) + "s"));
      if (slot != null && slot.values.remove(arg)) {
        touch();
        if (slot.kind == Kind.CHILD) {
          of(arg).parent = null;
        }
      }
      return null;
    }
    throw new UnsupportedOperationException(method.toString());
  }

  private Object get(String role, Method method) {
    Class<?> type = method.getReturnType();
    Slot slot = slots.get(Metamodel.key(role));
    if (slot == null && role.endsWith("Valid") && type == boolean.class) {
      Slot valid = slots.get(Metamodel.key(role.substring(0, role.length() - 5)));
      return valid != null && !valid.values.isEmpty();
    }
    if (Map.class.isAssignableFrom(type) || Collection.class.isAssignableFrom(type)) {
      String referrers = REFERRERS.get(Metamodel.key(role));
      List<Object> values = referrers != null ? referrers(referrers) : slot != null ? resolved(slot) : undeclared(Metamodel.valueType(method));
      if (Map.class.isAssignableFrom(type)) {
        Map<String, Object> result = new LinkedHashMap<>();
        values.forEach(value -> result.put(of(value).shortName() != null ? of(value).shortName() : of(value).uuid, value));
        return result;
      }
      return Set.class.isAssignableFrom(type) ? new LinkedHashSet<>(values) : values;
    }
    if (slot == null) {
      // a parent getter is named after the parent's metaclass, or after it and this entity's role there, and has no setter
      String metaclass = Metamodel.key(type.getSimpleName().substring(1));
      boolean parentGetter = parent != null && type.isInstance(parent.proxy) && !Metamodel.hasSetter(iface, role)
          && (Metamodel.key(role).equals(metaclass) || Metamodel.key(role).equals(metaclass + "of" + Metamodel.key(roleInParent())));
      return convert(parentGetter ? parent.proxy : null, type);
    }
    List<Object> values = resolved(slot);
    return convert(values.isEmpty() ? null : values.get(0), type);
  }

  /** The role of this entity in its parent, a many-valued role in the singular. */
  private String roleInParent() {
    for (Slot slot : parent.slots.values()) {
      if (slot.kind == Kind.CHILD && slot.values.contains(proxy)) {
        return singular(slot);
      }
    }
    return "";
  }

  private Entity top() {
    Entity top = this;
    while (top.parent != null) {
      top = top.parent;
    }
    return top;
  }

  /** A change of an entity in the model (not of one outside it, such as a copy) changes the model. */
  private void touch() {
    db.changed |= top().proxy == db.getRoot();
  }

  /** The entities of the model that refer to this one in that role. */
  private List<Object> referrers(String role) {
    Set<IEntity> all = new LinkedHashSet<>();
    top().collect(IEntity.class, all);
    return new ArrayList<>(all.stream().filter(entity -> of(entity).values(role, Kind.REFERENCE).contains(proxy)).toList());
  }

  /** The children in roles that the interface has no getter for (e.g. a package's ELEMENTS), of that type. */
  private List<Object> undeclared(Class<?> type) {
    List<Object> result = new ArrayList<>();
    for (Slot slot : slots.values()) {
      if (slot.kind == Kind.CHILD && Metamodel.getter(iface, slot.name) == null) {
        slot.values.stream().filter(type::isInstance).forEach(result::add);
      }
    }
    return result;
  }

  private static List<Object> resolved(Slot slot) {
    return new ArrayList<>(slot.values.stream().filter(value -> !(value instanceof Ref)).toList());
  }

  private void set(String role, Class<?> parameter, Object value) {
    Slot slot = slots.get(Metamodel.key(role));
    if (slot == null) {
      Kind kind = value != null ? kindOf(value, false) : !IEntity.class.isAssignableFrom(parameter) ? Kind.ATTRIBUTE
          : IIdentifiable.class.isAssignableFrom(parameter) ? Kind.REFERENCE : Kind.CHILD;
      slot = slot(role(role), kind, false);
    }
    List<Object> values = resolved(slot);
    if (Objects.equals(values.isEmpty() ? null : convert(values.get(0), parameter), value) && slot.values.size() == values.size()
        && values.size() <= 1) {
      return;
    }
    touch();
    if (slot.kind == Kind.CHILD) {
      slot.values.forEach(child -> of(child).parent = null);
    }
    slot.values.clear();
    if (value != null) {
      put(slot, value);
    }
  }

  /** An entity without a parent becomes a child when added, or when set and not identifiable; others are referenced. */
  private static Kind kindOf(Object value, boolean added) {
    if (!(value instanceof IEntity)) {
      return Kind.ATTRIBUTE;
    }
    return of(value).parent == null && (added || !(value instanceof IIdentifiableClassEntity)) ? Kind.CHILD : Kind.REFERENCE;
  }

  private static String role(String methodSuffix) {
    return Character.toLowerCase(methodSuffix.charAt(0)) + methodSuffix.substring(1);
  }

  private void modelAdd(String role, Kind kind, Object value) {
    Slot slot = slots.get(Metamodel.key(role));
    if (slot == null) {
      Method getter = Metamodel.getter(iface, role);
      slot = slot(role, kind, getter != null && Metamodel.isMany(getter));
    }
    put(slot, value);
  }

  /**
   * The names of the roles of a kind, a many-valued role in the singular as in the metamodel ("port" for ports): those
   * that hold values, then the empty ones that the interface sets or adds to.
   */
  private List<String> names(Kind kind) {
    List<String> result = new ArrayList<>(slots.values().stream().filter(slot -> slot.kind == kind).map(Entity::singular).toList());
    for (Method method : iface.getMethods()) {
      String name = method.getName();
      String role = name.matches("(set|add)[A-Z].*") && method.getParameterCount() == 1
          ? role(name.substring(3)) + (name.startsWith("add") ? "s" : "") : null;
      Method getter = role == null ? null : Metamodel.getter(iface, role);
      if (getter != null && !slots.containsKey(Metamodel.key(role)) && kindOf(getter) == kind) {
        String single = Metamodel.isMany(getter) ? role.substring(0, role.length() - 1) : role;
        if (!result.contains(single)) {
          result.add(single);
        }
      }
    }
    return result;
  }

  private static String singular(Slot slot) {
    return slot.many && slot.name.endsWith("s") ? slot.name.substring(0, slot.name.length() - 1) : slot.name;
  }

  /** The kind of a role by its getter: a named aggregation holds children, another identifiable value is referenced. */
  private static Kind kindOf(Method getter) {
    Class<?> type = Metamodel.valueType(getter);
    if (!IEntity.class.isAssignableFrom(type)) {
      return Kind.ATTRIBUTE;
    }
    return Map.class.isAssignableFrom(getter.getReturnType()) || !IIdentifiable.class.isAssignableFrom(type) ? Kind.CHILD : Kind.REFERENCE;
  }

  /** The role that a name of modelGet*Names stands for. */
  private String roleOf(String name) {
    boolean plural = !slots.containsKey(Metamodel.key(name))
        && (slots.containsKey(Metamodel.key(name + "s")) || Metamodel.getter(iface, name + "s") != null);
    return plural ? name + "s" : name;
  }

  @SuppressWarnings("unchecked")
  private <T> List<T> values(String role, Kind kind) {
    Slot slot = slots.get(Metamodel.key(role));
    return slot == null || slot.kind != kind ? new ArrayList<>() : (List<T>) resolved(slot);
  }

  private Class<?> type(String role) {
    Slot slot = slots.get(Metamodel.key(role));
    List<Object> values = slot == null ? List.of() : resolved(slot);
    if (!values.isEmpty()) {
      return values.get(0) instanceof IEntity ? of(values.get(0)).iface : values.get(0).getClass();
    }
    Method getter = Metamodel.getter(iface, role);
    return getter == null ? Object.class : Metamodel.valueType(getter);
  }

  /** Converts a stored value (often the text read from .arxml) to a getter's return type. */
  static Object convert(Object value, Class<?> type) {
    if (value == null) {
      return !type.isPrimitive() ? null : type == boolean.class ? (Object) false : type == double.class ? (Object) 0.0
          : type == int.class ? (Object) 0 : (Object) 0L;
    }
    if (type.isInstance(value)) {
      return value;
    }
    String text = value.toString().trim();
    switch (type.getSimpleName()) {
      case "boolean":
      case "Boolean":
        return Boolean.valueOf(text);
      case "long":
      case "Long":
        return Long.decode(text);
      case "int":
      case "Integer":
        return Integer.decode(text);
      case "double":
      case "Double":
        return Double.valueOf(text);
      case "String":
        return value.toString();
      case "Numerical":
        return new Numerical(text);
      default:
        break;
    }
    if (type.isEnum()) {
      for (Object constant : type.getEnumConstants()) {
        if (plain(((Enum<?>) constant).name()).equals(plain(text))) {
          return constant;
        }
      }
      return null;
    }
    return value;
  }

  private static String plain(String enumText) {
    return enumText.replace("-", "").replace("_", "").toUpperCase(Locale.ROOT);
  }

  /** Calls every verify hook of the verifier whose entity parameter this entity implements, then (if recursive) its children's. */
  private void verify(AbstractVerifier verifier, boolean recursive, APIOperationStatus status) throws Throwable {
    for (Method hook : verifier.getClass().getMethods()) {
      Class<?>[] parameters = hook.getParameterTypes();
      if (hook.getName().startsWith("verify") && parameters.length == 2 && parameters[1] == APIOperationStatus.class
          && parameters[0].isInterface() && parameters[0].isInstance(proxy)) {
        hook.setAccessible(true);
        try {
          hook.invoke(verifier, proxy, status);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
    }
    if (recursive) {
      for (Entity child : children()) {
        child.verify(verifier, true, status);
      }
    }
  }
}
