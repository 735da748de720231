// Stand-in for the app builder's UI library (not served by any registry): its colour model,
// a solid colour or a gradient given as colour stops, read by the library views.
package model

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

class ColorSpec(
    var colors: List<MenuTextStyle> = emptyList(),
    /** 1 solid, 2 linear gradient, 3 radial gradient. */
    var type: Int = 1,
    var angle: Float = 0f,
    var radius: Float = 0f
) {
    /** The colour stops, under the names the callers read them by. */
    val stops: List<MenuTextStyle> get() = colors
    val styles: List<MenuTextStyle> get() = colors

    /** The stops as ARGB ints (alpha applied); an unreadable colour counts as transparent. */
    fun argbColors(): IntArray = colors.map { it.toArgb() }.toIntArray()

    /** First colour of the spec, or [fallback] when it has none. */
    fun firstColor(fallback: Int = Color.TRANSPARENT): Int =
        colors.firstOrNull()?.toArgb() ?: fallback

    /** A drawable painting this spec, with the given corner radius in pixels. */
    fun toDrawable(cornerRadiusPx: Float = 0f): GradientDrawable {
        val argb = argbColors()
        val drawable = GradientDrawable()
        when {
            argb.isEmpty() -> drawable.setColor(Color.TRANSPARENT)
            argb.size == 1 || type == 1 -> drawable.setColor(argb[0])
            else -> {
                drawable.colors = argb
                if (type == 3) {
                    drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
                    drawable.gradientRadius = if (radius > 0f) radius else 200f
                } else {
                    drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                    drawable.orientation = orientationFor(angle)
                }
            }
        }
        drawable.cornerRadius = cornerRadiusPx
        return drawable
    }

    private fun orientationFor(angle: Float): GradientDrawable.Orientation {
        val a = ((angle % 360f) + 360f) % 360f
        return when (((a + 22.5f) / 45f).toInt() % 8) {
            0 -> GradientDrawable.Orientation.BOTTOM_TOP
            1 -> GradientDrawable.Orientation.BL_TR
            2 -> GradientDrawable.Orientation.LEFT_RIGHT
            3 -> GradientDrawable.Orientation.TL_BR
            4 -> GradientDrawable.Orientation.TOP_BOTTOM
            5 -> GradientDrawable.Orientation.TR_BL
            6 -> GradientDrawable.Orientation.RIGHT_LEFT
            else -> GradientDrawable.Orientation.BR_TL
        }
    }

    /** Shared builder: callers set angle, type and colors, then call build(). */
    object Builder {
        var angle: Float = 0f
        var type: Int = 1
        var colors: List<MenuTextStyle> = emptyList()
        var radius: Float = 0f

        fun build(): ColorSpec = ColorSpec(ArrayList(colors), type, angle, radius)
    }
}
