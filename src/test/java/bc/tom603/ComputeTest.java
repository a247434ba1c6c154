/*
 * Builds Compute directly and checks R and MOS against hand-worked values, within 0.01 unless
 * exact.
 */
package bc.tom603;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Checks Compute against values worked out from the G.107 and G.113 formulas.
 */
public class ComputeTest {

    /**
     * Fixes BurstR at 1 and A at 0, so only delay, stages and loss vary.
     */
    private static double r(double T, double[] Ie, double Bpl, double Ppl) {
        return new Compute(T, Ie, Bpl, Ppl, 1, 0).computeR();
    }

    @Test
    public void defaultConnectionGivesG107Rating() {
        Compute c = new Compute(0, new double[]{0}, 1, 0, 1, 0);
        double R = c.computeR();
        assertEquals(93.21, R, 0.01);
        assertEquals(4.41, c.computeMOS(R), 0.01);
    }

    @Test
    public void lossAndTandemStagesLowerR() {
        double base = r(0, new double[]{0}, 1, 0);
        // Ie_eff = 0 + 95 * 1 / (1 / 1 + 4.3)
        assertEquals(95.0 / 5.3, base - r(0, new double[]{0}, 4.3, 1), 0.01);
        // Without loss each stage takes its own Ie off R.
        assertEquals(16, base - r(0, new double[]{11, 5}, 1, 0), 0.01);
    }

    @Test
    public void delayPast100msAddsIdd() {
        // The whole 7.41 drop from the 93.21 base comes from the 200 ms delay.
        assertEquals(85.80, r(200, new double[]{0}, 1, 0), 0.01);
    }

    @Test
    public void mosIsClampedOutsideZeroTo100() {
        Compute c = new Compute(0, new double[]{0}, 1, 0, 1, 0);
        // Delta 0 because clamped results are exact constants.
        assertEquals(1, c.computeMOS(-5), 0);
        assertEquals(4.5, c.computeMOS(120), 0);
    }
}
