/*
 * Tests the data type helpers against one model loaded from the test class path. It covers the C
 * type under an implementation data type found through a mapping set, the byte array check of an
 * element and of a type, and the resolution of a type reference, including a chain of references
 * that loops back on itself.
 */
package eb.tresos.swcutils.api.asr40;

import static eb.tresos.swcutils.api.Models.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;

import eb.tresos.swcutils.api.Models;

import java.util.Set;

import org.junit.Test;

public class DataTypeUtilsTest {

  /** C types and byte arrays are found through data type mappings and type references; a cycle resolves to nothing. */
  @Test
  public void givesCTypesOfMappedAndReferencedTypes() {
    IAUTOSAR root = Models.load("/datatypeutils/DataTypes.arxml");
    // Only the mapping set at /U/Maps is searched here; the Frame and Words checks pass null in
    // its place.
    Set<IDataTypeMappingSet> mappings = Set.of((IDataTypeMappingSet) get(root, "/U/Maps"));
    AbstractBaseTypePropertiesAccessor accessor = new TargetIndepBaseTypePropertiesAccessor();
    // Speed is expected to reach, through /U/Maps, a type whose C type under the
    // target-independent accessor is unsigned short, while Unmapped reaches none and gives null.
    assertEquals("unsigned short", DataTypeUtils.getUnderlyingCType(get(root, "/U/Speed"), mappings, accessor));
    assertNull(DataTypeUtils.getUnderlyingCType(get(root, "/U/Unmapped"), mappings, accessor));
    assertNull(DataTypeUtils.getUnderlyingCType(get(root, "/U/Frame"), null, accessor));
    assertTrue(DataTypeUtils.isByteArrayDataType(get(root, "/U/Frame/buf"), accessor));
    assertFalse(DataTypeUtils.isByteArrayDataType(get(root, "/U/Words"), null, accessor));
    IImplementationDataType alias = get(root, "/U/Alias");
    // A TYPE_REFERENCE alias resolves to its target, but the same properties asked with category
    // VALUE give null, so the category decides whether the reference is followed.
    assertSame(get(root, "/U/uint16"), DataTypeUtils.resolveTypeReference(alias.getCategory(), alias.getSwDataDefProps()));
    assertNull(DataTypeUtils.resolveTypeReference("VALUE", alias.getSwDataDefProps()));
    IImplementationDataType loop = get(root, "/U/Loop1");
    // Loop1 sits in a cycle of references, which must resolve to null.
    assertNull(DataTypeUtils.resolveTypeReference(loop.getCategory(), loop.getSwDataDefProps()));
  }
}
