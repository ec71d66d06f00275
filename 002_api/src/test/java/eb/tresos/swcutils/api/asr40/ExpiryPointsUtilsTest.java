package eb.tresos.swcutils.api.asr40;

import static org.junit.Assert.assertEquals;

import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.swcutils.api.asr40.ExpiryPointsUtils.PeriodOffsetCycleData;

import java.util.Arrays;

import org.junit.Test;

public class ExpiryPointsUtilsTest {

  /**
   * Checks the three fields one by one, so a failure names the field that differs.
   */
  private static void assertData(long period, long offset, long cycleLength, PeriodOffsetCycleData data) {
    assertEquals(period, data.period);
    assertEquals(offset, data.offset);
    assertEquals(cycleLength, data.cycleLength);
  }

  /**
   * The expected cycle lengths equal the lcm of the periods (first value of each pair): 120 for
   * 20, 60 and 40, and 20 for 10 and 20.
   */
  @Test
  public void computesPeriodOffsetAndCycleLength() {
    // offsets no larger than the gcd of the normalized offsets: start offset 0
    assertData(10, 0, 120, ExpiryPointsUtils.computePeriodAndOffset(
        Arrays.asList(new Pair<>(20L, 30L), new Pair<>(60L, 30L), new Pair<>(40L, 40L))));
    // a common offset below the period is kept as start offset
    assertData(10, 5, 20, ExpiryPointsUtils.computePeriodAndOffset(Arrays.asList(new Pair<>(10L, 5L), new Pair<>(20L, 5L))));
  }
}
