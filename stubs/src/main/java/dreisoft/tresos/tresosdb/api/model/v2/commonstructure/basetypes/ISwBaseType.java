/*
 * Stand-in for EB tresos Studio's model interface ISwBaseType (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.basetypes;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public interface ISwBaseType extends IIdentifiable {
  String getNativeDeclaration();
}
