/*
 * Shows one store product (photos, prices, stock, descriptions, attributes, reviews, reward points
 * and related products) and lets the user pick a quantity and add the product or a chosen
 * variation to the cart. In onViewCreated the product comes either from
 * AppPrefs.instance.lastViewed or from a fetch by the "product_id" argument. The page is then
 * filled from ProductDetailsViewModel live data: details, variations, reviews, related products
 * and rewards, each with its own observer. viewModel.product is the state most methods share:
 * bindProduct and bindVariation render it, and updateButtonState sets up the add-to-cart button.
 * Cart writes go through the AppPrefs static helpers, followed by updateCartBadge and setting
 * cartViewModel.flagG to true.
 */
package dashboard

import android.annotation.SuppressLint
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import adapters.ProductPhotoAdapter
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Attribute
import app.belrenia.android.network.models.asyncDashboard.Image
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.cart.CartProductItem
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.productDetail.ProductDetailsImageModel
import app.belrenia.android.network.models.reviews.ReviewData
import app.belrenia.android.network.models.rewards.RewardsData
import app.belrenia.android.network.models.settings.SettingsData
import app.belrenia.android.network.models.variations.VariationsData
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseAdapter
import base.BaseFragment
import bindings.BottomCartViewBinding
import app.databinding.PostDetailBinding
import app.repository.ApiResult
import app.repository.AppPrefs
import listeners.ProductDetailsListener
import menu.product.ItemPosition
import menu.product.ProductItemListener
import app.repository2.ProductDetailsRepository
import model.ColorSpec
import model.MenuTextStyle
import app.titlebar.TitleBarListener
import ads.AnimationEndListener
import ads.AdPlacer
import ads.ShopHelper
import utils.ViewUtils
import app.viewmodel2.CartViewModel
import app.viewmodel2.ProductDetailViewModel
import app.viewmodel2.ProductDetailsViewModel
import app.viewmodel2.getPointsAndRewards
import app.viewmodel2.getProductDetails
import app.viewmodel2.getProductReviews
import menu.product.LoadStateHandler

import com.appmysite.baselibrary.button.AMSButtonView
import com.appmysite.baselibrary.custompost.AMSPostListView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.util.Locale
import android.graphics.Color

import kotlinx.coroutines.launch
import pager.passOnWhileHidden

/**
 * Fragment for the product page. It also acts as the listener for its related-product list, its
 * title bar and the product-details callbacks from the view model, so those paths all call back
 * into this same instance.
 */
public class ProductDetailsFragment :
    BaseFragment<ProductDetailsViewModel, PostDetailBinding>(),
    ProductItemListener,
    TitleBarListener,
    ProductDetailsListener {
    /**
     * Loaded from AppPrefs at the start of onViewCreated. Nearly every method reads API URLs and
     * theme switches from it, so none of them may run before that point.
     */
    lateinit var defaultData: DefaultData
    var settingsData: SettingsData? = null
    /**
     * Set only when the variations request succeeds. matchVariation filters it, so calling
     * matchVariation before variations arrive throws an uninitialized-property error.
     */
    lateinit var variationsList: VariationsData
    lateinit var adapter: ProductPhotoAdapter
    /**
     * Collects related products across every page the paged list delivers. onProductsLoaded
     * appends each batch and sizes the section from the running total; onItemClick looks clicked
     * ids up here.
     */
    val relatedProducts: ArrayList<Value> = ArrayList()
    var attributeAdapter: BaseAdapter<Attribute>? = null
    val galleryViewModel: ProductDetailViewModel by createViewModelLazy(
        ProductDetailViewModel::class,
        FragmentStoreProvider(this),
        FragmentExtrasProvider(this),
        FragmentFactoryProvider(this)
    )
    val cartViewModel: CartViewModel by createViewModelLazy(
        CartViewModel::class,
        FragmentStoreProvider(this),
        FragmentExtrasProvider(this),
        FragmentFactoryProvider(this)
    )
    /**
     * Id of the variation to show once variations load. It is the product's
     * ams_default_variation_id, or the product's own id when the product is itself a variation.
     * The variations observer binds the variation whose id equals this value; with 0 and no match,
     * nothing is bound.
     */
    var selectedVariationId = 0
    /**
     * Only ever set to true, by the enable-reviews setting reading "yes". It gates fetchReviews,
     * the review sections and the rating row in bindProduct.
     */
    var reviewsEnabled = false
    /**
     * Stock format from settings, passed to ShopHelper.getStockStatusLabel. The settings loop in
     * onViewCreated fills it, so bindProduct calls made before that loop use the empty default.
     */
    var stockFormat = ""
    var reviewRatingEnabled = false
    /**
     * When true, addToCart navigates straight to CartFragment instead of sliding up the
     * confirmation panel.
     */
    var redirectAfterAdd = false
    var isVariableProduct = false
    /**
     * Image stored with a cart item. bindProduct sets it to the first image's medium size, or its
     * src when medium is empty.
     */
    var imageUrl: String? = ""
    /**
     * Points shown in the rewards message. addToCart copies this value into the cart item. It
     * stays 0 when rewards never load or the message is empty.
     */
    var rewardPoints = 0

    /**
     * Sets the cart quantity of a product by id. Quantity 0 removes the matching entry, an
     * existing entry gets the new quantity, and otherwise a new CartProductItem is built and
     * added. In all three cases the badge is refreshed afterwards.
     */
    fun updateCart(value: Value, quantity: Int) {
        // The AppPrefs static helpers below are each preceded by making sure AppPrefs.instance
        // exists; the same guard recurs throughout this class.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val cartList = AppPrefs.getCartProducts(requireContext())
        // Stays -1 when no cart entry has a value with the same id. The first match found ends the
        // search.
        var existingItemIndex = -1

        // Check if item already exists in the cart
        for (index in cartList.indices) {
            val cartValue = cartList[index].value
            if (cartValue != null && cartValue.id == value.id) {
                existingItemIndex = index
                break
            }
        }

        if (quantity == 0) {
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            AppPrefs.removeFromCart(existingItemIndex, requireContext())
        } else if (existingItemIndex >= 0) {
            // Item found, update its quantity
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            AppPrefs.updateQuantityById(value.id, requireContext(), quantity.toString())
        } else {
            // Item not found, add as a new entry
            val product = CartProductItem()
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            val data = AppPrefs.getDefaultData(requireContext())
            // Price pair from ShopHelper: first is the regular amount and second is the discounted
            // one. The new item's price falls back to first when second is empty, so an item with
            // no sale price gets the same old and new price.
            val discountBadge = ShopHelper.getPriceDisplay(value, data)

            product.name = value.name.toString()
            product.oldPrice = ShopHelper.formatPriceWithCurrency(requireContext(), discountBadge.first)
            if (discountBadge.second.isEmpty()) {
                product.price = ShopHelper.formatPriceWithCurrency(requireContext(), discountBadge.first)
            } else {
                product.price = ShopHelper.formatPriceWithCurrency(requireContext(), discountBadge.second)
            }

            product.quantity = quantity.toString()

            // A new cart entry needs at least one image, because the first image's medium URL
            // becomes its picture.
            val images = value.images!!
            product.imageUrl = images[0].medium
            product.id = value.id
            // Items added this way carry no reward points, unlike addToCart, which copies
            // rewardPoints.
            product.points = 0
            product.stockStatus = value.stock_status
            product.value = value
            product.onSale = value.on_sale
            product.originalProduct = value

            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            AppPrefs.addToCart(requireContext(), product)
        }

        updateCartBadge()
        // Signals cart listeners that observe cartViewModel.flagG that the cart contents changed.
        cartViewModel.flagG.value = true
    }

    /**
     * Builds the view binding by hand: it inflates fragment_product_details and resolves each
     * required child by id. requireChild throws at once if any id is missing, so a layout change
     * fails here rather than later at first use.
     */
    public override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PostDetailBinding {
        val view = inflater.inflate(R.layout.fragment_product_details, container, false)
        val amsTitleBar = requireChild(view, R.id.ams_title_bar) as AMSTitleBar
        val bottomView = requireChild(view, R.id.bottom_view)
        val btnContinue = requireChild(bottomView, R.id.btn_continue) as AMSButtonView
        val clImage = requireChild(bottomView, R.id.cl_image) as ConstraintLayout
        val clMain = requireChild(bottomView, R.id.cl_main) as ConstraintLayout
        val ivClose = requireChild(bottomView, R.id.iv_close) as ImageView
        val bottomRoot = bottomView as ConstraintLayout
        val tvMessage = requireChild(bottomView, R.id.tv_message) as TextView
        // The bottom confirmation panel binding. Its root constraint layout fills both the root
        // slot and one more constructor slot.
        val bottomBinding = BottomCartViewBinding(
            bottomRoot, btnContinue, clImage, clMain, ivClose, bottomRoot, tvMessage
        )
        val btnAddCart = requireChild(view, R.id.btn_add_cart) as AMSButtonView
        // Resolved only to confirm the view exists; the result is not kept in the binding.
        requireChild(view, R.id.cl_details_parent) as LinearLayout
        val clSeeAllReviews = requireChild(view, R.id.cl_see_all_reviews) as LinearLayout
        val clSku = requireChild(view, R.id.cl_sku) as LinearLayout
        val ivAddQuantity = requireChild(view, R.id.iv_add_quantity) as ImageView
        val ivBack = requireChild(view, R.id.iv_back) as ImageView
        val ivCart = requireChild(view, R.id.iv_cart) as ImageView
        val ivSubtractQuantity = requireChild(view, R.id.iv_subtract_quantity) as ImageView
        val llAdBottom = requireChild(view, R.id.ll_ad_bottom) as LinearLayout
        val llAdTop = requireChild(view, R.id.ll_ad_top) as LinearLayout
        val llAdditionalInfo = requireChild(view, R.id.ll_additional_info) as LinearLayout
        val llAdditionalInfoContainer = requireChild(view, R.id.ll_additional_info_container) as LinearLayout
        val llCartCount = requireChild(view, R.id.ll_cart_count) as LinearLayout
        val llRelatedProducts = requireChild(view, R.id.ll_related_products) as LinearLayout
        val llReviews = requireChild(view, R.id.ll_reviews) as LinearLayout
        val llRewards = requireChild(view, R.id.ll_rewards) as LinearLayout
        val llWriteReview = requireChild(view, R.id.ll_write_review) as LinearLayout
        val nestedScrollView = requireChild(view, R.id.nested_scroll_view) as NestedScrollView
        val productsView = requireChild(view, R.id.products_view) as AMSPostListView
        val rbProduct = requireChild(view, R.id.rb_product) as RatingBar
        val rbProductRating = requireChild(view, R.id.rb_product_rating) as RatingBar
        val rvRelatedProducts = requireChild(view, R.id.rv_related_products) as RecyclerView
        val rvReviews = requireChild(view, R.id.rv_reviews) as RecyclerView
        val rvVariations = requireChild(view, R.id.rv_variations) as RecyclerView
        val tabLayout = requireChild(view, R.id.tab_layout) as TabLayout
        val tvNewPrice = requireChild(view, R.id.tv_new_price) as TextView
        val tvOldPrice = requireChild(view, R.id.tv_old_price) as TextView
        val tvProductQuantity = requireChild(view, R.id.tv_product_quantity) as EditText
        val tvProductTitle = requireChild(view, R.id.tv_product_title) as TextView
        val tvQuantity = requireChild(view, R.id.tv_quantity) as TextView
        val tvReviewCount = requireChild(view, R.id.tv_review_count) as TextView
        val tvReviews = requireChild(view, R.id.tv_reviews) as TextView
        val tvRewards = requireChild(view, R.id.tv_rewards) as TextView
        // These two labels are checked for existence only and are not passed to PostDetailBinding.
        requireChild(view, R.id.tv_see_reviews) as TextView
        requireChild(view, R.id.tv_sku_label) as TextView
        val tvSkuValue = requireChild(view, R.id.tv_sku_value) as TextView
        val tvTotalRating = requireChild(view, R.id.tv_total_rating) as TextView
        val viewAdditionalInfo = requireChild(view, R.id.view_additional_info)
        val viewLongDescription = requireChild(view, R.id.view_long_description)
        val viewPager = requireChild(view, R.id.view_pager) as ViewPager2
        val viewRelatedProducts = requireChild(view, R.id.view_related_products)
        val viewReviews = requireChild(view, R.id.view_reviews)
        val viewVariableDescription = requireChild(view, R.id.view_variable_description)
        val webLongDescription = requireChild(view, R.id.web_long_description) as WebView
        val webShortDescription = requireChild(view, R.id.web_short_description) as WebView
        val webVariableDescription = requireChild(view, R.id.web_variable_description) as WebView
        // The argument order must match the PostDetailBinding constructor exactly, because many
        // slots share a type and a swap would still compile.
        return PostDetailBinding(
            view as FrameLayout, amsTitleBar, bottomBinding,
            btnAddCart, clSeeAllReviews, clSku, ivAddQuantity, ivBack,
            ivCart, ivSubtractQuantity, llAdBottom, llAdTop, llAdditionalInfo,
            llAdditionalInfoContainer, llCartCount, llRelatedProducts, llReviews,
            llRewards, llWriteReview, nestedScrollView, productsView,
            rbProduct, rbProductRating, rvRelatedProducts, rvReviews, rvVariations,
            tabLayout, tvNewPrice, tvOldPrice, tvProductQuantity, tvProductTitle,
            tvQuantity, tvReviewCount, tvReviews, tvRewards, tvSkuValue,
            tvTotalRating, viewAdditionalInfo, viewLongDescription, viewPager, viewRelatedProducts,
            viewReviews, viewVariableDescription, webLongDescription, webShortDescription, webVariableDescription
        )
    }

    // Looks up a child view and fails like generated view bindings when it is missing
    private fun requireChild(parent: View, id: Int): View {
        // Searches inside parent, so views in the bottom panel are looked up under bottomView
        // rather than the root.
        val child: View? = ViewUtils.findChildViewById(parent, id)
        return child ?: throw NullPointerException(
            "Missing required view with ID: " + parent.resources.getResourceName(id)
        )
    }

    /**
     * Repository built on the base fragment's apiService for this screen's view model.
     */
    public override fun createPresenter(): ProductDetailsRepository {
        return ProductDetailsRepository(apiService)
    }

    public override fun getViewModelClass(): Class<ProductDetailsViewModel> {
        return ProductDetailsViewModel::class.java
    }

    /**
     * Scans every settings entry for the stock-format id. The last match wins, and the format is
     * an empty string when settings are null or have no such entry. The context is returned
     * alongside it for the caller's formatting.
     */
    override fun getStockFormat(): Pair<String, Context> {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val data = AppPrefs.getSettingsData(this.requireContext())
        var stockFormat = ""
        if (data != null) {
            for (i in data.indices) {
                if (data[i].id == "woocommerce_stock_format") {
                    stockFormat = data[i].value.toString()
                }
            }
        }

        return Pair(stockFormat, this.requireContext())
    }

    /**
     * Adds the current selection to the cart using the texts now shown on screen: title, both
     * prices, quantity and stock label. The page must already be bound for the item to be right.
     * It then either goes to the cart or shows the slide-up confirmation panel.
     */
    fun addToCart(value: Value) {
        val item = CartProductItem()
        item.name = binding.tvProductTitle.text.toString()
        item.oldPrice = binding.tvOldPrice.text.toString()
        item.price = binding.tvNewPrice.text.toString()
        item.quantity = binding.tvProductQuantity.text.toString()
        item.imageUrl = imageUrl
        // For a variable product the cart id is the parent product's id (parent_id when non-zero,
        // else the product's id), and the chosen variation's id goes in variationId. Example:
        // variation 57 of product 42 is stored with id 42 and variationId "57".
        if (viewModel.product.type == "variable") {
            val parentId = viewModel.product.parent_id
            item.id = parentId.takeIf { it != null && it != 0 } ?: viewModel.product.id
            item.variationId = value.id.toString()
        } else {
            item.id = value.id
        }
        item.points = rewardPoints
        item.stockStatus = binding.tvQuantity.text.toString()
        // In-stock is read back from the label's text color, which only setInStockStatus sets to
        // R.color.in_stock. Changing those colors changes this test.
        item.inStock = binding.tvQuantity.currentTextColor == requireContext().getColor(R.color.in_stock)
        item.stockStatusVisible = binding.tvQuantity.visibility == View.VISIBLE
        item.value = value
        item.ratingCount = viewModel.product.rating_count
        item.averageRating = viewModel.product.average_rating ?: ""
        item.onSale = value.on_sale
        item.originalProduct = viewModel.product
        // Selected attribute pairs become one string, e.g. ("Color","Red") and ("Size","M") give
        // "Color: Red, Size: M".
        item.attributes = viewModel.selectedPairs.joinToString(", ") { it.first + ": " + it.second }
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        AppPrefs.addToCart(requireContext(), item)
        // Setting this to true fires the galleryViewModel.error observer in onViewCreated, which
        // recounts the cart and updates both badges.
        galleryViewModel.error.value = true
        updateCartBadge()
        cartViewModel.flagG.value = true
        if (redirectAfterAdd) {
            navigateTo(CartFragment())
        } else {
            binding.bottomView.root.visibility = View.VISIBLE
            val clMain = binding.bottomView.clMain
            val callback = ShowBottomViewAction(this)
            clMain.visibility = View.VISIBLE
            // Slide the confirmation panel up from below
            val animation = TranslateAnimation(0.0f, 0.0f, clMain.height.toFloat(), 0.0f)
            animation.setAnimationListener(AnimationEndListener(callback))
            animation.duration = 500L
            animation.fillAfter = true
            clMain.startAnimation(animation)
            binding.bottomView.ivClose.setOnClickListener(ActionClickListener(2, this))
            binding.bottomView.btnContinue.setButtonText(getString(R.string.view_cart).uppercase(Locale.ROOT))
            binding.bottomView.btnContinue.setOnClickListener(ItemClickListener(this, 3))
        }
    }

    fun onAttach() {
    }

    fun onResumeExtra() {
    }

    fun onStartExtra() {
    }

    fun onStopExtra() {
    }

    override fun provideApplication(): Application {
        return this.requireActivity().application
    }

    override fun onClose() {
    }

    override fun onSearchCleared() {
    }

    override fun onSearchSubmitted(query: String) {
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registered with this fragment as lifecycle owner, so back handling is active only while
        // the fragment is at least started. If passOnWhileHidden returns true, this handler does
        // nothing. Inside HomeActivity, the activity replaces this fragment; elsewhere the back
        // stack is popped. Any exception is printed rather than thrown.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            public override fun handleOnBackPressed() {
                if (passOnWhileHidden(this@ProductDetailsFragment)) return
                val fragment: Fragment = this@ProductDetailsFragment
                try {
                    if (fragment.requireActivity() is HomeActivity) {
                        (fragment.requireActivity() as HomeActivity).replaceCurrentFragment(fragment)
                    } else {
                        fragment.requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        // Both AppPrefs reads must come first, because later steps and the observers read
        // defaultData and settingsData.
        defaultData = AppPrefs.getDefaultData(this.requireContext())
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        settingsData = AppPrefs.getSettingsData(this.requireContext())
        requireActivity()
        val implementationVersion = defaultData.theme?.app_monetization?.implementation_version
        // Ads are placed into the top and bottom containers here only when the monetization
        // implementation version is set and is not "1". The branch near the end of this method
        // covers the other case.
        if (!implementationVersion.isNullOrEmpty() && implementationVersion != "1") {
            val adPlacer = AdPlacer(requireActivity())
            adPlacer.showAds(
                defaultData,
                "product_details",
                binding.llAdTop,
                binding.llAdBottom
            )
        }

        galleryViewModel.loading.value = true
        // Null means the setting is absent. Only the value 1 hides the quantity row and the
        // add-to-cart button.
        val disableLoginSignup = defaultData.theme?.app_settings?.general_settings
            ?.disable_login_signup_module?.let { it == 1 }
        if (disableLoginSignup == true) {
            binding.llCartCount.visibility = View.GONE
            binding.btnAddCart.visibility = View.GONE
        } else {
            binding.llCartCount.visibility = View.VISIBLE
            binding.btnAddCart.visibility = View.VISIBLE
        }
        adapter = ProductPhotoAdapter(
            requireContext(),
            ArrayList(),
            defaultData,
        ) { position: Int, images: ArrayList<Image> ->
            val showImagesInGallery = defaultData.theme?.app_settings?.product_settings?.show_images_in_gallery
            if (showImagesInGallery == null) {
                galleryViewModel.imageModel.value = ProductDetailsImageModel(position, images)
                navigateTo(ProductGalleryFragment())
            } else {
                if (defaultData.theme?.app_settings?.product_settings?.show_images_in_gallery?.toInt() == 1) {
                    galleryViewModel.imageModel.value = ProductDetailsImageModel(position, images)
                    navigateTo(ProductGalleryFragment())
                }
            }
            Unit
        }
        binding.viewPager.adapter = adapter
        // The tab configuration callback does nothing, so the tabs carry no text and only follow
        // the pager's page.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { _, _ -> }.attach()
        binding.ivBack.setOnClickListener(ItemClickListener(this, 0))
        binding.ivCart.setOnClickListener(ItemClickListener(this, 1))
        try {
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            // Uses the product stored by an earlier screen. A missing lastViewed throws here, and
            // so does a failed check, which happens when a "product_id" argument names a different
            // product. Either way the catch fetches the product by that id, or by DEFAULT_INDEX
            // when the key is absent. With no arguments at all, nothing is fetched.
            val productDetails = AppPrefs.instance!!.lastViewed!!
            // a product viewed earlier is not shown in place of the one asked for
            check(arguments?.containsKey("product_id") != true || arguments?.getInt("product_id") == productDetails.first.id)
            viewModel.product = productDetails.first
            viewModel.sku = productDetails.second
            bindProduct(viewModel.product)
        } catch (exception: Exception) {
            val args = arguments
            if (args != null) {
                fetchProductDetails(args.getInt("product_id", DEFAULT_INDEX))
            }
        }
        val args = arguments
        val titleBar = binding.amsTitleBar
        titleBar.setTitleVisibility(View.GONE)
        titleBar.setTitleBarListener(this)
        if (args != null) {
            try {
                // Only when opened from the bottom bar does the left title button become the menu
                // (if HomeActivity enables it) or nothing. Outside HomeActivity the cast throws
                // and the exception is printed.
                if (args.containsKey("fromBottom") && args.getBoolean("fromBottom")) {
                    val homeActivity = requireActivity() as HomeActivity

                    if (homeActivity.isMenuEnabled()) {
                        binding.amsTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.MENU)
                    } else {
                        binding.amsTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.NONE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Applies store settings by id. Only a String value is read, and each flag turns on only
        // for the exact text "yes", or "no" for the review-verification entry. Entries with other
        // ids are ignored.
        if (settingsData != null) {
            for (appSetting in settingsData!!) {

                when (appSetting.id) {
                    "woocommerce_enable_reviews" -> {
                        if (appSetting.value is String) {
                            val value: String? = appSetting.value as String?
                            if (value == "yes") {
                                reviewsEnabled = true
                            }
                        }
                    }

                    "woocommerce_enable_review_rating" -> {
                        reviewRatingEnabled = appSetting.value is String &&
                                appSetting.value == "yes"
                    }

                    "woocommerce_stock_format" -> {
                        if (appSetting.value is String) {
                            stockFormat = appSetting.value as String
                        }
                    }

                    "woocommerce_review_rating_verification_required" -> {
                        if (appSetting.value is String) {
                            if (appSetting.value == "no") {
                                binding.llWriteReview.visibility = View.VISIBLE
                            } else {
                                binding.llWriteReview.visibility = View.GONE
                            }
                        }
                    }

                    "woocommerce_cart_redirect_after_add" -> {
                        if (appSetting.value is String) {
                            redirectAfterAdd = appSetting.value == "yes"
                        }
                    }
                }
            }
        }
        ViewUtils.setVisible(binding.llReviews, reviewsEnabled)
        ViewUtils.setVisible(binding.viewReviews, reviewsEnabled)
        ViewUtils.setVisible(binding.clSeeAllReviews, reviewsEnabled)

        // Runs only when the product came from lastViewed. When it is fetched by id, the
        // productLiveData observer does the follow-up work once the product arrives.
        if (viewModel.isProductInitialized()) {

            if (reviewsEnabled) {
                fetchReviews(viewModel.product.id)
            }

            // A product with parent_id null or 0 is a parent: its default variation is preselected
            // and its own details are fetched. Otherwise it is a variation: it preselects itself
            // and the parent's details are fetched. Example: variation 57 with parent 42 gives
            // selectedVariationId 57 and a fetch of product 42.
            if (viewModel.product.parent_id == null) {
                selectedVariationId = viewModel.product.ams_default_variation_id
                fetchProductDetails(viewModel.product.id)
            } else {
                if (viewModel.product.parent_id == 0) {
                    selectedVariationId = viewModel.product.ams_default_variation_id
                    fetchProductDetails(viewModel.product.id)
                } else {
                    selectedVariationId = viewModel.product.id
                    fetchProductDetails(viewModel.product.parent_id!!)
                }
            }

            val productSettings = defaultData.theme?.app_settings?.product_settings
            val showRelatedProducts = productSettings?.show_related_products_bool
            if (showRelatedProducts != null) {
                // Related products come from one of two sources. With a filter setting other than
                // empty or "default", a paged search by the product's categories (plus
                // featured=true for "featured") feeds productsView. Otherwise the product's
                // related_ids are loaded into rvRelatedProducts.
                if (ViewUtils.isEnabled(showRelatedProducts.toInt())) {
                    var relatedIdsString = ""
                    if (!productSettings.filter_related_products_by_on_detail_page.isNullOrEmpty() &&
                        productSettings.filter_related_products_by_on_detail_page != "default"
                    ) {
                        val isFeatured = productSettings.filter_related_products_by_on_detail_page == "featured"

                        binding.productsView.visibility = View.VISIBLE
                        binding.rvRelatedProducts.visibility = View.GONE

                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs()
                        }

                        // Sort field and direction come from store settings through ShopHelper as
                        // the pair's first and second.
                        val list = ShopHelper.getDefaultSortOrder(AppPrefs.getSettingsData(this.requireContext()))

                        val orderBy = list.first
                        val order = list.second
                        val catNames = viewModel.product.categories
                        var categoryId = ""
                        if (catNames != null) {
                            // Category names and ids are each joined with ", " for the
                            // category_title and category query parameters.
                            relatedIdsString = catNames.joinToString(", ", transform = CategoryNameExtractor)
                            categoryId = catNames.joinToString(", ", transform = CategoryIdMapper)
                        }
                        var url: String = defaultData.api_version_info?.api_ams_wc_get_search_products?.apiUrl +
                                "?category=" + categoryId + "&category_title=" + relatedIdsString +
                                "&order=" + order + "&orderby=" + orderBy

                        if (isFeatured) {
                            url += "&featured=true"
                        }

                        val productsView = binding.productsView
                        productsView.setGridView(false)
                        productsView.setFilterSortHidden(true, true)
                        productsView.headerView?.visibility = View.GONE
                        productsView.setListener(this)
                        productsView.setupList()

                        // The paged search reads its page size, theme data, base URL and listener
                        // from the view model. They are set here before the coroutine starts
                        // loading.
                        val params = HashMap<String, Any>()
                        params["limit"] = 20
                        val productViewModel = viewModel
                        productViewModel.selectedOptions = params
                        productViewModel.defaultData = defaultData
                        productViewModel.variantKey = url
                        productViewModel.listener = this

                        // One coroutine loads the related-products pages through
                        // RelatedProductsCoroutine. The other collects the list's load states for
                        // LoadStateHandler. Both are cancelled with the fragment's lifecycle.
                        lifecycleScope.launch {
                            RelatedProductsCoroutine(this@ProductDetailsFragment)()
                        }
                        lifecycleScope.launch {
                            binding.productsView.loadStateFlow.collect { LoadStateHandler(binding.productsView)(it) }
                        }
                    } else {
                        val relatedIds = viewModel.product.related_ids
                        binding.productsView.visibility = View.GONE
                        binding.rvRelatedProducts.visibility = View.VISIBLE

                        // Joins ids without trailing comma, e.g. [12, 15, 20] becomes "12,15,20",
                        // sent as "?include=12,15,20". An empty list gives "?include=".
                        var count = 0
                        for (relatedId in relatedIds) {
                            relatedIdsString += relatedId
                            if (count != relatedIds.size - 1) {
                                relatedIdsString += ","
                            }
                            count++
                        }

                        val apiUrl = defaultData.api_version_info?.api_ams_wc_get_products?.apiUrl
                        viewModel.loadRelatedProducts(apiUrl!! + "?include=" + relatedIdsString)
                    }
                } else {
                    ViewUtils.hide(binding.productsView)
                    ViewUtils.hide(binding.rvRelatedProducts)
                }
            }
        }
        val activePlugins = defaultData.active_plugins
        // Reward settings are requested only when the points-and-rewards plugin appears in the
        // active plugin list. Its result arrives in rewardsLiveData.
        if (activePlugins.any { it.plugin == "woocommerce-points-and-rewards/woocommerce-points-and-rewards.php" }) {
            val apiUrl = defaultData.api_version_info?.api_ams_wc_get_pr_settings?.apiUrl
            viewModel.getPointsAndRewards(apiUrl!!)
        }
        binding.clSeeAllReviews.setOnClickListener(ActionClickListener(0, this))
        binding.llWriteReview.setOnClickListener {
            // Stores the reviewed product (the parent when a variation is shown) and SKU in
            // lastViewed for NewReviewFragment. Users not logged in get an error alert whose
            // action opens LoginFragment.
            AppPrefs.getInstance().lastViewed = Pair(reviewedProduct(), viewModel.sku.orEmpty())
            if (AppPrefs.getInstance().isUserLoggedIn(requireContext())) {
                navigateTo(NewReviewFragment())
            } else {
                Utils.alertErrorMessage(requireActivity(), getString(R.string.please_login_msg), bgColor = Color.RED) {
                    navigateTo(LoginFragment())
                }
            }
        }
        binding.nestedScrollView.viewTreeObserver
            .addOnScrollChangedListener { }
        binding.ivSubtractQuantity.setOnClickListener(ActionClickListener(1, this))
        binding.ivAddQuantity.setOnClickListener(ItemClickListener(this, 2))
        binding.tvProductQuantity.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty quantity disables the add button and dims it to half opacity. Any number
            // below 1 is reset to "1", which runs this watcher again with a valid value.
            public override fun afterTextChanged(s: Editable?) {
                if (binding.tvProductQuantity.text.toString().isNotEmpty()) {
                    binding.btnAddCart.isEnabled = true
                    binding.btnAddCart.alpha = 1f
                    if (binding.tvProductQuantity.text.toString().toInt() < 1) {
                        binding.tvProductQuantity.setText("1")
                    }
                } else {
                    binding.btnAddCart.isEnabled = false
                    binding.btnAddCart.alpha = 0.5f
                }
            }
        })

        // A new image index from the gallery view model triggers a reviews fetch for that id.
        galleryViewModel.imageIndex.observe(viewLifecycleOwner) { id: Int ->
            fetchReviews(id)
        }

        viewModel.productLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success<*>) {
                // openedById is read before the product is assigned, because after assignment
                // isProductInitialized is true. It marks the first load by id, when the review
                // fetch and default variation from the lastViewed path have not run yet.
                val product = result.value as Value
                val openedById = !viewModel.isProductInitialized()
                viewModel.product = product
                bindProduct(product)
                if (openedById) {
                    // opened by id: what waits for the product is asked for now
                    if (reviewsEnabled) fetchReviews(product.id)
                    selectedVariationId = product.ams_default_variation_id
                    // Setting rewardsLiveData to its own value re-runs the rewards observer. It
                    // returned early while the product was missing, so this reapplies any rewards
                    // that arrived first.
                    viewModel.rewardsLiveData.value?.let { viewModel.rewardsLiveData.value = it }
                }
                // Variable products hide the quantity row and button until a variation is bound,
                // then request up to 100 variations of this product.
                if (product.type == "variable") {
                    isVariableProduct = true
                    binding.llCartCount.visibility = View.GONE
                    binding.btnAddCart.visibility = View.GONE

                    val apiUrl = defaultData.api_version_info?.api_ams_wc_get_products?.apiUrl
                    viewModel.loadVariations(
                        apiUrl!! + "/" + viewModel.product.id + "/variations?per_page=100"
                    )
                } else {
                    val loginDisabled = defaultData.theme?.app_settings?.general_settings
                        ?.disable_login_signup_module?.let { it == 1 }
                    if (loginDisabled == true) {
                        binding.llCartCount.visibility = View.GONE
                        binding.btnAddCart.visibility = View.GONE
                    }
                }
            }
        }

        // After variations load, matchVariations runs with AttributeDefaultsInitializer. The
        // variation whose id equals selectedVariationId is then bound, if present. A failed result
        // hides the quantity row and button.
        viewModel.variationsLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success<*>) {
                variationsList = result.value as VariationsData
                viewModel.matchVariations(
                    viewModel.product,
                    variationsList,
                    AttributeDefaultsInitializer(this)
                )

                val matches = variationsList.filter { it.id == selectedVariationId }
                if (matches.isNotEmpty()) {
                    bindVariation(matches.first())
                }
            } else {
                binding.llCartCount.visibility = View.GONE
                binding.btnAddCart.visibility = View.GONE
            }
        }

        viewModel.relatedProductsLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success<*>) {
                // Related products are listed vertically, each item bound by ProductItemBinder. An
                // empty success list leaves the views unchanged; a failure hides them.
                val productList = result.value as ArrayList<Value>

                if (productList.isNotEmpty()) {
                    binding.viewRelatedProducts.visibility = View.VISIBLE
                    val recyclerView = binding.rvRelatedProducts
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.layoutManager = LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    recyclerView.adapter = BaseAdapter(
                        R.layout.layout_item_related_product_linear,
                        productList,
                        ProductItemBinder(this, recyclerView)
                    )
                }
            } else {
                binding.viewRelatedProducts.visibility = View.GONE
                binding.rvRelatedProducts.visibility = View.GONE
            }
        }

        viewModel.reviewsLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success<*>) {
                val data = result.value as ReviewData

                // The rating summary uses the product's average, shown to one decimal, while the
                // list shows the fetched reviews (three per page, per fetchReviews).
                binding.tvTotalRating.text =
                    ViewUtils.parseDecimal(viewModel.product.average_rating, "%.1f").toString()
                val rating: Float = ViewUtils.parseRating(viewModel.product.average_rating)
                binding.rbProductRating.rating = rating

                binding.tvReviews.setOnClickListener(ItemClickListener(this, 4))

                val recyclerView = binding.rvReviews
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.adapter = BaseAdapter(R.layout.layout_item_review, data, ReviewItemBinder)
            } else {
                binding.viewReviews.visibility = View.GONE
                binding.llReviews.visibility = View.GONE
            }
        }

        viewModel.rewardsLiveData.observe(viewLifecycleOwner) { result ->
            if (!viewModel.isProductInitialized()) return@observe
            if (result is ApiResult.Success<*>) {
                val rewardsData = result.value as RewardsData

                val productPriceSale = viewModel.product.sale_price
                val productPriceReg = viewModel.product.regular_price
                val productPrice = viewModel.product.price
                var price: Double
                // Price base for points. For a product on sale: sale price, unless it is "0.0";
                // else regular price; else price. For a product not on sale: price, unless it is
                // "0.0". Any text that fails to parse counts as 0.0.
                if (viewModel.product.on_sale) {
                    if (!productPriceSale.isNullOrEmpty()) {
                        if (productPriceSale != "0.0") {
                            price = try {
                                productPriceSale.toDouble()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0.0
                            }
                        } else {
                            price = 0.0
                        }
                    } else if (!productPriceReg.isNullOrEmpty()) {
                        price = try {
                            productPriceReg.toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0.0
                        }
                    } else if (!productPrice.isNullOrEmpty()) {
                        price = try {
                            productPrice.toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0.0
                        }
                    } else {
                        print("Logic is wrong")
                        price = 0.0
                    }
                } else if (!productPrice.isNullOrEmpty() && productPrice != "0.0") {
                    price = try {
                        productPrice.toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0.0
                    }
                } else {
                    price = 0.0
                }

                val points: String = rewardsData.wc_points_rewards_earn_points_ratio
                val rounding: String = rewardsData.wc_points_rewards_earn_points_rounding
                // Earn ratio "a:b" is split at the colon. With equal parts the price is rounded
                // directly; otherwise points = price / (b / a) before rounding. Example: ratio
                // "1:2" and price 50.0 give 50.0 / 2.0 = 25.0 before the rounding mode applies.
                val ratioList = points.split(":")
                val pointsFirst: Double = ViewUtils.parseDecimal(ratioList[0], "%.2f")
                val pointsSecond: Double = ViewUtils.parseDecimal(ratioList[1], "%.2f")

                var finalPoints: Int
                if (pointsFirst == pointsSecond) {
                    finalPoints = ViewUtils.roundPoints(price, rounding)
                } else {
                    finalPoints = ViewUtils.roundPoints(price / (pointsSecond / pointsFirst), rounding)
                }

                // A product meta entry with key "_wc_points_earned", given as Int or numeric
                // String, overrides the computed points.
                if (!viewModel.product.meta_data.isNullOrEmpty()) {
                    val filtered = viewModel.product.meta_data
                        ?.filter { it.key == "_wc_points_earned" }
                    if (!filtered.isNullOrEmpty()) {
                        val metaValue = filtered.first().value
                        if (metaValue is Int) {
                            finalPoints = metaValue
                        } else if (metaValue is String) {
                            finalPoints = metaValue.toInt()
                        }
                    }
                }

                // The message placeholders {points} and {points_label} are replaced with colored
                // HTML before rendering. An empty message hides the rewards row, and rewardPoints
                // then keeps its previous value.
                if (rewardsData.wc_points_rewards_single_product_message.isEmpty()) {
                    binding.llRewards.visibility = View.GONE
                } else {
                    binding.llRewards.visibility = View.VISIBLE
                    val rewardsMessageStr: String = rewardsData.wc_points_rewards_single_product_message
                    binding.tvRewards.text = Html.fromHtml(
                        rewardsMessageStr
                            .replace("{points}", "<font color=#58d16c>" + finalPoints + "</font>")
                            .replace("{points_label}", "<strong> <font color=#58d16c> Points </font></strong>"),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                    rewardPoints = finalPoints
                }
            } else {
                binding.llRewards.visibility = View.GONE
            }
        }

        updateCartBadge()
        // Fired by addToCart setting galleryViewModel.error to true. It recounts the cart, hides
        // the title-bar badge at 0, and passes the count to HomeActivity.
        galleryViewModel.error.observe(viewLifecycleOwner) { refresh: Boolean ->
            if (refresh) {
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = AppPrefs()
                }
                val cartItemCount = AppPrefs.getCartProducts(this.requireContext()).size
                if (cartItemCount == 0) {
                    binding.amsTitleBar.setCartBadge(View.GONE, cartItemCount.toString())
                    (activity as HomeActivity).setCartBadgeCount(cartItemCount.toString())
                } else {
                    binding.amsTitleBar.setCartBadge(View.VISIBLE, cartItemCount.toString())
                    (activity as HomeActivity).setCartBadgeCount(cartItemCount.toString())
                }
            }
        }

        // product detail page ad
        requireActivity()
        val adImplementationVersion = defaultData.theme?.app_monetization?.implementation_version
        // Handles the case the earlier AdPlacer branch skips: implementation version absent or
        // "1". The first product-detail ad entry is read only when the page toggle is 1.
        if (adImplementationVersion.isNullOrEmpty() || adImplementationVersion == "1") {
            val androidAds = defaultData.theme?.app_monetization?.android
            val pageToggle = androidAds?.product_detail_page_toggle
            if (pageToggle != null && pageToggle.toInt() == 1) {
                val pageAds = androidAds.product_detail_page_ads
                if (pageAds != null && pageAds.isNotEmpty()) {
                    val ad = pageAds.first()
                    requireActivity()
                    ad.ad_unit_id
                    ad.ad_position
                }
            }
        }
    }

    /**
     * Requests product details by id. The current time in milliseconds is appended as a timestamp
     * query, so each request URL differs, e.g. ".../42?timestamp=..." for product 42.
     */
    fun fetchProductDetails(id: Int) {
        val apiUrl = defaultData.api_version_info?.api_ams_wc_get_product_details?.apiUrl
        viewModel.getProductDetails(
            apiUrl!! + '/' + id + "?timestamp=" + System.currentTimeMillis()
        )
    }

    /**
     * Renders one product: photos, title, prices, stock label, rating, short and long
     * descriptions, additional information, SKU and the button state. It reads reviewsEnabled,
     * reviewRatingEnabled and stockFormat, so their values at call time decide those parts.
     */
    @SuppressLint("SetTextI18n")
    fun bindProduct(product: Value) {
        val images = product.images ?: ArrayList()
        ViewUtils.logDebug("Adapter", "on list updated with list size " + images.size)
        // The pager adapter gets the new image list and a full refresh. A product without images
        // shows an empty pager.
        adapter.images = images
        adapter.notifyDataSetChanged()
        if (!product.images.isNullOrEmpty()) {
            imageUrl = if (product.images!![0].medium.isNullOrEmpty()) {
                product.images!![0].src
            } else {
                product.images!![0].medium
            }
        }

        if (!product.name.isNullOrEmpty()) {
            // The name may contain HTML entities or tags; it is decoded to plain text for the
            // title.
            binding.tvProductTitle.text = Html.fromHtml(
                product.name ?: "", Html.FROM_HTML_MODE_LEGACY
            ).toString()
        }

        val discountBadge = ShopHelper.getPriceDisplay(product, defaultData)

        // The struck-through old price appears only for an on-sale product with a regular amount.
        // Assigning paintFlags replaces any other paint flags on that view.
        if (discountBadge.first.isNotEmpty() && product.on_sale) {
            binding.tvOldPrice.visibility = View.VISIBLE
            binding.tvOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOldPrice.text = ShopHelper.formatPriceWithCurrency(requireContext(), discountBadge.first)
        } else {
            binding.tvOldPrice.visibility = View.GONE
        }
        binding.tvNewPrice.text = ShopHelper.formatPriceWithCurrency(requireContext(), discountBadge.second)

        val stockLabel = ShopHelper.getStockStatusLabel(requireContext(), product, stockFormat)

        // The label pair's second value picks the in-stock or out-of-stock style. An empty label
        // leaves the stock view as it was.
        if (!stockLabel.first.isNullOrEmpty()) {
            val status = stockLabel.first!!
            if (stockLabel.second) {
                setInStockStatus(status)
            } else {
                setOutOfStockStatus(status)
            }
        }

        if (reviewsEnabled && reviewRatingEnabled) {
            binding.rbProduct.visibility = View.VISIBLE
            binding.tvReviewCount.visibility = View.VISIBLE
            // An absent or unparseable average rating shows as 0 stars.
            binding.rbProduct.rating =
                try {
                    product.average_rating!!.toFloat()
                } catch (e: Exception) {
                    0f
                }
            binding.tvReviewCount.text = "(" + product.rating_count + ")"
        } else {
            binding.rbProduct.visibility = View.GONE
            binding.tvReviewCount.visibility = View.GONE
        }

        loadHtmlDescription(binding.webShortDescription, product.short_description)
        if (product.description.isNotEmpty()) {
            binding.webLongDescription.visibility = View.VISIBLE
            binding.viewLongDescription.visibility = View.VISIBLE
            loadHtmlDescription(binding.webLongDescription, product.description)
        } else {
            binding.webLongDescription.visibility = View.GONE
            binding.viewLongDescription.visibility = View.GONE
        }

        val showAdditionalInformation =
            defaultData.theme?.app_settings?.product_settings?.show_additional_information_bool
        if (showAdditionalInformation != null) {
            if (ViewUtils.isEnabled(showAdditionalInformation.toInt())) {
                // Only attributes marked visible with at least one option get a row, and the
                // container is cleared first so rebinding does not duplicate rows. Options join
                // with a newline when the list setting is 1, otherwise with ", ", e.g. ["S","M"]
                // becomes "S, M".
                if (product.attributes.isNullOrEmpty()) {
                    ViewUtils.hide(binding.llAdditionalInfo)
                    ViewUtils.hide(binding.viewAdditionalInfo)
                } else {
                    ViewUtils.show(binding.viewAdditionalInfo)
                    ViewUtils.show(binding.llAdditionalInfo)
                    binding.llAdditionalInfoContainer.removeAllViews()
                    for (item in product.attributes!!) {
                        if (item.visible and item.options.isNotEmpty()) {
                            val container = binding.llAdditionalInfoContainer
                            val view = layoutInflater.inflate(
                                R.layout.layout_item_addition_info, container, false
                            )
                            container.addView(view)
                            val tvLabel = view.findViewById<TextView>(R.id.tv_label)
                            val tvDescription = view.findViewById<TextView>(R.id.tv_description)
                            tvLabel.text = item.name.toString()
                            val showAsList = defaultData.theme?.app_settings?.product_settings
                                ?.show_additional_information_as_list_on_detail_page
                            val separator = if (showAsList == null) {
                                ", "
                            } else if (showAsList.toInt() == 1) {
                                "\n"
                            } else {
                                ", "
                            }
                            tvDescription.text = item.options.joinToString(separator) { it.toString() }
                        }
                    }
                }
            } else {
                ViewUtils.hide(binding.llAdditionalInfo)
                ViewUtils.hide(binding.viewAdditionalInfo)
            }
        }

        if (product.sku.isNullOrEmpty()) {
            binding.clSku.visibility = View.GONE
        } else {
            binding.clSku.visibility = View.VISIBLE
            binding.tvSkuValue.text = product.sku
        }

        updateButtonState(product)
    }

    /**
     * Shows a chosen variation's prices, stock label, button state and description over the
     * parent's page. Sale status for the old price is taken from viewModel.product, not from the
     * variation.
     */
    fun bindVariation(variation: Value) {
        val discountBadge = ShopHelper.getPriceDisplay(variation, defaultData)

        if (discountBadge.first.isNotEmpty() && viewModel.product.on_sale) {
            binding.tvOldPrice.visibility = View.VISIBLE
            binding.tvOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOldPrice.text = ShopHelper.formatPriceWithCurrency(requireContext(), discountBadge.first)
        } else {
            binding.tvOldPrice.visibility = View.GONE
        }
        binding.tvNewPrice.text = ShopHelper.formatPriceWithCurrency(requireContext(), discountBadge.second)

        val stockLabel = ShopHelper.getStockStatusLabel(
            requireContext(),
            variation,
            stockFormat
        )

        if (!stockLabel.first.isNullOrEmpty()) {
            if (stockLabel.second) {
                setInStockStatus(stockLabel.first!!)
            } else {
                setOutOfStockStatus(stockLabel.first!!)
            }
        } else {
            // no label for this variation: the previous one's goes
            binding.tvQuantity.visibility = View.GONE
        }

        updateButtonState(variation)

        if (variation.description.isNotEmpty()) {
            binding.viewVariableDescription.visibility = View.VISIBLE
            binding.webVariableDescription.visibility = View.VISIBLE
            loadHtmlDescription(binding.webVariableDescription, variation.description)
        } else {
            binding.viewVariableDescription.visibility = View.GONE
            binding.webVariableDescription.visibility = View.GONE
        }
    }

    /**
     * Renders product HTML in a WebView with fixed styling and a viewport tag. The text is cut at
     * the first '[' or ']', e.g. "Soft cotton [gallery ids=1]" keeps "Soft cotton ". The page is
     * loaded with no base URL, and ProductWebViewClient then handles link taps.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadHtmlDescription(webView: WebView, data: String) {
        val displayMetrics = DisplayMetrics()
        val width = displayMetrics.widthPixels / 3 - 10
        val descTags = StringBuilder()

        // Only the text before the first shortcode bracket is shown
        for (i in data.indices) {
            if (data[i] == '[' || data[i] == ']') {
                break
            } else {
                descTags.append(data[i])
            }
        }
        val dataStr = descTags.toString()
        webView.settings.javaScriptEnabled = true
        val htmlString =
            "<style>\n                                                @font-face\n                                                {\n                                                    font-family: 'Poppins-Light';\n                                                    src: local('Poppins-Light'),url('Poppins-Light.ttf') format('opentype');\n                                                    font-weight: normal;\n                                                }\n                                                \n                                                a\n                                                {\n                                                    text-decoration:none !important;\n                                                    color:blue !important;\n                                                    \n                                                }\n                                                img\n                                                {\n                                                    max-width: 100%;\n                                                    height: auto;\n                                                }\n                                                image\n                                                {\n                                                    max-width: 100%;\n                                                    height: auto;\n                                                }\n                                                object\n                                                {\n                                                    max-width: 100%;\n                                                    height: auto;\n                                                }\n                                                video\n                                                {\n                                                    max-width:  100% !important;;\n                                                    height: auto;\n                                                }\n                                                div\n                                                {\n                                                    max-width:  100% !important;;\n                                                    height: auto;\n                                                }\n                                                table\n                                                {\n                                                    max-width: 100% !important;\n                                                    height: auto;\n                                                }\n                                                tbody\n                                                {\n                                                    max-width: 100% !important;\n                                                    height: auto;\n                                                }\n                                                td\n                                                {\n                                                    max-width: 100% !important;\n                                                    height: auto;\n                                                }\n                                                iframe\n                                                {\n                                                    max-width: 100%;\n                                                    width:100% !important;\n                                                    \n                                                }\n                                                \n                                                body\n                                                {\n                                                    font-family:Poppins-Light !important;font-size:14px !important;color: #000000;\n                                                    font-weight: normal !important;\n                                                    letter-spacing: normal !important;\n                                                    margin: 0;\n                                                    \n                                                }\n                                                \n                                                ul\n                                                {\n                                                    padding-left:15px!important\n                                                    \n                                                }\n                                                </style> <HTML><HEAD><meta name=\"viewport\" content=\"width=" + width + "px" + ", initial-scale=1.0, shrink-to-fit=no\"></HEAD><BODY>" + dataStr + "</BODY></HTML>"
        Log.i("Base Library", htmlString)
        webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null)
        webView.webViewClient = ProductWebViewClient()
    }

    /**
     * Narrows variation candidates one attribute at a time: at each step it keeps the maps holding
     * an entry whose key equals the attribute name and whose value equals the chosen value. When
     * all attributes are used, the first survivor's "ID" picks the variation from variationsList.
     * viewModel.product becomes a copy with that id and the parent id, and the variation is bound.
     * No survivors means nothing changes.
     */
    fun matchVariation(
        index: Int, attributes: ArrayList<Pair<String, String>>,
        candidates: ArrayList<HashMap<String, Any>>
    ) {
        if (index >= attributes.size) {
            if (candidates.isNotEmpty()) {
                val defaultVariation = variationsList.filter { variation ->
                    variation.id == candidates[0]["ID"]
                }

                if (defaultVariation.isNotEmpty()) {
                    val product = viewModel.product
                    // Keeps an existing non-zero parent_id; otherwise the current id becomes the
                    // parent. Example: parent 42 and chosen variation 57 give id 57 with parent_id
                    // 42, which reviewedProduct maps back to 42.
                    viewModel.product = product.copy(parent_id = product.parent_id.takeIf { it != null && it != 0 } ?: product.id, id = defaultVariation[0].id)
                    bindVariation(defaultVariation[0])
                }
            }
            return
        }

        val attributeName = attributes[index].first
        val attributeValue = attributes[index].second
        // Filter variations based on the current attribute name and value
        val filteredList = ArrayList<HashMap<String, Any>>()
        for (element in candidates) {
            var matches = false
            for ((k, value) in element) {
                if (k == attributeName && value == attributeValue) {
                    matches = true
                }
            }
            if (matches) {
                filteredList.add(element)
            }
        }
        // Print the state of filteredList for debugging
        ViewUtils.logDebug(ProductDetailsFragment::class.java.name, "Iteration $index: $filteredList")
        // Recursive call for the next attribute
        matchVariation(index + 1, attributes, filteredList)
    }

    override fun onCartQuantityChanged(itemId: ItemPosition, isRemoved: Boolean, quantity: Int) {
    }

    /** The product the reviews belong to: with a variation chosen, its parent product. */
    fun reviewedProduct(): Value {
        val product = viewModel.product
        val parentId = product.parent_id
        return if (parentId == null || parentId == 0) product else product.copy(id = parentId, parent_id = 0)
    }

    /**
     * Asks for the first three reviews of the given product id. The result arrives in
     * reviewsLiveData.
     */
    fun fetchReviews(productId: Int) {
        val apiUrl = defaultData.api_version_info?.api_ams_wc_get_product_reviews?.apiUrl
        val params = HashMap<String, Any>()
        params["per_page"] = 3
        params["product_id"] = productId
        viewModel.getProductReviews(apiUrl!!, params)
    }

    /**
     * Decides whether the button adds to cart, buys externally or shows unavailable, and whether
     * the quantity row is visible. The result goes to the listener as isButtonEnabled. A disabled
     * look is a flat single-color ColorSpec built from static Builder fields, so angle, type and
     * colors are each set right before every build.
     */
    fun updateButtonState(product: Value) {
        // Check conditions for price fields
        val isPriceEmpty = product.price.isNullOrEmpty() and
                product.regular_price.isNullOrEmpty() and
                product.sale_price.isNullOrEmpty()

        var isButtonEnabled = false

        if (isPriceEmpty) {
            // Hide the section if price fields are empty
            binding.llCartCount.visibility = View.GONE
            // With no price, only an external viewModel.product with a URL gets a usable buy
            // button. Other products show the unavailable text, and an external product without a
            // URL also has its button hidden.
            if (viewModel.product.type != "external" ||
                viewModel.product.external_url.isEmpty()
            ) {
                if (product.type == "external") {
                    binding.btnAddCart.visibility = View.GONE
                } else {
                    binding.btnAddCart.visibility = View.VISIBLE
                }
                binding.btnAddCart.setButtonText(getString(R.string.product_not_unavailable))
                val colors = ArrayList<MenuTextStyle>()
                val style = MenuTextStyle()
                style.color = "#a1a1a1"
                style.position = 1.0f
                colors.add(style)
                ColorSpec.Builder.angle = 0.0f
                ColorSpec.Builder.type = 1
                ColorSpec.Builder.colors = colors
                val colorSpec = ColorSpec.Builder.build()
                binding.btnAddCart.setButtonBackground(colorSpec, 2f)
            } else {
                if (product.button_text.isNullOrEmpty()) {
                    binding.btnAddCart.setButtonText(getString(R.string.buy_product))
                } else {
                    binding.btnAddCart.setButtonText(product.button_text)
                }
                isButtonEnabled = true
            }
        } else {
            // Show the button if at least one price field is not empty
            ViewUtils.show(binding.btnAddCart)

            // Purchasable may come as "1", 1 or true. Any other value or type counts as not
            // purchasable.
            val purchasable = when (product.purchasable) {
                is String -> product.purchasable == "1"
                is Int -> product.purchasable == 1
                is Boolean -> product.purchasable as Boolean
                else -> false
            }

            // Checks run in this order: external without URL, missing status, status other than
            // "publish", not purchasable, then stock. The first that applies decides. Example: a
            // published, purchasable product with stock status "instock" gets "add to cart", with
            // the quantity row shown unless sold individually.
            if (product.type != "external" || product.external_url.isEmpty()) {
                if (product.type == "external") {
                    // External product without a URL
                    ViewUtils.hide(binding.btnAddCart)
                    ViewUtils.hide(binding.llCartCount)
                    isButtonEnabled = false
                } else if (product.status == null) {
                    ViewUtils.hide(binding.llCartCount)
                    binding.btnAddCart.setButtonText(getString(R.string.product_not_unavailable))
                    val colors = ArrayList<MenuTextStyle>()
                    val style = MenuTextStyle()
                    style.color = "#a1a1a1"
                    style.position = 1.0f
                    colors.add(style)
                    ColorSpec.Builder.angle = 0.0f
                    ColorSpec.Builder.type = 1
                    ColorSpec.Builder.colors = colors
                    val colorSpec = ColorSpec.Builder.build()
                    binding.btnAddCart.setButtonBackground(colorSpec, 2f)
                    isButtonEnabled = false
                } else if (product.status != "publish") {
                    ViewUtils.show(binding.llCartCount)
                    binding.btnAddCart.setButtonText(getString(R.string.product_not_unavailable))
                    val colors = ArrayList<MenuTextStyle>()
                    val style = MenuTextStyle()
                    style.color = "#a1a1a1"
                    style.position = 1.0f
                    colors.add(style)
                    ColorSpec.Builder.angle = 0.0f
                    ColorSpec.Builder.type = 1
                    ColorSpec.Builder.colors = colors
                    val colorSpec = ColorSpec.Builder.build()
                    binding.btnAddCart.setButtonBackground(colorSpec, 2f)
                    isButtonEnabled = false
                } else if (!purchasable) {
                    ViewUtils.hide(binding.llCartCount)
                    binding.btnAddCart.setButtonText(getString(R.string.product_not_unavailable))
                    val colors = ArrayList<MenuTextStyle>()
                    val style = MenuTextStyle()
                    style.color = "#a1a1a1"
                    style.position = 1.0f
                    colors.add(style)
                    ColorSpec.Builder.angle = 0.0f
                    ColorSpec.Builder.type = 1
                    ColorSpec.Builder.colors = colors
                    val colorSpec = ColorSpec.Builder.build()
                    binding.btnAddCart.setButtonBackground(colorSpec, 2f)
                    isButtonEnabled = false
                } else if (product.stock_status != "outofstock") {
                    // The product is in stock
                    if (viewModel.product.sold_individually) {
                        ViewUtils.hide(binding.llCartCount)
                        binding.btnAddCart.setButtonText(getString(R.string.add_to_cart))
                        isButtonEnabled = true
                    } else {
                        ViewUtils.show(binding.llCartCount)
                        binding.btnAddCart.setButtonText(getString(R.string.add_to_cart))
                        isButtonEnabled = true
                    }
                } else {
                    ViewUtils.hide(binding.llCartCount)
                    binding.btnAddCart.setButtonText(getString(R.string.out_of_stock))
                    val colors = ArrayList<MenuTextStyle>()
                    val style = MenuTextStyle()
                    style.color = "#a1a1a1"
                    style.position = 1.0f
                    colors.add(style)
                    ColorSpec.Builder.angle = 0.0f
                    ColorSpec.Builder.type = 1
                    ColorSpec.Builder.colors = colors
                    val colorSpec = ColorSpec.Builder.build()
                    binding.btnAddCart.setButtonBackground(colorSpec, 2f)
                    isButtonEnabled = false
                }
            } else {
                // External product with a URL
                ViewUtils.hide(binding.llCartCount)
                if (product.button_text.isNullOrEmpty()) {
                    binding.btnAddCart.setButtonText(getString(R.string.buy_product))
                } else {
                    binding.btnAddCart.setButtonText(product.button_text)
                }
                isButtonEnabled = true
            }
        }

        // When the login module is disabled, both controls are hidden whatever the checks above
        // decided.
        val loginDisabled = defaultData.theme?.app_settings?.general_settings
            ?.disable_login_signup_module?.let { it == 1 }
        if (loginDisabled == true) {
            binding.llCartCount.visibility = View.GONE
            binding.btnAddCart.visibility = View.GONE
        }

        binding.btnAddCart.setOnClickListener(VariationClickListener(isButtonEnabled, this, product))
    }

    /**
     * Shows the label only when non-empty. The text color set here is what addToCart compares
     * against to mark an item in stock.
     */
    fun setInStockStatus(status: String) {
        val quantityView = binding.tvQuantity
        quantityView.visibility = if (status.isNotEmpty()) View.VISIBLE else View.GONE
        quantityView.text = status
        quantityView.setTextColor(requireContext().getColor(R.color.in_stock))
        quantityView.setBackgroundColor(requireContext().getColor(R.color.in_stock_bg))
    }

    fun setOutOfStockStatus(status: String) {
        val quantityView = binding.tvQuantity
        quantityView.visibility = if (status.isNotEmpty()) View.VISIBLE else View.GONE
        quantityView.text = status
        quantityView.setTextColor(requireContext().getColor(R.color.out_of_stock))
        quantityView.setBackgroundColor(requireContext().getColor(R.color.out_of_stock_bg))
    }

    /**
     * Called for each loaded page of related products. The section is hidden only when this page
     * and all earlier ones are empty. Its height is 350 pixels per product for 1 to 4 products (3
     * gives 1050), and otherwise 600 dp converted to pixels.
     */
    override fun onProductsLoaded(response: List<Value>?) {
        val emptyState = response.isNullOrEmpty() && relatedProducts.isEmpty()
        if (emptyState) {
            binding.llRelatedProducts.visibility = View.GONE
        }

        relatedProducts.addAll(response ?: ArrayList())

        val params = binding.llRelatedProducts.layoutParams
        when (relatedProducts.size) {
            1 -> {
                params.height = 350
            }

            2 -> {
                params.height = 700
            }

            3 -> {
                params.height = 1050
            }

            4 -> {
                params.height = 1400
            }

            else -> {
                params.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    600f,
                    requireContext().resources.displayMetrics
                ).toInt()
            }
        }

        binding.llRelatedProducts.layoutParams = params
    }

    /**
     * Counts the stored cart items, shows the title-bar badge only when the count is above 0, and
     * always passes the count to HomeActivity. Outside HomeActivity the cast throws.
     */
    fun updateCartBadge() {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val cartItemCount = AppPrefs.getCartProducts(this.requireContext()).size

        if (cartItemCount == 0) {
            binding.amsTitleBar.setCartBadge(View.GONE, cartItemCount.toString())
        } else {
            binding.amsTitleBar.setCartBadge(View.VISIBLE, cartItemCount.toString())
        }

        (activity as HomeActivity).setCartBadgeCount(cartItemCount.toString())
    }

    /**
     * Keeps every link out of the description WebView. Schemes other than http and https go to an
     * ACTION_VIEW intent, and a missing handler is ignored. Web links open in a WebViewFragment.
     * True is returned in both cases, so the WebView itself never navigates.
     */
    inner class ProductWebViewClient : WebViewClient() {
        public override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            if (request != null) {
                val url = request.url
                if (url != null) {
                    if (url.scheme != "http" && url.scheme != "https") {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, url))
                        } catch (e: ActivityNotFoundException) {
                        }
                        return true
                    }
                    val webViewFragment = WebViewFragment()
                    val args = Bundle()
                    args.putString("url", url.toString())
                    webViewFragment.arguments = args
                    navigateTo(webViewFragment)
                }
            }
            return true
        }
    }

    /**
     * Acts only when exactly one loaded related product has the clicked id. It opens the product's
     * permalink in a WebViewFragment when the web-view setting is 1 and a permalink exists.
     * Otherwise it records the product as recently viewed and opens a new details page with its
     * id.
     */
    override fun onItemClick(itemId: ItemPosition) {
        val matches = relatedProducts.filter { it.id.toString() == itemId.id }
        if (matches.isNotEmpty() && matches.size == 1) {
            val product = matches[0]
            val id: Int = itemId.id?.toInt()!!

            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            val webViewInterface = AppPrefs.getDefaultData(requireContext()).theme?.app_settings
                ?.product_settings?.enable_web_view_interface_bool
            if (webViewInterface == null) {
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = AppPrefs()
                }
                AppPrefs.instance!!.addRecentlyViewed(requireContext(), product, "")
                val productDetailsFragment = ProductDetailsFragment()
                val args = Bundle()
                args.putInt("product_id", id)
                productDetailsFragment.arguments = args
                navigateTo(productDetailsFragment)
            } else {
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = AppPrefs()
                }
                val webViewSetting = AppPrefs.getDefaultData(requireContext()).theme?.app_settings
                    ?.product_settings?.enable_web_view_interface_bool
                if (webViewSetting != null) {
                    if (webViewSetting.toInt() == 1 && !product.permalink.isNullOrEmpty()) {
                        val webViewFragment = WebViewFragment()
                        val args = Bundle()
                        args.putString("url", product.permalink)
                        webViewFragment.arguments = args
                        navigateTo(webViewFragment)
                        return
                    }
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    AppPrefs.instance!!.addRecentlyViewed(requireContext(), product, "")
                    val productDetailsFragment = ProductDetailsFragment()
                    val args = Bundle()
                    args.putInt("product_id", id)
                    productDetailsFragment.arguments = args
                    navigateTo(productDetailsFragment)
                }
            }
        }
    }

    override fun onMenuItemSelected(itemId: AMSTitleBar.TitleBarItem) {
        handleTitleBarItem(itemId, this)
    }

    override fun onTitleBarActionSelected(item: AMSTitleBar.TitleBarAction) {
        // Only the cart action is handled; other title-bar actions are ignored.
        if (item == AMSTitleBar.TitleBarAction.CART) {
            navigateTo(CartFragment())
        }
    }

    fun onTitleBarFocus() {
    }

    companion object {
        /**
         * Product id used when the "product_id" argument is missing while fetching after
         * lastViewed could not be used.
         */
        const val DEFAULT_INDEX = 0
    }
}
