package dashboard

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.belrenia.android.ui.activities.HomeActivity
import app.repository.ApiResult
import app.repository.AppPrefs
import com.google.gson.Gson

class CheckoutResultObserver2 (
    private val addToCartFragment: LoginFragment
) : Observer<ApiResult<*>?> {
    override fun onChanged(result: ApiResult<*>?) {
        addToCartFragment.binding.progressBar.visibility = View.GONE
        result?.let {
            when (result) {
                is ApiResult.Success -> {
                    AppPrefs.saveUserProfileData(addToCartFragment.requireContext(), Gson().toJson(result.value))
                }
                else -> {}
            }

            if (addToCartFragment.isGuestAllowed){
                val intent = Intent(addToCartFragment.requireActivity(), HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                addToCartFragment.requireActivity().startActivity(intent)
                addToCartFragment.requireActivity().finish()
            }
            else{
                addToCartFragment.toggleStateViewModel.flagA.value = true
                (addToCartFragment.requireActivity() as HomeActivity).replaceCurrentFragment(addToCartFragment)
            }
        }
    }
}
