package dashboard

import android.view.View
import app.belrenia.android.R
import app.repository.AppPrefs
import app.viewmodel2.DeleteUserContinuation
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Click handlers picked by [kind]: 7 deletes the signed-in user's account from the settings screen's sheet. */
class ClickDispatcher(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            7 -> {
                val fragment = target as SettingsFragment
                val sheet = fragment.binding.bottomSheet
                val password = sheet.etPassword.text.toString()
                if (password.isEmpty()) {
                    sheet.etPassword.error = fragment.getString(R.string.delete_account_password_needed)
                    return
                }
                val email = AppPrefs.getUserProfileData(fragment.requireContext())?.email.orEmpty()
                val url = fragment.defaultData.api_version_info?.api_ams_wc_delete_user?.apiUrl ?: return
                fragment.binding.progressBar.visibility = View.VISIBLE
                // the result reaches the screen's userProfile observer
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.DeleteUserContinuation(url, email, password) }
            }
        }
    }
}
