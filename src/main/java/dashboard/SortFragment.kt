/*
 * A sort-options screen that sends the user's choice through the activity-scoped FilterViewModel.
 * Each label row and its arrow icon writes a fixed (order, field, true) triple to filterEvent and
 * then fires a back press. The back press goes through the callback registered in onCreate. The
 * view also observes filterEvent, so the row matching the latest value is shown in semi-bold. Row
 * labels can be replaced by store settings read from AppPrefs. The title bar's CLEAR action
 * re-emits pendingFilter with a false flag.
 */
package dashboard

import android.app.Application
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import utils.ViewUtils
import app.databinding.FragmentSortBinding
import app.repository.AppPrefs
import app.repository2.ProductListRepository
import app.titlebar.TitleBarListener
import app.viewmodel2.FilterViewModel
import app.viewmodel2.ProductListViewModel
import pager.passOnWhileHidden

class SortFragment : BaseFragment<ProductListViewModel, FragmentSortBinding>(), TitleBarListener {

    /**
     * Activity-scoped, so every fragment of the same activity that asks for FilterViewModel gets
     * this instance and its filterEvent.
     */
    private val filterViewModel: FilterViewModel by activityViewModels()

    private val productListViewModel: ProductListViewModel by activityViewModels()

    override fun getViewModelClass(): Class<ProductListViewModel> {
        return ProductListViewModel::class.java
    }

    /**
     * Single accessor, so every read and write of sort state goes to the shared filter model.
     */
    private fun getSortViewModel() = filterViewModel

    companion object{
        const val REQUEST_CODE_UNUSED = 0
    }

    /**
     * The value is set before leaving so any active observer gets it synchronously. Example: the
     * price-descending row sends ("desc", "price", true).
     */
    fun applySortAndClose(order: String, field: String) {
        getSortViewModel().filterEvent.value = Triple(order, field, true)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Loads the asset on each call. A missing or unreadable font throws, and the exception is
     * logged, so the view keeps its current typeface.
     */
    private fun applySemiBoldFont(textView: TextView) {
        try {
            val typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/Poppins-SemiBold.ttf")
            textView.typeface = typeface
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as applySemiBoldFont but with the regular weight, used to clear earlier highlighting.
     */
    private fun applyRegularFont(textView: TextView) {
        try {
            val typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/Poppins-Regular.ttf")
            textView.typeface = typeface
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSortBinding {
        return FragmentSortBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the presenter from the apiService inherited from BaseFragment.
     */
    override fun createPresenter(): BasePresenter {
        return ProductListRepository(apiService)
    }

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    /**
     * This screen offers no search, so this and the next three listener callbacks do nothing.
     */
    override fun onSearchSubmitted(query: String) {

    }

    override fun onSearchCleared() {

    }

    override fun onSearchClicked() {

    }

    override fun onClose() {
    }

    /**
     * Requires pendingFilter to be non-null with both parts set; otherwise `!!` throws before the
     * back press. The observer then bolds the row for that pending field.
     */
    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {
        // Re-emit the current selection without applying it
        getSortViewModel().filterEvent.value = Triple(getSortViewModel().pendingFilter?.first!!, getSortViewModel().pendingFilter?.second!!, false)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Every title-bar item, not just BACK, closes the screen through the back dispatcher.
     */
    override fun onMenuItemSelected(menuItem: AMSTitleBar.TitleBarItem) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The row listeners each map one row to a fixed (order, field) pair. Price has two listeners,
     * told apart only by order.
     */
    private inner class SortRatingClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            applySortAndClose("desc", "rating")
        }
    }

    private inner class SortPriceClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            applySortAndClose("asc", "price")
        }
    }

    private inner class SortDateClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            applySortAndClose("desc", "date")
        }
    }

    private inner class SortPopularityClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            applySortAndClose("desc", "popularity")
        }
    }

    private inner class SortMenuOrderClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            applySortAndClose("desc", "menu_order")
        }
    }

    private inner class SortPriceDescClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            applySortAndClose("desc", "price")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is at least started, and it is removed on destroy.
        super.onCreate(savedInstanceState)
        // Handle system back press
        activity?.onBackPressedDispatcher?.let { dispatcher ->
            dispatcher.addCallback(
                this,
                object : androidx.activity.OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // When passOnWhileHidden returns true for this fragment, the press is not
                        // handled here.
                        if (passOnWhileHidden(this@SortFragment)) return
                        try {
                            // Inside HomeActivity the fragment hands itself to
                            // replaceCurrentFragment; in any other activity it pops the support
                            // back stack. Failures, such as the fragment being detached, are
                            // logged instead of crashing.
                            if (requireActivity() is HomeActivity) {
                                (requireActivity() as HomeActivity).replaceCurrentFragment(this@SortFragment)
                            } else {
                                requireActivity().supportFragmentManager.popBackStack()
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarListener(this)
        binding.amsTitleBar.setTitleBarHeading("Sort By")
        // Creates the AppPrefs singleton lazily before the settings are read.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        AppPrefs.instance!!
        val data = AppPrefs.getSettingsData(requireContext())
        if (data != null) {
            // Scans for the first entry whose id is woocommerce_default_catalog_orderby and stops
            // there. Each option label overwrites a row only if it is non-null and non-empty, so a
            // missing label keeps the layout's default text.
            for (i in 0..<data.size) {
                if (data?.get(i)?.id == "woocommerce_default_catalog_orderby") {
                    if (data?.get(i)?.options?.price.isNullOrEmpty().not()) {
                        binding.tvSortPrice.text = data?.get(i)?.options?.price
                    }
                    if (data?.get(i)?.options?.date.isNullOrEmpty().not()) {
                        binding.tvSortDate.text = data?.get(i)?.options?.date
                    }
                    if (data?.get(i)?.options?.rating.isNullOrEmpty().not()) {
                        binding.tvSortRating.text = data?.get(i)?.options?.rating
                    }
                    if (data?.get(i)?.options?.popularity.isNullOrEmpty().not()) {
                        binding.tvSortPopularity.text = data?.get(i)?.options?.popularity
                    }
                    if (data?.get(i)?.options?.menu_order.isNullOrEmpty().not()) {
                        binding.tvSortMenuOrder.text = data?.get(i)?.options?.menu_order
                    }
                    if (data?.get(i)?.options?.price_desc.isNullOrEmpty().not()) {
                        binding.tvSortPriceDesc.text = data?.get(i)?.options?.price_desc
                    }
                    break
                }
            }
        }

        val bar = binding.amsTitleBar
        // Taps on this CLEAR button arrive in onTitleBarActionSelected.
        bar.setRightButton(AMSTitleBar.TitleBarAction.CLEAR)

        binding.tvSortRating.setOnClickListener(SortRatingClickListener())
        binding.tvSortPrice.setOnClickListener(SortPriceClickListener())
        binding.tvSortDate.setOnClickListener(SortDateClickListener())
        binding.tvSortPopularity.setOnClickListener(SortPopularityClickListener())
        binding.tvSortMenuOrder.setOnClickListener(SortMenuOrderClickListener())
        binding.tvSortPriceDesc.setOnClickListener(SortPriceDescClickListener())

        // LiveData also delivers an existing value to a newly active observer, so reopening the
        // screen re-highlights the last choice. Resetting all six rows first leaves at most one
        // row bold.
        getSortViewModel().filterEvent.observe(viewLifecycleOwner,
            Observer { pair ->
                val order = pair.first
                val sort = pair.second

                // Reset all fonts to regular
                applyRegularFont(binding.tvSortRating)
                applyRegularFont(binding.tvSortPrice)
                applyRegularFont(binding.tvSortDate)
                applyRegularFont(binding.tvSortPopularity)
                applyRegularFont(binding.tvSortMenuOrder)
                applyRegularFont(binding.tvSortPriceDesc)

                when {
                    sort == "popularity" -> {
                        applySemiBoldFont(binding.tvSortPopularity)
                    }
                    sort == "rating" -> {
                        applySemiBoldFont(binding.tvSortRating)
                    }
                    sort == "menu_order" -> {
                        applySemiBoldFont(binding.tvSortMenuOrder)
                    }
                    sort == "date" -> {
                        applySemiBoldFont(binding.tvSortDate)
                    }
                    // ("asc", "price") bolds tvSortPrice. Any other order with "price", such as
                    // "desc", bolds tvSortPriceDesc.
                    sort == "price" -> {
                        if (order == "asc") {
                            applySemiBoldFont(binding.tvSortPrice)
                        } else {
                            applySemiBoldFont(binding.tvSortPriceDesc)
                        }
                    }
                    else -> {
                        // An unknown field leaves every row regular.
                        ViewUtils.logWarning(SortFragment::class.java.name, "no selection found")
                    }
                }
            }
        )
        // The arrow icons reuse the row listeners, so tapping a label or its arrow has the same
        // effect.
        binding.imgArrowPrice.setOnClickListener(SortPriceClickListener())
        binding.imgArrowDate.setOnClickListener(SortDateClickListener())
        binding.imgArrowRating.setOnClickListener(SortRatingClickListener())
        binding.imgArrowPopularity.setOnClickListener(SortPopularityClickListener())
        binding.imgArrowMenuOrder.setOnClickListener(SortMenuOrderClickListener())
        binding.imgArrowPriceDesc.setOnClickListener(SortPriceDescClickListener())

    }
}
