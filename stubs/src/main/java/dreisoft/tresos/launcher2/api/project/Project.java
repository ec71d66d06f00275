/*
 * Stand-in for EB tresos Studio's launcher2 Project: the project of a data context.
 */
package dreisoft.tresos.launcher2.api.project;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

public final class Project {
  private final String name;

  private Project(String name) {
    this.name = name;
  }

  public static Project get(DCtxt ctxt) {
    return new Project(ctxt.getProjectName());
  }

  public String getName() {
    return name;
  }
}
