package app.util

class WhitePoint(
    /** Chromaticity of the white point in CIE 1931 xyY color space x (first component) */
    val chromaticityX: Float,
    /** Chromaticity of the white point in CIE 1931 xyY color space y (second component) */
    val chromaticityY: Float,

    ) {

    /** Converts xyY to CIE XYZ using Y = 1.0 */
    fun toXyzArray(): FloatArray = floatArrayOf(
        chromaticityX / chromaticityY,
        1.0f, // Y is always assumed to be 1.0
        (1.0f - chromaticityX - chromaticityY) / chromaticityY
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhitePoint) return false

        if (chromaticityX.compareTo(other.chromaticityX) != 0) return false
        if (chromaticityY.compareTo(other.chromaticityY) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chromaticityX.hashCode()
        result = 31 * result + chromaticityY.hashCode()
        return result
    }

    override fun toString(): String = "WhitePoint(x=$chromaticityX, y=$chromaticityY)"

}
