package app.util;

/** Stand-in for the colour-space transfer function that the decompiled curves (PowerCurve, ...) implement. */
public interface TransferFunction {
    double transfer(double x);
}
