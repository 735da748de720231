// Stand-in for the app builder's UI library (not served by any registry): texts, images,
// switches and colours of the login view.
package app.loginui

import model.ColorSpec
import model.MenuTextStyle

class LoginConfig {
    var backgroundUrl: String? = null
    var logoUrl: String? = null
    var fontFamily: String = ""
    var layoutFontFamily: String = ""

    var andText: String = ""
    var byCreatingText: String = ""
    var continueText: String = ""
    var emailHint: String = ""
    var passwordHint: String = ""
    var newPasswordHint: String = ""
    var forgotPasswordText: String = ""
    var privacyText: String = ""
    var termsText: String = ""
    var signupText: String = ""
    var emptyEmailError: String = ""
    var invalidEmailError: String = ""
    var emptyPasswordError: String = ""

    var showEmailLogin: Boolean = true
    var showSocialLogin: Boolean = false
    var showGoogleLogin: Boolean = false
    var showFacebookLogin: Boolean = false
    var showGuestMode: Boolean = true
    var showTerms: Boolean = false
    var defaultLayout: Boolean = true

    /** Vertical place of the logo and form: any enum whose name is TOP, CENTER or BOTTOM. */
    var logoPosition: Enum<*>? = null

    /** Shape of the social buttons: any enum whose name is CIRCLE, RECTANGLE, SQUARE or OVAL. */
    var socialIconShape: Enum<*>? = null

    var buttonColor: ColorSpec? = null
    var buttonTextColor: MenuTextStyle? = null
    var opacityColor: MenuTextStyle? = null
    var primaryColor: MenuTextStyle? = null
    var primaryTextColor: MenuTextStyle? = null
    var secondaryColor: MenuTextStyle? = null
    var secondaryTextColor: MenuTextStyle? = null
    var signupTextColor: MenuTextStyle? = null
}
