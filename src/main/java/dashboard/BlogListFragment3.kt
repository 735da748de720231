/*
 * Shows a paged, filterable list of blog posts that can switch between list and grid layouts, with
 * ad slots above and below the list. onViewCreated reads the cached settings, sets up the title
 * bar and ads, and copies the fragment arguments into the filter fields. It then resolves the view
 * style and calls setupView, which builds the adapter, passes the filters and endpoint to the view
 * model, and feeds its paging stream into the adapter. loadPosts attaches one load-state listener
 * that switches between the progress bar, the timeout image, the no-posts image and the list. The
 * filter fields must be set before setupView runs, and setupView must run before loadPosts because
 * loadPosts uses mAdapter.
 */
package dashboard

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.PostListBinding
import app.repository.AppPrefs
import app.repository2.PostListRepository
import app.titlebar.TitleBarListener
import app.viewmodel2.ItemListViewModel
import ads.AdPlacer
import ads.ShopHelper
import adapters.PostsAdapter
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarAction
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarItem
import app.errors.NetworkException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pager.passOnWhileHidden

class BlogListFragment3 : BaseFragment<ItemListViewModel, PostListBinding>(),
    TitleBarListener {

    /**
     * Assigned in onViewCreated. setupView and the click callbacks read it, so any access before
     * onViewCreated throws.
     */
    private lateinit var defaultData: DefaultData

    /**
     * Exposed to Java as a plain field. setupView treats "grid" (in any letter case) as grid, and
     * any other value as list.
     */
    @JvmField
    var viewStyle = "list"
    /**
     * Tracks the current layout. setupView sets it first, and the two toggle buttons change it
     * afterwards.
     */
    private var isGridView = false

    private val order = ""
    /**
     * Filled from the "searchValue" argument. When it is null or empty, setupView adds no search
     * filter.
     */
    private var searchQuery: String? = ""
    private var isSticky: Boolean = false
    /**
     * The heading starts as "Blogs". "category_title" replaces it, and "postTitle" is read later,
     * so it takes precedence over both.
     */
    private var title: String? = "Blogs"
    private var categoryId: String = ""
    private var categoryTitle: String = ""
    /**
     * Filter map passed to viewModel.filters. setupView adds a key only when its source field is
     * non-empty or true.
     */
    private val queryParams = hashMapOf<String, Any>()
    /**
     * Kept so that loadPosts can remove the previous listener before adding a new one.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    /**
     * Created in setupView. The toggles and loadPosts call it, so they depend on setupView having
     * run first.
     */
    lateinit var mAdapter: PostsAdapter
    lateinit var adTopView: LinearLayout
    lateinit var adBottomView: LinearLayout

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PostListBinding {
        // Passes false for attach, because the fragment framework attaches the returned root view
        // itself.
        return PostListBinding.inflate(inflater, container, false)
    }

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    override fun createPresenter(): BasePresenter {
        return PostListRepository(apiService)
    }

    override fun getViewModelClass(): Class<ItemListViewModel> {
        return ItemListViewModel::class.java
    }

    private fun getDrawableRes(id: Int) = AppCompatResources.getDrawable(requireContext(), id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // back closes this list
        activity?.onBackPressedDispatcher?.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When passOnWhileHidden returns true, the handler does nothing. Otherwise it asks
                // HomeActivity to replace this fragment. If the cast to HomeActivity yields null,
                // the elvis branch pops the back stack instead.
                if (passOnWhileHidden(this@BlogListFragment3)) return
                (activity as? app.belrenia.android.ui.activities.HomeActivity)?.replaceCurrentFragment(this@BlogListFragment3)
                    ?: requireActivity().supportFragmentManager.popBackStack()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates the shared AppPrefs instance if it is missing, before the default settings are
        // read from it.
        AppPrefs.instance = AppPrefs.instance ?: AppPrefs()
        defaultData = AppPrefs.getDefaultData(requireContext())

        adTopView = binding.adView
        adBottomView = binding.adViewBottom

        val impversion = defaultData.theme?.app_monetization?.implementation_version


        // Any implementation_version other than null, empty or "1" goes through AdPlacer with the
        // "post_list" placement. The block near the end of this method handles the other cases.
        if (!impversion.isNullOrEmpty() && impversion != "1") {
            val adManager = AdPlacer(requireActivity())
            adManager.showAds(defaultData, "post_list", adTopView, adBottomView)
        }

        if (defaultData.theme?.app_settings?.post_settings?.enable_post_search?.toInt() == 1) {
            binding.amsPostTitleBar.setRightButton(TitleBarAction.SEARCH)
        }
        binding.amsPostTitleBar.setTitleBarListener(this)

        arguments?.let {
            try {
                // The cast to HomeActivity sits inside the try. On any other host it throws, the
                // exception is printed, and the left button is left as it was.
                if (it.containsKey("fromBottom") && it.getBoolean("fromBottom")) {
                    if ((requireActivity() as HomeActivity).isMenuEnabled())
                        binding.amsPostTitleBar.setLeftButton(TitleBarItem.MENU)
                    else
                        binding.amsPostTitleBar.setLeftButton(TitleBarItem.NONE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            if (arguments != null && arguments!!.containsKey("fromSearch")) {
                arguments!!.getBoolean("fromSearch")
            }
            if (arguments != null && arguments!!.containsKey("searchValue")) {
                // Can become null if the argument holds a null string. setupView then skips the
                // search filter.
                searchQuery = arguments!!.getString("searchValue")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (arguments != null && arguments!!.containsKey("categories")) {
                // The category id becomes the "categories" filter. A category title also becomes
                // the heading.
                categoryId = arguments!!.getString("categories", "")
            }
            if (arguments != null && arguments!!.containsKey("category_title")) {
                categoryTitle = arguments!!.getString("category_title", "")
                title = categoryTitle
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // A missing argument or missing key both give false, so no sticky filter is added.
        isSticky = arguments?.getBoolean("is_sticky", false) ?: false 
        arguments?.let { 
            try {
                // Read after the category title, so a post title overrides the category heading.
                if (it.containsKey("postTitle")) {
                    title = it.getString("postTitle")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Throws if the title is null, which can happen when "postTitle" was stored as null.
        binding.amsPostTitleBar.setTitleBarHeading(title!!)

        // Appending "" makes this a non-null String. An empty value means no layout choice has
        // been saved yet.
        val viewStyle0 = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        ).getString("blogViewType", "") + ""
        // On first use, the configured posts_view_style is used, or "list" if none is set. That
        // value is saved so later opens read it back. For example, a config value of "grid" is
        // stored as "grid", and setupView then uses two columns.
        if (viewStyle0.isEmpty()) {
            viewStyle = defaultData.theme?.app_settings?.post_settings?.posts_view_style ?: "list"
            val editor = this.requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            ).edit()
            editor.putString("blogViewType", viewStyle)
            editor.apply()
        } else {
            viewStyle = viewStyle0
        }

        // Must run after the argument fields are filled, because it copies them into queryParams.
        setupView()

        // Switches to a one-column grid and swaps the icons. It saves the choice and tells the
        // existing adapter to use its list item style, without rebuilding the adapter.
        binding.ivList.setOnClickListener {
            isGridView = false
            val recyclerView = binding.rvPosts

            val newLayoutManager =
                GridLayoutManager(recyclerView.context, 1)
            recyclerView.layoutManager = newLayoutManager


            binding.ivList.setImageDrawable(getDrawableRes(R.drawable.menu_list_select))

            binding.ivGrid.setImageDrawable(getDrawableRes(R.drawable.menu_grid))

            val editor = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            ).edit()
            // isGridView was set to false just above, so this branch stores "list".
            if (isGridView) {
                editor.putString("blogViewType", "grid")
            } else {
                editor.putString("blogViewType", "list");
            }
            editor.apply()



            mAdapter.updateViewStyle(false)


        }

        // Mirrors the list toggle with two columns, and stores "grid".
        binding.ivGrid.setOnClickListener {
            isGridView = true
            val recyclerView = binding.rvPosts

            val newLayoutManager = GridLayoutManager(recyclerView.context, 2)
            recyclerView.layoutManager = newLayoutManager


            binding.ivGrid.setImageDrawable(getDrawableRes(R.drawable.menu_grid_select))
            binding.ivList.setImageDrawable(getDrawableRes(R.drawable.menu_list))

            val editor = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            ).edit()
            if (isGridView) {
                editor.putString("blogViewType", "grid")
            } else {
                editor.putString("blogViewType", "list");
            }
            editor.apply()
            mAdapter.updateViewStyle(true)

        }

        // Hides the swipe spinner at once. Loading progress is shown instead through progressBar
        // by the load-state listener.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            loadPosts(true)
        }

        loadPosts(false)

        // Older monetization path, used when implementation_version is null, empty or "1". It
        // reads the first entry of blog_lists_page_ads only when the toggle is non-null and
        // non-zero and the list is non-empty. Exceptions are printed.
        if (impversion.isNullOrEmpty() || impversion == "1") {
            try {
                if (defaultData.theme?.app_monetization?.android?.blog_lists_page_toggle != null) {
                    if (defaultData.theme?.app_monetization?.android?.blog_lists_page_toggle != 0) {
                        if (defaultData.theme?.app_monetization?.android?.blog_lists_page_ads != null) {
                            if (defaultData.theme?.app_monetization?.android?.blog_lists_page_ads?.size!! > 0) {
                                val blogPageAdUnitId =
                                    defaultData.theme?.app_monetization?.android?.blog_lists_page_ads!![0].ad_unit_id
                                if (blogPageAdUnitId.isNullOrEmpty().not()) {
                                    val adView =
                                        defaultData.theme?.app_monetization?.android?.blog_lists_page_ads!![0].ad_unit_id
                                    val adPosition =
                                        defaultData.theme?.app_monetization?.android?.blog_lists_page_ads!![0].ad_position
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Builds the adapter and layout from viewStyle and the settings, sets the filters and
     * endpoint, and starts collecting paged data. Each call adds two more divider decorations.
     */
    fun setupView() {
        isGridView = viewStyle.equals("grid", true)
        if (isGridView) {
            binding.ivGrid.setImageDrawable(getDrawableRes(R.drawable.menu_grid_select))
            binding.ivList.setImageDrawable(getDrawableRes(R.drawable.menu_list))
        } else {
            binding.ivGrid.setImageDrawable(getDrawableRes(R.drawable.menu_grid))
            binding.ivList.setImageDrawable(getDrawableRes(R.drawable.menu_list_select))
        }

        // The publish date is shown when the setting is absent. When it is present, the date is
        // shown only if the value converts to 1. For example, "0" hides it.
        val showDate =
            defaultData.theme?.app_settings?.post_settings?.show_publish_date_for_listing?.let {
                it.toInt() == 1
            } ?: true

        // A tapped post opens its link in CustomWebFragment when the web-view setting converts to
        // 1. Otherwise it opens PostDetailFragment with the id as a string, the rendered title,
        // and fromPost set to true.
        mAdapter = PostsAdapter(
            this@BlogListFragment3.requireContext(),
            isGridView,
            showDate
        ) { it ->
            if (defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool?.toInt() == 1) {
                val frag = CustomWebFragment()
                val bundle3 = Bundle()
                bundle3.putString("url", it.link)
                frag.arguments = bundle3
                navigateTo(frag)
            } else {
                val frag = PostDetailFragment()
                val bundle3 = Bundle()
                bundle3.putString("postId", it.id.toString())
                bundle3.putString("postTitle", it.title.rendered)
                bundle3.putBoolean("fromPost", true)
                frag.arguments = bundle3
                navigateTo(frag)
            }
        }
        // GridLayoutManager is used for both styles, so the toggles only change the span count: 2
        // for grid, 1 for list.
        val spanCount = if (isGridView) 2 else 1
        val layoutManager =
            GridLayoutManager(requireContext(), spanCount)

        binding.rvPosts.apply {
            this.layoutManager = layoutManager
            adapter = mAdapter
        }

        if (order.isNotEmpty()) {
            queryParams["order"] = order
        }
        if (!searchQuery.isNullOrEmpty()) {
            queryParams["search"] = searchQuery!!
        }
        if (categoryId.isNotEmpty()) {
            queryParams["categories"] = categoryId
        }
        if (categoryTitle.isNotEmpty()) {
            queryParams["category_title"] = categoryTitle
        }
        if (isSticky) {
            // Stored as a Boolean true, not as a string like the other filters.
            queryParams["sticky"] = true
        }
        // Filters and query are set before collection starts, so the stream reads them. The query
        // line throws if the blogs endpoint is missing.
        viewModel.filters = queryParams // Assign new filters

        // Set query in ViewModel
        viewModel.query = defaultData.api_version_info?.api_ams_wc_get_blogs?.apiUrl!!


        loadPosts(false)
        // Bound to the view lifecycle. collectLatest drops an unfinished submitData call when
        // newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest { mAdapter.submitData(it) }
        }

        // One horizontal and one vertical divider, both using bg_grid_divider. The !! throws if
        // that drawable cannot be loaded.
        binding.rvPosts.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.HORIZONTAL
            ).apply { setDrawable(AppCompatResources.getDrawable(requireContext(),
                    R.drawable.bg_grid_divider)!!) })
        binding.rvPosts.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            ).apply {  setDrawable(AppCompatResources.getDrawable(requireContext(),
                    R.drawable.bg_grid_divider)!!) })
    }


    /**
     * When isEmpty is true, the timeout image is shown and the list hidden. When false, the list
     * is shown if the adapter has items, and the no-posts image otherwise. For example, a refresh
     * that finishes with 0 items shows ivNoBlog.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.ivTimeout.visibility = View.VISIBLE
            binding.ivTimeout.setImageResource(R.drawable.ic_api_timeout)
            binding.rvPosts.visibility = View.GONE
        } else {
            binding.ivTimeout.visibility = View.GONE

            if (mAdapter.itemCount > 0) { 
                binding.ivNoBlog.visibility = View.GONE
                binding.rvPosts.visibility = View.VISIBLE
            } else {
                binding.ivNoBlog.visibility = View.VISIBLE
                binding.rvPosts.visibility = View.GONE
            }
        }
    }


    /**
     * Offline, it shows the no-internet image, hides the list, and attaches no listener. Online,
     * it refreshes when asked and then reattaches the load-state listener.
     */
    fun loadPosts(pulltorefresh: Boolean) {

        if (ShopHelper.isNetworkAvailable(requireContext())) {

            if (pulltorefresh) {

                // Reloads the paging source from the start, and the listener then reports its
                // states.
                mAdapter.refresh()
            }



            // loadPosts runs from setupView, from onViewCreated and on each pull-to-refresh.
            // Removing the old listener first keeps exactly one attached.
            loadStateListener?.let { mAdapter.removeLoadStateListener(it) }
            loadStateListener = { loadStates: CombinedLoadStates ->
                when (loadStates.source.refresh) {
                    is LoadState.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    is LoadState.Error -> {
                        binding.progressBar.visibility = View.GONE


                        // Show the error to the user

                        if ((loadStates.source.refresh as LoadState.Error).error is NetworkException) {
                            updateEmptyState(isEmpty = true)

                        } else {
                            updateEmptyState(isEmpty = false)
                        }
                    }

                    is LoadState.NotLoading -> {
                        binding.progressBar.visibility = View.GONE


                        updateEmptyState(isEmpty =false)
                    }

                    else -> {/* Do nothing */
                    }
                }
            }
            // The !! is safe here because the listener was assigned just above.
            mAdapter.addLoadStateListener(loadStateListener!!)
        } else {
            binding.ivTimeout.visibility = View.VISIBLE
            binding.ivTimeout.setImageResource(R.drawable.img_no_internet)
            binding.rvPosts.visibility = View.GONE
        }
    }

    /**
     * Title bar menu items are handled by the base fragment.
     */
    override fun onMenuItemSelected(item: TitleBarItem) {
        super.handleTitleBarItem(item, this)
    }

    override fun onClose() {}

    /**
     * Only the SEARCH action is handled. It opens SearchFragment marked as a post search.
     */
    override fun onTitleBarActionSelected(action: TitleBarAction) {
        if (action == TitleBarAction.SEARCH) {
            val frag = SearchFragment()
            val bundle3 = Bundle()
            bundle3.putBoolean("fromSearch", true)
            bundle3.putBoolean("search_post", true)
            frag.arguments = bundle3
            navigateTo(frag)
        }
    }

    override fun onSearchCleared() {}

    override fun onSearchSubmitted(query: String) {

    }

}
