/*
 * Stand-in for EB tresos Studio's model interface IImplementationDataTypeElement (the host's model API), with only the members the plug-in calls.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.ArraySizeHandlingEnum;
import java.util.Map;

public interface IImplementationDataTypeElement extends IIdentifiable {
  Long getArraySize();
  ArraySizeHandlingEnum getArraySizeHandling();
  ArraySizeSemanticsEnum getArraySizeSemantics();
  String getCategory();
  IImplementationDataType getImplementationDataType();
  IImplementationDataTypeElement getImplementationDataTypeElement();
  Map<String, ? extends IImplementationDataTypeElement> getSubElements();
  ISwDataDefProps getSwDataDefProps();
  String getUuid();
  boolean isArraySizeHandlingValid();
  boolean isArraySizeSemanticsValid();
  boolean isArraySizeValid();
}
