package dashboard

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.belrenia.android.R
import app.belrenia.android.network.models.productCategory.Children
import app.belrenia.android.ui.activities.HomeActivity
import ads.AdPlacer
import ads.ShopHelper
import base.BaseFragment
import app.base.BasePresenter
import app.theme.ArrayUtils
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarAction
import com.appmysite.baselibrary.titlebar.AMSTitleBar.TitleBarItem
import com.google.gson.Gson
import app.databinding.CategoryListBinding
import menu.product.ItemPosition
import app.pages.MenuPageData
import app.pages.PageListValue
import app.pages.PageMenuListener
import app.repository2.CategoryPresenter
import app.repository.ApiResult
import app.repository.AppPrefs
import app.viewmodel2.ProductCategoryViewModel
import app.viewmodel2.ProductDetailViewModel

/**
 * Fragment that displays a hierarchical product category browser.
 * 
 * This fragment renders the category tree view and allows users to navigate
 * through product categories. When a category is selected, it either navigates
 * to show subcategories or displays products in that category.
 */
class ProductCategoryFragment : BaseFragment<ProductCategoryViewModel, CategoryListBinding>(), PageMenuListener {

    val categories = ArrayList<PageListValue>()

    /**
     * Converts a list of category children to PageListValue format recursively.
     * 
     * This method recursively builds a tree structure of categories, where each
     * category can have child categories. The parent relationship is tracked in
     * the url field.
     * 
     * @param children List of category children from the API response
     * @return ArrayList of PageListValue representing the category tree
     */
    fun convertChildrenToItems(children: List<Children>): ArrayList<PageListValue> {
        val items = ArrayList<PageListValue>()
        for (child in children) {
            val item = PageListValue().apply {
                name = Html.fromHtml(child.name.toString(), 0).toString()
                id = child.term_id.toString()
                url = child.parent.toString()
                // Recursively convert children
                this.children = convertChildrenToItems(child.children!!)
            }
            items.add(item)
        }
        return items
    }

    /**
     * Recursively copies a category tree structure to create a deep copy.
     * 
     * @param sourceTree List of categories to copy
     * @return ArrayList of deep-copied PageListValue objects
     */
    fun copyItemTree(sourceTree: List<PageListValue>): ArrayList<PageListValue> {
        val resultTree = ArrayList<PageListValue>()

        for (template in sourceTree) {
            val copy = PageListValue().apply {
                name = Html.fromHtml(template.name.toString(), 0).toString()
                id = template.id.toString()
                url = template.url.toString()

                // Recursively copy children
                children = copyItemTree(template.children!!)
            }
            resultTree.add(copy)
        }

        return resultTree
    }

    /**
     * Creates the ViewBinding for this fragment.
     * 
     * @param inflater The layout inflater
     * @param container Optional parent container
     * @return ViewBinding instance for the fragment
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CategoryListBinding {
        return CategoryListBinding.bind(inflater.inflate(R.layout.fragment_product_category, container, false))
    }

    /**
     * Creates the presenter for this fragment.
     */
    override fun createPresenter(): BasePresenter {
        return CategoryPresenter(apiService)
    }

    /**
     * Specifies the ViewModel class for this fragment.
     * 
     * @return The ProductCategoryViewModel class
     */
    override fun getViewModelClass(): Class<ProductCategoryViewModel> {
        return ProductCategoryViewModel::class.java
    }

    private val cartBadgeViewModel: ProductDetailViewModel by activityViewModels()

    /**
     * Displays the category tree in the UI.
     * 
     * Copies the categories into [categories] and sets the data in the
     * CategoryList widget.
     * 
     * @param category List of top-level categories
     */
    fun showCategories(category: List<PageListValue>) {
        categories.clear()
            for (template in category) {
                val fd = PageListValue().apply {
                    name = Html.fromHtml(template.name ?: "", 0).toString()
                    id = template.id.toString()
                    url = template.url.toString()
                    children = copyItemTree(template.children!!)
                }
                categories.add(fd)
            }
            binding.customCategories.setCategoryList(categories)
    }

    /**
     * Handles selection of a product item within a category.
     * Not used in this context - category selection is handled by onPageSelected and onItemSelected.
     */
    override fun showPageItem(positionItem: ItemPosition) {
    }

    override fun showPageMenu(menuPageData: MenuPageData) {
    }

    override fun showError() {
    }

    override fun setLeftAction(titleBarItem: TitleBarItem) {
        handleTitleBarItem(titleBarItem, this)
    }

    /**
     * Opens the product list for the selected category.
     * 
     * @param pageListValue The selected category data
     */
    override fun onPageSelected(pageListValue: PageListValue) {
        val fragment = ProductListFragment()

        val sortingOrder = ShopHelper.getDefaultSortOrder(AppPrefs.getInstance()!!.getSettingsData(requireContext()))

        val sortBy = sortingOrder.first
        val order = sortingOrder.second

        val bundle = Bundle()
        bundle.putString("productListTitle", pageListValue?.name)
        bundle.putString("product_url", ArrayUtils.defaultData?.api_version_info?.api_ams_wc_get_search_products?.apiUrl + "?category=" + pageListValue?.id + "&category_title=" + Uri.encode(pageListValue?.name))
        bundle.putString("filter_url", ArrayUtils.defaultData?.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl + "?category=" + pageListValue?.id)
        bundle.putString("order", order)
        bundle.putString("order_by", sortBy)
        bundle.putBoolean("is_sticky", true)

        fragment.arguments = bundle
        navigateTo(fragment)
    }

    /**
     * Handles selection of a category item (either a subcategory or product).
     * When a category with children is selected, stores the children in SharedPreferences
     * and navigates to show the subcategories.
     * 
     * @param pageListValue The selected category data
     */
    override fun onItemSelected(pageListValue: PageListValue) {
        val childCategories = pageListValue?.children ?: return
        if (childCategories.isNotEmpty()) {
            AppPrefs.getInstance()!!.setCategoryChildList(requireContext(), Gson().toJson(childCategories))

            val bundle = Bundle()
            bundle.putString("category_url", ArrayUtils.defaultData?.api_version_info?.api_ams_wc_get_all_categories?.apiUrl + "?category=")
            bundle.putString("category_title", pageListValue.name)
            bundle.putBoolean("is_category_child_list", true)

            val fragment = ProductCategoryFragment()
            fragment.arguments = bundle
            navigateTo(fragment)
        }
    }

    override fun onRefresh() {
    }

    override fun setRightAction(titleBarAction: TitleBarAction) {
        when (titleBarAction) {
            TitleBarAction.CART -> navigateTo(CartFragment())
            else -> {}
        }
    }

    override fun openLink(link: String, title: String, isSticky: Boolean) {
    }

    /**
     * Called when the fragment's view is created.
     * 
     * Initializes the UI, sets up event listeners, loads ads, and fetches
     * category data either from SharedPreferences (for subcategories) or API.
     * 
     * @param view The created view
     * @param savedInstanceState Previously saved state (if any)
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = AppPrefs.getInstance()!!.getDefaultData(requireContext())
        // Load banner ads if configured
        if (!data.theme?.app_monetization?.implementation_version.isNullOrEmpty() && data.theme?.app_monetization?.implementation_version != "1") {
            AdPlacer(requireActivity()).showAds(data, "product_cat", binding.customCategories.getTopAdView(), binding.customCategories.getBottomAdView())
        }

        arguments?.let {
            try {
                if (it.containsKey("fromBottom")) {
                    if (it.getBoolean("fromBottom")) {
                        if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                            binding.customCategories.setLeftButton(TitleBarItem.MENU)
                        } else {
                            binding.customCategories.setLeftButton(TitleBarItem.NONE)
                        }
                    } else {
                        binding.customCategories.setLeftButton(TitleBarItem.BACK)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.customCategories.setPageListener(this)

        try {
            binding.customCategories.setTitleHeading("${this.arguments?.getString("category_title")}")

            // Check if we're showing subcategories or fetching from API
            if (this.arguments != null && this.arguments!!.containsKey("is_category_child_list") && this.arguments!!.getBoolean("is_category_child_list")) {
                // Load subcategories from SharedPreferences
                showCategories(AppPrefs.getInstance()!!.getCategoryChildList(requireContext()))
            } else {
                // Fetch categories from the API
                val categoryViewModel = viewModel
                categoryViewModel.fetchCategories(this.arguments!!.getString("category_url").toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Show the cart icon in the title bar
        binding.customCategories.setRightButton(TitleBarAction.CART)

        // Observe category data from API
        viewModel.categories.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Convert API response to category items
                    categories.clear()
                    for (response in result.value) {
                        val categoryPageItem = PageListValue().apply {
                            name = Html.fromHtml(response.name.toString(), 0).toString()
                            id = response.term_id.toString()
                            url = response.parent.toString()
                            children = convertChildrenToItems(response.children!!)
                        }
                        categories.add(categoryPageItem)
                    }

                    binding.customCategories.setCategoryList(categories)
                }

                is ApiResult.Failure -> {}
            }
        }
        if (data.theme?.app_monetization?.implementation_version.isNullOrEmpty() || data.theme?.app_monetization?.implementation_version == "1") {
            try {
                data.theme?.app_monetization?.android?.let {
                    if (it.product_categories_page_toggle != null && it.product_categories_page_toggle != 0) {
                        if (!it.product_categories_page_ads.isNullOrEmpty()) {
                            if (!it.product_categories_page_ads[0].ad_unit_id.isNullOrEmpty()) {
                                val ad = it.product_categories_page_ads[0]
                                // The slot's unit id and position are only read; no banner is loaded (as in AdPlacer).
                                ad.ad_unit_id
                                ad.ad_position
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        val cartProducts = AppPrefs.getInstance()!!.getCartProducts(requireContext())
        if (cartProducts.size == 0) {
            binding.customCategories.setCartBadge(View.GONE, cartProducts.size.toString())
            (activity as HomeActivity).setCartBadgeCount(cartProducts.size.toString())
        } else {
            binding.customCategories.setCartBadge(
                View.VISIBLE,
                cartProducts.size.toString()
            )
            (activity as HomeActivity).setCartBadgeCount(cartProducts.size.toString())

        }

        cartBadgeViewModel.error.observe(viewLifecycleOwner) {
            if(it){
                val cartProducts = AppPrefs.getInstance()!!.getCartProducts(requireContext())
                if (cartProducts.size == 0) {
                    binding.customCategories.setCartBadge(
                        View.GONE,
                        cartProducts.size.toString()
                    )
                    (activity as HomeActivity).setCartBadgeCount(cartProducts.size.toString())
                } else {
                    binding.customCategories.setCartBadge(
                        View.VISIBLE,
                        cartProducts.size.toString()
                    )
                    (activity as HomeActivity).setCartBadgeCount(cartProducts.size.toString())
                }
            }
        }
    }

    override fun showContent() {
    }

    override fun showMessage(msg: String) {
    }

    override fun provideApplication(): Application {
        return requireActivity().application
    }
}
