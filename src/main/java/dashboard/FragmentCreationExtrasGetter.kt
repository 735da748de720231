/*
 * Returns the host activity's default view-model creation extras, throwing when detached.
 */
package dashboard

import androidx.fragment.app.Fragment

class FragmentCreationExtrasGetter(private val fragment: Fragment) : () -> Any? {

    override fun invoke() = fragment.requireActivity()
        .defaultViewModelCreationExtras
}
