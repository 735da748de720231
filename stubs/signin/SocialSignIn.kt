// Stand-in for the two social sign-in services the login screen offers: their provider accounts and sign-in screens
// are outside this build. A sign-in answers at once: "not signed in" from the first service, "cancelled" from the
// second, unless a test has set the answer (signInAs, or the fields below).
package signin

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

object SocialSignIn {
    /** The first service's answer: the result data its sign-in screen returns (null: not signed in). */
    @JvmField
    var googleResult: Intent? = null

    /** The second service's answer (null: the user cancelled). */
    @JvmField
    var facebookResult: LoginResult? = null

    /** The email the second service's profile gives for a signed-in account. */
    @JvmField
    var facebookEmail: String? = null

    /** Number of sign-ins asked of each service. */
    var googleRequests = 0
        private set
    var facebookRequests = 0
        private set

    /** The first service's sign-in for [fragment]: its answer reaches onActivityResult([requestCode]). */
    @Suppress("DEPRECATION")
    fun signInWithGoogle(fragment: Fragment, requestCode: Int) {
        googleRequests++
        val data = googleResult
        fragment.onActivityResult(requestCode, if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
    }

    /** The second service's sign-in: its answer reaches [callback]. */
    fun signInWithFacebook(callback: FacebookCallback<LoginResult>) {
        facebookRequests++
        val result = facebookResult
        if (result != null) callback.onSuccess(result) else callback.onCancel()
    }

    /** The second service's profile request: the email of the account [token] belongs to. */
    fun profileEmail(token: AccessToken): String? = facebookEmail

    /** Makes both services answer with the account [email] ([id], [token]); null makes them answer as at start. */
    fun signInAs(email: String?, id: String = "1001", token: String = "social-token") {
        if (email == null) {
            googleResult = null
            facebookResult = null
            facebookEmail = null
            return
        }
        // the account as the first service's sign-in screen returns it
        val account = GoogleSignInAccount.zaa(id, token, email, email, null, null, null, Long.MAX_VALUE / 1000, id, emptySet())
        googleResult = Intent().putExtra("googleSignInAccount", account)
        facebookResult = LoginResult(AccessToken(token, "stand-in-app", id, null, null, null, null, null, null, null), null, setOf("email"), emptySet())
        facebookEmail = email
    }
}
