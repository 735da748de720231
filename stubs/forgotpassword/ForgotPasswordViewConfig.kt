// Stand-in for the app builder's UI library (not served by any registry): texts, image and
// colours of the forgot-password view.
package forgotpassword

import model.ColorSpec
import model.MenuTextStyle

class ForgotPasswordViewConfig {
    var emailLabel: String? = null
    var title: String? = null
    var description: String? = null
    var continueButtonText: String? = null
    var showHeader: Boolean = true
    var imageUrl: String? = null
    var emailEmptyMessage: String? = null
    var invalidEmailMessage: String? = null
    var isDefaultLayout: Boolean = true

    /** Vertical place of the form: any enum whose name is TOP, CENTER, BOTTOM or DOWN. */
    var verticalPosition: Enum<*>? = null

    var buttonColor: ColorSpec? = null
    var buttonTextColors: List<MenuTextStyle>? = null
    var primaryTextColors: List<MenuTextStyle>? = null
    var secondaryTextColors: List<MenuTextStyle>? = null
    var opacityColors: List<MenuTextStyle>? = null
    var signupTextColors: List<MenuTextStyle>? = null
    var primaryColors: List<MenuTextStyle>? = null
    var secondaryColors: List<MenuTextStyle>? = null
}
