package dashboard

import adapters.PostsAdapter
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BasePresenter
import app.belrenia.android.network.models.defaultData.DefaultData
import app.databinding.BlogListBinding
import app.repository.AppPrefs
import app.repository2.CustomSearchRepository
import app.titlebar.TitleBarListener
import app.viewmodel2.CatalogViewModel
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The posts found by a post search (arguments searchValue and postTitle), in pages. */
class BlogListFragment2 : BaseFragment<CatalogViewModel, BlogListBinding>(), TitleBarListener {

    lateinit var mAdapter: PostsAdapter
    lateinit var defaultData: DefaultData

    /** "list" or "grid", kept in the blogViewType setting. */
    @JvmField
    var viewType = "list"

    private var loadJob: Job? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BlogListBinding =
        BlogListBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<CatalogViewModel> = CatalogViewModel::class.java

    override fun createPresenter(): BasePresenter = CustomSearchRepository(apiService)

    override fun provideApplication(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = AppPrefs.getDefaultData(requireContext())
        binding.titleBarPosts.setTitleBarHeading(arguments?.getString("postTitle").orEmpty())
        binding.titleBarPosts.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
        binding.titleBarPosts.setTitleBarListener(this)

        viewType = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getString("blogViewType", null)
            ?: defaultData.theme?.app_settings?.post_settings?.posts_view_style ?: "list"

        viewModel.query = defaultData.api_version_info?.api_ams_wc_get_blogs?.apiUrl.orEmpty()
        arguments?.getString("searchValue")?.let { viewModel.params["search"] = it }

        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            observeState(true)
        }
        setupView()
    }

    /** Builds the list for [viewType] and feeds it the search results. */
    fun setupView() {
        val showDate = defaultData.theme?.app_settings?.post_settings?.show_publish_date_for_listing?.let { it == 1 } ?: true
        mAdapter = PostsAdapter(requireContext(), viewType == "grid", showDate) {
            if (defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool == 1) {
                val fragment = CustomWebFragment()
                val bundle = Bundle()
                bundle.putString("url", it.link)
                fragment.arguments = bundle
                navigateTo(fragment)
            } else {
                val fragment = PostDetailFragment()
                val bundle = Bundle()
                bundle.putString("postId", it.id.toString())
                bundle.putString("postTitle", it.title.rendered)
                bundle.putBoolean("fromPost", true)
                fragment.arguments = bundle
                navigateTo(fragment)
            }
        }
        binding.rvPosts.layoutManager = GridLayoutManager(requireContext(), if (viewType == "grid") 2 else 1)
        binding.rvPosts.adapter = mAdapter
        observeState(false)
    }

    /** Starts feeding the list, or (refresh) loads it again from its first page. */
    fun observeState(refresh: Boolean) {
        if (refresh) {
            mAdapter.refresh()
            return
        }
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch { CustomSearchDataCoroutine(this@BlogListFragment2).invokeSuspend() }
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
        const val NO_FLAGS = 0
    }
}
