/*
 * Handles the user-verification result on the login screen by hiding the progress bar and telling
 * the login view whether the user is new.
 */
package dashboard

import android.view.View
import androidx.lifecycle.Observer
import app.belrenia.android.network.models.login.VerifyUserData
import app.databinding.LoginBinding
import app.repository.ApiResult

internal class VerifyUserObserver(
    private val fragment: LoginFragment
) : Observer<ApiResult<*>?> {

    override fun onChanged(value: ApiResult<*>?) {
        if (value == null) {
            return
        }
        (fragment.binding as LoginBinding).progressBar.visibility = View.GONE
        if (value is ApiResult.Success) {
            val userLogin = (value.value as VerifyUserData).user_login
            // A null or empty user_login, e.g. "", marks a new user; any other value marks an
            // existing one.
            if (userLogin.isNullOrEmpty()) {
                (fragment.binding as LoginBinding).amsLoginView.setNewUser(true)
            } else {
                (fragment.binding as LoginBinding).amsLoginView.setNewUser(false)
            }
        }
    }
}
