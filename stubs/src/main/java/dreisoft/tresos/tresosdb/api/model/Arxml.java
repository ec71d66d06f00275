/*
 * Part of the stand-in for EB tresos Studio's model database: reads and writes AUTOSAR 4 .arxml files. The mapping is
 * generic: an element tag names a model interface (SW-COMPONENT-PROTOTYPE: ISwComponentPrototype), a wrapper tag names a
 * role (PORTS: getPorts), X-REF/X-TREF hold the AS path of the target of role X (X-REFS a list of them), X-IREF an
 * instance ref (its interface is the type of getX), leaves are attributes, and ADMIN-DATA/SDGS/SDG/SD are the custom
 * attributes "AdminDataSd.<SDG GID><i>.<SD GID><j>". What was read keeps its tags, so a file is written back as read.
 */
package dreisoft.tresos.tresosdb.api.model;

import java.io.File;
import java.io.Writer;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import dreisoft.tresos.tresosdb.api.model.Entity.Kind;
import dreisoft.tresos.tresosdb.api.model.Entity.Ref;
import dreisoft.tresos.tresosdb.api.model.Entity.Slot;

final class Arxml {
  private static final String NS = "http://autosar.org/schema/r4.0";
  private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
  private static final String SD = "AdminDataSd.";
  /** The references whose tag does not name their role, by "<owner interface>.<tag without -REF/-TREF>". */
  private static final Map<String, String> ALIASES = Map.of("IPPortPrototype.PROVIDED-INTERFACE", "interface",
      "IRPortPrototype.REQUIRED-INTERFACE", "interface", "IPRPortPrototype.PROVIDED-REQUIRED-INTERFACE", "interface",
      "IVariableInAtomicSWCTypeInstanceRef.TARGET-DATA-PROTOTYPE", "autosarDataPrototype",
      "IParameterInAtomicSWCTypeInstanceRef.TARGET-DATA-PROTOTYPE", "targetAutosarDataPrototype");
  /** The roles whose references are written as X-TREF: the type of a prototype. */
  private static final Set<String> TYPE_ROLES = Set.of("type", "interface", "softwareComposition");

  private final Predicate<Entity> own;
  private final Set<Entity> needed = new HashSet<>();

  private Arxml(Predicate<Entity> own) {
    this.own = own;
  }

  /** Reads a file into the model below root; elements of an AS path that exists already are merged into it. */
  static void read(Entity root, File file) {
    Element element;
    try {
      element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
    } catch (Exception e) {
      throw new IllegalStateException("cannot read " + file, e);
    }
    content(root, element, true, file);
  }

  /** Replaces the AS paths read by their targets. */
  static void resolve(Collection<Entity> entities, Entity root) {
    for (Entity entity : entities) {
      for (Slot slot : entity.slots()) {
        slot.values.replaceAll(value -> {
          Entity target = value instanceof Ref ? root.find(((Ref) value).path()) : null;
          if (value instanceof Ref && target == null) {
            System.err.println("warning: unresolved reference " + ((Ref) value).path() + " in " + entity);
          }
          return target == null ? value : target.proxy;
        });
      }
    }
  }

  private static void content(Entity x, Element element, boolean merging, File file) {
    for (Element e : elements(element)) {
      String tag = e.getTagName();
      List<Element> kids = elements(e);
      if (tag.equals("ADMIN-DATA")) {
        readAdminData(x, e);
      } else if (tag.matches(".*-T?REFS")) {
        Slot slot = slot(x, Metamodel.camel(stem(tag)) + "s", Kind.REFERENCE, true, tag, true, merging);
        for (Element ref : slot == null ? List.<Element>of() : kids) {
          slot.values.add(ref(ref));
        }
      } else if (tag.matches(".*-T?REF")) {
        String role = refRole(x, stem(tag), Metamodel.byTag(e.getAttribute("DEST")));
        Method plural = Metamodel.getter(x.iface, role + "s");
        boolean many = Metamodel.getter(x.iface, role) == null && plural != null && Metamodel.isMany(plural);
        add(slot(x, many ? role + "s" : role, Kind.REFERENCE, many, tag, false, merging), ref(e));
      } else if (isFlat(x, tag, kids)) {
        content(x, e, merging, file);
        for (Slot slot : x.slots()) {
          slot.group = kids.stream().anyMatch(kid -> kid.getTagName().equals(slot.tag)) ? tag : slot.group;
        }
      } else if (!kids.isEmpty() || isEntity(x, tag)) {
        children(x, e, kids, merging, file);
      } else if (!tag.equals("SHORT-NAME")) {
        add(slot(x, Metamodel.camel(tag), Kind.ATTRIBUTE, false, tag, false, merging), e.getTextContent().trim());
      }
    }
  }

  /**
   * The role of a reference: an alias, else the tag's, else (if the owner has no getter for that) the tag's followed by
   * the metaclass of its DEST or of a supertype (CONTEXT-ELEMENT-REF to a P-PORT-PROTOTYPE: contextElementPortPrototypes).
   */
  private static String refRole(Entity x, String stem, Class<?> dest) {
    String role = ALIASES.getOrDefault(x.iface.getSimpleName() + "." + stem, Metamodel.camel(stem));
    List<Class<?>> types = new ArrayList<>(dest == null ? List.of() : List.of(dest));
    for (int i = 0; i < types.size() && Metamodel.getter(x.iface, role) == null && Metamodel.getter(x.iface, role + "s") == null; i++) {
      String typed = role + types.get(i).getSimpleName().substring(1);
      if (Metamodel.getter(x.iface, typed) != null || Metamodel.getter(x.iface, typed + "s") != null) {
        return typed;
      }
      types.addAll(Arrays.asList(types.get(i).getInterfaces()));
    }
    return role;
  }

  /**
   * Whether an instance ref is read into its owner: the owner has no getter for it, but for its parts (as the host's
   * IOperationInvokedEvent has getContextPPort and getTargetProvidedOperation for OPERATION-IREF).
   */
  private static boolean isFlat(Entity x, String tag, List<Element> kids) {
    return tag.endsWith("-IREF") && Metamodel.getter(x.iface, Metamodel.camel(stem(tag))) == null
        && kids.stream().anyMatch(kid -> Metamodel.getter(x.iface, Metamodel.camel(stem(kid.getTagName()))) != null);
  }

  /** Whether an element (that may be empty) holds entities: an instance ref, or a role of entities. */
  private static boolean isEntity(Entity x, String tag) {
    Method getter = Metamodel.getter(x.iface, Metamodel.camel(stem(tag)) + (tag.endsWith("-IREFS") ? "s" : ""));
    return tag.matches(".*-IREFS?") || getter != null && IEntity.class.isAssignableFrom(Metamodel.valueType(getter));
  }

  private static void children(Entity x, Element e, List<Element> kids, boolean merging, File file) {
    String tag = e.getTagName();
    boolean irefs = tag.endsWith("-IREFS");
    String role = Metamodel.camel(stem(tag)) + (irefs ? "s" : "");
    Method getter = Metamodel.getter(x.iface, role);
    boolean variants = kids.size() == 1 && kids.get(0).getTagName().endsWith("-VARIANTS");
    boolean many = irefs || (getter != null ? Metamodel.isMany(getter)
        : !variants && tag.endsWith("S") && kids.stream().allMatch(kid -> !elements(kid).isEmpty()));
    if (many && getter == null && Metamodel.getter(x.iface, role.substring(0, role.length() - 1)) != null) {
      // a single role in a plural wrapper, e.g. ROOT-SOFTWARE-COMPOSITIONS for getRootSoftwareComposition
      role = role.substring(0, role.length() - 1);
      getter = Metamodel.getter(x.iface, role);
    }
    Class<?> declared = getter == null ? null : Metamodel.valueType(getter);
    Class<?> typed = !many && kids.size() == 1 && !elements(kids.get(0)).isEmpty() ? Metamodel.byTag(kids.get(0).getTagName()) : null;
    if (typed != null && declared != null && !declared.isAssignableFrom(typed)) {
      typed = null;
    }
    Slot slot = slot(x, role, Kind.CHILD, many, tag, many || typed != null, merging);
    if (slot == null) {
      return;
    } else if (many) {
      boolean had = !slot.values.isEmpty();
      for (Element kid : kids) {
        item(x, slot, irefs ? declared : Metamodel.byTag(kid.getTagName()), kid, irefs ? null : kid.getTagName(), merging && had, file);
      }
    } else if (typed != null) {
      item(x, slot, typed, kids.get(0), kids.get(0).getTagName(), false, file);
    } else {
      item(x, slot, declared != null && IEntity.class.isAssignableFrom(declared) ? declared : Metamodel.byTag(tag), e, null, false, file);
    }
  }

  /** Reads one entity into a child role; one of the same short name there already is merged with it instead. */
  private static void item(Entity owner, Slot slot, Class<?> iface, Element el, String typeTag, boolean skipUnnamed, File file) {
    String name = null;
    for (Element kid : elements(el)) {
      name = kid.getTagName().equals("SHORT-NAME") ? kid.getTextContent().trim() : name;
    }
    for (Object value : name == null ? List.of() : slot.values) {
      if (name.equals(Entity.of(value).shortName())) {
        Entity entity = Entity.of(value);
        if (elements(el).size() > entity.weight) {
          entity.origin = file;
          entity.weight = elements(el).size();
        }
        content(entity, el, true, file);
        return;
      }
    }
    if (name == null && skipUnnamed) {
      return;
    }
    Entity entity = new Entity(iface == null ? IEntity.class : iface, owner.db, name, false, iface == null ? el.getTagName() : null);
    entity.tag = iface == null ? el.getTagName() : typeTag;
    entity.origin = file;
    entity.weight = elements(el).size();
    entity.uuid = el.hasAttribute("UUID") ? el.getAttribute("UUID") : entity.uuid;
    List<Element> kids = elements(el);
    boolean variants = kids.size() == 1 && kids.get(0).getTagName().endsWith("-VARIANTS") && elements(kids.get(0)).size() == 1;
    entity.variants = variants ? kids.get(0).getTagName().replaceFirst("-VARIANTS$", "") : null;
    owner.put(slot, entity.proxy);
    slot.many |= slot.values.size() > 1;
    content(entity, variants ? elements(kids.get(0)).get(0) : el, false, file);
  }

  /** The slot of a role to read into, or null to skip the role: a merged entity keeps what it has. */
  private static Slot slot(Entity x, String role, Kind kind, boolean many, String tag, boolean wrapped, boolean merging) {
    Slot slot = x.slot(role, kind, many);
    if (merging && !slot.values.isEmpty() && !(kind == Kind.CHILD && many)) {
      return null;
    }
    if (slot.tag == null) {
      slot.tag = tag;
      slot.wrapped = wrapped;
    }
    return slot;
  }

  private static void add(Slot slot, Object value) {
    if (slot != null) {
      slot.values.add(value);
      slot.many |= slot.values.size() > 1;
    }
  }

  private static Ref ref(Element e) {
    return new Ref(e.hasAttribute("DEST") ? e.getAttribute("DEST") : null, e.getTextContent().trim());
  }

  private static void readAdminData(Entity x, Element admin) {
    Map<String, Integer> groups = new HashMap<>();
    for (Element sdgs : elements(admin)) {
      for (Element sdg : sdgs.getTagName().equals("SDGS") ? elements(sdgs) : List.<Element>of()) {
        String group = sdg.getAttribute("GID") + (groups.merge(sdg.getAttribute("GID"), 1, Integer::sum) - 1);
        Map<String, Integer> sds = new HashMap<>();
        for (Element sd : elements(sdg)) {
          if (sd.getTagName().equals("SD")) {
            String gid = sd.getAttribute("GID");
            x.custom().putIfAbsent(SD + group + "." + gid + (sds.merge(gid, 1, Integer::sum) - 1), sd.getTextContent().trim());
          }
        }
      }
    }
  }

  /**
   * Writes the model below root to a file: the entities that own accepts with all they hold, and of their ancestors
   * only the short names and the way down to them. version is the AUTOSAR schema version (null: 4.0.3).
   */
  static void write(Entity root, File file, Predicate<Entity> own, String version) {
    Arxml writer = new Arxml(own);
    writer.need(root);
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element autosar = doc.createElementNS(NS, "AUTOSAR");
      autosar.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xsi", XSI);
      autosar.setAttributeNS(XSI, "xsi:schemaLocation", NS + " AUTOSAR_" + (version == null ? "4.0.3" : version).replace('.', '-') + ".xsd");
      doc.appendChild(autosar);
      writer.write(root, autosar);
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        transformer.transform(new DOMSource(doc), new StreamResult(out));
      }
    } catch (Exception e) {
      throw new IllegalStateException("cannot write " + file, e);
    }
  }

  private boolean need(Entity x) {
    boolean result = own.test(x);
    for (Entity child : x.children()) {
      result |= need(child);
    }
    if (result) {
      needed.add(x);
    }
    return result;
  }

  private void write(Entity x, Element el) {
    boolean mine = own.test(x);
    if (x.shortName() != null) {
      add(el, "SHORT-NAME").setTextContent(x.shortName());
    }
    if (mine) {
      writeAdminData(x, el);
    }
    Map<String, Element> groups = new HashMap<>();
    for (Slot slot : x.slots()) {
      List<Object> values = slot.kind != Kind.CHILD ? slot.values : slot.values.stream().filter(v -> needed.contains(Entity.of(v))).toList();
      if (slot.name.equals(Entity.SHORT_NAME) || values.isEmpty() || !mine && slot.kind != Kind.CHILD) {
        continue;
      }
      String tag = tag(x, slot);
      boolean wrapped = wrapped(x, slot);
      Element parent = slot.group == null ? el : groups.computeIfAbsent(slot.group, group -> add(el, group));
      parent = wrapped ? add(parent, tag) : parent;
      String item = wrapped ? tag.substring(0, tag.length() - 1) : tag;
      for (Object value : values) {
        if (slot.kind == Kind.CHILD) {
          Entity child = Entity.of(value);
          Element childEl = add(parent, !wrapped ? tag : tag.endsWith("-IREFS") ? item : child.typeTag());
          if (child.shortName() != null) {
            childEl.setAttribute("UUID", child.uuid);
          }
          write(child, child.variants == null ? childEl : add(add(childEl, child.variants + "-VARIANTS"), child.variants + "-CONDITIONAL"));
        } else {
          Element leaf = add(parent, item);
          if (value instanceof IEntity || value instanceof Ref) {
            String dest = value instanceof Ref ? ((Ref) value).dest() : Entity.of(value).typeTag();
            if (dest != null) {
              leaf.setAttribute("DEST", dest);
            }
          }
          leaf.setTextContent(value instanceof Ref ? ((Ref) value).path() : value instanceof IEntity ? Entity.of(value).asPath()
              : value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
        }
      }
    }
  }

  /** The tag of a role: as read, else derived from its name and values. */
  private static String tag(Entity x, Slot slot) {
    if (slot.tag != null) {
      return slot.tag;
    }
    String base = Metamodel.upper(slot.name);
    String single = slot.many ? base.substring(0, base.length() - 1) : base;
    if (slot.kind == Kind.REFERENCE) {
      String stem = single;
      for (Map.Entry<String, String> alias : ALIASES.entrySet()) {
        stem = alias.getKey().startsWith(x.iface.getSimpleName() + ".") && alias.getValue().equals(slot.name)
            ? alias.getKey().substring(alias.getKey().indexOf('.') + 1) : stem;
      }
      String ref = stem + (TYPE_ROLES.contains(slot.name) ? "-TREF" : "-REF");
      return wrapped(x, slot) ? ref + "S" : ref;
    }
    if (slot.kind == Kind.CHILD && Entity.of(slot.values.get(0)).iface.getSimpleName().endsWith("InstanceRef")) {
      return single + (slot.many ? "-IREFS" : "-IREF");
    }
    return base;
  }

  /** Whether a role's values are inside a wrapper element: lists (but the references of an instance ref), and typed children. */
  private static boolean wrapped(Entity x, Slot slot) {
    if (slot.tag != null || slot.kind == Kind.ATTRIBUTE) {
      return slot.wrapped;
    } else if (slot.many) {
      return slot.kind == Kind.CHILD || !x.iface.getSimpleName().endsWith("InstanceRef");
    }
    Method getter = Metamodel.getter(x.iface, slot.name);
    return slot.kind == Kind.CHILD && getter != null && Metamodel.valueType(getter) != Entity.of(slot.values.get(0)).iface;
  }

  private static void writeAdminData(Entity x, Element el) {
    Map<String, Element> groups = new LinkedHashMap<>();
    for (Map.Entry<String, String> attribute : x.custom().entrySet()) {
      String name = attribute.getKey();
      int dot = name.lastIndexOf('.');
      if (!name.startsWith(SD) || dot < SD.length()) {
        continue;
      }
      String group = name.substring(SD.length(), dot);
      Element sdg = groups.get(group);
      if (sdg == null) {
        Element sdgs = groups.isEmpty() ? add(add(el, "ADMIN-DATA"), "SDGS") : (Element) groups.values().iterator().next().getParentNode();
        sdg = add(sdgs, "SDG");
        sdg.setAttribute("GID", group.replaceFirst("\\d+$", ""));
        groups.put(group, sdg);
      }
      Element sd = add(sdg, "SD");
      sd.setAttribute("GID", name.substring(dot + 1).replaceFirst("\\d+$", ""));
      sd.setTextContent(attribute.getValue());
    }
  }

  private static String stem(String tag) {
    return tag.replaceFirst("-[TI]?REFS?$", "");
  }

  private static Element add(Element parent, String tag) {
    Element child = parent.getOwnerDocument().createElementNS(NS, tag);
    parent.appendChild(child);
    return child;
  }

  private static List<Element> elements(Element parent) {
    List<Element> result = new ArrayList<>();
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element) {
        result.add((Element) node);
      }
    }
    return result;
  }
}
