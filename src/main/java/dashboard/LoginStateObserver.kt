/*
 * When the observed value changes, reloads login state into the given ProfileFragment and then
 * asks it to refresh. The emitted Boolean is not read. The logged-in flag comes from the
 * "isLoggedIn" key in CMS_SHARED_PREFERENCES, and login data and user profile come from AppPrefs.
 */
package dashboard

import androidx.lifecycle.Observer
import app.repository.AppPrefs

class LoginStateObserver(private val fragment: ProfileFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        val __self = fragment
        val sharedPrefs = __self.requireContext()
        var sharedPreferences = sharedPrefs.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
        __self.isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false)
        // An AppPrefs instance is created if none exists, before each of the two reads.
        if (AppPrefs.Companion.getInstance() === null) {
            AppPrefs.Companion.setInstance(AppPrefs())
        }
        AppPrefs.Companion.getInstance()!!
        val context = __self.requireContext()
        __self.loginData = AppPrefs.Companion.getLoginData(context)
        if (AppPrefs.Companion.getInstance() === null) {
            AppPrefs.Companion.setInstance(AppPrefs())
        }
        AppPrefs.Companion.getInstance()!!
        val contentView = __self.requireContext()
        __self.userProfile = AppPrefs.Companion.getUserProfileData(contentView)
        // These run after all three fields are set, so the greeting, the menu and the profile
        // fetch see the reloaded values.
        __self.updateGreeting()
        __self.updateMenuVisibility()
        __self.fetchUserProfile()
    }
}
