package eb.tresos.swcutils.api.asr40;

import dreisoft.tresos.lib2.api.util.Pair;

import java.math.BigInteger;
import java.util.List;

/**
 * Helper to compute task timing data from periods and offsets.
 */
public class ExpiryPointsUtils {

  /**
   * This is the return value of the method computePeriodAndOffset(...)
   */
  public static class PeriodOffsetCycleData {
    /**
     * period value
     */
    public final long period;
    /**
     * offset value
     */
    public final long offset;
    /**
     * cycle length
     */
    public final long cycleLength;

    protected PeriodOffsetCycleData(long period, long offset, long cycle) {
      this.period = period;
      this.offset = offset;
      this.cycleLength = cycle;
    }
  }

  /**
   * This computes the task period, task offset and cycle length from a list of (period, offset) pairs. The algorithm works as follows:
   * <ol>
   * <li><strong>&Delta;<sub>a</sub></strong> -> The greatest common divisor of all period times and all offsets normalized to the minimum
   * offset (offset - minimum offset).
   * <li><strong>&Delta;<sub>b</sub></strong> -> The greatest common divisor of all period times and all original offsets.
   * <li><strong>start-offset</strong> -> If &Delta;<sub>a</sub> is greater than the minimum offset, the task period is set to
   * &Delta;<sub>a</sub> and the start offset to the minimum offset. Otherwise, the task period is set to &Delta;<sub>b</sub> with start
   * offset=0.
   * <li>The cycle length is the least common multiple of all period times.
   * <li>Example: [period, offset]={[20,30], [60,30], [40,40]}<br>
   * &Delta;<sub>a</sub> = gcd(20,60,40,30-30,30-30,40-30) = 10<br>
   * &Delta;<sub>b</sub> = gcd(20,60,40,30,30,40) = 10<br>
   * results to: &Delta;<sub>a</sub>=10 is not greater than the minimum offset 30, so period=&Delta;<sub>b</sub>=10, offset=0, cycle length=120
   * </ol>
   * 
   * @param listOfPeriods
   *          List<Pair<period_time,offset_time>, one period & offset value for each runnable
   * @return the computed period, offset and cycle length
   */
  public static PeriodOffsetCycleData computePeriodAndOffset(List<Pair<Long, Long>> listOfPeriods) {

    // An empty list gives a minimum offset of 0, and the method then returns period 0, offset 0
    // and cycle length 0.
    long firstOffset = listOfPeriods.stream().mapToLong(p->p.getLast()).min().orElse(0);
 
    BigInteger minOffset = BigInteger.valueOf(firstOffset);
    BigInteger taskPeriod1 = BigInteger.ZERO;
    BigInteger taskPeriod2 = BigInteger.ZERO;
    BigInteger cycleLength = BigInteger.ZERO;
    // BigInteger keeps the running lcm from overflowing while it is accumulated.
    for (Pair<Long, Long> pair : listOfPeriods) { // all event times aggregated from all events in the list
      BigInteger tePeriod = BigInteger.valueOf(pair.getFirst().longValue());
      BigInteger teOffset = BigInteger.valueOf(pair.getLast().longValue());

      // 1. find taskPeriod from the periods: gcd
      taskPeriod1 = taskPeriod1.equals(BigInteger.ZERO) ? tePeriod : taskPeriod1.gcd(tePeriod);
      taskPeriod2 = taskPeriod2.equals(BigInteger.ZERO) ? tePeriod : taskPeriod2.gcd(tePeriod);
      // 2. compute cycle length: lcm
      cycleLength = cycleLength.equals(BigInteger.ZERO) ? tePeriod : lcm(cycleLength, tePeriod);

      // 3. normalized offset and period
      BigInteger normalizeOffset = teOffset.subtract(minOffset);
      // The entry holding the minimum offset has a normalized offset of 0 and is left out of the
      // gcd.
      if (normalizeOffset.compareTo(BigInteger.ZERO) > 0) {
        taskPeriod1 = taskPeriod1.gcd(normalizeOffset);
      }
      // Zero offsets add nothing to the gcd and are skipped.
      if (teOffset.compareTo(BigInteger.ZERO) > 0) {
        taskPeriod2 = taskPeriod2.gcd(teOffset);
      }
    }

    BigInteger taskPeriod;
    BigInteger taskOffset;

    BigInteger minNormalizedPeriod = taskPeriod1;
    // Example: {[10,5],[20,5]} gives a minimum offset of 5. The normalized gcd is gcd(10,20) = 10,
    // which is greater than 5, so period = 10, offset = 5 and cycle length = 20.
    if (minNormalizedPeriod.compareTo(minOffset) <= 0) {
      taskPeriod = taskPeriod2;
      taskOffset = BigInteger.ZERO;
    } else {
      taskPeriod = minNormalizedPeriod;
      taskOffset = minOffset;
    }

    // longValue keeps only the low 64 bits if a result exceeds the long range.
    return new PeriodOffsetCycleData(taskPeriod.longValue(), taskOffset.longValue(), cycleLength.longValue());

  }

  /**
   * Computes the least common multiple of two positive longs.
   * 
   * @param val1
   *          number >= 1
   * @param val2
   *          number >= 1
   * @return least common multiple
   */
  public static long lcm(long val1, long val2) {
    return lcm(BigInteger.valueOf(val1), BigInteger.valueOf(val2)).longValue();
  }

  public static BigInteger lcm(BigInteger val1, BigInteger val2) {
    // If both values are zero, the gcd is zero and the division throws ArithmeticException.
    return val1.multiply(val2).divide(val1.gcd(val2));
  }
}
