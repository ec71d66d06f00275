/*
 * Stand-in for EB tresos Studio's TresosDB: the in-memory model database of one loaded project. A project is a folder
 * whose systemmod/*.arxml files are read into one model (packages of the same AS path merged) and saved back, each
 * element to the file it came from. The open projects are kept by their folder name for ProjectAccess.
 */
package dreisoft.tresos.tresosdb.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

public class TresosDB {
  private static final Map<String, TresosDB> PROJECTS = new LinkedHashMap<>();
  private static TresosDB current;

  private static final ITresosDBFactory FACTORY = new ITresosDBFactory() {
    /** The metaclass of a model interface or of an entity's class (which is named after it). */
    @Override
    public String getType(Class<?> type) {
      return type.isInterface() && IEntity.class.isAssignableFrom(type) ? type.getSimpleName().substring(1) : type.getSimpleName();
    }

    /** The model interface of a metaclass; IEntity for one that has none here (KeywordSet). */
    @Override
    @SuppressWarnings("unchecked")
    public Class<? extends IEntity> getClass(String type) {
      Class<?> iface = Metamodel.byName("I" + type);
      return iface != null ? (Class<? extends IEntity>) iface : IEntity.class;
    }
  };

  private final Map<Long, Entity> entities = new LinkedHashMap<>();
  private final List<File> files = new ArrayList<>();
  private final File projectDir;
  private final Entity root;
  private Map<Entity, Entity.State> snapshot;
  /** Whether the model was changed since it was read or saved: the host saves only a changed model. */
  boolean changed;
  private boolean changedAtBegin;
  private int depth;
  private long lastId;

  private TresosDB(File projectDir) {
    this.projectDir = projectDir;
    root = new Entity(IAUTOSAR.class, this, null, false);
    current = this;
  }

  /**
   * Opens a project folder (reading its systemmod/*.arxml) or a single .arxml file. The new database becomes the one
   * TresosDBFactory creates entities in.
   */
  public static TresosDB open(File location) {
    boolean project = location.isDirectory();
    File[] found = project ? new File(location, "systemmod").listFiles((dir, name) -> name.endsWith(".arxml")) : new File[] {location};
    Arrays.sort(found);
    TresosDB db = new TresosDB(project ? location : null);
    for (File file : found) {
      db.files.add(file);
      Arxml.read(db.root, file);
    }
    Arxml.resolve(db.entities.values(), db.root);
    db.changed = false;
    if (project) {
      PROJECTS.put(location.getName(), db);
    }
    return db;
  }

  /** The open project of that (folder) name, or null. */
  public static TresosDB getProject(String name) {
    return PROJECTS.get(name);
  }

  /** The open database whose main file that is, or else that file opened. */
  public static TresosDB forFile(File dbFile) {
    for (TresosDB db : PROJECTS.values()) {
      if (dbFile.equals(db.getDbFile())) {
        return db;
      }
    }
    return open(dbFile);
  }

  /** The database opened or created last (an empty one if there is none). */
  public static TresosDB current() {
    return current != null ? current : new TresosDB(null);
  }

  public IAUTOSAR getRoot() {
    return (IAUTOSAR) root.proxy;
  }

  /** The project folder, or null for a database read from a single file. */
  public File getProjectDir() {
    return projectDir;
  }

  public <T extends IEntity> T create(Class<T> type, String shortName) {
    return type.cast(new Entity(type, this, shortName, false).proxy);
  }

  /**
   * Writes the model back into the files it was read from, if it was changed; new elements go with their nearest read
   * ancestor.
   */
  public void save() {
    if (!changed) {
      return;
    }
    for (File file : files) {
      Arxml.write(root, file, entity -> file.equals(fileOf(entity)), null);
    }
    changed = false;
  }

  /**
   * Writes the subtrees of the given AS paths (all of the model if null), with their enclosing packages, to a file.
   * version is the AUTOSAR schema version, e.g. "4.2.1" (null: 4.0.3). A file read before is then no longer saved to:
   * what came from it goes with the main file.
   */
  public void export(File file, Collection<String> asPaths, String version) {
    Set<Entity> selected = new HashSet<>();
    for (String path : asPaths == null ? List.of("") : asPaths) {
      Entity entity = root.find(path);
      if (entity != null) {
        selected.add(entity);
      }
    }
    file.getAbsoluteFile().getParentFile().mkdirs();
    Arxml.write(root, file, entity -> {
      for (Entity e = entity; e != null; e = e.parent) {
        if (selected.contains(e)) {
          return true;
        }
      }
      return false;
    }, version);
    files.removeIf(read -> read.getAbsoluteFile().equals(file.getAbsoluteFile()));
  }

  long register(Entity entity) {
    entities.put(++lastId, entity);
    return lastId;
  }

  File fileOf(Entity entity) {
    for (Entity e = entity; e != null; e = e.parent) {
      if (e.origin != null && files.contains(e.origin)) {
        return e.origin;
      }
    }
    return getDbFile();
  }

  /** Starts a transaction; a nested begin joins the outer one. */
  public void beginTransaction() {
    if (depth++ == 0) {
      changedAtBegin = changed;
      snapshot = new HashMap<>();
      entities.values().forEach(entity -> snapshot.put(entity, entity.state()));
    }
  }

  public void commitTransaction() {
    if (depth > 0 && --depth == 0) {
      snapshot = null;
    }
  }

  /** Restores the model as it was at the outermost begin; entities created since are dropped. */
  public void rollbackTransaction() {
    if (snapshot != null) {
      entities.values().removeIf(entity -> !snapshot.containsKey(entity));
      snapshot.forEach(Entity::restore);
      changed = changedAtBegin;
    }
    snapshot = null;
    depth = 0;
  }

  /** The first .arxml file read, in <project>/systemmod/. */
  public File getDbFile() {
    return files.isEmpty() ? null : files.get(0);
  }

  public ITresosDBFactory getFactory() {
    return FACTORY;
  }

  public IEntity load(Class<? extends IEntity> type, long id) {
    Entity entity = entities.get(id);
    return entity != null && type.isInstance(entity.proxy) ? entity.proxy : null;
  }
}
