/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels obtained through it are
 * shared with the activity.
 */
package dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Provides the owning activity's ViewModelStore, mirroring `requireActivity().viewModelStore`. */
class FragmentViewModelStoreProvider(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
