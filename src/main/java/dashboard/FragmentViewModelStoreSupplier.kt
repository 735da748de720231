/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it are
 * activity-scoped.
 */
package dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
