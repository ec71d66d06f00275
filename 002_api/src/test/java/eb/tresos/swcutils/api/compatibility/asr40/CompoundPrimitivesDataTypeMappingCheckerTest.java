package eb.tresos.swcutils.api.compatibility.asr40;

import static eb.tresos.swcutils.api.Models.get;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayoutGroup;

import eb.tresos.swcutils.api.Models;

import org.junit.Test;

public class CompoundPrimitivesDataTypeMappingCheckerTest {
  private final IAUTOSAR root = Models.load("/compoundprimitives/RecordLayouts.arxml");

  private boolean matches(String type, String layout) {
    // Takes the first record layout group under the layout; a layout without one makes next()
    // throw NoSuchElementException.
    ISwRecordLayoutGroup group = (ISwRecordLayoutGroup) DataModelAccess.getEntitiesByType(get(root, "/C/" + layout),
        ISwRecordLayoutGroup.class).iterator().next();
    return CompoundPrimitivesDataTypeMappingChecker.doRecLayoutDetailsMatchIDT(get(root, "/C/" + type), group);
  }

  /**
   * Groups with a start index are arrays, others structures, and a group of one value is a value; each layout
   * child stands for one child of the type.
   */
  @Test
  public void comparesTypeWithRecordLayout() {
    assertTrue(matches("Arrays", "TwoArrays"));
    assertFalse(matches("Mixed", "TwoArrays"));
    assertFalse(matches("TwoValues", "ValueAndArray"));
    assertTrue(matches("Nested", "NestedStructure"));
  }
}
