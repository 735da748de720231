// Stand-in for the app builder's UI library (not served by any registry): colour helpers that
// turn the theme's colour objects into ARGB ints.
package common

import android.graphics.Color
import app.belrenia.android.network.models.defaultData.App_data

object AMSUtils {

    /** A background colour: the first stop of [data] with its alpha; white when there is none. */
    @JvmStatic
    fun getThemeColor(data: App_data?): Int = firstColor(data, Color.WHITE)

    /** A foreground colour (border, icon, text): the first stop of [data]; black when none. */
    @JvmStatic
    fun getAttrColor(data: App_data?): Int = firstColor(data, Color.BLACK)

    private fun firstColor(data: App_data?, fallback: Int): Int {
        val stop = data?.colors?.firstOrNull() ?: return fallback
        val base = try {
            Color.parseColor(stop.hex ?: return fallback)
        } catch (e: IllegalArgumentException) {
            return fallback
        }
        val alpha = stop.alpha ?: return base
        return (base and 0x00FFFFFF) or ((alpha.coerceIn(0f, 1f) * 255f).toInt() shl 24)
    }
}
