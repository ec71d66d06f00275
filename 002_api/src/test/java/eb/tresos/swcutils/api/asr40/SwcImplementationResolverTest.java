/*
 * Checks how the implementations of a component type, given by its AS path, are looked up, both as
 * a list of reference paths and as one unique implementation.
 */
package eb.tresos.swcutils.api.asr40;

import static eb.tresos.swcutils.api.Models.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import eb.tresos.swcutils.api.Models;

import java.util.List;

import org.junit.Test;

public class SwcImplementationResolverTest {

  /** The implementations of a component type are those of its internal behavior; only a single one is unique. */
  @Test
  public void findsImplementationsOfComponentType() {
    IAUTOSAR root = Models.load("/swcimplementation/Implementations.arxml");
    SwcImplementationResolver resolver = new SwcImplementationResolver();
    assertEquals(List.of("/P/Impl"), resolver.getImplementationRefs(root, "/P/Swc"));
    assertSame(get(root, "/P/Impl"), resolver.getUniqueSwcImplementation(root, "/P/Swc"));
    // With two implementations the list keeps First before Second and the unique lookup gives
    // null; a type with none also gives null.
    assertEquals(List.of("/P/First", "/P/Second"), resolver.getImplementationRefs(root, "/P/Twice"));
    assertNull(resolver.getUniqueSwcImplementation(root, "/P/Twice"));
    assertNull(resolver.getUniqueSwcImplementation(root, "/P/None"));
  }
}
