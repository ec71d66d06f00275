/*
 * Stand-in for Eclipse's ResourcesPlugin: a workspace of the project folders that the host registers.
 */
package org.eclipse.core.resources;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Path;

public final class ResourcesPlugin {
  private static final Map<String, File> PROJECTS = new HashMap<>();

  private ResourcesPlugin() {
  }

  /** Host: adds the project of that name, located in folder, to the workspace. */
  public static void registerProject(String name, File folder) {
    PROJECTS.put(name, folder);
  }

  public static IWorkspace getWorkspace() {
    // A new workspace per call; Eclipse shares one.
    return () -> name -> () -> PROJECTS.containsKey(name) ? new Path(PROJECTS.get(name).getAbsolutePath()) : null;
  }
}
