/*
 * Shows a product list built from fragment arguments and stored app settings, and lets the user
 * filter, sort, search, open products and change cart quantities. onViewCreated reads the saved
 * defaults and settings and seeds queryParams and the list view model's order and query. It then
 * calls loadProducts and observes the shared FilterViewModel, so filter or sort changes rewrite
 * those values and reload the list. Loaded items arrive through onProductsLoaded into the local
 * products list, which the click and cart handlers search by id. Cart edits are written to
 * AppPrefs and then refresh the title bar and activity badges.
 */
package dashboard

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.cart.CartProductItem
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarAction
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarItem
import app.databinding.FragmentProductListBinding
import listeners.ProductDetailsListener
import kotlinx.coroutines.launch
import app.repository.ApiResult
import app.repository.AppPrefs
import menu.product.ItemPosition
import menu.product.ProductItemListener
import app.repository2.ProductListRepository
import app.titlebar.TitleBarListener
import ads.AdPlacer
import ads.ShopHelper
import app.viewmodel2.CartViewModel
import app.viewmodel2.FilterViewModel
import app.viewmodel2.ProductDetailViewModel
import app.viewmodel2.ProductListViewModel
import app.viewmodel2.getFilterList

/**
 * The product list view registers this fragment through setListener, so item clicks, cart quantity
 * changes and filter or sort taps are delivered to the overrides below.
 */
class ProductListFragment : BaseFragment<ProductListViewModel, FragmentProductListBinding>(),
    TitleBarListener, ProductItemListener,ProductDetailsListener {
    /**
     * Holds the request parameters stock_status, order, orderby and limit. loadProducts hands this
     * same map to listViewModel.filters, and filter events overwrite the order keys before
     * reloading.
     */
    private val queryParams = HashMap<String, Any>()
    private var isSearchEnabled = false
    /**
     * Becomes true only after the filter list loads successfully; onRefresh opens the filter
     * screen only while it is true.
     */
    private var isListReady = false
    /**
     * Items delivered by onProductsLoaded for the current load; loadProducts and clearProducts
     * empty it, and handlers match entries by comparing id strings.
     */
    private val products = arrayListOf<Value>()
    private var isFilterHidden = true
    private var isSortHidden = true
    val filterViewModel: FilterViewModel by activityViewModels()
    val cartViewModel : CartViewModel by activityViewModels()
    /**
     * Its error LiveData is re-observed after each cart addition to update the badge.
     */
    private val cartBadgeViewModel : ProductDetailViewModel by activityViewModels()
    private val listViewModel: ProductListViewModel
        get() = viewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductListBinding {
        return FragmentProductListBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): BasePresenter {
        return ProductListRepository(apiService)
    }

    override fun getViewModelClass(): Class<ProductListViewModel> = ProductListViewModel::class.java

    /**
     * Scans every settings entry and keeps the value of the last one whose id matches. It returns
     * an empty format when settings are null or have no such entry, paired with the context.
     */
    override fun getStockFormat(): Pair<String, Context> {
        val settingsData = AppPrefs.getInstance().getSettingsData(requireContext())
        var stockFormat = ""
        if (settingsData != null) {
            for (i in 0 until settingsData.size) {
                if (settingsData[i].id == "woocommerce_stock_format") {
                    stockFormat = settingsData[i].value.toString()
                }
            }
        }
        return Pair(stockFormat, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        listViewModel.defaultData = AppPrefs.getInstance().getDefaultData(requireContext())

        val defaultData = AppPrefs.getInstance().getDefaultData(requireContext())
        listViewModel.listener = this
        val implementationVersion: String? =
            defaultData?.theme?.app_monetization?.implementation_version
        // The ad placer runs only when the version is set and is not "1"; the null or "1" case is
        // handled by the monetization branch near the end.
        if (!implementationVersion.isNullOrEmpty() && implementationVersion!= "1") {
            val adManager = AdPlacer(requireActivity())
            adManager.showAds(defaultData, "product_list", binding.adView, binding.adViewBottom)
        }
        binding.postView.setListener(this)
        binding.titleBarPosts.setTitleBarListener(this)
        if (bundle != null) {
            try {
                // When "fromBottom" is true, the left button becomes MENU if HomeActivity reports
                // the menu enabled, otherwise NONE. A host that is not HomeActivity throws on the
                // cast, and the catch below handles it.
                if (bundle.containsKey("fromBottom")) {
                    val isMenu = bundle.getBoolean("fromBottom")
                    if (isMenu) {
                        if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                            binding.titleBarPosts.setLeftButton(AMSTitleBar.TitleBarItem.MENU)
                        } else {
                            binding.titleBarPosts.setLeftButton(AMSTitleBar.TitleBarItem.NONE)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            //Reviews
            val settingsList = AppPrefs.getInstance().getSettingsData(requireContext())
            if (settingsList != null) {
                // Each lookup uses only the first matching entry, and only the exact value "yes"
                // switches a behaviour on.
                val filtered = settingsList.filter { it.id == "woocommerce_enable_review_rating" }
                val stock = settingsList.filter { it.id == "woocommerce_hide_out_of_stock_items" }
                if(stock.isNotEmpty() && stock[0].value=="yes") {
                    queryParams["stock_status"] = "instock"
                }
                if (filtered.isNotEmpty() && filtered[0].value=="yes") {
                    listViewModel.shipOnBilling = true
                }
            }
            // Both order and query start from the same argument; if it is absent, toString on null
            // gives the text "null".
            listViewModel.order = bundle?.getString("product_url").toString()
            listViewModel.query = bundle?.getString("product_url").toString()
            binding.titleBarPosts.setTitleBarHeading(bundle?.getString("productListTitle").toString())
            listViewModel.getFilterList(bundle?.getString("filter_url").toString())
            // Initialize sort state
            val sortOrder = ShopHelper.getDefaultSortOrder(AppPrefs.getInstance().getSettingsData(requireContext()))
            val sortDefaultOrder: String = sortOrder.second
            val orderDefaultOrderBy: String = sortOrder.first
            val order: String = bundle?.getString("order") ?: sortDefaultOrder
            queryParams["order"] = order

            val orderBy: String = bundle?.getString("order_by") ?: orderDefaultOrderBy
            queryParams["orderby"] = orderBy
            val defaultOrder = bundle?.getString("order")?: sortDefaultOrder
            val defaultOrderBy = bundle?.getString("order_by")?: orderDefaultOrderBy
            // The filter screen starts from the same sort pair as the first request, with the
            // third value false.
            filterViewModel.pendingFilter = Triple(defaultOrder, defaultOrderBy, false)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        val viewType: String? =
            defaultData?.theme?.app_settings?.product_settings?.product_view_style
        // Only the exact style "grid" selects the grid layout; null or any other value gives the
        // list layout.
        binding.postView.setGridView(viewType == "grid")
        val showFilter: Int? =
            defaultData?.theme?.app_settings?.product_settings?.show_filter_on_listing_page
        // Only a stored value of 1 shows the control; for example, null or 0 sets isFilterHidden
        // to true.
        isFilterHidden = !(showFilter == 1)
        val showSort: Int? =
            defaultData?.theme?.app_settings?.product_settings?.show_sort_on_listing_page
        isSortHidden = !(showSort == 1)
        binding.postView.setFilterSortHidden(isFilterHidden, isSortHidden)
        // The first load starts before the filter observers below are registered, so it uses the
        // argument and settings values seeded above.
        loadProducts()
        // Any non-success result keeps isListReady false, which blocks onRefresh from opening the
        // filter screen.
        listViewModel.filterListState.observe(viewLifecycleOwner) { apiResult ->
            when(apiResult){ is ApiResult.Success -> {
                filterViewModel.filters.value = apiResult.value
                isListReady = true
            }
                else -> {
                    isListReady = false
                }}
        }
        val settings = defaultData.theme?.app_settings?.product_settings

        // Initialize the list
        val titleBarActionList = mutableListOf<TitleBarAction>()

        // Title bar actions are set only when product settings exist; search is added before cart,
        // which fixes their order.
        if (settings != null) {
            // Check for product search rule
            if (settings.show_product_search_bool==1) {
                isSearchEnabled = true
                titleBarActionList.add(TitleBarAction.SEARCH)
            }

            // Check for enable cart badge rule
            if (settings.enable_cart_badge==1) {
                titleBarActionList.add(TitleBarAction.CART)
            }

            // Set the list of TitleBarAction to the TitleBar
            binding.titleBarPosts.setRightButton(titleBarActionList)
        }
        // Each event carries (order, orderby, active): it updates the sort keys and the changes
        // flag, refreshes the active indicators, then reloads.
        filterViewModel.filterEvent.observe(viewLifecycleOwner) { (order, orderby, active) ->
            queryParams["order"] = order
            queryParams["orderby"] = orderby
            filterViewModel.hasChanges = active
            binding.postView.setActiveState(
                filterViewModel.isApplied,
                filterViewModel.hasChanges,
            )
            loadProducts()
        }
        // An empty selection clears isApplied and resets query to the base order. Otherwise the
        // selection is appended to it; for example, order "O" with selection "S" gives query "OS".
        // The progress bar shown here is hidden through hideProgress.
        filterViewModel.selectedSort.observe(viewLifecycleOwner) { query ->
            binding.progressBar.visibility = View.VISIBLE
            if(query=="") {
                filterViewModel.isApplied = false
                listViewModel.query = listViewModel.order.toString()
            }else {
                filterViewModel.isApplied = true
                listViewModel.query = listViewModel.order + query
            }
            binding.postView.setActiveState(
                filterViewModel.isApplied,
                filterViewModel.hasChanges,
            )
            loadProducts()
        }
        val implementation_version =defaultData?.theme?.app_monetization?.implementation_version
        if (implementation_version.isNullOrEmpty() || implementation_version=="1") {
            try {
                // A null toggle counts as 0; only the first ad entry is considered, and only when
                // its unit id is non-empty.
                if (defaultData?.theme?.app_monetization?.android?.product_list_page_toggle ?: 0 != 0) {
                    val productListAds = defaultData?.theme?.app_monetization?.android?.product_lists_page_ads
                    if (productListAds != null && productListAds.isNotEmpty()) {
                        val adUnitId = productListAds[0]?.ad_unit_id
                        if (!adUnitId.isNullOrEmpty()) {
                            val productListAd = productListAds[0]
                            // The slot's unit id and position are only read; no ad is loaded into the containers here.
                            requireActivity()
                            productListAd.ad_unit_id
                            productListAd.ad_position
                            binding.adView
                            binding.adViewBottom
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Sets the badge from the stored cart when the view is first built.
        updateCartBadge() // Initial badge count
    }
    /**
     * Clears both the local copy and the displayed list before each load, then sets the page size
     * to 20. Two coroutines collect the same filterFlow, one through ItemEmitCollector and one
     * through ItemRefreshCollector, and both receive this fragment.
     */
    fun loadProducts() {
        products.clear()
        binding.postView.clearList()

        queryParams["limit"] = 20

        listViewModel.filters = queryParams
        lifecycleScope.launch {
            listViewModel.filterFlow.collect(ItemEmitCollector(this@ProductListFragment))
        }
        lifecycleScope.launch {
            listViewModel.filterFlow.collect(ItemRefreshCollector(this@ProductListFragment))
        }
    }
    /**
     * A null list adds nothing, so products stays as it was.
     */
    override fun onProductsLoaded(list: List<Value>?) {
        products.addAll(list ?: emptyList())
    }

    /**
     * Opens a product only when exactly one loaded item has the clicked id; the id string is
     * parsed to Int for the destination.
     */
    override fun onItemClick(itemId: ItemPosition) {
        val applicationModel = products.filter { it.id.toString() == itemId.id }
        if ( applicationModel.isNotEmpty() ) {
            if (applicationModel.size == 1){
                val value = applicationModel[0]
                val id=itemId.id!!.toInt()
                openProduct(value, id)
            }
        }
    }

    /**
     * The refresh callback opens the filter screen once the filter list has loaded.
     */
    override fun onRefresh() {
        if(isListReady) {
            navigateTo(ProductFilterFragment())
        }
    }

    override fun onMenuItemSelected(item: TitleBarItem) {
        handleTitleBarItem(item, this)
    }

    override fun clearProducts(){
        products.clear()
    }

    override fun onClose() {
    }

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    /**
     * The search setting is re-read on each tap. An enabled setting marks the search as a product
     * search; otherwise it is marked as a post search, and both carry "fromSearch".
     */
    override fun onTitleBarActionSelected(action: TitleBarAction) {
        val defaultSettings = AppPrefs.getInstance().getDefaultData(requireContext())
        val settings = defaultSettings.theme?.app_settings?.product_settings
        isSearchEnabled = settings?.show_product_search_bool==1
        when (action) {
            TitleBarAction.SEARCH -> {
                val fragment = SearchFragment()
                val bundle = Bundle()
                bundle.putBoolean("fromSearch", true)
                if(isSearchEnabled) {
                    bundle.putBoolean("search_product", true)
                }
                else{
                    bundle.putBoolean("search_post", true)
                }
                fragment.arguments = bundle

                navigateTo(fragment)
            }
            TitleBarAction.CART -> {
                navigateTo( CartFragment())
            }
            else -> {

            }
        }

    }

    override fun onSearchCleared() {
    }

    override fun onSearchSubmitted(query: String) {
    }

    override fun hideProgress(){
        binding.progressBar.visibility = View.GONE
    }

    /**
     * The count is the number of stored cart entries, not the sum of their quantities. The title
     * bar badge is hidden at zero, but HomeActivity still receives the count, including "0".
     */
    fun updateCartBadge() {
        val count = AppPrefs.getInstance().getCartProducts(requireContext()).size
        if(count==0){
            binding.titleBarPosts.setCartBadge( View.GONE, count.toString())
            (activity as HomeActivity).setCartBadgeCount(count.toString())
        }
        else {
            binding.titleBarPosts.setCartBadge( View.VISIBLE, count.toString())
            (activity as HomeActivity).setCartBadgeCount(count.toString())
        }
    }

    /**
     * With isAdd true, a quantity of 0 removes the entry at the stored index. An existing entry
     * has its quantity updated, and a new product is built into a CartProductItem and stored. With
     * isAdd false, the product opens just as it does in onItemClick.
     */
    override fun onCartQuantityChanged(itemId: ItemPosition, isAdd: Boolean, quantity: Int) {
        val applicationModel = products.filter { it.id.toString() == itemId.id }
        if(isAdd) {
            val product = applicationModel[0]
            val value = product
            val cartModels =
                AppPrefs.getInstance().getCartProducts(requireContext())
            // Entries are matched on their embedded product id, so the same product maps to one
            // cart position.
            val index = cartModels.indexOfFirst { it.value?.id == value.id }
            if(quantity==0){
                AppPrefs.getInstance().removeFromCart(index, requireContext())
            }
            else {
                if (index >= 0) {
                    AppPrefs.getInstance().updateQuantityById(value.id, requireContext(), quantity.toString())
                } else {
                    val model = CartProductItem()
                    val priceModel = ShopHelper.getPriceDisplay(
                        product,
                        AppPrefs.getInstance().getDefaultData((requireContext()))
                    )
                    model.name = product.name.toString()
                    model.oldPrice = priceModel.first
                    // Falls back to the first price when the second is empty; for example, ("10",
                    // "") stores price "10" and oldPrice "10".
                    model.price = priceModel.second.takeIf { it.isNotEmpty() } ?: priceModel.first
                    model.quantity = "${quantity}"
                    // Uses the first image's medium URL, or an empty string when there are no
                    // images or that URL is null.
                    model.imageUrl =
                        if (product.images?.isNotEmpty() == true) product.images?.get(0)?.medium ?: "" else ""
                    model.id = value.id
                    model.points = 0
                    model.stockStatus = product.stock_status
                    model.value = product
                    model.onSale = product.on_sale
                    model.originalProduct = product
                    AppPrefs.getInstance().addToCart(requireContext(), model)
                }
            }
            updateCartBadge()
            // Removing earlier observers first keeps repeated cart edits from stacking
            // CartCountObserver instances on the same LiveData.
            cartBadgeViewModel.error.removeObservers(viewLifecycleOwner)
            cartBadgeViewModel.error.observe(viewLifecycleOwner, CartCountObserver(this))
            // Sets flagG on the activity-scoped cart view model so other screens sharing it can
            // react to the change.
            cartViewModel.flagG.value = true
        }
        else {
            if(applicationModel.isNotEmpty() && applicationModel.size == 1 ){
                val value = applicationModel[0]
                val id=itemId.id!!.toInt()
                openProduct(value, id)
            }
        }
    }

    override fun onOpenCheckout() {
        navigateTo( SortFragment())
    }

    override fun onCartUpdated() {
    }

    /**
     * With no web-view setting, the product is recorded as recently viewed and opens in
     * ProductDetailsFragment. A setting of 1 with a non-empty permalink opens the permalink in
     * CustomWebFragment. Any other value falls back to the native details screen and also records
     * the recent view.
     */
    fun openProduct(value: Value, id: Int) {
        val enableWebView = AppPrefs.getInstance().getDefaultData(requireContext()).theme?.app_settings?.product_settings?.enable_web_view_interface_bool
        if (enableWebView==null) {
            AppPrefs.getInstance().addRecentlyViewed(requireContext(),value,"")
            val fragment = ProductDetailsFragment()
            val bundle = Bundle()
            bundle.putInt("product_id", id)
            fragment.arguments = bundle
            navigateTo(fragment)
        }
        else {
            val defaultSettings = AppPrefs.getInstance().getDefaultData(requireContext())
            val settings =
                defaultSettings.theme?.app_settings?.product_settings
            val webViewMode: Int? = settings?.enable_web_view_interface_bool
            if (webViewMode != null) {
                if (webViewMode == 1 && !value.permalink.isNullOrEmpty()) {
                    val fragment = CustomWebFragment()
                    val bundle = Bundle()
                    bundle.putString("url", value.permalink)
                    fragment.arguments = bundle
                    navigateTo(fragment)

                } else {
                    AppPrefs.getInstance().addRecentlyViewed(requireContext(), value, "")
                    val fragment = ProductDetailsFragment()
                    val bundle = Bundle()
                    bundle.putInt("product_id", id)
                    fragment.arguments = bundle
                    navigateTo(fragment)
                }
            }
        }
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
