/*
 * Stand-in for EB tresos Studio's model interface ISenderReceiverInterface (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import java.util.Collection;
import java.util.Map;

public interface ISenderReceiverInterface extends IDataInterface, IPortInterface {
  Map<String, ? extends IVariableDataPrototype> getDataElements();
  Collection<? extends IInvalidationPolicy> getInvalidationPolicys();
}
