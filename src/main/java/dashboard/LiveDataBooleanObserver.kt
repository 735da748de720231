package dashboard

import android.view.View
import androidx.lifecycle.Observer

/** Shows or hides the login screen's progress for work another screen runs on its behalf. */
class LiveDataBooleanObserver(private val fragment: LoginFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.progressBar.visibility = if (value) View.VISIBLE else View.GONE
    }
}
