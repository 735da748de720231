/*
 * Handles login results for LoginFragment. On success it stores the login data on the fragment,
 * sets the logged-in flag in shared preferences, saves the data as JSON through AppPrefs and then
 * starts the cookie fetch. On failure it shows a toast and hides the progress bar.
 */
package dashboard

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import app.belrenia.android.R
import app.belrenia.android.network.models.login.LoginData
import app.databinding.LoginBinding
import app.repository.ApiResult
import app.repository.AppPrefs
import com.google.gson.Gson
import toast.ToastUtil

class LoginResultObserver(
    private val fragment: LoginFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A null value returns at once with no effect.
        val result = value as ApiResult<*>? ?: return
        with(fragment) {
            when (result) {
                is ApiResult.Success -> {
                    val loginData = result.value as LoginData
                    this.loginData = loginData
                    val sharedPreferences = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("isLoggedIn", true)
                    editor.apply()
                    // AppPrefs.instance is created here when it is absent, which is what the
                    // non-null assertion below relies on.
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    val instance = AppPrefs.instance
                    requireContext().also { instance!!.saveLoginData(it,
                        Gson().toJson(loginData)
                    ) }
                    // This is called only after the flag and the JSON have been written.
                    fetchUserAuthCookies()
                }
                is ApiResult.Failure -> {
                    // The server's error message is shown when present; a null errorBody or
                    // message falls back to the generic string.
                    ToastUtil.makeToast(
                        requireContext(),
                        result.errorBody?.message ?: getString(R.string.some_error_occured)
                    ).show()
                    (binding as LoginBinding).progressBar.setVisibility(View.GONE)
                }
            }
        }
    }
}
