/*
 * Stand-in for Eclipse's IWorkspaceRoot.
 */
package org.eclipse.core.resources;

public interface IWorkspaceRoot {
  IProject getProject(String name);
}
