/*
 * Shows the reviews screen for the product stored as last viewed in AppPrefs. It fills the average
 * rating and review count from that product, then asks the ReviewsViewModel for a star rating
 * summary and a paged review list. The summary comes back through reviewRatingResult and fills
 * five count labels and five progress bars. The pages flow from uiState into ReviewsAdapter, whose
 * refresh state shows or hides a spinner. Settings entries decide whether the rating bar and the
 * write-a-review row are visible. Each change to imageIndex in the activity-scoped
 * ProductDetailViewModel reloads both the summary and the list.
 */
package dashboard

import adapters.ReviewsAdapter
import utils.ViewUtils
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.belrenia.android.R
import app.databinding.RatingDetailBinding
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.ui.activities.HomeActivity
import app.repository.ApiResult
import app.repository.AppPrefs
import app.repository2.GenericRepository
import app.titlebar.TitleBarListener
import app.viewmodel2.ProductDetailViewModel
import app.viewmodel2.ReviewsViewModel
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReviewsFragment: BaseFragment<ReviewsViewModel, RatingDetailBinding>() {
    /**
     * Assigned in onViewCreated; loadReviews reads it, so loadReviews must not run before that
     * assignment.
     */
    private lateinit var defaultData: DefaultData
    private lateinit var mAdapter: ReviewsAdapter
    /**
     * Holds the first element of the lastViewed pair from AppPrefs; its id keys both review
     * requests.
     */
    private lateinit var mSelectedProduct: Value
    /**
     * Scoped to the activity, so this fragment shares the instance with other fragments in the
     * same activity, and its imageIndex drives reloads here.
     */
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    companion object {
        const val DEFAULT_ID = 0
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RatingDetailBinding {
        return RatingDetailBinding.inflate(inflater, container, false)
    }
    override fun createPresenter(): GenericRepository {
        return GenericRepository(apiService)
    }
    override fun getViewModelClass(): Class<ReviewsViewModel> {
        return ReviewsViewModel::class.java
    }
    private fun getViewModelInstance(): ReviewsViewModel {
        return viewModel
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the dispatcher only uses it while
        // the fragment is started, and removes it when the fragment is destroyed; it is enabled
        // from the start, so it takes over back presses.
        activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // A HomeActivity host receives this fragment through replaceCurrentFragment;
                    // any other host pops its back stack. If requireActivity throws because the
                    // fragment is detached, the exception is printed and the back press is
                    // consumed.
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).replaceCurrentFragment(this@ReviewsFragment)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        })

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `!!` operators throw if AppPrefs has no instance or no lastViewed pair, so a product
        // must have been viewed before this screen opens.
        defaultData = AppPrefs.instance!!.getDefaultData(requireContext())
        mSelectedProduct = AppPrefs.instance!!.lastViewed!!.first
        val titleBar = binding.aMSTitleBar
        titleBar.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
        titleBar.setTitleBarHeading(titleBar.resources.getString(R.string.reviews))
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
                handleTitleBarItem(item, this@ReviewsFragment)
            }
            override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {
            }
            override fun onSearchSubmitted(query: String) {
            }
            override fun onSearchCleared() {
            }
            override fun onClose() {
            }
        })
        val settingsData = AppPrefs.instance!!.getSettingsData(requireContext())
        if (settingsData != null) {
            // When an id appears more than once, the last entry decides visibility. Only the exact
            // strings "yes" and "no" show the views, and non-string values hide them. For example,
            // a verification value of "no" shows surveyLayout and "yes" hides it. If settingsData
            // is null, both views keep their layout visibility.
            settingsData.forEach {
                ViewUtils.log(ReviewsFragment::class.java.name, it.id.toString())
                when (it.id) {
                    "woocommerce_enable_review_rating" -> {
                        ViewUtils.setVisible(
                            binding.simpleRatingBar,
                            it.value is String && it.value == "yes"
                        )
                    }

                    "woocommerce_review_rating_verification_required" -> {
                        ViewUtils.setVisible(
                            binding.surveyLayout,
                            it.value is String && it.value == "no"
                        )
                    }
                }
            }
        }
        // A logged-in user goes to NewReviewFragment. Otherwise a red alert appears, and its
        // callback opens LoginFragment. No alert is shown if the fragment is detached.
        binding.surveyLayout.setOnClickListener {
            if (AppPrefs.instance?.isUserLoggedIn(requireContext()) == true) {
                navigateTo(NewReviewFragment())
            } else {
                activity?.let {
                    Utils.alertErrorMessage(
                        requireActivity(), getString(R.string.please_login_msg),
                        bgColor = Color.RED
                    ) {
                        val loginFragment = LoginFragment()
                        navigateTo(loginFragment)
                    }
                }

            }
        }

        // These values come from the stored product. A successful summary later replaces tv7 with
        // total_star_ratings.
        binding.tv6.text = ViewUtils.formatDouble(mSelectedProduct.average_rating, "%.1f").toString()
        binding.simpleRatingBar.rating = ViewUtils.doubleToFloat(mSelectedProduct.average_rating)

        binding.tv7.text = getString(R.string.number_of_reviews, mSelectedProduct.rating_count)

        //get reviews and ratings
        getViewModelInstance().query = defaultData.api_version_info?.api_ams_wc_get_product_reviews?.apiUrl!!
        getViewModelInstance().params = HashMap()
        getViewModelInstance().params["timestamp"] = System.currentTimeMillis()
        getViewModelInstance().params["product_id"] = mSelectedProduct.id
        loadReviews()

        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
        getViewModelInstance().reviewRatingResult.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    val item = it.value
                    binding.tv7.text = getString(R.string.number_of_reviews, item.total_star_ratings)
                    binding.tv5.text = "${item.five_star_ratings}"
                    binding.tv4.text = "${item.four_star_ratings}"
                    binding.tv3.text = "${item.three_star_ratings}"
                    binding.tv2.text =  "${item.two_star_ratings}"
                    binding.tv1.text =  "${item.one_star_ratings}"

                    // Each bar shows its share of the total, truncated toward zero. For example, 3
                    // of 8 gives 37.5, which shows as 37. When every count and the total are 0,
                    // 0/0 gives NaN, and NaN.toInt() is 0.
                    var percent = ((item.five_star_ratings.toFloat() / item.total_star_ratings.toFloat()) * 100f)
                    binding.progres5.progress = percent.toInt()
                    percent = ((item.four_star_ratings.toFloat() / item.total_star_ratings.toFloat()) * 100f)
                    binding.progres4.progress = percent.toInt()
                    percent = ((item.three_star_ratings.toFloat() / item.total_star_ratings.toFloat()) * 100f)
                    binding.progres3.progress = percent.toInt()
                    percent = ((item.two_star_ratings.toFloat() / item.total_star_ratings.toFloat()) * 100f)
                    binding.progres2.progress = percent.toInt()
                    percent = ((item.one_star_ratings.toFloat() / item.total_star_ratings.toFloat()) * 100f)
                    binding.progres1.progress = percent.toInt()
                }
                else -> {
                    // Any non-success result zeroes the counts and bars, but tv7 keeps the count
                    // taken from the stored product.
                    binding.tv5.text = "0"
                    binding.tv4.text = "0"
                    binding.tv3.text = "0"
                    binding.tv2.text =  "0"
                    binding.tv1.text =  "0"
                    binding.progres5.progress = 0
                    binding.progres4.progress = 0
                    binding.progres3.progress = 0
                    binding.progres2.progress = 0
                    binding.progres1.progress = 0
                }
            }
        }
        // The adapter is attached before collection starts, so submitData always has a list to
        // fill.
        mAdapter = ReviewsAdapter()
        val layoutManager = LinearLayoutManager(requireContext())

        binding.rvRelatedPost.apply {
            this.layoutManager = layoutManager
            adapter = mAdapter
        }


        // Only the refresh state of the source drives the spinner, so loading further pages does
        // not show it.
        mAdapter.addLoadStateListener { state ->
            when (state.source.refresh) {
                is LoadState.Loading -> {
                    binding.progresRating.visibility = View.VISIBLE
                }
                is LoadState.NotLoading -> {
                    binding.progresRating.visibility = View.GONE
                }
                is LoadState.Error -> {
                    binding.progresRating.visibility = View.GONE
                }
            }
        }
        // Feeds the paged reviews into the list
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives. The scope
            // ends with the view.
            getViewModelInstance().uiState
                .collectLatest { pagingData ->
                    mAdapter.submitData(pagingData)
                }
        }


        // Reload the rating summary and the list when the shared product state changes
        productDetailViewModel.imageIndex.observe(viewLifecycleOwner, object : Observer<Int> {
            // LiveData also delivers its current value when the observer becomes active. If
            // imageIndex already holds a value, the summary is requested here in addition to the
            // call above.
            override fun onChanged(t: Int) {
                loadReviews()
                mAdapter.refresh()
            }
        })
    }
    // Requests the star rating summary for the selected product
    private fun loadReviews() {
        // Uses a different endpoint from the list query, and sends only product_id, with no
        // timestamp.
        val url = defaultData.api_version_info?.api_ams_wc_get_product_reviews_star_ratings?.apiUrl!!
        val params = HashMap<String, Int>()
        params["product_id"] = mSelectedProduct.id
        getViewModelInstance().getProductReviewsAndRatings(url, params)
    }
    /**
     * requireActivity throws if the fragment is not attached when this is called.
     */
    override fun provideApplication(): Application {
        return requireActivity().application
    }
}
