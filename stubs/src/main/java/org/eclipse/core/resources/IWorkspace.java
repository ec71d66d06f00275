/*
 * Stand-in for Eclipse's IWorkspace.
 */
package org.eclipse.core.resources;

public interface IWorkspace {
  IWorkspaceRoot getRoot();
}
