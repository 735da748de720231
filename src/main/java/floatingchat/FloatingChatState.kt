package floatingchat

import model.ColorSpec
import model.MenuTextStyle

/** What the floating chat button shows: its icon, background and icon tint. */
class FloatingChatState {
    var iconUrl: String? = null
    var backgroundSpec: ColorSpec? = null
    var iconColor: MenuTextStyle? = null

    /** The icon is a one-colour glyph that takes [iconColor]. */
    var isBlackIcon: Boolean = false
}
