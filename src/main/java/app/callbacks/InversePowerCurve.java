/*
 * Raises x to 1/exponent after clamping negatives to zero; undoes PowerCurve with the same
 * exponent.
 */
package app.callbacks;

public final class InversePowerCurve implements Curve {
    public final double exponent;

    public InversePowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double map(double x) {
        return Math.pow(x < 0 ? 0 : x, 1.0 / exponent);
    }
}
