// Stand-in for the app builder's UI library (not served by any registry): one colour stop of
// its colour model.
package model

import android.graphics.Color

class MenuTextStyle {
    /** Colour as "#RRGGBB" (or "#AARRGGBB"). */
    var hex: String? = null
    /** Opacity 0..1; null means opaque. */
    var alpha: Float? = null
    /** Stop position as text, e.g. "40%" or "0.4". */
    var location: String? = null
    /** Stop position as a fraction 0..1. */
    var position: Float? = null

    /** The colour, under the other name its callers use. */
    var color: String?
        get() = hex
        set(value) { hex = value }

    /** The stop, under the other name its callers use. */
    var stop: String?
        get() = location
        set(value) { location = value }

    fun toArgb(): Int {
        val base = try {
            Color.parseColor(hex ?: return Color.TRANSPARENT)
        } catch (e: IllegalArgumentException) {
            return Color.TRANSPARENT
        }
        val a = alpha ?: return base
        val alphaByte = (a.coerceIn(0f, 1f) * 255f).toInt()
        return (base and 0x00FFFFFF) or (alphaByte shl 24)
    }
}
