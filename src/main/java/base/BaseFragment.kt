package base

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.belrenia.android.base.BaseActivity
import app.repository.ApiService
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import network.ApiClient

/**
 * Base of the screens: inflates the screen's binding, builds its repository from the shop's API and its view model
 * from that repository, and hands navigation on to the activity.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding> : Fragment() {

    /** The shop's web API, for the repository that [createPresenter] builds. */
    val apiService: ApiService by lazy { ApiClient.create() }

    lateinit var binding: B
    lateinit var viewModel: VM

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun getViewModelClass(): Class<VM>

    /** The repository that the view model is built with. */
    abstract fun createPresenter(): BasePresenter

    open fun provideApplication(): Application = requireActivity().application

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        val factory = PresenterViewModelFactory(createPresenter(), provideApplication())
        viewModel = ViewModelProvider(this, factory)[getViewModelClass()]
        return binding.root
    }

    /** Opens [fragment] over this screen. */
    fun navigateTo(fragment: Fragment) {
        (requireActivity() as BaseActivity).showFragment(fragment, false)
    }

    /** The title bar's left button (back, menu, close) pressed on [fragment]. */
    fun handleTitleBarItem(item: AMSTitleBar.TitleBarItem, fragment: Fragment) {
        (requireActivity() as BaseActivity).onTitleBarLeftButtonClick(item, fragment)
    }

    /** Builds a view model through the constructor whose parameters the repository and the application fill. */
    private class PresenterViewModelFactory(
        private val presenter: BasePresenter,
        private val application: Application
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val available = listOf(presenter, application)
            for (constructor in modelClass.constructors.sortedByDescending { it.parameterCount }) {
                val args = constructor.parameterTypes.map { type -> available.firstOrNull { type.isInstance(it) } }
                if (args.none { it == null }) return modelClass.cast(constructor.newInstance(*args.toTypedArray()))
            }
            throw IllegalArgumentException("No constructor of ${modelClass.name} takes ${presenter.javaClass.simpleName}")
        }
    }
}
