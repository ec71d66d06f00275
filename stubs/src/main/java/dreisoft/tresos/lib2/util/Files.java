/*
 * Stand-in for EB tresos Studio's Files.
 */
package dreisoft.tresos.lib2.util;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class Files {
  private Files() {
  }

  /** The path of file relative to base, or fallback if file does not lie below base. */
  public static String getRelativePath(String base, String file, String fallback) {
    Path basePath = Paths.get(base).normalize();
    Path filePath = Paths.get(file).normalize();
    return filePath.startsWith(basePath) ? basePath.relativize(filePath).toString() : fallback;
  }
}
