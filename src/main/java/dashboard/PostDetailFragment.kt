package dashboard

import ads.ShopHelper
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.postDetailResponse.PostDetailResponseItem
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.DetailsBinding
import app.pages.MenuPageData
import app.pages.PageActions
import app.pages.PageListValue
import app.repository.AppPrefs
import app.repository2.DetailsRepository
import app.titlebar.TitleBarListener
import app.viewmodel2.DetailsPageContinuation
import app.viewmodel2.DetailsPostContinuation
import app.viewmodel2.DetailsViewModel
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch
import menu.product.ItemPosition

/**
 * One post, page or custom post item: its title, author, date, image, text and terms, then the related posts. The
 * arguments say which: "pageId" (and "pageTitle") a page; "custom_api" with "rest_base" and "id" an item of a custom
 * post type; otherwise "postId" (and "postTitle") a blog post.
 */
class PostDetailFragment : BaseFragment<DetailsViewModel, DetailsBinding>(), PageActions, TitleBarListener {

    lateinit var defaultData: DefaultData

    /** The list the shown item comes from, for its related posts. */
    private var listUrl = ""
    private var itemId = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DetailsBinding.inflate(inflater, container, false)

    override fun getViewModelClass() = DetailsViewModel::class.java

    override fun createPresenter() = DetailsRepository(apiService)

    override fun provideApplication(): Application = requireActivity().application

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).replaceCurrentFragment(this@PostDetailFragment)
                } else {
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        defaultData = AppPrefs.getDefaultData(requireContext())
        val args = arguments ?: Bundle()
        val apis = defaultData.api_version_info

        binding.amsTitleBar.setTitleBarListener(this)
        binding.amsTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
        binding.amsTitleBar.setTitleBarHeading(
            args.getString("postTitle") ?: args.getString("pageTitle") ?: args.getString("customTitle") ?: ""
        )
        binding.contentList.listener = this
        binding.relatedBlogsView.listener = this

        if (!ShopHelper.isNetworkAvailable(requireContext())) {
            binding.progressBar.visibility = View.GONE
            binding.ivTimeout.setImageResource(R.drawable.img_no_internet)
            binding.ivTimeout.visibility = View.VISIBLE
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        when {
            args.getBoolean("custom_api") -> {
                val restBase = args.getString("rest_base").orEmpty()
                itemId = args.getString("id").orEmpty()
                listUrl = apis?.api_ams_wc_get_custom_posts?.apiUrl.orEmpty() + (if (restBase.isNotEmpty()) "/$restBase" else "")
                viewModel.postDetailItem.observe(viewLifecycleOwner, CustomPostDetailObserver(this))
                viewModel.getCustomApiDetails(listUrl + (if (itemId.isNotEmpty()) "/$itemId" else ""))
            }

            args.containsKey("pageId") -> {
                val pageId = args.getString("pageId").orEmpty()
                viewModel.pageDetail.observe(viewLifecycleOwner, PageDetailObserver(this))
                lifecycleScope.launch {
                    viewModel.DetailsPageContinuation(apis?.api_ams_wc_get_pages?.apiUrl.orEmpty(), pageId, args.getString("pageTitle").orEmpty())
                }
            }

            else -> {
                itemId = args.getString("postId").orEmpty()
                listUrl = apis?.api_ams_wc_get_blogs?.apiUrl.orEmpty()
                viewModel.postDetail.observe(viewLifecycleOwner, PostDetailObserver(this))
                lifecycleScope.launch {
                    viewModel.DetailsPostContinuation(listUrl, hashMapOf("include[]" to itemId))
                }
            }
        }
    }

    /** Lists the posts that share a category with [item], without [item] itself. */
    fun showPostDetail(item: PostDetailResponseItem) {
        val categories = item.get_embedded()?.wp_term?.flatten()
            ?.filter { it.taxonomy == null || it.taxonomy == "category" }
            ?.mapNotNull { it.id }
            .orEmpty()
        val params = HashMap<String, Any>()
        if (categories.isNotEmpty()) params["categories"] = categories.joinToString(",")
        if (itemId.isNotEmpty()) params["exclude"] = itemId
        viewModel.language = listUrl
        viewModel.params = params
        viewModel.page = itemId.toIntOrNull() ?: 0
        binding.relatedBlogsView.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch(block = RelatedBlogsLoadJob(this))
    }

    /** A related post: opens its detail. */
    override fun showPageItem(item: ItemPosition) {
        navigateTo(PostDetailFragment().apply {
            arguments = Bundle().apply {
                putString("postId", item.id)
                putString("postTitle", item.title)
                putBoolean("fromPost", true)
            }
        })
    }

    /** A category or tag of the shown item: opens its address. */
    override fun openLink(pageUrl: String, categoryName: String, refreshPosts: Boolean) {
        if (pageUrl.isEmpty()) return
        navigateTo(CustomWebFragment().apply {
            arguments = Bundle().apply { putString("url", pageUrl) }
        })
    }

    override fun setLeftAction(action: AMSTitleBar.TitleBarItem) = handleTitleBarItem(action, this)

    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) = handleTitleBarItem(item, this)

    override fun setRightAction(action: AMSTitleBar.TitleBarAction) {}
    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {}
    override fun onRefresh() {}
    override fun showPageMenu(page: MenuPageData) {}
    override fun onPageSelected(item: PageListValue) {}
    override fun showContent() {}
    override fun showError() {}
    override fun showMessage(message: String) {}
    override fun onClose() {}
    override fun onSearchSubmitted(query: String) {}
    override fun onSearchCleared() {}
}
