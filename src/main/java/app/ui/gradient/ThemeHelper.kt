/*
 * Keeps app-wide theme state in mutable singleton fields and turns it into Android colors and
 * typefaces. colorOf and firstColorOf send a MenuTextStyle's hex string and alpha factor through
 * parseColorWithAlpha to get an ARGB int. getSecondaryColor and getPrimaryColorModel read the
 * stored specs. The font loaders use a Poppins regular face when given an empty name or a zero id,
 * and return null instead of throwing.
 */
package app.ui.gradient

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import app.belrenia.android.R
import model.ColorSpec
import model.MenuTextStyle
import kotlin.math.roundToInt

object ThemeHelper {
    /**
     * Shared state that callers assign and the getters below read; null means it has not been set.
     */
    var primaryModel: ColorSpec? = null
    var secondaryModel: ColorSpec? = null
    var surfaceModel: ColorSpec? = null
    var accentModel: ColorSpec? = null
    var fontSize: Float = 0f
    var defaultAlpha: Float? = 16f
    var defaultFontName: String = "Poppins-SemiBold"
    var defaultColor: Int? = -0x1

    fun loadFontAsset(context: Context, fName: String): Typeface? {
        try {
            // ".ttf" is appended to the name, so fName must leave out the extension.
            val f = if (fName.isNotEmpty()) {
                "$fName.ttf"
            } else {
                "Poppins-Regular.ttf"
            }
            return Typeface.createFromAsset(context.assets, "fonts/$f")!!
        } catch (e: Exception) {
            // Any failure, such as a missing asset, is printed and ends as a null result.
            e.printStackTrace()
        }
        return null
    }

    fun loadFont(fontId: Int, context: Context, resources: Resources): Typeface? {
        var id = fontId
        try {
            // A zero id selects the bundled poppinsregular font.
            if (id == 0) id = R.font.poppinsregular
            return resources.getFont(id)!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun parseColorWithAlpha(alpha: Float, color: String): Int {
        val a = alpha
        if (color.startsWith("#", false)) {
            val color = Color.parseColor(color)
            // Scales the parsed alpha and keeps RGB: alpha 0.5 with #80FF0000 gives
            // round(0.5*128)=64 and red 255.
            return Color.argb(
                (a * Color.alpha(color)).roundToInt(),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        }

        return -0x1
    }

    fun firstColorOf(colorModel: ColorSpec): Int {
        // colors must be non-null, and an empty list returns -0x1.
        if (colorModel.colors?.size!! > 0) {
            return colorOf(colorModel.colors?.get(0)!!)
        }
        return -0x1
    }

    fun colorOf(c: MenuTextStyle): Int {
            val alphaColor = parseColorWithAlpha(c.alpha!!, c.color!!)
            // -0x1 marks a string without a leading #, which is then replaced by #FFFFFF.
            if (alphaColor != -0x1) {
                return alphaColor
            }
        return Color.parseColor("#FFFFFF")
    }

    fun getPrimaryColorModel(): ColorSpec? {
        return if (primaryModel == null || primaryModel!!.colors == null || primaryModel!!.colors!!.isEmpty()) {
            null
        } else {
            // fails when the first color entry is null
            primaryModel!!.colors?.get(0)!!
            primaryModel
        }
    }

    fun getSecondaryColor(): Int {
        // When a model is set, its colors must be present and non-empty, because the first entry
        // is read.
        return if (secondaryModel == null) {
            Color.parseColor("#FFFFFF")
        } else colorOf(secondaryModel!!.colors?.get(0)!!)
    }
}
