/*
 * A filter screen that lists filters from an activity-scoped FilterViewModel and slides between
 * the filter list and the values of one filter. Each emission of the view model's filters rebuilds
 * the FilterAdapter, while selections live in the view model's selectedOptionIndexes, filterValues
 * and filterNames so they outlive this fragment. The title bar's menu item either slides back from
 * the values list or leaves the screen, and its CLEAR action empties all three collections. The
 * bottom bar is hidden while the view exists and its visibility is refreshed on pause.
 */
package dashboard

import app.login.ClickListener
import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import adapters.FilterAdapter
import adapters.FilterDetailAdapter
import app.belrenia.android.R
import app.belrenia.android.network.models.filterSort.FilterResponse
import app.belrenia.android.network.models.filterSort.Values
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseFragment
import databinding.FragmentProductFilterBinding
import app.repository2.ProductListRepository
import app.titlebar.TitleBarListener
import app.viewmodel2.FilterViewModel
import app.viewmodel2.ProductListViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class ProductFilterFragment :
    BaseFragment<ProductListViewModel, FragmentProductFilterBinding>(),
    TitleBarListener {
    var searchText = ""
    /**
     * Local copy of the latest filter list, cleared and refilled on each emission from the view
     * model.
     */
    val filterResponses = arrayListOf<FilterResponse>()
    var selectedValues: List<Values> = arrayListOf()
    /**
     * Scoped to the activity, so filters and selections are shared with its other fragments and
     * survive this one being replaced.
     */
    val filterViewModel: FilterViewModel by activityViewModels()

    /**
     * Assigned only once filters emit; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: FilterAdapter
    lateinit var subAdapter: FilterDetailAdapter
    var selectedFilter = ""


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProductFilterBinding {
        // Inflated without attaching to the container, since the fragment manager adds the view
        // itself.
        return FragmentProductFilterBinding.bind(inflater.inflate(R.layout.fragment_product_filter, container, false))
    }

    override fun createPresenter(): ProductListRepository =
        ProductListRepository(apiService)

    override fun getViewModelClass(): Class<ProductListViewModel> =
        ProductListViewModel::class.java

    /**
     * Slides one list in or out from the given edge over 150 ms, then shows the apply button only
     * while the filter list is visible.
     */
    fun slideRecyclerView(
        view: RecyclerView,
        gravity: Int,
        visible: Boolean) {

        val transition = Slide(gravity).apply {
            duration = 150 // Smaller duration values make the animation faster
            addTarget(view) // Add the RecyclerView as a target of the animation
        }

        // Must run before the visibility change so the transition records the start state;
        // changing visibility first would skip the animation.
        TransitionManager.beginDelayedTransition(binding.root, transition)
        view.visibility = if (visible) View.VISIBLE else View.GONE

        // Checks the filter list, not the view passed in, so hiding the values list while the
        // filter list is still gone also hides the button.
        if (binding.filterRecyclerView.visibility == View.VISIBLE){
            binding.btnApply.visibility = View.VISIBLE
        } else {
            binding.btnApply.visibility = View.GONE
        }

    }

    /** Slides the values of the chosen filter in. */
    fun setupTabLayout() {
        // Only the values list is shown here; the filter list's visibility is left unchanged.
        slideRecyclerView(binding.filterDetailsRecyclerview, Gravity.END, true)
    }

    override fun onClose() {
    }

    override fun onSearchSubmitted(query: String) {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        // With the values list open, the menu item returns to the filter list instead of leaving
        // the screen.
        if (binding.filterDetailsRecyclerview.visibility == View.VISIBLE) {
            binding.amsTitleBar.setTitleBarHeading(getString(R.string.filter))
            adapter.notifyDataSetChanged()
            filterViewModel.filterValues.clear()
            slideRecyclerView(binding.filterDetailsRecyclerview,Gravity.END,false)
            // The filter list slides in only after the 150 ms the values list needs to slide out,
            // so the two animations do not overlap.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                slideRecyclerView(binding.filterRecyclerView,Gravity.START,true)
            }, 150) // Delay duration 150ms (same as the animation duration)
        } else {
            // Otherwise the press goes through the dispatcher, reaching the callback registered in
            // onCreate.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {
        // Empties every selection held in the shared view model, then redraws whichever lists
        // exist.
        filterViewModel.selectedOptionIndexes.clear()
        filterViewModel.filterValues.clear()
        filterViewModel.filterNames.clear()
        // either list may not be shown yet
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
        if (::subAdapter.isInitialized) subAdapter.notifyDataSetChanged()
    }

    override fun onSearchCleared() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so it handles back only while the fragment is at
        // least started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // Inside HomeActivity the fragment asks the activity to replace it; any
                        // other host just pops the back stack.
                        if (requireActivity() is HomeActivity) {
                            (requireActivity() as HomeActivity).replaceCurrentFragment(this@ProductFilterFragment)
                        } else {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    } catch (e: Exception) {
                        // Failures here, such as requireActivity throwing on a detached fragment,
                        // are only logged.
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onPause() {
        super.onPause()
        // The cast throws ClassCastException under any host other than HomeActivity; that is
        // caught and logged.
        try {
            (activity as HomeActivity).updateBottomBarVisibility()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setRightButton(AMSTitleBar.TitleBarAction.CLEAR)
        binding.amsTitleBar.setTitleBarListener(this@ProductFilterFragment)
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.filter))

        try {
            (activity as HomeActivity).hideBottomBar()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Use the shared ViewModel
        filterViewModel.filters.observe(viewLifecycleOwner) {
            filterResponses.clear()
            filterResponses.addAll(it)
            adapter = FilterAdapter(requireActivity(),it,
                filterViewModel.selectedOptionIndexes,
                FilterSelectHandler(this@ProductFilterFragment)
            )
            binding.filterRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false)
            binding.filterRecyclerView.isNestedScrollingEnabled=true
            binding.filterRecyclerView.adapter = adapter
        }

        binding.btnApply.setText("APPLY")
        binding.btnApply.setOnClickListener(ClickListener(10, this))
    }

    override fun provideApplication(): Application {
        // Requires an attached activity; it throws IllegalStateException otherwise.
        return requireActivity().application
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
