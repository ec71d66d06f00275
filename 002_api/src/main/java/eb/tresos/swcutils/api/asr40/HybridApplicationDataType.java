/*
 * Wraps an application data type so that shared hybrid type logic, such as the invalid-value
 * lookup, reads its data definition properties.
 */
package eb.tresos.swcutils.api.asr40;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;

public class HybridApplicationDataType extends HybridDataType {

  public HybridApplicationDataType(IApplicationDataType dt) {
    super(dt);
  }

  @Override
  public IApplicationDataType getOriginal() {
    return (IApplicationDataType) super.getOriginal();
  }

  @Override
  public ISwDataDefProps getSwDataDefProps() {
    IApplicationDataType dt = getOriginal();
    // A null wrapped type yields null properties instead of throwing.
    return dt != null ? dt.getSwDataDefProps() : null;
  }
}
