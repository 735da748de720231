/*
 * Shows the shopping cart screen. It reads the stored default data, store settings and cart items
 * from AppPrefs, fills the product list, then fills the subtotal, tax, coupon and rewards rows and
 * derives the order total from them. Amounts move one way: item prices feed the subtotal text, and
 * view-model observers fill the coupon and rewards texts. updateTotal then parses those TextViews
 * back to compute the total, so every change to a row has to be followed by updateTotal. When the
 * country API answers, it also derives billing and shipping country lists from the store settings
 * and saves them, and it sums the reward points the cart would earn.
 */
package dashboard

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.cart.CartProductItem
import app.belrenia.android.network.models.countries.CountryDataItem
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.settings.SettingsData
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseFragment
import app.databinding.FragmentCartBinding
import app.login.ClickHandler
import app.repository.ApiResult
import app.repository.AppPrefs
import app.repository2.CartRepository
import app.titlebar.TitleBarListener
import toast.ToastUtil
import app.viewmodel2.CartViewModel
import app.viewmodel2.CartViewModel2
import app.viewmodel2.ProductDetailViewModel
import app.viewmodel2.ToggleStateViewModel
import adapters.CartAdapter
import adapters.RecentProductsAdapter
import ads.AdPlacer
import ads.ShopHelper
import utils.ViewUtils
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import java.util.Locale

/**
 * The base view model (viewModel, a CartViewModel2) fetches countries and rewards settings. The
 * separately created CartViewModel carries coupon totals, reward messages and reload requests. The
 * fragment is also its own title-bar listener.
 */
class CartFragment : BaseFragment<CartViewModel2, FragmentCartBinding>(), TitleBarListener {
    /**
     * Assigned at the start of onViewCreated from AppPrefs. loadCart, updateSubtotal and
     * updateTotal read its currency_symbol, so calling them before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * The web-view check and the country observer both read this with !!. Billing and shipping
     * lists are only derived while it is non-null.
     */
    var settingsData: SettingsData?=null

    /**
     * Created lazily on first access from the three providers passed in. Its flagA hides the
     * sign-in action, and onTitleBarActionSelected writes its flagB.
     */
    val toggleStateViewModel: ToggleStateViewModel by createViewModelLazy(
        ToggleStateViewModel::class,
        ParentStoreProvider(this),
        ParentExtrasProvider(this),
        ParentFactoryProvider(this)
    )
    /**
     * Created lazily the same way from its own providers. Its loading and error LiveData are
     * observed in onViewCreated.
     */
    val sharedViewModel: ProductDetailViewModel by createViewModelLazy(
        ProductDetailViewModel::class,
        ChildStoreProvider(this),
        ChildExtrasProvider(this),
        ChildFactoryProvider(this)
    )

    /**
     * Working copy of the stored cart. It is replaced from AppPrefs in onViewCreated (only when
     * settings exist) and on every loadCart, and edited in place when a quantity changes. Every
     * subtotal, tax and points sum is computed from it.
     */
    var cartProducts: ArrayList<CartProductItem> = arrayListOf()

    /**
     * Built anew by each loadCart call over the current cartProducts list, so the adapter rows and
     * the fragment hold the same item objects.
     */
    lateinit var cartAdapter: CartAdapter
    /**
     * Supplies total (coupon discount amount), message (reward discount as text) and flagG (reload
     * request); all three are observed in onViewCreated.
     */
    val cartViewModel: CartViewModel by createViewModelLazy(
        CartViewModel::class,
        FragmentStoreProvider(this),
        FragmentExtrasProvider(this),
        FragmentFactoryProvider(this)
    )

    /**
     * Set to true only when the ship-to setting is "disabled". The country observer then copies it
     * to AppPrefs.ready.
     */
    var shippingDisabled = false
    /**
     * Reward points for the whole cart. Reset to zero at the start of each successful rewards
     * result and then grown item by item.
     */
    var rewardPointsEarned = 0

    override fun getViewModelClass() = CartViewModel2::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCartBinding =
        FragmentCartBinding.inflate(inflater, container, false)

    override fun createPresenter() = CartRepository(apiService)

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The triple is, in order, the sign-up, cart-login and guest flags. getLoginFlags is
        // called once per flag here; see it for how each case maps to a triple.
        val isSignUp = getLoginFlags().first
        val isCartLogin = getLoginFlags().second
        val isGuest = getLoginFlags().third

        // AppPrefs.instance is created on demand before each use here and below, so every
        // following access can rely on it being non-null.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        defaultData = AppPrefs.instance!!.getDefaultData(requireContext())

        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        settingsData = AppPrefs.instance!!.getSettingsData(requireContext())


        binding.amsTitleBar.setTitleBarListener(this)
        binding.amsTitleBar.setTitleBarHeading("Cart")

        // Any implementation version other than empty or "1" selects the AdPlacer path. The
        // cart_page_ads path near the end runs only for exactly the opposite case, so the two
        // never both run.
        val value =defaultData.theme?.app_monetization?.implementation_version

        if(!value.isNullOrEmpty() && value != "1"){
            AdPlacer(requireActivity()).showAds(defaultData,"cart", binding.llAdTop, binding.llAdBottom)

        }

        // Every discount, coupon and tax row starts hidden. The settings checks and observers
        // below reveal only the rows that have a value.
        binding.tvRewardsHeading.visibility = View.GONE
        binding.ivRewardsCancel.visibility = View.GONE
        binding.tvRewardsAmount.visibility = View.GONE
        binding.tvCouponDiscountAmount.visibility = View.GONE
        binding.ivCouponDiscount.visibility = View.GONE
        binding.tvCouponHeading.visibility = View.GONE
        binding.tvCartTaxHead.visibility = View.GONE
        binding.tvCartTaxAmount.visibility = View.GONE

        // Requires the rewards-settings URL to be present; the !! throws otherwise, before any of
        // the setup below runs.
        viewModel.fetchAdditionalRewardsData(defaultData.api_version_info?.api_ams_wc_get_pr_settings?.apiUrl!!)


        // With the web-view interface switched on (value 1), the cart opens as a web page. The
        // ams_wc_cart_url setting must exist for the [0] lookup, and the rest of onViewCreated
        // still runs after navigateTo.
        if (defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool != null) {
            if (defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool!! == 1) {
                val url = settingsData!!.filter { it.id=="ams_wc_cart_url" }[0].value.toString()

                navigateTo(WebViewFragment().apply { arguments = bundleOf("url" to url) })
            }
        }

        // fromBottom set to true makes the left button the menu when HomeActivity reports the menu
        // enabled, and no button otherwise. The try also catches a failed HomeActivity cast.
        arguments?.let {
            try{
                if (it.containsKey("fromBottom")) {
                    if(it.getBoolean("fromBottom")) {
                        val activity = requireActivity() as HomeActivity
                        if (activity.isMenuEnabled())
                            binding.amsTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.MENU)
                        else
                            binding.amsTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.NONE)
                    }

                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

        // The sign-in action appears whenever getLoginFlags does not mark the user as a guest.
        if (!isGuest) {
            binding.amsTitleBar.setRightButton(AMSTitleBar.TitleBarAction.SIGN_IN)

        }

        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        // Kept as a local snapshot so the coupon and tax checks and the checkout listener below
        // all use the same settings.
        val mSettingsData = AppPrefs.instance!!.getSettingsData(requireContext())

        if (mSettingsData != null) {
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            // The cart is loaded here only when settings exist; loadCart below reloads it in any
            // case.
            cartProducts = AppPrefs.instance!!.getCartProducts(requireContext())
            val couponEnableList =
                mSettingsData.filter { it.id == "woocommerce_enable_coupons" }

            // The coupon-enable entry must be present for the [0] lookup. Any value other than
            // "yes" hides the apply-coupon card.
            if (couponEnableList[0].value != "yes") {
                binding.cvApplyCoupon.visibility = View.GONE
            }


            val enableRow = mSettingsData.filter { it.id == "woocommerce_tax_display_cart" }


            // With prices shown tax-inclusive ("incl"), no tax row is needed. Otherwise the tax is
            // the gap between the display prices and the base prices.
            if (enableRow[0].value == "incl")
            {
                binding.tvCartTaxHead.visibility = View.GONE
                binding.tvCartTaxAmount.visibility = View.GONE
            }
            else{
                binding.tvCartTaxHead.visibility = View.VISIBLE
                binding.tvCartTaxAmount.visibility = View.VISIBLE


                // totalPrice sums display price times quantity, counting an item without a
                // parsable display price as 0. taxPrice sums parsed base price times quantity.
                // Example: display sums of 22 and base sums of 20 give cartTax 2.
                val totalPrice = cartProducts.map { (it.value?.ams_price_to_display?.toFloatOrNull() ?: 0f) * it.quantity.toFloat() }.sum()
                val taxPrice = cartProducts.map { ShopHelper.parsePrice(requireContext(), it.price) * it.quantity.toFloat() }.sum()




                val cartTax = totalPrice - taxPrice

                // The row stays hidden when either sum or their difference is zero. That covers an
                // empty cart and a cart where no item has a display price.
                if (cartTax == 0.0f || totalPrice == 0.0f || taxPrice == 0.0f) {
                   binding.tvCartTaxHead.visibility = View.GONE
                    binding.tvCartTaxAmount.visibility = View.GONE
                } else {
                    // Formatting to two decimals and back to Float rounds the value but drops
                    // trailing zeros. So 2 shows as "+", the symbol and "2.0", and 2.456 shows as
                    // 2.46.
                    binding.tvCartTaxAmount.text = Html.fromHtml(
                        "+" + defaultData.currency_symbol + String.format(
                            Locale.ENGLISH,
                            "%.2f",
                            cartTax
                        ).toFloat(), Html.FROM_HTML_MODE_LEGACY
                    )
                }

            }
        }


        // Rebuilds the list and subtotal from storage and sets cartProducts again, so the checks
        // below use the freshly stored cart.
        loadCart()


        // The apply-coupon card and the shop-now button use mode 0 of their listener classes. The
        // coupon and rewards cancel icons further down use mode 1 of the same classes.
        binding.cvApplyCoupon.setOnClickListener(CheckoutClickListener(this, 0))

        binding.btnShopNow.apply {
            setButtonText("SHOP NOW")
            setOnClickListener(MenuAndRewardsClickListener(this@CartFragment, 0))
        }

        binding.btnCheckout.apply {
            setButtonText(resources.getString(R.string.checkout))
            // The checkout listener receives the cart-login and sign-up flags plus the settings
            // snapshot, which may be null.
            setOnClickListener(ProceedToCheckoutListener(isCartLogin, this@CartFragment, isSignUp, mSettingsData))
        }

        // A countries fetch is started only when its URL is configured.
        defaultData.api_version_info?.api_ams_wc_get_countries?.apiUrl?.let { viewModel.fetchCountries(it) }

        // On success the full list is saved first. Then, only when settings exist, the billing and
        // shipping lists are derived from it and saved as well. A non-success result changes
        // nothing.
        viewModel.countryLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = AppPrefs()
                }
                AppPrefs.instance!!.saveAllCountries(requireContext(), result.value)
                if (settingsData != null) {

                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    // Read back as an ArrayList so the all_except branch can prune it in place.
                    // That pruned list is also what the shipping "all" and "specific" branches
                    // draw from.
                    val list = AppPrefs.instance!!.getAllCountries(requireContext()) as ArrayList<CountryDataItem>

                    val billingList = arrayListOf<CountryDataItem?>()
                    // "all" keeps every country, "all_except" drops the excluded codes and
                    // "specific" keeps only the listed codes. No rule at all keeps every country.
                    // An unknown value, or all_except without an except list, leaves the billing
                    // list empty.
                    if (settingsData!!.filter { it.id == "woocommerce_allowed_countries" }.isNotEmpty()) {
                        when (settingsData!!.filter { it.id == "woocommerce_allowed_countries" }.first().value.toString()) {
                            "all" -> {
                                billingList.addAll(list)
                            }
                            "all_except" -> {
                                if (settingsData!!.filter { it.id == "woocommerce_all_except_countries" }.isNotEmpty()) {
                                    var countryCode = ""
                                    var countryCodeList = arrayListOf<String>()
                                    val exceptValue = settingsData!!.filter { it.id == "woocommerce_all_except_countries" }.first().value
                                    // The excluded codes come either as one String or as an
                                    // ArrayList. Example: ["US","CA"] removes both countries,
                                    // while "US" removes only that one.
                                    if (exceptValue is String) {
                                        countryCode = exceptValue.toString()
                                    } else if (exceptValue is ArrayList<*>) {
                                        countryCodeList = exceptValue as ArrayList<String>
                                    }
                                    if (countryCodeList.isNotEmpty()) {
                                        countryCodeList.forEach { countryCodeValue ->
                                            list.removeAll { countryCodeValue == it.code }
                                        }

                                    } else {
                                        list.removeAll { countryCode == it.code }
                                    }
                                    billingList.addAll(list)

                                }
                            }
                            "specific" -> {
                                // The value is matched by type. An empty string gives no list, a
                                // String gives one code and an ArrayList gives several. With no
                                // list, the filter compares against countryStr, so an empty value
                                // keeps only countries whose code is empty.
                                val countryCode = settingsData!!.filter { it.id == "woocommerce_specific_allowed_countries" }.firstOrNull()?.value ?: ""

                                var countryList: List<String> = emptyList()

                                var countryStr = ""


                                when (countryCode) {
                                    "" -> countryList = emptyList()
                                    is String -> countryStr = countryCode.toString()
                                    is ArrayList<*> -> countryList = countryCode as List<String>
                                }

                                if (countryList.isNotEmpty()) {
                                    val countryResult = list.filter { countryList.contains(it.code) }
                                    billingList.addAll(countryResult)
                                } else {
                                    val countryResult = list.filter { it.code == countryStr }
                                    billingList.addAll(countryResult)
                                }
                            }
                        }
                    } else {
                        billingList.addAll(list)
                    }

                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    AppPrefs.instance!!.saveBillingCountries(requireContext(), billingList)
                    val shippingList = arrayListOf<CountryDataItem?>()

                    // Shipping falls back to the billing countries unless a ship-to rule says otherwise
                    if (settingsData!!.filter { it.id == "woocommerce_ship_to_countries" }.isNotEmpty()) {
                        when (settingsData!!.filter { it.id == "woocommerce_ship_to_countries" }.first().value) {
                            "disabled" -> {
                                // A disabled ship-to setting leaves the shipping list empty; the
                                // flag is stored in AppPrefs.ready below.
                                shippingDisabled = true
                            }
                            "all" -> {
                                shippingList.addAll(list)

                            }
                            "specific" -> {
                                val countryStr =
                                    settingsData!!.filter { it.id == "woocommerce_specific_ship_to_countries" }.firstOrNull()?.value

                                var countryCode = ""
                                var countryList = emptyList<String>()

                                // Same type rules as the billing "specific" branch: a String gives
                                // one code, an ArrayList several, and an empty value filters on an
                                // empty code.
                                if (countryStr == "") {
                                    countryCode = ""
                                } else if (countryStr is String) {
                                    countryCode = countryStr.toString()
                                } else if (countryStr is ArrayList<*>) {
                                    countryList = countryStr as List<String>
                                }

                                if (countryList.isNotEmpty()) {
                                    val countryResult = list.filter { countryList.contains(it.code) }
                                    shippingList.addAll(countryResult)
                                } else {
                                    val countryResult = list.filter { it.code == countryCode }
                                    shippingList.addAll(countryResult)
                                }
                            }
                            else -> {
                                shippingList.addAll(billingList)
                            }
                        }
                    } else {
                        shippingList.addAll(billingList)
                    }


                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    // Copies shippingDisabled, which stays false unless a ship-to value of
                    // "disabled" was seen by this fragment instance.
                    AppPrefs.instance!!.ready = shippingDisabled

                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    AppPrefs.instance!!.saveShippingCountries(requireContext(), shippingList)
                }

            }
        }


        // A coupon total above zero shows the coupon row as a minus amount; for example, 5.0
        // becomes "-", the symbol and "5.0". Zero or less hides the row and clears its text, so
        // updateTotal counts the coupon as 0.
        cartViewModel.total.observe(viewLifecycleOwner, {
            if (it > 0.0f) {
                binding.tvCouponDiscountAmount.visibility = View.VISIBLE
                binding.ivCouponDiscount.visibility = View.VISIBLE
                binding.tvCouponHeading.visibility = View.VISIBLE
                binding.tvCouponDiscountAmount.text = Html.fromHtml(
                    "-" + defaultData.currency_symbol + it,
                    Html.FROM_HTML_MODE_LEGACY
                )

                updateTotal()
            } else {
                binding.tvCouponDiscountAmount.visibility = View.GONE
                binding.ivCouponDiscount.visibility = View.GONE
                binding.tvCouponHeading.visibility = View.GONE
                binding.tvCouponDiscountAmount.text = ""
                updateTotal()
            }
        })

        // The message is numeric text truncated to whole units: "12.7" shows as "-", the symbol
        // and "12". "0.9" truncates to 0 and hides the row, clearing its text for updateTotal.
        cartViewModel.message.observe(viewLifecycleOwner, {
            if (it!!.toFloat().toInt() > 0) {
                binding.tvRewardsAmount.visibility = View.VISIBLE
                binding.ivRewardsCancel.visibility = View.VISIBLE
                binding.tvRewardsHeading.visibility = View.VISIBLE
                binding.tvRewardsAmount.text = Html.fromHtml(
                    "-" + defaultData.currency_symbol + it.toFloat().toInt(),
                    Html.FROM_HTML_MODE_LEGACY
                )

                updateTotal()
            } else {
                binding.tvRewardsAmount.visibility = View.GONE
                binding.ivRewardsCancel.visibility = View.GONE
                binding.tvRewardsHeading.visibility = View.GONE
                binding.tvRewardsAmount.text = ""
                updateTotal()
            }
        })

       // flagG set to true triggers a full reload of the cart list and subtotal.
       cartViewModel.flagG.observe(viewLifecycleOwner, {
            if (it) {
                loadCart()
            }
        })

        try {
            // Any flagA value, true or false, removes the right title-bar action.
            toggleStateViewModel.flagA.observe(viewLifecycleOwner, {
                binding.amsTitleBar.setRightButton(AMSTitleBar.TitleBarAction.NONE)
            })
        }catch (e:Exception){
            e.printStackTrace()
        }


        binding.ivCouponDiscount.setOnClickListener(CheckoutClickListener(this, 1))


        binding.ivRewardsCancel.setOnClickListener(MenuAndRewardsClickListener(this, 1))


        // Recomputed from the cartProducts that loadCart just set, as parsed price times quantity.
        // Example: prices parsing to 10.5 and 4 at quantities 2 and 1 give 25.0. A zero sum leaves
        // the subtotal text unchanged.
        var cartTotal = 0.0f
        cartTotal = cartProducts.map { cpi ->

            val cartTot =  ShopHelper.parsePrice(requireContext(), cpi.price)
            cpi.quantity.toFloat() * cartTot
        }.sum()



        if (cartTotal > 0.0f) {
            binding.tvSubtotalAmount.setText(
                Html.fromHtml(
                    defaultData.currency_symbol + cartTotal,
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
        }

        // Runs after the subtotal is written, because updateTotal parses it back from the
        // TextView.
        updateTotal()


        if (cartProducts.isEmpty()) {

            binding.nestedScrollView.visibility = View.GONE
            binding.rlEmptyCart.visibility = View.VISIBLE
        }

        // The redeem-rewards card shows only when this plugin path is in active_plugins. A null
        // plugin list counts as absent.
        val pluginName = "woocommerce-points-and-rewards/woocommerce-points-and-rewards.php"
        val isPluginPresent = defaultData.active_plugins?.any { it.plugin == pluginName }

        if (isPluginPresent == true) {
            binding.cvRedeemRewards.visibility = View.VISIBLE
        } else {
            binding.cvRedeemRewards.visibility = View.GONE
        }
        // The click handler is attached even while the card is hidden.
        binding.cvRedeemRewards.setOnClickListener(ClickHandler(3, this))


        // For each item, a unit price is chosen, converted to points with the store's earn ratio
        // and rounding, and possibly overridden by the item's own meta. The points are then
        // multiplied by quantity and added to rewardPointsEarned. A non-success result hides the
        // points line.
        viewModel.rewardsLiveData.observe(viewLifecycleOwner) {
            if (it is ApiResult.Success) {
                rewardPointsEarned = 0
                for (i in cartProducts.indices) {
                    // Every cart item must carry originalProduct, as each access here uses !!.
                    val onSalePrice = cartProducts[i].originalProduct!!.sale_price
                    val ragularPrice = cartProducts[i].originalProduct!!.regular_price
                    val priceProduct = cartProducts[i].originalProduct!!.price

                    val onSaleTag = cartProducts[i].originalProduct!!.on_sale


                    var price: Double

                    // On sale, a non-empty sale price wins ("0.0" counts as 0), then the regular
                    // price, then price. Not on sale, price is used, and "0.0", empty or null give
                    // 0. Any unparsable value also gives 0.
                    if (onSaleTag) {
                        if (!onSalePrice.isNullOrEmpty()) {
                            try {
                                if (onSalePrice != "0.0")
                                    price = onSalePrice.toDouble()
                                else price = 0.0

                            }catch (e:Exception){
                                e.printStackTrace()
                                price = 0.0
                            }
                        } else if (!ragularPrice.isNullOrEmpty()) {

                            try {
                                price = ragularPrice.toDouble()

                            }catch (e:Exception){
                                e.printStackTrace()
                                price = 0.0
                            }
                        } else if (!priceProduct.isNullOrEmpty()) {
                            try {
                                price = priceProduct.toDouble()

                            }catch (e:Exception){
                                e.printStackTrace()
                                price = 0.0
                            }
                        } else {
                            price = 0.0
                            System.out.print("Logic is wrong")
                        }
                    } else {
                        if (!priceProduct.isNullOrEmpty()) {
                            if (priceProduct != "0.0") {
                                try {
                                    price = priceProduct.toDouble()

                                }catch (e:Exception){
                                    e.printStackTrace()
                                    price = 0.0
                                }

                            } else {
                                price = 0.0
                            }
                        } else {
                            price = 0.0
                        }
                    }

                    // The ratio is "x:y" text and needs at least two parts, or the destructuring
                    // throws. Equal parts use the price as is; otherwise points are price divided
                    // by (y/x). Example: ratio "1:2" and price 10 give 10 / 2 = 5 before rounding.
                    val earnPointRatio = it.value.wc_points_rewards_earn_points_ratio
                    val rounding = it.value.wc_points_rewards_earn_points_rounding
                    val (x, y) = earnPointRatio.split(":")
                    val x1 = ViewUtils.formatDouble(x, "%.2f")
                    val y1 = ViewUtils.formatDouble(y, "%.2f")
                    var rewardPoint =
                        if (x1 == y1) {
                            ViewUtils.roundPoints(price, rounding)
                        } else
                            ViewUtils.roundPoints((price / (y1 / x1)), rounding)


                    // A _wc_points_earned meta entry replaces the computed points. An Int is used
                    // directly and numeric text is truncated, so "7.9" gives 7; other value types
                    // keep the computed points.
                    val earnPoints = cartProducts[i].originalProduct!!.meta_data
                    if (!earnPoints.isNullOrEmpty()) {
                        val filterMeta = earnPoints.filter { it.key == "_wc_points_earned" }
                        if (filterMeta.isNotEmpty()) {
                            val value = filterMeta.first().value
                            if (value is Int) {
                                rewardPoint = value
                            } else if (value is String) {
                                value.toFloatOrNull()?.let { points -> rewardPoint = points.toInt() }
                            }
                        }
                    }
                    // An empty single-product message sets the item's points to zero, so points
                    // only count while that message is configured.
                    val pointsMessage = if (it.value.wc_points_rewards_single_product_message.isEmpty()) true else false
                    if (pointsMessage)
                        rewardPoint = 0

                    // Quantity text passes through Float to Int, so "2" and "2.0" both multiply by
                    // 2. Example: 5 points at quantity 3 add 15.
                    rewardPointsEarned += rewardPoint * cartProducts[i].quantity.toFloat().toInt()

                    // Rewritten after every item, so once the loop ends it shows the whole cart's
                    // sum. An empty cart leaves the text unchanged.
                    binding.tvRewardPoints.text = Html.fromHtml(
                        "<font color = '#a1a1a1'>Complete your order and earn</font> " +
                                "<font color = '#333333'>$rewardPointsEarned Points</font> " +
                                "<font color = '#a1a1a1'> for a discount on a future purchase.</font>",
                        Html.FROM_HTML_MODE_LEGACY
                        )
                }
            } else {
                binding.tvRewardPoints.visibility = View.GONE
                ViewUtils.logError(CartFragment::class.java.name, "Error in rewards API", null)
            }
        }

        // This ad path needs cart_page_toggle to parse to 1 and cart_page_ads to be non-empty, and
        // then only the first ad entry is used.
        val monetization = defaultData.theme?.app_monetization?.implementation_version
        if(monetization.isNullOrEmpty() || monetization == "1"){
            defaultData.theme?.app_monetization?.android?.let { androidMonitorization ->
                androidMonitorization.cart_page_toggle?.toInt()?.let { cartPageToggle ->
                    if (cartPageToggle == 1) {
                        androidMonitorization.cart_page_ads?.let { cartPageAds ->
                            if (cartPageAds.isNotEmpty()) {
                                val cartPageAd = cartPageAds.first()
                                ShopHelper.init(requireActivity(), cartPageAd.ad_unit_id, cartPageAd.ad_position, binding.llAdTop, binding.llAdBottom) {}
                            }
                        }
                    }
                }
            }
        }

        if (mSettingsData != null) {
            for (i in 0 until mSettingsData.size) {
                if (mSettingsData[i].id == "woocommerce_enable_reviews") {
                    val enableReview = mSettingsData[i].value == "yes"
                }
                if (mSettingsData[i].id == "woocommerce_stock_format") {
                    val stockQuantity = mSettingsData[i].value.toString()
                }
            }
        }


        // an observer of its own: a lambda capturing nothing is one instance, shared by every cart screen on this LiveData
        sharedViewModel.loading.observe(viewLifecycleOwner, object : Observer<Boolean> { override fun onChanged(it: Boolean) {
            if (it == true) {
            }
        }})

        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        // Recently viewed products fill a horizontal list whatever the cart holds; loadCart
        // decides whether their heading is shown.
        val mData= AppPrefs.instance!!.getRecentlyViewedProducts(requireContext())
        val recentProductsAdapter =  RecentProductsAdapter(requireContext(), mData,ProductClickHandler(this))
        val mGridLayoutManager = LinearLayoutManager(requireContext(),RecyclerView.HORIZONTAL, false)
        binding.rvRecentProducts.layoutManager = mGridLayoutManager
        binding.rvRecentProducts.adapter = recentProductsAdapter

        // A true error with a non-empty stored cart clicks whichever cancel icons are visible,
        // running the listeners set on them above. Hidden icons are not clicked.
        sharedViewModel.error.observe(viewLifecycleOwner) {
            if (it == true) {
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = AppPrefs()
                }
                if(AppPrefs.instance!!.getCartProducts(requireContext()).size>0) {
                    if(binding.ivRewardsCancel.isVisible == true)
                    binding.ivRewardsCancel.performClick()
                    if(binding.ivCouponDiscount.isVisible == true)
                    binding.ivCouponDiscount.performClick()
                }
            }
        }

    }

    // Derives the checkout login flags from the login module switch, the login state and the store's account settings
    fun getLoginFlags(): Triple<Boolean, Boolean, Boolean> {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val defaultData = AppPrefs.instance!!.getDefaultData(requireContext())
        val disableLoginSignupModule = defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module

        // Logged-in state is the isLoggedIn boolean in this private preferences file, defaulting
        // to false.
        val cmsPreference = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val login = cmsPreference.getBoolean("isLoggedIn", false)

        // account_settings must be non-null. Each flag is true only when a matching id holds
        // exactly the stated value, so a missing entry reads as neither "yes" nor "no".
        val checkoutReminder = defaultData.account_settings!!.any { it.id == "woocommerce_enable_checkout_login_reminder" && it.value == "yes" }
        val guestEnabled = defaultData.account_settings!!.any { it.id == "woocommerce_enable_guest_checkout" && it.value == "yes" }
        val signupDisabled = defaultData.account_settings!!.any { it.id == "woocommerce_enable_signup_and_login_from_checkout" && it.value == "no" }

        // Cases are checked in order. A disabled login module or a logged-in user gives guest
        // only. No reminder, guest or signup-disabled setting gives cart-login plus guest. No
        // reminder but guest or signup disabled gives guest. The reminder alone gives sign-up, and
        // any other mix gives all false.
        return when {
            disableLoginSignupModule == 1 || login -> Triple(false, false, true)
            !checkoutReminder && !guestEnabled && !signupDisabled -> Triple(false, true, true)
            !checkoutReminder && (guestEnabled || signupDisabled) -> Triple(false, false, true)
            checkoutReminder && !guestEnabled && !signupDisabled -> Triple(true, false, false)
            else -> {
                Triple(false, false, false)
            }
        }
    }





    /**
     * Rebuilds the product list from the stored cart and wires item callbacks for delete and
     * quantity change. It then toggles the empty-cart layout and rewrites the subtotal and total.
     */
    fun loadCart() {

        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        cartProducts = AppPrefs.instance!!.getCartProducts(requireContext())
        var cartTotal = 0.0f


        // The callback receives isDelete, the row position and the new quantity. Deletes are
        // confirmed in a non-cancelable dialog whose Yes button hands that position to
        // RemoveCartItemListener.
        cartAdapter = CartAdapter(
            requireContext(),
            cartProducts
        ) { _, isDelete, position, newQuantity ->
            if (isDelete) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                builder.setMessage("Are you sure you want to remove this item from your cart?")
                builder.setTitle("Alert !")
                builder.setCancelable(false)

                builder.setPositiveButton("Yes",
                    RemoveCartItemListener(this, position)
                )

                builder.setNegativeButton("No",
                    DialogCancelListener()
                )

                val alertDialog: AlertDialog = builder.create()
                alertDialog.show()
            } else {
                // These parse the coupon and rewards amounts currently shown; either one above
                // zero means a discount is applied.
                val subtotal = ShopHelper.parsePrice(requireContext(), binding.tvCouponDiscountAmount.text.toString())
                val discount = ShopHelper.parsePrice(requireContext(), binding.tvRewardsAmount.text.toString())
                // Quantities of zero or less are ignored, so the item, subtotal and total stay as
                // they were.
                if (newQuantity > 0) {

                    val point = cartProducts[position].points
                    // The new quantity is written into the item object that the adapter list also
                    // holds.
                    cartProducts[position].quantity = newQuantity.toString()

                    val quantityPoints = cartProducts.map { cpi ->

                        val cartTot =  ShopHelper.parsePrice(requireContext(), cpi.price)
                        // The quantity was just set, so the identity check gives the same value as
                        // the stored quantity. Example: an item priced 10 going from 1 to 3,
                        // beside one priced 4 at quantity 1, gives 34.
                        cartTot * (if (cpi === cartProducts[position]) newQuantity.toFloat() else cpi.quantity.toFloat())
                    }.sum()
                    if (quantityPoints > 0.0f) {
                        binding.tvSubtotalAmount.setText(
                            Html.fromHtml(
                                defaultData.currency_symbol + quantityPoints,
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        )
                    }
                    // Any quantity change drops applied discounts. A toast names what is removed,
                    // and both cancel icons are clicked, each running its own listener.
                    // updateTotal then re-reads the rows.
                    if (subtotal>0.0f || discount>0.0f) {

                        if (binding.ivRewardsCancel.isVisible && binding.ivCouponDiscount.isVisible) {
                            ToastUtil.makeToast(requireContext(),
                                resources.getString(R.string.applied_coupon_rewards_remove)).show()
                        } else if (binding.ivRewardsCancel.isVisible) {
                            ToastUtil.makeToast(requireContext(),
                                resources.getString(R.string.applied_rewards_remove)).show()
                        } else if (binding.ivCouponDiscount.isVisible) {
                            ToastUtil.makeToast(requireContext(),
                                resources.getString(R.string.applied_coupon_remove)).show()
                        }else{
                            ToastUtil.makeToast(requireContext(),
                                resources.getString(R.string.applied_coupon_rewards_remove)).show()
                        }

                            binding.ivCouponDiscount.performClick()
                            binding.ivRewardsCancel.performClick()
                    }

                    updateTotal()

                }
            }
        }

        val mGridLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvCartProducts.apply {
            layoutManager = mGridLayoutManager
            setNestedScrollingEnabled(true)
        }
        binding.rvCartProducts.visibility = View.VISIBLE
        binding.rvCartProducts.adapter = cartAdapter

        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val mData= AppPrefs.instance!!.getRecentlyViewedProducts(requireContext())



        // An empty cart swaps the scroll view for the empty layout. Its recent-products heading
        // shows only when recently viewed items exist.
        if (cartProducts.isEmpty()) {
            binding.nestedScrollView.visibility = View.GONE
            binding.rlEmptyCart.visibility = View.VISIBLE

                if(mData.isEmpty()){
                    binding.tvRecentProducts.visibility = View.GONE
                }else{
                    binding.tvRecentProducts.visibility = View.VISIBLE

                }

        } else {

            binding.nestedScrollView.visibility = View.VISIBLE
            binding.rlEmptyCart.visibility = View.GONE

            // Same subtotal rule as in onViewCreated. updateTotal follows so the total reflects
            // the new subtotal.
            cartTotal = cartProducts.map { cpi ->

                val cartTot =  ShopHelper.parsePrice(requireContext(), cpi.price)
                cpi.quantity.toFloat() * cartTot
            }.sum()



            if (cartTotal > 0.0f) {
                binding.tvSubtotalAmount.setText(
                    Html.fromHtml(
                        defaultData.currency_symbol + cartTotal,
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )


            }
            updateTotal()


        }

    }

    /**
     * Every title-bar action, whatever its value, clears flagB and opens the login screen.
     */
    override fun onTitleBarActionSelected(c: AMSTitleBar.TitleBarAction) {
        toggleStateViewModel.flagB.value = false
        navigateTo(LoginFragment())
    }

    /**
     * Keeps only digits and dots of each price before parsing, so "$1,299.50" becomes 1299.5; a
     * price with none of them makes toFloat throw. The sum is rounded to two decimals and shown,
     * then both cancel icons are clicked so applied discounts are dropped.
     */
    fun updateSubtotal(){

        val cartTotal = cartProducts.map {
            "${it.price}".filter { it.isDigit() || it == '.' }.toFloat() * it.quantity.toFloat()
        }.sum()

        var cartTot = String.format(
            Locale.ENGLISH,
            "%.2f",
            cartTotal
        ).toFloat()

        binding.tvSubtotalAmount.setText(
            Html.fromHtml(
                defaultData.currency_symbol + cartTot,
                Html.FROM_HTML_MODE_LEGACY
            )
        )
        binding.ivCouponDiscount.performClick()
        binding.ivRewardsCancel.performClick()
    }


    /**
     * Shows the stored cart count on this title bar and in HomeActivity. A count of zero hides the
     * title-bar badge but still sends "0" to the activity, which must be a HomeActivity or the
     * cast throws.
     */
    fun updateCartBadge(){
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val cartProducts = AppPrefs.instance!!.getCartProducts(requireContext()).size
        if(cartProducts==0){
            binding.amsTitleBar.setCartBadge(View.GONE, cartProducts.toString())
            (activity as HomeActivity).setCartBadgeCount(cartProducts.toString())
        }else {
            binding.amsTitleBar.setCartBadge(View.VISIBLE, cartProducts.toString())
            (activity as HomeActivity).setCartBadgeCount(cartProducts.toString())
        }
    }

    /**
     * Title-bar items go to handleTitleBarItem together with this fragment.
     */
    override fun onMenuItemSelected(b: AMSTitleBar.TitleBarItem) = handleTitleBarItem(b, this)

    override fun onSearchSubmitted(s1: String) {}
    override fun onSearchCleared() {}

    override fun onClose() {}

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    /**
     * Computes the total only from the text in the subtotal, coupon, rewards and tax views, so
     * every row must be written before calling it. Empty rows count as 0. The total is subtotal
     * minus both discounts plus tax; for example, 25 - 5 - 3 + 2 = 19 shows as the symbol and
     * "19.0".
     */
    fun updateTotal() {
       try {
           val subtotal =
               ShopHelper.parsePrice(requireContext(), binding.tvSubtotalAmount.text.toString())
           val couponDiscount =
               if (binding.tvCouponDiscountAmount.text.toString().isNotEmpty()) ShopHelper.parsePrice(requireContext(), binding.tvCouponDiscountAmount.text.toString()) else 0.0f
           val rewardDiscount =
               if (binding.tvRewardsAmount.text.toString().isNotEmpty()) ShopHelper.parsePrice(requireContext(), binding.tvRewardsAmount.text.toString()) else 0.0f
           val taxAmount =
               if (binding.tvCartTaxAmount.text.toString().isNotEmpty()) ShopHelper.parsePrice(requireContext(), binding.tvCartTaxAmount.text.toString()) else 0.0f

           val total: Float = subtotal - couponDiscount - rewardDiscount + taxAmount

           // A negative result is shown as a zero amount instead.
           if (total<0.0f)
           {
               binding.tvTotalAmount.text = Html.fromHtml(
                   defaultData.currency_symbol + 0,
                   Html.FROM_HTML_MODE_LEGACY
               )
           } else {
               binding.tvTotalAmount.text = Html.fromHtml(
                   defaultData.currency_symbol + String.format(
                       Locale.ENGLISH,
                       "%.2f",
                       total
                   ).toFloat(),
                   Html.FROM_HTML_MODE_LEGACY
               )
           }
       }catch (e:Exception){
           // Any parse or view error is printed and leaves the previous total text in place.
           e.printStackTrace()
       }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
