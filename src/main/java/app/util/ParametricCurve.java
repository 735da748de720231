/*
 * Evaluates a two-piece curve from CurveParams: a linear piece below a threshold and a power piece
 * at or above it. Kind 0 runs the inverse mapping and any other kind the forward one.
 */
package app.util;

public final class ParametricCurve implements TransferFunction {;
    public final int kind;
    public final CurveParams params;

    public ParametricCurve(CurveParams params, int kind) {
        this.kind = kind;
        this.params = params;
    }
    @Override
    public double transfer(double x) {
        switch (kind) {
            case 0: {
                // Inverse of the parametric curve.
                CurveParams function = params;
                // The threshold e·d is the forward linear piece's output at e when g is zero. The
                // branches undo x = d·y and x = (b·y + c)^a.
                return (x >= function.e * function.d) ? (Math.pow(x, 1.0D / function.a) - function.c) / function.b : x / function.d;
            }
            default: {
                CurveParams function = params;
                return (x >= function.e) ? (Math.pow(function.b * x + function.c, function.a) + function.f) : function.d * x + function.g;
            }
        }
    }
}
