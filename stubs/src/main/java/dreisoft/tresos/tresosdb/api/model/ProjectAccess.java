/*
 * Stand-in for EB tresos Studio's ProjectAccess: the model and the settings of an open project. The settings that the
 * host keeps per project are read from the plain properties file project.properties in the project folder:
 * system and ecuInstance (AS paths), target and derivate.
 */
package dreisoft.tresos.tresosdb.api.model;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Properties;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;

public final class ProjectAccess {
  public static final String SETTINGS_FILE = "project.properties";

  private ProjectAccess() {
  }

  /** The root IAUTOSAR of the open project of that name, or null. */
  public static IEntity getRootEntity(String projectName, Class<?> rootType, APIOperationStatus status) {
    TresosDB db = TresosDB.getProject(projectName);
    return db == null ? null : db.getRoot();
  }

  /** The project's system and ECU instance (null if none is set), or null when the project has no system. */
  public static Pair<IEntity, IEntity> getSystemAndEcuInstance(String projectName, Class<?> rootType, boolean ecuExtract,
      APIOperationStatus status) {
    IEntity root = getRootEntity(projectName, rootType, status);
    String system = getSetting(projectName, "system");
    IEntity systemEntity = root == null || system == null ? null : DataModelAccess.getEntityByASPath(root, system);
    if (systemEntity == null) {
      return null;
    }
    String ecu = getSetting(projectName, "ecuInstance");
    return new Pair<>(systemEntity, ecu == null ? null : DataModelAccess.getEntityByASPath(root, ecu));
  }

  public static String getTarget(String projectName) {
    return getSetting(projectName, "target");
  }

  public static String getDerivate(String projectName) {
    return getSetting(projectName, "derivate");
  }

  /** A value of the open project's project.properties (system, ecuInstance, target, derivate), or null. */
  public static String getSetting(String projectName, String key) {
    TresosDB db = TresosDB.getProject(projectName);
    File file = db == null ? null : new File(db.getProjectDir(), SETTINGS_FILE);
    if (file == null || !file.isFile()) {
      return null;
    }
    Properties settings = new Properties();
    try (Reader reader = new FileReader(file)) {
      settings.load(reader);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return settings.getProperty(key);
  }
}
