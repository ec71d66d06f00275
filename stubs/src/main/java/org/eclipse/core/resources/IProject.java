/*
 * Stand-in for Eclipse's IProject (org.eclipse.core.resources needs a running OSGi workspace).
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IProject {
  /** The project folder in the file system, or null if the workspace has no such project. */
  IPath getLocation();
}
