package dashboard

import adapters.BlogAdapter
import adapters.BlogCategoriesAdapter
import adapters.PopularBlogAdapter
import adapters.ProductCategoriesAdapter
import adapters.RecentBlogsAdapter
import ads.ShopHelper
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BasePresenter
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.DashboardData
import app.belrenia.android.network.models.asyncDashboard.DashboardDataItem
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.FragmentDashboardBinding
import app.databinding.LayoutDashboardSectionBinding
import app.repository.ApiResult
import app.repository.AppPrefs
import app.repository2.HomeRepository
import app.titlebar.TitleBarListener
import app.viewmodel2.AsyncDashboardCoroutine
import app.viewmodel2.HomeViewModel
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import custompost.AMSPostListAdapter
import custompost.AMSProductListAdapter
import kotlinx.coroutines.launch
import menu.product.ItemPosition

/**
 * The home screen: the store's dashboard sections (banners, product categories, product rows, blog categories and
 * posts, pages, a web page) in the order the store sets, under the home title bar. The sections shown at start are
 * the ones the splash screen saved; they are fetched again on open and on pull to refresh.
 */
class DashboardFragment : BaseFragment<HomeViewModel, FragmentDashboardBinding>(), TitleBarListener {

    lateinit var defaultData: DefaultData

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDashboardBinding =
        FragmentDashboardBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun createPresenter(): BasePresenter = HomeRepository(apiService)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = AppPrefs.getDefaultData(requireContext())
        setupTitleBar()
        binding.swipeRefresh.setOnRefreshListener { loadData() }
        viewModel.dashboardLiveData.observe(viewLifecycleOwner) { onDashboardData(it) }
        AppPrefs.getDashboardData(requireContext())?.let { showSections(it) }
        loadData()
    }

    override fun onResume() {
        super.onResume()
        updateCartBadge()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) updateCartBadge()
    }

    /** Fetches the dashboard sections again. */
    fun loadData() {
        val url = defaultData.api_version_info?.api_ams_wc_get_async_dashboard?.apiUrl
        if (url.isNullOrEmpty()) {
            binding.swipeRefresh.isRefreshing = false
            return
        }
        binding.swipeRefresh.isRefreshing = true
        viewModel.viewModelScope.launch(block = AsyncDashboardCoroutine(viewModel, url))
    }

    private fun onDashboardData(result: ApiResult<DashboardData>?) {
        binding.swipeRefresh.isRefreshing = false
        when (result) {
            is ApiResult.Success -> {
                AppPrefs.saveDashboardData(requireContext(), result.value)
                showSections(result.value)
            }
            // what is on screen (the saved sections) stays
            is ApiResult.Failure -> binding.tvNoData.visibility =
                if (binding.llContainer.childCount == 0) View.VISIBLE else View.GONE
            null -> {}
        }
    }

    private fun setupTitleBar() {
        val titleBar = binding.titleBar
        val dashboardScreen = defaultData.theme?.dashboard_screen
        titleBar.visibility = if (dashboardScreen?.is_enable_header == 0) View.GONE else View.VISIBLE
        titleBar.setTitleBarHeading(
            defaultData.theme?.base_style?.header_app_name?.takeIf { it.isNotEmpty() } ?: getString(R.string.app_name)
        )
        val home = activity as? HomeActivity
        titleBar.setLeftButton(if (home?.isMenuEnabled() == true) AMSTitleBar.TitleBarItem.MENU else AMSTitleBar.TitleBarItem.NONE)
        val actions = ArrayList<AMSTitleBar.TitleBarAction>()
        if (dashboardScreen?.is_enable_products_search == 1 || dashboardScreen?.is_enable_posts_search == 1) {
            actions.add(AMSTitleBar.TitleBarAction.SEARCH)
        }
        if (defaultData.service != 4) actions.add(AMSTitleBar.TitleBarAction.CART)
        titleBar.setRightButton(actions)
        titleBar.setTitleBarListener(this)
        updateCartBadge()
    }

    private fun updateCartBadge() {
        if (view == null) return
        val count = AppPrefs.getCartProducts(requireContext()).size
        binding.titleBar.setCartBadge(if (count == 0) View.GONE else View.VISIBLE, count.toString())
    }

    /** Shows the enabled [sections] in their order. */
    fun showSections(sections: DashboardData) {
        binding.llContainer.removeAllViews()
        // the web page of a web view section, if one was shown
        childFragmentManager.fragments.forEach { childFragmentManager.beginTransaction().remove(it).commit() }
        (activity as? HomeActivity)?.isHomeFragmentActive = false
        sections.filter { it.enable == 1 }.sortedWith(DashboardPositionComparator<DashboardDataItem>()).forEach { addSection(it) }
        binding.tvNoData.visibility = if (binding.llContainer.childCount == 0) View.VISIBLE else View.GONE
    }

    private fun addSection(section: DashboardDataItem) {
        val style = section.style
        val values = section.value
        val viewType = style.view_type ?: return
        if (viewType == "home_header") return // the title bar
        if (values.isEmpty()) return
        val row = LayoutDashboardSectionBinding.inflate(layoutInflater, binding.llContainer, false)
        val label = Html.fromHtml(section.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        row.tvSectionTitle.text = label
        row.tvSectionTitle.visibility = if (label.isEmpty()) View.GONE else View.VISIBLE
        style.section_button_color?.let { color ->
            try {
                row.tvSeeAll.setTextColor(Color.parseColor(color))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        val list = row.rvSection
        val context = requireContext()
        when (viewType) {
            "main_banner" -> {
                row.tvSectionTitle.visibility = View.GONE
                val adapter = AMSPostListAdapter { item, _, _ -> values.firstOrNull { it.id.toString() == item.id }?.let { openBanner(it) } }
                adapter.isGrid = true
                adapter.addItems(values.map { itemOf(it, it.name ?: it.title.rendered, "") })
                list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                list.adapter = adapter
            }
            "product_categories" -> {
                seeAll(row, CategoryClickListener(this, 1))
                val columns = (style.product_categories_columns ?: 3).coerceIn(1, 4)
                list.layoutManager = GridLayoutManager(context, columns)
                list.adapter = ProductCategoriesAdapter(context, ArrayList(values), style) { id, name -> openCategory(id, name) }
            }
            "new_products", "featured_products", "sale_products", "popular_products", "top_rated_products" -> {
                seeAll(
                    row, when (viewType) {
                        "featured_products" -> DashboardClickListener(3, this, section)
                        "sale_products" -> DashboardItemClickListener(this, section, 2)
                        else -> DashboardClickListener(1, this, section)
                    }
                )
                val adapter = AMSProductListAdapter { item, _, _ -> values.firstOrNull { it.id.toString() == item.id }?.let { openProduct(it, "") } }
                adapter.isGrid = true
                adapter.addItems(values.map { itemOf(it, it.name, ShopHelper.getPriceDisplay(it, defaultData).second) })
                list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                list.adapter = adapter
            }
            "blog_categories" -> {
                seeAll(row, DashboardItemClickListener(this, section, 3))
                list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                list.adapter = BlogCategoriesAdapter(context, ArrayList(values), style) { _, name -> openBlogCategory(values, name) }
            }
            "sticky_blogs" -> {
                seeAll(row, DashboardItemClickListener(this, section, 1))
                list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                list.adapter = BlogAdapter(values) { openPost(it) }
            }
            "recent_blogs" -> {
                seeAll(row, DashboardClickListener(4, this, section))
                list.layoutManager = LinearLayoutManager(context)
                list.adapter = RecentBlogsAdapter(values, style) { openPost(it) }
            }
            "popular_blogs", "blogs" -> {
                seeAll(row, DashboardClickListener(4, this, section))
                list.layoutManager = GridLayoutManager(context, 2)
                list.adapter = PopularBlogAdapter(values) { openPost(it) }
            }
            "pages" -> {
                seeAll(row, DashboardClickListener(2, this, section))
                val adapter = AMSPostListAdapter { item, _, _ -> values.firstOrNull { it.id.toString() == item.id }?.let { openPage(it) } }
                adapter.addItems(values.map { itemOf(it, it.title.rendered ?: it.name, "") })
                list.layoutManager = LinearLayoutManager(context)
                list.adapter = adapter
            }
            "web_view" -> {
                val url = values[0].target_url ?: return
                list.visibility = View.GONE
                row.flSectionContent.visibility = View.VISIBLE
                row.flSectionContent.id = View.generateViewId()
                row.flSectionContent.minimumHeight = resources.displayMetrics.heightPixels / 2
                val webFragment = CustomWebFragment()
                webFragment.arguments = Bundle().apply {
                    putString("url", url)
                    putBoolean("fromBottom", true)
                    putBoolean("disable_home_header", true)
                }
                binding.llContainer.addView(row.root)
                childFragmentManager.beginTransaction().replace(row.flSectionContent.id, webFragment).commit()
                (activity as? HomeActivity)?.let {
                    it.homeWebViewFragment = webFragment
                    it.isHomeFragmentActive = true
                }
                return
            }
            else -> return
        }
        binding.llContainer.addView(row.root)
    }

    private fun seeAll(row: LayoutDashboardSectionBinding, listener: View.OnClickListener) {
        row.tvSeeAll.visibility = View.VISIBLE
        row.tvSeeAll.setOnClickListener(listener)
    }

    private fun itemOf(value: Value, title: String?, subtitle: String): ItemPosition {
        val item = ItemPosition()
        item.id = value.id.toString()
        item.title = title ?: ""
        item.subtitle = subtitle
        item.imageUrl = value.images?.firstOrNull()?.src ?: value.image?.src ?: value.featured_image_src
        return item
    }

    /** Opens the product's screen (or its web page when the store shows products as web pages). */
    fun openProduct(value: Value, attributes: String) {
        val webView = defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool
        if (webView == 1 && !value.permalink.isNullOrEmpty()) {
            navigateTo(webFragment(value.permalink))
            return
        }
        AppPrefs.getInstance().addRecentlyViewed(requireContext(), value, attributes)
        val fragment = ProductDetailsFragment()
        fragment.arguments = Bundle().apply { putInt("product_id", value.id) }
        navigateTo(fragment)
    }

    private fun openBanner(value: Value) {
        if (value.type == "product" || value.target_url.isNullOrEmpty()) openProduct(value, "")
        else navigateTo(webFragment(value.target_url))
    }

    /** The products of a category. */
    private fun openCategory(id: String, name: String) {
        val apiVersionInfo = defaultData.api_version_info
        val sortOrder = ShopHelper.getDefaultSortOrder(AppPrefs.getSettingsData(requireContext()))
        val fragment = ProductListFragment()
        fragment.arguments = Bundle().apply {
            putString("product_url", "${apiVersionInfo?.api_ams_wc_get_search_products?.apiUrl}?category=$id&category_title=${Uri.encode(name)}")
            putString("filter_url", "${apiVersionInfo?.api_ams_wc_get_product_attributes_and_terms?.apiUrl}?category=$id")
            putString("order", sortOrder.second)
            putString("order_by", sortOrder.first)
            putString("productListTitle", Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY).toString())
        }
        navigateTo(fragment)
    }

    /** The posts of the blog category called [name] (the chips report the name). */
    private fun openBlogCategory(values: List<Value>, name: String) {
        val category = values.firstOrNull { it.name == name } ?: return
        val fragment = BlogListFragment3()
        fragment.arguments = Bundle().apply {
            putString("categories", category.id.toString())
            putString("category_title", Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY).toString())
        }
        navigateTo(fragment)
    }

    private fun openPost(value: Value) {
        if (defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool == 1 && !value.link.isNullOrEmpty()) {
            navigateTo(webFragment(value.link))
            return
        }
        val fragment = PostDetailFragment()
        fragment.arguments = Bundle().apply {
            putString("postId", value.id.toString())
            putString("postTitle", value.title.rendered)
            putBoolean("fromPost", true)
        }
        navigateTo(fragment)
    }

    private fun openPage(value: Value) {
        if (defaultData.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool == 1 && !value.link.isNullOrEmpty()) {
            navigateTo(webFragment(value.link))
            return
        }
        val fragment = PostDetailFragment()
        fragment.arguments = Bundle().apply {
            putString("pageId", value.id.toString())
            putString("postTitle", value.title.rendered)
        }
        navigateTo(fragment)
    }

    private fun webFragment(url: String): Fragment {
        val fragment = CustomWebFragment()
        fragment.arguments = Bundle().apply { putString("url", url) }
        return fragment
    }

    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        handleTitleBarItem(item, this)
    }

    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {
        when (action) {
            AMSTitleBar.TitleBarAction.SEARCH -> {
                val fragment = SearchFragment()
                fragment.arguments = Bundle().apply {
                    putBoolean("fromSearch", true)
                    if (defaultData.theme?.dashboard_screen?.is_enable_products_search == 1 && defaultData.service != 4) {
                        putBoolean("search_product", true)
                    } else {
                        putBoolean("search_post", true)
                    }
                }
                navigateTo(fragment)
            }
            AMSTitleBar.TitleBarAction.CART -> CategoryClickListener(this, 0).onClick(binding.titleBar)
            else -> {}
        }
    }

    override fun onClose() {}

    override fun onSearchSubmitted(query: String) {}

    override fun onSearchCleared() {}

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
