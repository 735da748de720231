// Stand-in for the app builder's UI library (not served by any registry): the messages the
// forgot-password view shows under its email field.
package forgotpassword

class ForgotPasswordTexts(
    @JvmField var invalidEmailMessage: String? = null,
    @JvmField var emptyEmailMessage: String? = null
)
