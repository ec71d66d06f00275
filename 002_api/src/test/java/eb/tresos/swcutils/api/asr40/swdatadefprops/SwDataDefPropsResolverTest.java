/*
 * Checks how the effective data definition properties are merged along a chain of elements. The
 * chain starts once from a data element of an interface together with the mapping sets at /D/Maps,
 * and once from a flat instance descriptor alone.
 */
package eb.tresos.swcutils.api.asr40.swdatadefprops;

import static eb.tresos.swcutils.api.Models.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.SwCalibrationAccessEnum;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.flatmap.IFlatInstanceDescriptor;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;

import eb.tresos.swcutils.api.Models;

import java.util.Set;

import org.junit.Test;

public class SwDataDefPropsResolverTest {

  /**
   * Application type, mapped implementation type, data prototype and flat instance descriptor each define, redefine,
   * add or inherit their properties; the display format and unit fall back to the compu method.
   */
  @Test
  public void resolvesEffectiveProperties() {
    IAUTOSAR root = Models.load("/swdatadefprops/DataDefProps.arxml");
    Set<IDataTypeMappingSet> mappings = Set.of((IDataTypeMappingSet) get(root, "/D/Maps"));
    // The expected values are taken from different elements of the chain, such as CM_A and DC_P,
    // so skipping a level or letting the wrong one win changes a result.
    ISwDataDefProps props = new SwDataDefPropsResolver(null, get(root, "/D/If/de"), mappings, null).getEffectiveSwDataDefProps();
    assertSame(get(root, "/D/BT"), props.getBaseType());
    assertSame(get(root, "/D/CM_A"), props.getCompuMethod());
    assertSame(get(root, "/D/DC_P"), props.getDataConstr());
    assertSame(get(root, "/D/U"), props.getUnit());
    // Unit and display format test the fallback to the compu method for properties that no level
    // of the chain sets.
    assertEquals("%4.1f", props.getDisplayFormat());
    assertEquals(SwCalibrationAccessEnum.READONLY, props.getSwCalibrationAccess());

    ISwDataDefProps instance = new SwDataDefPropsResolver((IFlatInstanceDescriptor) get(root, "/D/Flat/fid")).getEffectiveSwDataDefProps();
    assertSame(get(root, "/D/BT"), instance.getBaseType());
    // The flat instance keeps the base type of its data but has its own calibration access,
    // NOTACCESSIBLE instead of READONLY.
    assertEquals(SwCalibrationAccessEnum.NOTACCESSIBLE, instance.getSwCalibrationAccess());
    // The unbound descriptor yields null rather than a properties object.
    assertNull(new SwDataDefPropsResolver((IFlatInstanceDescriptor) get(root, "/D/Flat/unbound")).getEffectiveSwDataDefProps());
  }
}
