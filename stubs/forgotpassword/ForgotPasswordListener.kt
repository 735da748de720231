// Stand-in for the app builder's UI library (not served by any registry): what the
// forgot-password view reports to its host.
package forgotpassword

interface ForgotPasswordListener {
    /** A valid email was entered and the continue button pressed. */
    fun sendResetLink(email: String)

    /** The back button was pressed. */
    fun navigateBack()
}
