package dashboard

import androidx.lifecycle.Observer

/**
 * Loads the account screen again when another screen asks for it (Settings, once the account is deleted): the login
 * state, greeting and rows as after a log-out, then the profile while still logged in.
 */
class ProfileLoadObserver(private val fragment: ProfileFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) LoginStateObserver(fragment).onChanged(value)
    }
}
