package dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Function to get the default ViewModel creation extras of the activity hosting the given Fragment.
 *
 * @return The default ViewModel creation extras of the Fragment's activity.
 */
class CreationExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
