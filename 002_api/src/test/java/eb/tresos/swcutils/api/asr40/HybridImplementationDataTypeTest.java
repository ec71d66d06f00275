package eb.tresos.swcutils.api.asr40;

import static eb.tresos.swcutils.api.Models.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;

import eb.tresos.swcutils.api.Models;

import org.junit.Test;

public class HybridImplementationDataTypeTest {
  /**
   * JUnit makes a new instance for each test method, so each test loads its own copy of the model.
   */
  private final IAUTOSAR root = Models.load("/hybrid/TypeReferences.arxml");

  /**
   * Looks up an implementation type by short name in package /H.
   */
  private HybridImplementationDataType hybrid(String name) {
    return new HybridImplementationDataType((IImplementationDataType) get(root, "/H/" + name));
  }

  /** A type reference takes the category of its target and the properties of both, without touching the original. */
  @Test
  public void resolvesTypeReference() {
    HybridImplementationDataType type = hybrid("T");
    assertTrue(type.isValid());
    assertEquals("TYPE_REFERENCE", type.getOriginalCategory());
    assertEquals("VALUE", type.getCategory());
    assertSame(get(root, "/H/Byte"), type.getEffectiveType());
    ISwDataDefProps props = type.getSwDataDefProps();
    assertSame(get(root, "/H/CM"), props.getCompuMethod());
    assertSame(get(root, "/H/BT"), props.getBaseType());
    // Once the reference is resolved, the effective properties no longer refer to an
    // implementation type, but the original ones still point at Byte.
    assertNull(props.getImplementationDataType());
    assertSame(get(root, "/H/Byte"), type.getOriginalSwDataDefProps().getImplementationDataType());
    // The base type only comes in through the reference, because the original properties do not
    // define it.
    assertNull(type.getOriginalSwDataDefProps().getBaseType());
    assertTrue(type.isPrimitiveDataType());
    // The target-independent accessor is enough here, because the resolved type is primitive.
    assertEquals("unsigned char", type.getUnderlyingCType(new TargetIndepBaseTypePropertiesAccessor()));
  }

  /** Through one or two type references come all the properties that the referenced types define, the nearer first. */
  @Test
  public void takesEveryPropertyOfReferencedTypes() {
    ISwDataDefProps props = hybrid("ToScaled").getSwDataDefProps();
    assertSame(get(root, "/H/CM"), props.getCompuMethod());
    assertSame(get(root, "/H/DC"), props.getDataConstr());
    assertNotNull(props.getInvalidValue());
    assertSame(get(root, "/H/CM"), hybrid("ToT").getSwDataDefProps().getCompuMethod());
    assertSame(get(root, "/H/BT"), hybrid("ToT").getSwDataDefProps().getBaseType());
  }

  /** A reference to nothing, or a cycle of references, resolves to no type. */
  @Test
  public void danglingOrCyclicReferenceIsInvalid() {
    assertFalse(hybrid("Dangling").isValid());
    // Only one member of the cycle is checked.
    assertFalse(hybrid("Cycle1").isValid());
  }

  /** The array element of a variable size array structure is its payload, the second sub-element. */
  @Test
  public void arrayElementOfVariableSizeArrayIsPayload() {
    assertEquals("data", hybrid("Rectangular").getArrayElement().getShortName());
  }
}
