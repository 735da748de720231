/*
 * Reacts to a registration API result for a LoginFragment. A success saves the returned LoginData
 * only when the fragment's defaultData allows registration, and otherwise shows a toast. A failure
 * shows the error message and hides the progress bar, while null and other value types are
 * ignored.
 */
package dashboard

import android.view.View
import androidx.lifecycle.Observer
import app.belrenia.android.R
import app.belrenia.android.network.models.login.LoginData
import app.databinding.LoginBinding
import app.repository.ApiResult
import toast.ToastUtil

class RegisterResultObserver(@JvmField val loginFragment: LoginFragment) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        o?.let {
            if (o is ApiResult.Success<*>) {
                // When service is 5, permission comes from an account_settings entry with that id
                // whose value is "yes"; for any other service it comes from
                // ams_users_can_register.
                if (loginFragment.defaultData.service == 5) {
                    val isCustomerCreationAllowed = loginFragment.defaultData.account_settings?.any {
                        it.id == "woocommerce_enable_myaccount_registration" && it.value == "yes"
                    }
                    // The safe call yields null when account_settings is null, so comparing with
                    // true treats a missing list as not allowed.
                    if (isCustomerCreationAllowed == true) {
                        LoginFragment.saveLoginData(loginFragment, o.value as LoginData)
                    } else {
                        ToastUtil.makeText(loginFragment.requireContext(), loginFragment.getString(
                                R.string.valid_email)).show()
                    }
                } else {
                    if (loginFragment.defaultData.ams_users_can_register) LoginFragment.saveLoginData(loginFragment, o.value as LoginData) else ToastUtil.makeText(loginFragment.requireContext(), loginFragment.getString(
                            R.string.valid_email)).show()
                }
            } else if (o is ApiResult.Failure) {
                // Falls back to the generic error string when errorBody or its message is null;
                // the progress bar is hidden only on this failure path.
                ToastUtil.makeText(loginFragment.requireContext(), o.errorBody?.message ?: loginFragment.getString(
                        R.string.some_error_occured)).show()
                (loginFragment.binding as LoginBinding).progressBar.visibility = View.GONE
            }
        }
    }
}
