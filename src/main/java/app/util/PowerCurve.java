/*
 * Raises input to gamma after clamping negatives to zero. Gamma 2 maps 0.5 to 0.25 and −1 to 0.
 */
package app.util;

public final class PowerCurve implements TransferFunction {
    public final double gamma;

    public PowerCurve(double gamma) {
        this.gamma = gamma;
    }

    @Override
    public final double transfer(double x) {
        return Math.pow((x < 0.0D) ? 0.0D : x, this.gamma);
    }
}
