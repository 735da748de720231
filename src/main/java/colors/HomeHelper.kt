package colors

import app.belrenia.android.network.models.asyncDashboard.AppData
import app.belrenia.android.network.models.defaultData.App_data
import app.belrenia.android.network.models.defaultData.BottomMenuStyle
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.defaultData.MenuColorObject
import model.ColorSpec
import model.MenuTextStyle

/**
 * Colours of the home shell, read from the store's default data ([defaultData], set by HomeActivity): the bottom
 * bar's colours and the conversion of the store's colour objects into the UI library's [ColorSpec].
 */
object HomeHelper {

    var defaultData: DefaultData? = null

    private val style: BottomMenuStyle?
        get() = defaultData?.theme?.app_settings?.app_bottom_menu?.bottom_menu_style

    /** Text colour of an entry. */
    fun textColor(): String? = firstHex(style?.bottom_menu_text_colour_object) ?: solid(style?.bottom_menu_icon_and_text_colour)

    /** Icon colour of an entry. */
    fun iconColor(): String? = firstHex(style?.bottom_menu_icon_colour_object) ?: solid(style?.bottom_menu_icon_and_text_colour)

    /** Icon colour of the selected entry. */
    fun iconBackgroundColor(): String? =
        firstHex(style?.bottom_menu_selected_icon_colour_object) ?: solid(style?.bottom_menu_selected_item_colour)

    /** Text colour of the selected entry. */
    fun backgroundColor(): String? =
        firstHex(style?.bottom_menu_selected_text_colour_object) ?: solid(style?.bottom_menu_selected_item_colour)

    /** Colour of the bar's top border, null for none. */
    fun highlightColor(): String? = firstHex(style?.bottom_menu_border_colour_object) ?: solid(style?.bottom_menu_border_colour)

    /** Opacity (0..1) of the bar's top border. */
    fun highlightOpacity(): Float? = style?.bottom_menu_border_colour_object?.app_data?.colors?.firstOrNull()?.alpha ?: 1f

    /** The bar's background (solid or gradient), null when the store sets none. */
    fun bottomBackgroundColor(): ColorSpec? {
        val objectSpec = colorSpec(style?.bottom_menu_bg_colour_object?.app_data)
        if (objectSpec.colors.isNotEmpty()) return objectSpec
        return solid(style?.bottom_menu_bg_colour)?.let { colorSpecOf(it, "1") }
    }

    /** A store colour object as a [ColorSpec]; no colours when [appData] has none. */
    fun colorSpec(appData: App_data?): ColorSpec =
        build(appData?.type, appData?.angle?.toFloat() ?: 0f, appData?.colors?.map { it.hex to it.alpha }, appData?.locations)

    /** A dashboard section's colour object as a [ColorSpec]. */
    fun colorSpec(appData: AppData?): ColorSpec =
        build(appData?.type, appData?.angle ?: 0f, appData?.colors?.map { it.hex to it.alpha }, appData?.locations)

    /** A colour object for a selected state; null when it holds no colour. */
    fun selectedColorSpec(appData: App_data?): ColorSpec? = colorSpec(appData).takeIf { it.colors.isNotEmpty() }

    /** One solid colour; [opacity] is "0".."1". */
    fun colorSpecOf(hex: String, opacity: String): ColorSpec =
        ColorSpec(listOf(stop(hex, opacity.toFloatOrNull() ?: 1f, null)), type = 1)

    private fun build(type: String?, angle: Float, colors: List<Pair<String?, Float?>>?, locations: List<Float>?): ColorSpec {
        if (colors.isNullOrEmpty()) return ColorSpec(emptyList(), type = 1, angle = angle)
        // locations come as fractions (0..1) or as percentages; the stops carry percentages
        val fractions = locations != null && locations.all { it <= 1f }
        val stops = colors.mapIndexed { i, (hex, alpha) ->
            val location = locations?.getOrNull(i)?.let { if (fractions) it * 100f else it }
                ?: if (colors.size == 1) 0f else 100f * i / (colors.size - 1)
            stop(hex, alpha ?: 1f, location)
        }
        val specType = when (type) {
            "linear" -> 2
            "circle", "radial" -> 3
            else -> 1
        }
        return ColorSpec(stops, type = specType, angle = angle)
    }

    private fun stop(hex: String?, alpha: Float, location: Float?): MenuTextStyle {
        val stop = MenuTextStyle()
        stop.hex = hex
        stop.alpha = alpha
        stop.position = location?.div(100f)
        stop.location = location?.let { "${it}%" }
        return stop
    }

    private fun firstHex(colorObject: MenuColorObject?): String? =
        colorObject?.app_data?.colors?.firstOrNull()?.hex?.takeIf { it.isNotEmpty() }

    private fun solid(hex: String?): String? = hex?.takeIf { it.isNotEmpty() }
}
