/*
 * Shows a paged list of posts from a custom-posts endpoint, in either a one-column list or a
 * two-column grid. onViewCreated reads the stored DefaultData and the fragment arguments: title,
 * search text and rest_base. It then picks the view type from shared preferences, or from the
 * theme if none is saved, and calls setupView. setupView builds the adapter, gives the view model
 * its params and query, and feeds uiState into the adapter. A load-state listener switches between
 * the spinner, the list and the empty image, while the title bar's search action opens
 * SearchFragment.
 */
package dashboard

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager

import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.postsData.PostsDataItem
import app.belrenia.android.ui.activities.HomeActivity
import adapters.PostsAdapter
import base.BaseFragment
import app.repository.AppPrefs
import app.databinding.PostListBinding
import ads.ShopHelper
import app.repository2.CustomSearchRepository
import app.titlebar.TitleBarListener
import app.viewmodel2.CatalogViewModel

import com.appmysite.baselibrary.titlebar.AMSTitleBar

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PostListFragment :
    BaseFragment<CatalogViewModel, PostListBinding>(),
    TitleBarListener {

    lateinit var defaultData: DefaultData
    lateinit var mAdapter: PostsAdapter
    /**
     * Filled in setupView only with non-empty "order" and "search" values, then handed to
     * viewModel.params as the request parameters.
     */
    val queryParams = HashMap<String, Any>()
    /**
     * Appended after a "/" to the custom-posts API URL to form viewModel.query.
     */
    var restBase: String = ""
    var title: String? = "Blogs"
    var searchQuery: String? = ""
    var viewType: String = "list"
    val sortOrder = ""
    var isGridLayout = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PostListBinding = PostListBinding.inflate(inflater, container, false)

    override fun createPresenter(): CustomSearchRepository =
        CustomSearchRepository(apiService)

    /**
     * With reSearch true the adapter reloads before the listener is added. Every call registers a
     * new listener on the adapter.
     */
    fun observeState(reSearch: Boolean) {
        if (reSearch) {
            mAdapter.refresh()
        }
        mAdapter.addLoadStateListener { loadState ->
            val state = loadState.source.refresh
            when (state) {
                is LoadState.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                is LoadState.NotLoading, is LoadState.Error -> {
                    binding.progressBar.visibility = View.GONE

                    // Error also reaches here, so a failed first load that left no items shows the
                    // empty image instead of the list.
                    if (mAdapter.itemCount > 0) {
                        binding.ivNoBlog.visibility = View.GONE
                        binding.rvPosts.visibility = View.VISIBLE
                    } else {
                        binding.ivNoBlog.visibility = View.VISIBLE
                        binding.rvPosts.visibility = View.GONE
                    }
                }
            }
        }
    }
    override fun getViewModelClass(): Class<CatalogViewModel> = CatalogViewModel::class.java




    fun setupView() {
        // Matched without regard to case, so "GRID" also gives a grid; any other value, "list"
        // included, gives the list layout.
        isGridLayout = viewType.equals("grid", ignoreCase = true)
        updateToggleIcons()
        // True only when the setting converts to 1. A null anywhere in the chain falls back to
        // true, so dates show by default.
        val showDate =
            defaultData.theme?.app_settings?.post_settings?.show_publish_date_for_listing?.toInt()?.equals(
                1
            ) ?: true
        mAdapter = PostsAdapter(
            requireContext(),
            isGridLayout,
            showDate,
            { blog ->
                val fragment: BaseFragment<*, *>
                val bundle = Bundle()
                // A flag of exactly 1 opens the post's link in a WebViewFragment. Any other value,
                // null included, opens PostDetailFragment with the id, the rendered title and
                // fromPost set.
                if (defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool == 1) {
                    fragment = WebViewFragment()
                    bundle.putString("url", blog.link)
                } else {
                    fragment = PostDetailFragment()
                    bundle.putString("postId", blog.id.toString())
                    bundle.putString("postTitle", blog.title.rendered)
                    bundle.putBoolean("fromPost", true)
                }
                fragment.arguments = bundle
                navigateTo(fragment)
            }
        )

        // Span count 2 for grid and 1 for list. A GridLayoutManager with one span lays items out
        // as a plain vertical list.
        binding.rvPosts.layoutManager =
            GridLayoutManager(requireContext(), if (isGridLayout) 2 else 1)
        binding.rvPosts.adapter = mAdapter


        if (sortOrder.isNotEmpty()) {
            queryParams["order"] = sortOrder
        }

        if (!searchQuery.isNullOrEmpty()) {
            queryParams["search"] = searchQuery!!
        }

        // Both are set before collection of uiState starts below.
        viewModel.params = queryParams
        // The query is apiUrl + "/" + restBase, so apiUrl "base" and restBase "news" give
        // "base/news". The !! throws if the API info or apiUrl is null.
        viewModel.query =
            "${defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl!!}${"/"}${restBase}"

        observeState(false)

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submit when newer PagingData arrives. Each item is
            // cast to PostsDataItem, which throws for any other type.
            viewModel.uiState.collectLatest { pagingData ->
                mAdapter.submitData(pagingData.map { it as PostsDataItem })
            }
        }
        // Dividers are added in both directions with the same drawable, so grid cells are
        // separated across rows and down columns.
        binding.rvPosts.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.HORIZONTAL
            ).apply {
                setDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.bg_grid_divider
                    )!!
                )
            }
        )
        binding.rvPosts.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.bg_grid_divider
                    )!!
                )
            }
        )
    }

    /**
     * Returns null when the drawable cannot be loaded.
     */
    private fun getDrawable(id: Int) = AppCompatResources.getDrawable(requireContext(), id)

    /**
     * Exactly one of the two toggle icons uses its "select" variant, matching isGridLayout.
     */
    private fun updateToggleIcons() {
        if (isGridLayout) {
            binding.ivGrid.setImageDrawable(getDrawable(R.drawable.menu_grid_select))
            binding.ivList.setImageDrawable(getDrawable(R.drawable.menu_list))
        } else {
            binding.ivGrid.setImageDrawable(getDrawable(R.drawable.menu_grid))
            binding.ivList.setImageDrawable(getDrawable(R.drawable.menu_list_select))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates the AppPrefs singleton if it does not exist yet, so the !! on the next line does
        // not throw.
        if (AppPrefs.getInstance() == null) {
            AppPrefs.setInstance(AppPrefs())
        }
        defaultData = AppPrefs.getInstance()!!.getDefaultData(requireContext())
        binding.amsPostTitleBar.setRightButton(AMSTitleBar.TitleBarAction.SEARCH)
        binding.amsPostTitleBar.setTitleBarListener(this)
        arguments?.let { bundle ->
            try {
                // Only screens opened from the bottom bar change the left button: it shows MENU
                // when HomeActivity has the menu enabled, and NONE otherwise. Any exception here,
                // such as a host that is not a HomeActivity, is caught and printed.
                if (bundle.containsKey("fromBottom") && bundle.getBoolean("fromBottom")) {
                    if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                        binding.amsPostTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.MENU)
                    } else {
                        binding.amsPostTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.NONE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            arguments?.let { bundle ->
                if (bundle.containsKey("fromSearch")) {
                    bundle.getBoolean("fromSearch")
                }
                if (bundle.containsKey("searchValue")) {
                    searchQuery = bundle.getString("searchValue")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // getString with a default gives "" when the key is missing, so "product" is used only
        // when there are no arguments at all.
        restBase = arguments?.getString("rest_base", "") ?: "product"
        binding.amsPostTitleBar.setRightButton(AMSTitleBar.TitleBarAction.SEARCH)

        try {
            arguments?.let { bundle ->
                if (bundle.containsKey("postTitle")) {
                    title = bundle.getString("postTitle")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.amsPostTitleBar.setTitleBarHeading(title!!)
        val sharePreference = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
        // An empty value means no choice is saved yet. The first visit stores the theme's style,
        // and later visits reuse that stored value. The list and grid toggles below change only
        // the current layout and never write blogViewType.
        val viewTypeBlog = "${sharePreference.getString("blogViewType", "")}"
        if (viewTypeBlog.isEmpty()) {
            viewType = defaultData.theme?.app_settings?.post_settings?.posts_view_style ?: "list"
            val editor = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
            editor.putString("blogViewType", viewType)
            editor.apply()
        } else {
            viewType = viewTypeBlog
        }
        setupView()
        // Acts only when the layout really changes. It updates the adapter's style, replaces the
        // layout manager with the new span count and refreshes the icons; the grid handler below
        // mirrors this.
        binding.ivList.setOnClickListener {
            if (isGridLayout) {
                isGridLayout = false
                mAdapter.updateViewStyle(false)
                binding.rvPosts.layoutManager =
                    GridLayoutManager(requireContext(), if (isGridLayout) 2 else 1)
                updateToggleIcons()
            }

        }
        binding.ivGrid.setOnClickListener {
            if (!isGridLayout) {
                isGridLayout = true
                mAdapter.updateViewStyle(true)
                binding.rvPosts.layoutManager =
                    GridLayoutManager(requireContext(), if (isGridLayout) 2 else 1)
                updateToggleIcons()
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once, and progress is then shown by the load-state
            // listener's progress bar instead.
            binding.swipeRefresh.isRefreshing = false
            mAdapter.refresh()
        }
        observeState(false)
        try {
            // Blog list ads are used only when the toggle is set and not 0
            val blogListAdsToggle =
                defaultData.theme?.app_monetization?.android?.blog_lists_page_toggle
            // An ad is prepared only when the toggle is non-null and non-zero, the ad list is
            // non-empty and its first entry has a non-empty ad_unit_id. Only that first entry is
            // used.
            if (blogListAdsToggle != null && blogListAdsToggle != 0 && defaultData.theme?.app_monetization?.android?.blog_lists_page_ads != null && defaultData.theme?.app_monetization?.android?.blog_lists_page_ads?.size!! > 0 && !defaultData.theme?.app_monetization?.android?.blog_lists_page_ads?.get(
                    0
                )?.ad_unit_id.isNullOrEmpty()
            ) {
                defaultData.theme?.app_monetization?.android?.blog_lists_page_ads!![0].let { adDefaultData ->
                    ShopHelper.adPrepare(
                        requireActivity(),
                        adDefaultData.ad_unit_id,
                        adDefaultData.ad_position,
                        binding.adView,
                        binding.adViewBottom
                    ) {}
                }            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        // Menu handling is passed to the shared handleTitleBarItem with this fragment.
        handleTitleBarItem(item, this)
    }

    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {
        // Only SEARCH is handled: it opens SearchFragment with fromSearch and search_post set to
        // true. Other actions do nothing.
        when (action) {
            AMSTitleBar.TitleBarAction.SEARCH -> {
                val searchFragment = SearchFragment()
                val bundle = Bundle()
                bundle.putBoolean("fromSearch", true)
                bundle.putBoolean("search_post", true)
                searchFragment.arguments = bundle
                navigateTo(searchFragment)
            }


            else -> {}
        }
    }

    /**
     * These title-bar callbacks do nothing. On this screen a search is only started through the
     * SEARCH action.
     */
    override fun onSearchSubmitted(query: String) {

    }


    override fun onClose() {
    }

    override fun onSearchCleared() {
    }

    /**
     * Gives the base class the Application from the host activity, which must be attached when
     * this is called.
     */
    override fun provideApplication(): Application {
        return requireActivity().application
    }
}
