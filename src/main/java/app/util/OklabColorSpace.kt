/*
 * Converts colors between CIE XYZ and Oklab. The forward path multiplies XYZ by lmsFromXyz, takes
 * a sign-preserving cube root of each LMS value, then multiplies by oklabFromLms. The reverse path
 * clamps the input, multiplies by xyzToOklab, cubes each value and multiplies by lmsToXyz. Both
 * inverse matrices are derived from the two forward ones, so changing a forward matrix changes its
 * inverse too.
 */
package app.util

import app.graphics.Colors

class OklabColorSpace : ColorSpace("Oklab", ColorModel.Lab, 17) {

    /**
     * Works in place: the caller's array is overwritten with L, a, b and the same array is
     * returned. Taking the root of the absolute value and restoring the sign keeps negative LMS
     * values defined, e.g. -8 becomes -2 rather than NaN.
     */
    override fun toOklab(xyz: FloatArray): FloatArray {
        ColorMath.multiplyVector(lmsFromXyz, xyz)
        // Sign-preserving cube root of each LMS component
        val exponent = 0.33333334f.toDouble()
        xyz[0] = Math.signum(xyz[0]) * Math.pow(Math.abs(xyz[0]).toDouble(), exponent).toFloat()
        xyz[1] = Math.signum(xyz[1]) * Math.pow(Math.abs(xyz[1]).toDouble(), exponent).toFloat()
        xyz[2] = Math.signum(xyz[2]) * Math.pow(Math.abs(xyz[2]).toDouble(), exponent).toFloat()
        ColorMath.multiplyVector(oklabFromLms, xyz)
        return xyz
    }

    /**
     * Index 0 is L with 0..1; every other index, including any out-of-range one, gets the a/b
     * bound 0.5.
     */
    override fun getMaxValue(component: Int): Float {
        return if (component == 0) 1.0f else 0.5f
    }

    /**
     * Mirrors getMaxValue: 0 for L, -0.5 for any other index.
     */
    override fun getMinValue(component: Int): Float {
        return if (component == 0) 0.0f else -0.5f
    }

    /**
     * Runs the reverse path on scalars and keeps only x and y, while toZ repeats the same steps
     * for z. y is masked to 32 bits before the OR because a negative Int widens with sign
     * extension and would overwrite x in the high half.
     */
    override fun toXy(r: Float, g: Float, b: Float): Long {
        val l = r.coerceIn(0.0f, 1.0f)
        val a = g.coerceIn(-0.5f, 0.5f)
        val bValue = b.coerceIn(-0.5f, 0.5f)
        val lmsL = ColorMath.multiplyX(xyzToOklab, l, a, bValue)
        val lmsM = ColorMath.multiplyY(xyzToOklab, l, a, bValue)
        val lmsS = ColorMath.multiplyZ(xyzToOklab, l, a, bValue)
        val cubedL = lmsL * lmsL * lmsL
        val cubedM = lmsM * lmsM * lmsM
        val cubedS = lmsS * lmsS * lmsS
        val x = ColorMath.multiplyX(lmsToXyz, cubedL, cubedM, cubedS)
        val y = ColorMath.multiplyY(lmsToXyz, cubedL, cubedM, cubedS)
        // Packs x into the high and y into the low 32 bits
        return (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)
    }

    /**
     * Overwrites the caller's array with XYZ after clamping, so [1.2, 0.7, -0.9] is treated as [1,
     * 0.5, -0.5].
     */
    override fun fromOklab(lab: FloatArray): FloatArray {
        lab[0] = lab[0].coerceIn(0.0f, 1.0f)
        lab[1] = lab[1].coerceIn(-0.5f, 0.5f)
        lab[2] = lab[2].coerceIn(-0.5f, 0.5f)
        ColorMath.multiplyVector(xyzToOklab, lab)
        val l = lab[0]
        lab[0] = l * l * l
        val m = lab[1]
        lab[1] = m * m * m
        val s = lab[2]
        lab[2] = s * s * s
        ColorMath.multiplyVector(lmsToXyz, lab)
        return lab
    }

    override fun toZ(r: Float, g: Float, b: Float): Float {
        val l = r.coerceIn(0.0f, 1.0f)
        val a = g.coerceIn(-0.5f, 0.5f)
        val bValue = b.coerceIn(-0.5f, 0.5f)
        val lmsL = ColorMath.multiplyX(xyzToOklab, l, a, bValue)
        val lmsM = ColorMath.multiplyY(xyzToOklab, l, a, bValue)
        val lmsS = ColorMath.multiplyZ(xyzToOklab, l, a, bValue)
        return ColorMath.multiplyZ(lmsToXyz, lmsL * lmsL * lmsL, lmsM * lmsM * lmsM, lmsS * lmsS * lmsS)
    }

    /**
     * Same forward math as toOklab but on scalars, so no input array is changed; L, a, b go to
     * Colors.pack with alpha and the target colorSpace unchanged.
     */
    override fun xyzaToColor(x: Float, y: Float, z: Float, a: Float, colorSpace: ColorSpace): Long {
        val lmsL = ColorMath.multiplyX(lmsFromXyz, x, y, z)
        val lmsM = ColorMath.multiplyY(lmsFromXyz, x, y, z)
        val lmsS = ColorMath.multiplyZ(lmsFromXyz, x, y, z)
        val exponent = 0.33333334f.toDouble()
        val rootL = Math.signum(lmsL) * Math.pow(Math.abs(lmsL).toDouble(), exponent).toFloat()
        val rootM = Math.signum(lmsM) * Math.pow(Math.abs(lmsM).toDouble(), exponent).toFloat()
        val rootS = Math.signum(lmsS) * Math.pow(Math.abs(lmsS).toDouble(), exponent).toFloat()
        return Colors.pack(
            ColorMath.multiplyX(oklabFromLms, rootL, rootM, rootS),
            ColorMath.multiplyY(oklabFromLms, rootL, rootM, rootS),
            ColorMath.multiplyZ(oklabFromLms, rootL, rootM, rootS),
            a,
            colorSpace
        )
    }

    companion object {

        // Adapted from the D50 white point to the D65 white point
        @JvmStatic
        val lmsFromXyz = ColorMath.multiplyMatrices(
            floatArrayOf(
                0.818933f, 0.032984544f, 0.0482003f,
                0.36186674f, 0.9293119f, 0.26436627f,
                -0.12885971f, 0.03614564f, 0.6338517f
            ),
            ColorMath.chromaticAdaptation(
                Adaptation.Bradford.transform,
                floatArrayOf(0.964212f, 1.0f, 0.8251883f),
                floatArrayOf(0.95042855f, 1.0f, 1.0889004f)
            )
        )

        @JvmStatic
        val oklabFromLms = floatArrayOf(
            0.21045426f, 1.9779985f, 0.025904037f,
            0.7936178f, -2.4285922f, 0.78277177f,
            -0.004072047f, 0.4505937f, -0.80867577f
        )

        /**
         * Inverse of lmsFromXyz, applied after cubing in the reverse path.
         */
        @JvmStatic
        val lmsToXyz = ColorMath.invertMatrix(lmsFromXyz)

        /**
         * Inverse of oklabFromLms; the reverse path uses it to turn clamped L, a, b into the
         * values that are then cubed.
         */
        @JvmStatic
        val xyzToOklab = ColorMath.invertMatrix(oklabFromLms)
    }
}
