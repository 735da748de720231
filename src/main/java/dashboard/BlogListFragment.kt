/*
 * Shows a paged list of blog posts in a RecyclerView that can switch between a one-column list and
 * a two-column grid. onViewCreated reads the app's default settings and the fragment arguments
 * (feed url, taxonomy title, slug, search text, heading) into fields. setupRecyclerView then
 * builds a fresh PostsAdapter, passes the filters and url to the view model, and collects its
 * paging state into that adapter. loadPosts keeps exactly one load-state listener, which drives
 * the progress bar and the timeout, empty and list views. The layout toggles, swipe-to-refresh and
 * title bar search all lead back through these methods.
 */
package dashboard

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.postsData.PostsDataItem
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.PostListBinding
import app.repository.AppPrefs
import app.repository2.PostListRepository
import ads.ShopHelper
import app.viewmodel2.ItemListViewModel
import app.titlebar.TitleBarListener
import adapters.PostsAdapter
import base.BaseFragment
import app.errors.NetworkException
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BlogListFragment : BaseFragment<ItemListViewModel, PostListBinding>(), TitleBarListener {

    private var url: String = ""
    /**
     * Recomputed from viewType at the start of setupRecyclerView, so viewType is what really
     * decides the layout.
     */
    private var isGridView = false
    /**
     * Replaced by a new instance on every setupRecyclerView call; loadPosts and
     * updateListVisibility use whichever instance is current, so they need setupRecyclerView to
     * have run first.
     */
    lateinit var adapter: PostsAdapter
    private var order = ""

    /**
     * Handed to viewModel.filters. Keys added here ("taxonomy_title", "order", "search") stay
     * across setupRecyclerView calls because the map is never cleared.
     */
    private var queryParams = HashMap<String, Any>()
    private var searchQuery = ""

    /**
     * Either "list" or "grid", compared without regard to case; loaded from the "blogViewType"
     * preference in onViewCreated.
     */
    @JvmField
    var viewType = "list"
    /**
     * A slug of "attachment" sends every post tap to the web screen instead of the detail screen.
     */
    private var slug = ""
    private lateinit var defaultData: DefaultData
    /**
     * Default heading, replaced when the "postTitle" argument is present.
     */
    private var title: String? = "Blogs"
    /**
     * Kept so loadPosts can remove the previous listener before adding a new one, which leaves at
     * most one listener on the adapter.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    /**
     * The collector feeding paging data into the adapter; it is cancelled before a new one starts,
     * so only the newest adapter receives data.
     */
    private var submitJob: Job? = null

    override fun getViewModelClass() = ItemListViewModel::class.java

    override fun createPresenter(): PostListRepository {
        return PostListRepository(apiService)
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PostListBinding.inflate(inflater, container, false)

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    private fun loadDrawable(id: Int) = AppCompatResources.getDrawable(requireContext(), id)

    /**
     * With an error, shows the timeout image and hides the list. Otherwise the adapter's item
     * count decides: for example, 0 items after a successful load shows ivNoBlog with the timeout
     * drawable.
     */
    private fun updateListVisibility(isError: Boolean) {
        if (isError) {
            binding.ivTimeout.visibility = View.VISIBLE
            binding.rvPosts.visibility = View.GONE
        } else {
            binding.ivTimeout.visibility = View.GONE

            if (adapter.itemCount > 0) {
                binding.ivNoBlog.visibility = View.GONE
                binding.rvPosts.visibility = View.VISIBLE
            } else {
                binding.ivNoBlog.visibility = View.VISIBLE
                binding.ivNoBlog.setImageResource(R.drawable.ic_api_timeout)
                binding.rvPosts.visibility = View.GONE
            }
        }
    }


    /**
     * The back callback is tied to this fragment's lifecycle, so it is active only while this
     * fragment is.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // back closes this list (without it the screen underneath handled back and closed both)
        activity?.onBackPressedDispatcher?.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            // If the host is not a HomeActivity, the safe cast yields null and the elvis falls
            // back to popping the back stack.
            override fun handleOnBackPressed() {
                (activity as? app.belrenia.android.ui.activities.HomeActivity)?.replaceCurrentFragment(this@BlogListFragment)
                    ?: requireActivity().supportFragmentManager.popBackStack()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates the shared prefs singleton if it does not exist yet, so the `!!` on the next
        // line has an instance to use.
        if (AppPrefs.instance == null) AppPrefs.instance = AppPrefs()
        defaultData = AppPrefs.instance!!.getDefaultData(requireContext())
        binding.amsPostTitleBar.setTitleBarListener(this)
        val args = arguments
        args?.getString("rest_base", "")

        val taxonomyTitle = args?.getString("title", "") ?: ""
        slug = args?.getString("slug", "") ?: ""

        // An empty title adds no taxonomy filter.
        if (taxonomyTitle.isNotEmpty()) {
            queryParams["taxonomy_title"] = taxonomyTitle
        }

        url = args?.getString("url") ?: ""

        // The left button changes only when the list was opened from bottom navigation. A host
        // that is not a HomeActivity throws ClassCastException, which the catch prints, and the
        // button stays as it was.
        try {
            if (args?.containsKey("fromBottom") == true && args.getBoolean("fromBottom")
            ) {
                val activity: HomeActivity = requireActivity() as HomeActivity
                if (activity.isMenuEnabled()) {
                    binding.amsPostTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.MENU)
                } else {
                    binding.amsPostTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.NONE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (args?.containsKey("fromSearch") == true) {
                args.getBoolean("fromSearch")
            }

            // A non-empty search value is later copied into queryParams as "search" by
            // setupRecyclerView.
            if (args?.containsKey("searchValue") == true) {
                searchQuery = args.getString("searchValue") ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The search action appears only when enable_post_search equals 1; a missing setting
        // counts as 0.
        if (Integer.valueOf(
                defaultData?.theme?.app_settings?.post_settings?.enable_post_search ?: 0
            ) == 1
        ) {
            binding.amsPostTitleBar.setRightButton(AMSTitleBar.TitleBarAction.SEARCH)
        }


        try {
            if (args?.containsKey("postTitle") == true) {
                title = args.getString("postTitle")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.amsPostTitleBar.setTitleBarHeading(title!!)

        viewType = requireContext()
            ?.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)?.getString("blogViewType", "")
            .toString()

        // An empty value means no layout has been saved yet. It falls back to the theme's
        // posts_view_style, or "list", and stores that choice. The toggle buttons below change
        // viewType only in memory.
        if (viewType.isEmpty()) {
          viewType =  defaultData.theme?.app_settings?.post_settings?.posts_view_style ?: "list"
            requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit().apply { putString("blogViewType",viewType) }.apply()
        }

        setupRecyclerView()
        // Each toggle rebuilds the whole adapter and restarts collection instead of only swapping
        // the layout manager.
        binding.ivList.setOnClickListener {
            isGridView = false
            viewType = "list"
            setupRecyclerView()
        }
        binding.ivGrid.setOnClickListener {
            isGridView = true
            viewType = "grid"
            setupRecyclerView()
        }

        // The swipe spinner is cleared at once; the load-state listener's progressBar shows
        // progress instead.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            loadPosts(true)
        }

        loadPosts(false)



        // Blog list ad settings

        requireActivity()
        // The ad block runs when implementation_version is missing, empty or "1". It reads the
        // first entry of blog_lists_page_ads only if the toggle is non-zero, the list is non-empty
        // and that entry's ad_unit_id is not blank.
        val isNewFlow = (defaultData?.theme?.app_monetization?.implementation_version
            ?: "") == "" || (defaultData?.theme?.app_monetization?.implementation_version ?: "") == "1"

        if (isNewFlow) {
            try {
                val blogListPageTog =
                    defaultData?.theme?.app_monetization?.android?.blog_lists_page_toggle
                if (blogListPageTog != null) {
                    if (defaultData?.theme?.app_monetization?.android?.blog_lists_page_toggle != 0) {
                        if (defaultData?.theme?.app_monetization?.android?.blog_lists_page_ads != null) {
                            val blogAdsSize =
                                defaultData?.theme?.app_monetization?.android?.blog_lists_page_ads?.size
                            if (blogAdsSize!! > 0) {
                                val blogAdsStr =
                                    defaultData?.theme?.app_monetization?.android?.blog_lists_page_ads?.get(
                                        0
                                    )?.ad_unit_id
                                if (!blogAdsStr.isNullOrEmpty()) {
                                    val ad =
                                        defaultData?.theme?.app_monetization?.android?.blog_lists_page_ads!![0]
                                    requireActivity()
                                    var adUnitId = ad.ad_unit_id
                                    val adPosition = ad.ad_position
                                }
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }


    }


    /**
     * The post id is passed as a string together with the rendered title and a fromPost flag.
     */
    private fun openPostDetail(post: PostsDataItem) {
        val fragment = PostDetailFragment().apply {
            arguments = Bundle().apply {
                putString("postId", post.id.toString())
                putString("postTitle", post.title.rendered)
                putBoolean("fromPost", true)
            }
        }
        navigateTo(fragment)
    }

    /**
     * Only the post's link is passed, so the web screen loads the published page.
     */
    private fun openPostUrl(post: PostsDataItem) {
        val fragment = CustomWebFragment().apply {
            arguments = Bundle().apply {
                putString("url", post.link)
            }
        }
        navigateTo(fragment)
    }

    /**
     * When offline, shows the no-internet image and registers no listener. When online with
     * isRefresh set, adapter.refresh asks the paging source to reload first.
     */
    fun loadPosts(isRefresh: Boolean) {
        if (ShopHelper.isNetworkAvailable(requireContext())) {
            if (isRefresh) adapter.refresh()

            loadStateListener?.let { adapter.removeLoadStateListener(it) }
            // Reacts only to the source's refresh state. Loading shows the spinner. Only a
            // NetworkException error shows the timeout view; any other error falls to the
            // list-or-empty choice.
            val listener: (CombinedLoadStates) -> Unit = { loadState ->
                when (loadState.source.refresh) {
                    is LoadState.Loading -> binding.progressBar.visibility = View.VISIBLE
                    is LoadState.Error -> {
                        binding.progressBar.visibility = View.GONE
                        val error = (loadState.source.refresh as LoadState.Error).error
                        updateListVisibility(error is NetworkException)
                    }
                    is LoadState.NotLoading -> {
                        binding.progressBar.visibility = View.GONE
                        updateListVisibility(false)
                    }
                }
            }
            loadStateListener = listener
            adapter.addLoadStateListener(listener)

        } else {
            binding.ivNoBlog.visibility = View.VISIBLE
            binding.ivNoBlog.setImageResource(R.drawable.img_no_internet)
            binding.rvPosts.visibility = View.GONE
        }
    }

    /**
     * Order matters: the new adapter must exist before loadPosts attaches its listener and before
     * collection starts.
     */
    fun setupRecyclerView() {
        isGridView = viewType.equals("grid", ignoreCase = true)

        if (isGridView) {
            binding.ivGrid.setImageDrawable(loadDrawable(R.drawable.menu_grid_select))
            binding.ivList.setImageDrawable(loadDrawable(R.drawable.menu_list))

        } else {
            binding.ivGrid.setImageDrawable(loadDrawable(R.drawable.menu_grid))
            binding.ivList.setImageDrawable(loadDrawable(R.drawable.menu_list_select))
        }
        // Dates are shown unless show_publish_date_for_listing is present and not 1; a missing
        // setting defaults to 1 (shown).
        val showDate =  (defaultData?.theme?.app_settings?.post_settings?.show_publish_date_for_listing?.toInt()?:1)==1


        val adapter = PostsAdapter(
            context = requireContext(),
            isGrid = isGridView,
            showDate = showDate,
        ) { post ->
            if (slug == "attachment") openPostUrl(post)
            else {
                // Only a value of 1 opens the link in the web screen; null and every other value
                // open the detail screen.
                when (defaultData?.theme?.app_settings?.post_settings?.enable_web_view_interface_bool) {
                    null -> openPostDetail(post)
                    1 -> openPostUrl(post)
                    else -> openPostDetail(post)

                }

            }

        }.also { this.adapter = it }


        binding.rvPosts.apply {
            // A span count of 1 makes the grid manager lay items out as a plain vertical list.
            layoutManager = GridLayoutManager(requireContext(), if (isGridView) 2 else 1)
            this.adapter = this@BlogListFragment.adapter
        }
        // The filters are filled before they are handed to the view model.
        if (order.isNotEmpty()) queryParams["order"] = order
        if (searchQuery.isNotEmpty()) queryParams["search"] = searchQuery

        viewModel.filters = queryParams
        viewModel.query = url

            loadPosts(false)

        // Cancels the old collector so the old adapter stops receiving data.
        submitJob?.cancel()
        submitJob = lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when newer PagingData arrives.
            viewModel.state.collectLatest { adapter.submitData(it) }
        }


        // Removes existing decorations so repeated setups do not stack dividers.
        while (binding.rvPosts.itemDecorationCount > 0) binding.rvPosts.removeItemDecorationAt(0)
        // Both the horizontal and vertical dividers use the same drawable; the `!!` throws if that
        // drawable cannot be loaded.
        val dividerHorizontal = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).apply {
            setDrawable(
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_grid_divider)!!
            )
        }
        binding.rvPosts.addItemDecoration(dividerHorizontal)

        val dividerVertical = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_grid_divider)!!
            )
        }
        binding.rvPosts.addItemDecoration(dividerVertical)
    }

    /**
     * Close, search submit and search cleared do nothing here; search runs through the
     * SearchFragment opened below.
     */
    override fun onClose() {}
    override fun onSearchSubmitted(query: String) {}
    override fun onSearchCleared() {}
    /**
     * Only the SEARCH action reacts, opening SearchFragment flagged as a post search.
     */
    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {
        if (action === AMSTitleBar.TitleBarAction.SEARCH) {
            navigateTo(SearchFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("fromSearch", true)
                    putBoolean("search_post", true)
                }
            })
        }
    }

    /**
     * Passes the selected item and this fragment to handleTitleBarItem.
     */
    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        handleTitleBarItem(item, this)
    }

}
