/*
 * Stand-in for EB tresos Studio's model interface IVariableDataPrototype (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;

public interface IVariableDataPrototype extends IAutosarDataPrototype {
  ISwcInternalBehavior getSwcInternalBehaviorOfExplicitInterRunnableVariable();
  IAutosarDataType getType();
}
