/*
 * Checks the target-dependent accessor of base type properties, built from a context of project,
 * target and derivate. It covers atomic access per C type, the native declaration of a standard
 * type and the byte length of a native declaration, each as a string or null, plus the static
 * availability and atomic access checks on the context alone. A target without such resources
 * answers false.
 */
package eb.tresos.swcutils.api.asr40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import org.junit.Test;

public class TargetDepBaseTypePropertiesAccessorTest {

  /** The values come from the ECU resources of the target and derivate; a target without them has none. */
  @Test
  public void readsBaseTypePropertiesOfTarget() {
    DCtxt ctxt = new DCtxt("Project", "TESTTARGET", "TESTDERIVATE");
    TargetDepBaseTypePropertiesAccessor accessor = new TargetDepBaseTypePropertiesAccessor(ctxt, "TESTTARGET", "TESTDERIVATE");
    assertTrue(accessor.isAtomicAccess("char"));
    assertFalse(accessor.isAtomicAccess("short"));
    assertEquals("unsigned short", accessor.getNativeDeclarationOfStandardType("uint16"));
    assertNull(accessor.getNativeDeclarationOfStandardType("uint32"));
    assertEquals("1", accessor.getByteLengthOfNativeDeclaration("unsigned char"));
    // UInt8_n is a declaration the test target itself defines with length 2, while the
    // target-independent accessor test expects it to be unknown.
    assertEquals("2", accessor.getByteLengthOfNativeDeclaration("UInt8_n"));
    assertEquals("4", accessor.getByteLengthOfNativeDeclaration("unsigned long"));
    assertEquals("8", accessor.getByteLengthOfNativeDeclaration("long long"));
    assertTrue(TargetDepBaseTypePropertiesAccessor.isAvailable(ctxt));
    assertTrue(TargetDepBaseTypePropertiesAccessor.isAtomicAccess(ctxt, "char"));

    DCtxt unknown = new DCtxt("Project", "NONE", "NONE");
    assertFalse(TargetDepBaseTypePropertiesAccessor.isAvailable(unknown));
    assertFalse(new TargetDepBaseTypePropertiesAccessor(unknown, "NONE", "NONE").isAtomicAccess("char"));
  }
}
