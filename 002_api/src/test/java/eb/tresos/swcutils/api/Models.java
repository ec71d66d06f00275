package eb.tresos.swcutils.api;

import dreisoft.tresos.datamodel2.data.node.classmodel.IClassEntity;
import dreisoft.tresos.lib2.util.OperationStatus;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.TresosDB;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.io.File;
import java.net.URISyntaxException;
import java.util.List;

/**
 * The test models: .arxml files on the test class path, opened through the host's model database.
 */
public final class Models {
  private Models() {
  }

  /**
   * The resource path is on the test class path. A missing resource makes getResource return null,
   * which fails with a NullPointerException. new File accepts only file URIs, so a resource inside
   * a jar fails too.
   */
  public static IAUTOSAR load(String resource) {
    try {
      return TresosDB.open(new File(Models.class.getResource(resource).toURI())).getRoot();
    } catch (URISyntaxException e) {
      throw new IllegalArgumentException(resource, e);
    }
  }

  /** The element at that AS path. */
  @SuppressWarnings("unchecked")
  public static <T> T get(IAUTOSAR root, String asPath) {
    // The cast is unchecked; a wrong type fails only where the caller uses the result.
    return (T) DataModelAccess.getEntityByASPath(root, asPath);
  }

  /** Where an element comes from, as the verifiers report it. */
  public static String origin(Object element) {
    return ((IClassEntity) element).getOrigin();
  }

  /** The messages of the findings below a status, in the order they were added. */
  public static List<String> messages(OperationStatus status) {
    return status.getAllButOks().stream().map(finding -> finding.getMessage(false)).toList();
  }
}
