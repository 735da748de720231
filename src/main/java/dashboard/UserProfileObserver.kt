/*
 * Handles profile fetch results for the profile fragment. On success it stores the profile on the
 * fragment, saves it as JSON in app preferences when it is non-null, and refreshes the greeting.
 * Failures and null results change nothing.
 */
package dashboard

import androidx.lifecycle.Observer
import app.belrenia.android.network.models.userProfile.UserProfileData
import app.repository.ApiResult
import app.repository.AppPrefs
import com.google.gson.Gson

class UserProfileObserver(private val fragment: ProfileFragment) : Observer<ApiResult<*>?> {
    override fun onChanged(response: ApiResult<*>?) {
        response?.let {
            when (it) {
                is ApiResult.Success -> {
                    fragment.userProfile = it.value as UserProfileData?
                    fragment.userProfile?.let { userProfile ->
                        val json = Gson().toJson(fragment.userProfile)
                        // The shared preferences instance is created if needed before saving.
                        if (AppPrefs.instance == null) AppPrefs.instance = AppPrefs()
                        AppPrefs.saveUserProfileData(fragment.requireContext(), json)
                    }
                    // Runs on every success, even when the returned profile is null.
                    fragment.updateGreeting()
                }

                is ApiResult.Failure -> {
                }
            }
        }
    }
}
