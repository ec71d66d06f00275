/*
 * Stand-in for EB tresos Studio's model interface IAtomicSwComponentType (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;
import java.util.Map;

public interface IAtomicSwComponentType extends ISwComponentType {
  ISwcInternalBehavior getInternalBehavior();
  Map<String, ? extends IPortPrototype> getPorts();
}
