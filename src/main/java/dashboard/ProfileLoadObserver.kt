package dashboard

import androidx.lifecycle.Observer

/** Fetches the user's profile again when another screen asks for it. */
class ProfileLoadObserver(private val fragment: ProfileFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.fetchUserProfile()
    }
}
