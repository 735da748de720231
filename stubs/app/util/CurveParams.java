package app.util;

/** Stand-in for the parametric transfer curve's parameters that ParametricCurve reads (a to g). */
public final class CurveParams {
    public final double a, b, c, d, e, f, g;

    public CurveParams(double a, double b, double c, double d, double e, double f, double g) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
    }
}
