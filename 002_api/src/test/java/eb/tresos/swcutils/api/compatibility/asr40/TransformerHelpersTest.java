/*
 * Checks the mapping from a transformer protocol name to its module type; an unknown protocol
 * gives null.
 */
package eb.tresos.swcutils.api.compatibility.asr40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TransformerHelpersTest {

  @Test
  public void mapsProtocolToTransformerModule() {
    assertEquals("SomeIpXf", TransformerHelpers.getXfModuleType("SOMEIP"));
    assertNull(TransformerHelpers.getXfModuleType("X"));
  }
}
