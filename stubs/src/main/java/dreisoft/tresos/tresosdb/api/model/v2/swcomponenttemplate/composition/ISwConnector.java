/*
 * Stand-in for EB tresos Studio's model interface ISwConnector (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterfaceMapping;

public interface ISwConnector extends IIdentifiable {
  ICompositionSwComponentType getCompositionSwComponentType();
  IPortInterfaceMapping getMapping();
}
