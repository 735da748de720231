// Stand-in for the app builder's UI library (not served by any registry): what the login view
// reports to its host.
package app.loginui

interface LoginListener {
    /** A valid email was entered: the host asks the shop whether it belongs to an account. */
    fun verifyUser(email: String?)

    /** A new user chose a password. */
    fun registerUser(email: String?, password: String?)

    /** A known user entered the password. */
    fun loginWithCredentials(email: String?, password: String?)

    fun loginWithFacebook()

    fun loginWithGoogle()

    fun showTermsPage()

    /** The "forgot password" link: the host opens its reset screen. */
    fun showSignUp()

    /** The guest "skip" button. */
    fun navigateToHome()
}
