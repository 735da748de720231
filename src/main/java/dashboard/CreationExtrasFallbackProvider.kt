package dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Function to get the default ViewModel creation extras.
 * It provides the CreationExtras instance of the Fragment's activity used for creating ViewModels.
 */
class CreationExtrasFallbackProvider(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
