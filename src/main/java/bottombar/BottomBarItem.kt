package bottombar

/** One entry of the bottom bar, or of the "more" sheet that holds the entries past the fourth. */
class BottomBarItem {
    var title: String? = null
    var iconUrl: String? = null

    /** The icon is tinted with the bar's icon colours (off when the store sets an empty icon colour). */
    var iconsEnabled: Boolean = true

    /** The cart entry: it carries the cart badge. */
    var isCart: Boolean = false

    /** 1 for the entry shown at start. */
    var isDefault: Int? = null
}
