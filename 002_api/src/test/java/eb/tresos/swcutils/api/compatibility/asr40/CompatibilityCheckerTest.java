/*
 * Checks the compatibility rules for assembly and delegation connections, both between port
 * interfaces and between ports, with and without an interface mapping, using interfaces and ports
 * of one model.
 */
package eb.tresos.swcutils.api.compatibility.asr40;

import static eb.tresos.swcutils.api.Models.get;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterfaceMapping;

import eb.tresos.swcutils.api.Models;

import org.junit.Test;

public class CompatibilityCheckerTest {
  private final IAUTOSAR root = Models.load("/compatibility/Interfaces.arxml");

  private boolean compatible(String provided, String required, IPortInterfaceMapping mapping) {
    // The provided interface is the first argument and the required one the second; the last
    // argument is null in every call of this helper.
    return CompatibilityChecker.areAssemblyInterfacesCompatible(get(root, "/K/" + provided), get(root, "/K/" + required), mapping, null);
  }

  /** The provided side must offer all the required side expects, by name or as the mapping pairs it. */
  @Test
  public void checksInterfacesAndPorts() {
    assertTrue(compatible("Full", "Part", null));
    // Compatibility is directional: Full offers all that Part needs, but not the reverse.
    assertFalse(compatible("Part", "Full", null));
    assertFalse(compatible("Full", "Renamed", null));
    // Renamed fails against Full on names alone and passes once the mapping AToX pairs its
    // elements with those of Full.
    assertTrue(compatible("Full", "Renamed", get(root, "/K/Mappings/AToX")));
    assertTrue(compatible("In", "SameIn", null));
    assertFalse(compatible("In", "Out", null));
    assertTrue(compatible("Switch", "OtherSwitch", null));
    assertFalse(compatible("Full", "In", null));
    assertTrue(CompatibilityChecker.areAssemblyPortsCompatible(get(root, "/K/Swc/pFull"), get(root, "/K/Swc/rPart"), null, null));
    // a delegation's inner port (given first) is fed by an outer required port
    assertTrue(CompatibilityChecker.areDelegationPortsCompatible(get(root, "/K/Swc/rPart"), get(root, "/K/Swc/rFull"), null, null));
    // Swapped, the inner rFull would need more than the outer rPart supplies, and in the next
    // check a provided port pFull cannot stand as the outer side of the inner required port rFull.
    assertFalse(CompatibilityChecker.areDelegationPortsCompatible(get(root, "/K/Swc/rFull"), get(root, "/K/Swc/rPart"), null, null));
    assertFalse(CompatibilityChecker.areDelegationPortsCompatible(get(root, "/K/Swc/rFull"), get(root, "/K/Swc/pFull"), null, null));
  }
}
