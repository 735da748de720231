/*
 * Returns the host activity's default view-model factory, throwing when detached.
 */
package dashboard

import androidx.fragment.app.Fragment

class FragmentViewModelFactoryGetter(private val fragment: Fragment) : () -> Any? {

    override fun invoke() = fragment.requireActivity()
        .defaultViewModelProviderFactory
}
