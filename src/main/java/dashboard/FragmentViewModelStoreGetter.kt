/*
 * Returns the host activity's view-model store, throwing when detached.
 */
package dashboard

import androidx.fragment.app.Fragment

class FragmentViewModelStoreGetter(private val fragment: Fragment) : () -> Any? {

    override fun invoke() = fragment.requireActivity()
        .viewModelStore
}
