/*
 * Checks the target-independent accessor, which maps standard platform types to C declarations and
 * C declarations to byte lengths given as strings, with no project context.
 */
package eb.tresos.swcutils.api.asr40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TargetIndepBaseTypePropertiesAccessorTest {
  private final TargetIndepBaseTypePropertiesAccessor accessor = new TargetIndepBaseTypePropertiesAccessor();

  @Test
  public void givesCTypeAndSizeOfPlatformTypes() {
    assertEquals("unsigned short", accessor.getNativeDeclarationOfStandardType("uint16"));
    assertEquals("2", accessor.getByteLengthOfNativeDeclaration("unsigned short"));
    // Both lookups chained: sint64 gives a declaration whose length is 8.
    assertEquals("8", accessor.getByteLengthOfNativeDeclaration(accessor.getNativeDeclarationOfStandardType("sint64")));
  }

  @Test
  public void unknownTypesHaveNoCTypeOrSize() {
    // Names outside its table give null from either lookup.
    assertNull(accessor.getNativeDeclarationOfStandardType("UInt8_n"));
    assertNull(accessor.getByteLengthOfNativeDeclaration("char16_t"));
  }
}
