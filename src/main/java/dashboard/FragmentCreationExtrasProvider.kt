/*
 * Gives CreationExtras at call time rather than at construction.
 */
package dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the owning activity's default CreationExtras, mirroring
 * `requireActivity().defaultViewModelCreationExtras`.
 */
class FragmentCreationExtrasProvider(val fragment: Fragment) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // is invoked.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
