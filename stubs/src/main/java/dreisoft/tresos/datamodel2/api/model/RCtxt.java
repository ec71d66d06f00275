/*
 * Stand-in for EB tresos Studio's RCtxt: loads a model from a Location and saves it to one. A location on the main file
 * of an open project gives that project's model in memory. Saving with the option "exportPaths" (comma-separated AS
 * paths) writes only those subtrees, with their packages; the version of a format "sysd:<version>" is the schema's.
 */
package dreisoft.tresos.datamodel2.api.model;

import java.util.Arrays;
import java.util.Map;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.TresosDB;

public class RCtxt {
  private Location location;
  private TresosDB db;

  private RCtxt(Location location) {
    this.location = location;
  }

  public static RCtxt create(Location location) {
    return new RCtxt(location);
  }

  public void load(Object monitor, Object options, APIOperationStatus status) {
    db = TresosDB.forFile(location.getFile());
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  public void save(Object monitor, Map<String, String> options, APIOperationStatus status) {
    String paths = options == null ? null : options.get("exportPaths");
    String format = location.getFormat();
    db.export(location.getFile(), paths == null ? null : Arrays.stream(paths.split(",")).filter(path -> !path.isEmpty()).toList(),
        format == null ? null : format.substring(format.indexOf(':') + 1));
  }
}
