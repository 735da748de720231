package dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the owning activity's default ViewModel factory, mirroring
 * `requireActivity().defaultViewModelProviderFactory`.
 */
class FragmentViewModelFactoryProvider(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
