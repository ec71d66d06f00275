/*
 * Keeps one model element as a data type wrapper; each subclass supplies the element's data
 * definition properties, from which the invalid value is read.
 */
package eb.tresos.swcutils.api.asr40;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.constants.IValueSpecification;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

public abstract class HybridDataType {
  protected final IIdentifiable original;

 
  protected HybridDataType(IIdentifiable dt) {
    this.original = dt;
  }

  /**
   * Validity goes through getOriginal, so a subclass override decides it; a null element is
   * invalid.
   */
  public boolean isValid() {
    return getOriginal() != null;
  }

  public IIdentifiable getOriginal() {
    return original;
  }

  public abstract ISwDataDefProps getSwDataDefProps();

  public IValueSpecification getInvalidValue() {
    ISwDataDefProps swDataDefProps = getSwDataDefProps();
    return swDataDefProps == null ? null : swDataDefProps.getInvalidValue();
  }
  
  /**
   * Reads the stored field directly, so it needs a non-null element.
   */
  public String getShortName() {
    return original.getShortName();
  }
  
  @Override
  public String toString() {
    return original.toString();
  }
}
