package bottombar

import model.ColorSpec
import model.MenuTextStyle

/**
 * Look of the bottom bar: its entries, colours and whether icons and texts show. The fields further down
 * describe the "more" sheet; [GridStyleConfig.build] fills them (and [showText]/[showIcon] for its tiles).
 */
class BottomBarConfig(
    val items: List<BottomBarItem> = emptyList(),
    val iconColor: MenuTextStyle = MenuTextStyle(),
    val textColor: MenuTextStyle = MenuTextStyle(),
    val backgroundColor: MenuTextStyle = MenuTextStyle(),
    val iconBackgroundColor: MenuTextStyle = MenuTextStyle(),
    val highlightColor: MenuTextStyle = MenuTextStyle(),
    val showText: Boolean = true,
    val showIcon: Boolean = true
) {
    enum class TileShape { CIRCLE, RECTANGLE, ROUNDED_SQUARE }

    // the "more" sheet, under the names the sheet reads them by
    /** Page behind the sheet. */
    var moreViewBackgroundColor: ColorSpec? = null
    /** The sheet itself. */
    var horizontalMoreItemPadding: ColorSpec? = null
    /** A tile. */
    var verticalMoreItemPadding: ColorSpec? = null
    /** The selected tile. */
    var textColorRegular: ColorSpec? = null
    /** Tile text, selected tile text. */
    var textColorBold: MenuTextStyle? = null
    var descriptionTextColor: MenuTextStyle? = null
    /** Tile icon, selected tile icon. */
    var chooseIconColor: MenuTextStyle? = null
    var dividerColor: MenuTextStyle? = null
    /** Tile border, selected tile border. */
    var includeBorder: MenuTextStyle? = null
    var descriptionBGColor: MenuTextStyle? = null
    /** Tiles per row of the grid. */
    var innerMaxCount: Int? = null
    /** A grid of tiles, else a list. */
    var showAsGrid: Boolean? = null
    var tileShape: TileShape = TileShape.CIRCLE
    /** The bar's "more" entry. */
    var menuItem: BottomBarItem? = null

    /** The bar's settings as HomeActivity collects them before it builds the config. */
    object BottomBarState {
        var items: ArrayList<BottomBarItem>? = null
        var textColor: MenuTextStyle? = null
        var iconColor: MenuTextStyle? = null
        var iconBackgroundColor: MenuTextStyle? = null
        var backgroundColor: MenuTextStyle? = null
        var highlightColor: MenuTextStyle? = null
        var showText: Boolean = true
        var showIcon: Boolean = true
    }

    /** The "more" sheet's settings; [build] turns them into the sheet's config. */
    object GridStyleConfig {
        var backgroundColor: ColorSpec? = null
        var pageBackgroundColor: ColorSpec? = null
        var textColor: MenuTextStyle? = null
        var iconColor: MenuTextStyle? = null
        var tileBackgroundColor: ColorSpec? = null
        var tileBorderColor: MenuTextStyle? = null
        var showGridView: Boolean = false
        var showIcon: Boolean = true
        var showText: Boolean = true
        var columns: Int = 2
        /** 1 circle, 2 rectangle, 3 rounded square. */
        var tileShape: Int = 1
        var menuItem: BottomBarItem? = null
        var selectedIconColor: MenuTextStyle? = null
        var selectedTextColor: MenuTextStyle? = null
        var selectedTileBackgroundColor: ColorSpec? = null
        var selectedTileBorderColor: MenuTextStyle? = null

        fun build(): BottomBarConfig {
            val config = BottomBarConfig(BottomBarState.items ?: emptyList(), showText = showText, showIcon = showIcon)
            config.moreViewBackgroundColor = filled(pageBackgroundColor, "#EEEEEE")
            config.horizontalMoreItemPadding = filled(backgroundColor, "#FFFFFF")
            config.verticalMoreItemPadding = filled(tileBackgroundColor, "#FFFFFF")
            config.textColorRegular = filled(selectedTileBackgroundColor, "#EEEEEE")
            config.textColorBold = opaque(textColor, "#000000")
            config.descriptionTextColor = opaque(selectedTextColor, "#000000")
            config.chooseIconColor = opaque(iconColor, "#000000")
            config.dividerColor = opaque(selectedIconColor, "#000000")
            config.includeBorder = opaque(tileBorderColor, "#EEEEEE")
            config.descriptionBGColor = opaque(selectedTileBorderColor, "#000000")
            config.innerMaxCount = columns
            config.showAsGrid = showGridView
            config.tileShape = TileShape.entries.getOrElse(tileShape - 1) { TileShape.CIRCLE }
            config.menuItem = menuItem
            return config
        }

        // the sheet draws every colour, so a missing one falls back to a plain colour
        private fun filled(spec: ColorSpec?, hex: String): ColorSpec =
            if (spec != null && spec.colors.isNotEmpty()) spec else ColorSpec(listOf(opaque(null, hex)))

        private fun opaque(style: MenuTextStyle?, hex: String): MenuTextStyle {
            val result = style ?: MenuTextStyle()
            if (result.color.isNullOrEmpty()) result.color = hex
            if (result.alpha == null) result.alpha = 1f
            return result
        }
    }
}
