/*
 * Supplies the activity's ViewModelStore, so view models obtained through it outlive this
 * fragment.
 */
package dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
