/*
 * Defines a color space named "Generic XYZ" in which every component passes through clamp, and b
 * and c return 2 and -2 for any component. a and f clamp the three array entries in place and
 * return the same array. e packs clamped x into the high 32 bits and clamped y into the low ones,
 * ignoring z.
 */
package app.util

import nj.c0_2

class GenericXyzSpace : a1.c_2("Generic XYZ", a1.b_2.b, 14) {
    override fun a(color: FloatArray): FloatArray {
        color[0] = clamp(color[0])
        color[1] = clamp(color[1])
        color[2] = clamp(color[2])
        return color
    }

    override fun b(component: Int): Float {
        return 2.0f
    }

    override fun c(component: Int): Float {
        return -2.0f
    }

    override fun e(x: Float, y: Float, z: Float): Long {
        val clampedX = clamp(x)
        val clampedY = clamp(y)
        val high = clampedX.toBits().toLong()
        // The mask stops a negative y bit pattern from sign-extending over the high half.
        return (clampedY.toBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    override fun f(color: FloatArray): FloatArray {
        color[0] = clamp(color[0])
        color[1] = clamp(color[1])
        color[2] = clamp(color[2])
        return color
    }

    override fun g(x: Float, y: Float, z: Float): Float {
        return clamp(z)
    }

    override fun h(x: Float, y: Float, z: Float, alpha: Float, colorSpace: a1.c_2): Long {
        return y9.b_2.g(
            clamp(x),
            clamp(y),
            clamp(z),
            alpha,
            colorSpace
        )
    }

    companion object {
        /** Limits a component to the range -2..2. */
        @JvmStatic
        fun clamp(value: Float): Float {
            return c0_2.t(value, -2.0f, 2.0f)
        }

    }

}
