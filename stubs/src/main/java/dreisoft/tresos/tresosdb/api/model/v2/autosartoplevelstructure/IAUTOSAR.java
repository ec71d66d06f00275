/*
 * Stand-in for EB tresos Studio's model interface IAUTOSAR (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage.IARPackage;
import dreisoft.tresos.tresosdb.api.model.v2.verifier.AbstractVerifier;
import java.util.Map;

public interface IAUTOSAR extends IEntity {
  Map<String, ? extends IARPackage> getArPackages();
  void verify(AbstractVerifier verifier, boolean recursive, APIOperationStatus status);
}
