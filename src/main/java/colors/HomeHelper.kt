package colors

import app.belrenia.android.network.models.defaultData.App_data
import app.theme.ArrayUtils
import model.ColorSpec

/**
 * Colours of the home shell's bottom bar and "more" sheet, as the app's theme (ArrayUtils, after
 * ArrayUtils.applyTheme) reads them from the store's default data.
 */
object HomeHelper {

    /** Text colour of an entry. */
    fun textColor(): String? = ArrayUtils.getBottomMenuTextColour()

    /** Icon colour of an entry. */
    fun iconColor(): String? = ArrayUtils.getBottomMenuIconColour()

    /** Icon colour of the selected entry. */
    fun iconBackgroundColor(): String? = ArrayUtils.getBottomMenuSelectedIconColour()

    /** Text colour of the selected entry. */
    fun backgroundColor(): String? = ArrayUtils.getBottomMenuSelectedTextColour()

    /** Colour of the bar's top border, null for none. */
    fun highlightColor(): String? = ArrayUtils.getBottomMenuBorderColour().takeIf { it != "-1" }

    /** Opacity (0..1) of the bar's top border. */
    fun highlightOpacity(): Float? = ArrayUtils.getBottomMenuBorderAlpha()

    /** The bar's background (solid or gradient), null when the store sets none. */
    fun bottomBackgroundColor(): ColorSpec? = ArrayUtils.getBottomMenuBackgroundBrush()

    /** A store colour object as a [ColorSpec]; no colours when [appData] has none. */
    fun colorSpec(appData: App_data?): ColorSpec =
        if (appData == null || appData.colors.isNullOrEmpty()) ColorSpec() else ArrayUtils.brushFromDefaultData(appData)

    /** A colour object for a selected state; null when it holds no colour. */
    fun selectedColorSpec(appData: App_data?): ColorSpec? = colorSpec(appData).takeIf { it.colors.isNotEmpty() }

    /** One solid colour; [opacity] is "0".."1". */
    fun colorSpecOf(hex: String, opacity: String): ColorSpec = ArrayUtils.createSolidBrush(hex, opacity)
}
