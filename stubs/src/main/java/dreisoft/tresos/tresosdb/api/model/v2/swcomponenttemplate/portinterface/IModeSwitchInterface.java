/*
 * Stand-in for EB tresos Studio's model interface IModeSwitchInterface (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroupPrototype;

public interface IModeSwitchInterface extends IPortInterface {
  IModeDeclarationGroupPrototype getModeGroup();
}
