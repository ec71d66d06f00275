/*
 * Stand-in for EB tresos Studio's Location: a model file and its format (such as "sysd:4.2.1").
 */
package dreisoft.tresos.datamodel2.api.model;

import java.io.File;

public class Location {
  private final File file;
  private final String format;

  public Location(File file) {
    this(file, null);
  }

  public Location(File file, String format) {
    this.file = file;
    this.format = format;
  }

  public File getFile() {
    return file;
  }

  public String getFormat() {
    return format;
  }
}
