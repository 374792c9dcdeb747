/*
 * Raises input to exponent after clamping negatives to zero; exponent 2 maps 0.5 to 0.25.
 */
package app.callbacks;

public final class PowerCurve implements Curve {
    public final double exponent;

    public PowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double map(double x) {
        return Math.pow(x < 0 ? 0 : x, exponent);
    }
}
