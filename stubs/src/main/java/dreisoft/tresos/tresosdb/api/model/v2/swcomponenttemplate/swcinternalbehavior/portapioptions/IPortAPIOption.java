/*
 * Stand-in for EB tresos Studio's model interface IPortAPIOption (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.portapioptions;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IPortAPIOption extends IEntity {
  boolean getIndirectAPI();
}
