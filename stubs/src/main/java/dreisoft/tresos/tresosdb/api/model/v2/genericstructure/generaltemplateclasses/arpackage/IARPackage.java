/*
 * Stand-in for EB tresos Studio's model interface IARPackage (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.arpackage;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.verifier.AbstractVerifier;
import java.util.Map;

public interface IARPackage extends IIdentifiable {
  Map<String, ? extends ISystem> getSystems();
  void verify(AbstractVerifier verifier, boolean recursive, APIOperationStatus status);
}
