/*
 * Stand-in for EB tresos Studio's model interface IModeDeclarationGroupPrototype (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface IModeDeclarationGroupPrototype extends IIdentifiable {
  IModeDeclarationGroup getType();
}
