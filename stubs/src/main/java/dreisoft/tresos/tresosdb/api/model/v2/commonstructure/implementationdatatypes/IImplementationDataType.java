/*
 * Stand-in for EB tresos Studio's model interface IImplementationDataType (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import java.util.Map;

public interface IImplementationDataType extends IAutosarDataType, IIdentifiable {
  String getCategory();
  String getDynamicArraySizeProfile();
  Map<String, ? extends IImplementationDataTypeElement> getSubElements();
  ISwDataDefProps getSwDataDefProps();
  boolean isDynamicArraySizeProfileValid();
}
