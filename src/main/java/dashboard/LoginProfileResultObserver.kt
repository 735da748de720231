package dashboard

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.belrenia.android.ui.activities.HomeActivity
import app.repository.ApiResult
import app.repository.AppPrefs
import com.google.gson.Gson

class LoginProfileResultObserver (
    private val loginFragment: LoginFragment
) : Observer<ApiResult<*>?> {
    override fun onChanged(result: ApiResult<*>?) {
        loginFragment.binding.progressBar.visibility = View.GONE
        result?.let {
            when (result) {
                is ApiResult.Success -> {
                    AppPrefs.saveUserProfileData(loginFragment.requireContext(), Gson().toJson(result.value))
                }
                else -> {}
            }

            if (loginFragment.isGuestAllowed){
                val intent = Intent(loginFragment.requireActivity(), HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                loginFragment.requireActivity().startActivity(intent)
                loginFragment.requireActivity().finish()
            }
            else{
                loginFragment.toggleStateViewModel.flagA.value = true
                (loginFragment.requireActivity() as HomeActivity).replaceCurrentFragment(loginFragment)
            }
        }
    }
}
