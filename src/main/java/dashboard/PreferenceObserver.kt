/*
 * On any change of the observed flag, reloads the saved user profile into the fragment and
 * refreshes its greeting.
 */
package dashboard

import androidx.lifecycle.Observer
import app.repository.AppPrefs

class PreferenceObserver(val fragment: ProfileFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        fragment.userProfile = AppPrefs.getUserProfileData(fragment.requireContext())
        fragment.updateGreeting()
    }

}
