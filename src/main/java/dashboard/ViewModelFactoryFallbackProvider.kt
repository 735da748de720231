package dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * A function that provides the default ViewModelProvider.Factory of the Fragment's activity.
 * The factory is responsible for creating ViewModels.
 */
class ViewModelFactoryFallbackProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
