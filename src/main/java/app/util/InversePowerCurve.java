/*
 * Raises input to 1/gamma after clamping negatives to zero. Gamma 2.2 maps 0.25 to about 0.533.
 */
package app.util;

public final class InversePowerCurve implements TransferFunction {
    public final double gamma;

    public InversePowerCurve(double gamma) {
        this.gamma = gamma;
    }

    @Override
    public final double transfer(double x) {
        return Math.pow((x < 0.0D) ? 0.0D : x, 1.0D / this.gamma);
    }
}
