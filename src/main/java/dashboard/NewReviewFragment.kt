package dashboard

import android.app.Application
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.BasePresenter
import app.belrenia.android.R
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
import databinding.NewReviewBinding
import toast.ToastUtil
import utils.ViewUtils

/** The review form of the product last viewed: rating, review text and, for a guest, name and email. */
class NewReviewFragment : BaseFragment<ReviewsViewModel, NewReviewBinding>(), TitleBarListener {

    lateinit var defaultData: DefaultData

    /** The store asks for a star rating with each review. */
    var ratingRequired = false

    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NewReviewBinding =
        NewReviewBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<ReviewsViewModel> = ReviewsViewModel::class.java

    override fun createPresenter(): BasePresenter = GenericRepository(apiService)

    override fun provideApplication(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = AppPrefs.getDefaultData(requireContext())
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.write_a_review))
        binding.amsTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
        binding.amsTitleBar.setTitleBarListener(this)

        var ratingEnabled = false
        AppPrefs.getSettingsData(requireContext())?.forEach {
            when (it.id) {
                "woocommerce_enable_review_rating" -> ratingEnabled = it.value == "yes"
                "woocommerce_review_rating_required" -> ratingRequired = it.value == "yes"
            }
        }
        ViewUtils.setVisible(binding.rbReview, ratingEnabled)

        // a logged-in shopper reviews under the profile's name and email
        if (AppPrefs.getInstance().isUserLoggedIn(requireContext())) {
            val profile = AppPrefs.getUserProfileData(requireContext())
            binding.etName.setText(listOfNotNull(profile?.first_name, profile?.last_name).joinToString(" ").trim())
            binding.etEmail.setText(profile?.email.orEmpty())
            if (binding.etName.text.toString().isNotEmpty()) ViewUtils.hide(binding.tilName)
            if (binding.etEmail.text.toString().isNotEmpty()) ViewUtils.hide(binding.tilEmail)
        }

        binding.btnSubmit.setButtonText(getString(R.string.submit))
        binding.btnSubmit.setOnClickListener { submitReview() }

        viewModel.submitReviewResult.observe(viewLifecycleOwner) { result ->
            ViewUtils.hide(binding.progressBar)
            binding.btnSubmit.isEnabled = true
            when (result) {
                is ApiResult.Success -> {
                    ToastUtil.success(requireContext(), getString(R.string.review_submitted)).show()
                    // the product's reviews load again
                    AppPrefs.getInstance().lastViewed?.let { productDetailViewModel.imageIndex.value = it.first.id }
                    close()
                }
                is ApiResult.Failure -> showToast(result.errorBody?.message ?: getString(R.string.enter_your_review))
            }
        }
    }

    fun showToast(message: String) {
        ToastUtil.makeText(requireContext(), message).show()
    }

    private fun submitReview() {
        if (ratingRequired && ViewUtils.isVisible(binding.rbReview) && binding.rbReview.rating == 0.0f) {
            showToast(getString(R.string.rating_required))
            return
        }
        if (binding.etReview.text.toString().isEmpty()) {
            showToast(getString(R.string.enter_your_review))
            return
        }
        if (ViewUtils.isVisible(binding.tilName) && binding.etName.text.toString().isEmpty()) {
            showToast(getString(R.string.review_name_error))
            return
        }
        if (ViewUtils.isVisible(binding.tilEmail) &&
            !Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text.toString()).matches()
        ) {
            showToast(getString(R.string.valid_email))
            return
        }
        val product = AppPrefs.getInstance().lastViewed?.first ?: return
        val data = HashMap<String, Any>()
        data["review"] = binding.etReview.text.toString()
        data["product_id"] = product.id
        data["reviewer"] = binding.etName.text.toString()
        data["reviewer_email"] = binding.etEmail.text.toString()
        if (ViewUtils.isVisible(binding.rbReview)) {
            data["rating"] = binding.rbReview.rating.toInt()
        }
        ViewUtils.show(binding.progressBar)
        binding.btnSubmit.isEnabled = false
        viewModel.submitReview(defaultData.api_version_info?.api_ams_wc_post_product_reviews?.apiUrl.orEmpty(), data)
    }

    private fun close() {
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).replaceCurrentFragment(this)
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        handleTitleBarItem(item, this)
    }

    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {
    }

    override fun onSearchSubmitted(query: String) {
    }

    override fun onSearchCleared() {
    }

    override fun onClose() {
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
