package app.belrenia.android

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.cart.CartProductItem
import app.belrenia.android.ui.activities.HomeActivity
import app.repository.AppPrefs
import com.google.gson.Gson
import dashboard.ApplyCouponFragment
import dashboard.CartFragment
import dashboard.ProductDetailsFragment
import dashboard.RedeemRewardsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The cart, coupons and reward points. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CartTest {
    private lateinit var device: ShopDevice

    @Before
    fun setUp() {
        device = ShopDevice()
    }

    @After
    fun tearDown() = device.stop()

    /** A cart line as the product page stores it (the product itself kept with the line). */
    private fun put(id: Int, name: String, price: String, quantity: Int, category: Int, regular: String = price) {
        val product = Gson().fromJson(
            """{"id":$id,"name":"$name","price":"$price","regular_price":"$regular","sale_price":"${if (regular != price) price else ""}",
               "on_sale":${regular != price},"status":"publish","categories":[{"id":$category,"name":"c","slug":"c"}]}""",
            Value::class.java
        )
        AppPrefs.addToCart(device.context, CartProductItem(id = id, name = name, price = "$$price", oldPrice = if (regular != price) "$$regular" else "",
            quantity = "$quantity", value = product, originalProduct = product))
    }

    private fun openCart(): Pair<HomeActivity, CartFragment> {
        val home = device.startHome()
        check(device.click(home.mBinding.root, "Cart") { home.shown<CartFragment>() != null })
        return home to home.shown<CartFragment>()!!
    }

    private fun CartFragment.subtotal() = binding.tvSubtotalAmount.text.toString()
    private fun CartFragment.total() = binding.tvTotalAmount.text.toString()

    /** Clicks [button] (plus, minus, delete) on the cart row of [name]. */
    private fun CartFragment.row(name: String, button: Int) {
        val rows = binding.rvCartProducts
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_product_name).text == name }
        row.findViewById<View>(button).performClick()
        device.runUntil(500) { false }
    }

    private fun applyCoupon(home: HomeActivity, code: String): ApplyCouponFragment {
        val coupon = home.shown<ApplyCouponFragment>()!!
        coupon.binding.tvCouponStatus.text = ""
        coupon.binding.couponInput.setText(code)
        coupon.binding.btnApplyCoupon.performClick()
        device.runUntil { coupon.binding.tvCouponStatus.text.isNotEmpty() }
        return coupon
    }

    /** Logged in with 1200 points and a $32 cart (Mug 14, Candle 18): opens Redeem points from the cart. */
    private fun openRewards(): Triple<HomeActivity, CartFragment, RedeemRewardsFragment> {
        device.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).commit()
        AppPrefs.saveUserProfileData(device.context, """{"id":7,"email":"demo@example.com","ams_rewards_points_balance":1200}""")
        put(101, "Ceramic Mug", "14.00", 1, 11)
        put(103, "Soy Wax Candle", "18.00", 1, 12)
        val (home, cart) = openCart()
        check(device.click(home.mBinding.root, "Redeem points") { home.shown<RedeemRewardsFragment>() != null })
        return Triple(home, cart, home.shown<RedeemRewardsFragment>()!!)
    }

    @Test
    fun changingQuantitiesAndRemovingLinesRecomputeTheTotals() {
        put(101, "Ceramic Mug", "14.00", 1, 11)
        put(103, "Soy Wax Candle", "18.00", 2, 12)
        val (home, cart) = openCart()
        assertEquals("$50.0", cart.subtotal())
        assertEquals("$50.0", cart.total())
        assertTrue(device.runUntil { cart.binding.tvRewardPoints.text.contains("earn 50 Points") }) // 14 + 2 x 18

        cart.row("Ceramic Mug", R.id.iv_plus)
        assertEquals("$64.0", cart.total())
        cart.row("Soy Wax Candle", R.id.iv_minus)
        assertEquals("$46.0", cart.total())
        assertEquals("2", AppPrefs.getCartProducts(device.context).first { it.id == 101 }.quantity)

        cart.row("Soy Wax Candle", R.id.iv_delete)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        device.runUntil(500) { false }
        assertEquals(listOf(101), AppPrefs.getCartProducts(device.context).map { it.id })
        assertEquals("$28.0", cart.total())

        cart.row("Ceramic Mug", R.id.iv_delete)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(device.runUntil { cart.binding.rlEmptyCart.isShown })
        assertFalse(home.mBinding.amsBottomBar.findViewById<TextView>(home.cartPosition + 600).isShown)
    }

    @Test
    fun productPageAddsToTheCartWhichShowsThePointsItEarnsAndGoesToCheckout() {
        val home = device.startHome()
        check(device.click(home.mBinding.root, "Dot Grid Notebook") { home.shown<ProductDetailsFragment>() != null })
        check(device.runUntil { device.texts(home.mBinding.root).contains("Add to cart") })
        check(device.click(home.mBinding.root, "Add to cart") { device.texts(home.mBinding.root).contains("VIEW CART") })
        assertTrue(device.click(home.mBinding.root, "VIEW CART") { home.shown<CartFragment>() != null })
        val cart = home.shown<CartFragment>()!!
        assertTrue(device.runUntil { cart.binding.tvRewardPoints.text.contains("earn 10 Points") })
        assertTrue(device.texts(cart.binding.rvCartProducts).contains("Dot Grid Notebook"))
        assertEquals(listOf(107), AppPrefs.getCartProducts(device.context).map { it.id })
        assertEquals("$9.5", cart.total()) // its price keeps its decimals from the product page to the cart
        // the countries for checkout came with the cart; Checkout goes on to the checkout screens
        assertTrue(device.runUntil { AppPrefs.getBillingCountries(device.context).orEmpty().any { it?.code == "CA" } })
        assertTrue(device.click(home.mBinding.root, "Checkout") { home.shown<CartFragment>() == null })
    }

    @Test
    fun aValidCouponLowersTheTotalAndCanBeRemoved() {
        put(101, "Ceramic Mug", "14.00", 1, 11)
        put(103, "Soy Wax Candle", "18.00", 1, 12)
        val (home, cart) = openCart()
        check(device.click(home.mBinding.root, "Add coupon") { home.shown<ApplyCouponFragment>() != null })
        val coupon = applyCoupon(home, "WELCOME10")
        assertEquals("Applicable", coupon.binding.tvCouponStatus.text.toString())
        home.onBackPressedDispatcher.onBackPressed()
        check(device.runUntil { home.shown<CartFragment>() != null })
        assertEquals("-$3.2", cart.binding.tvCouponDiscountAmount.text.toString())
        assertEquals("$28.8", cart.total())

        cart.binding.ivCouponDiscount.performClick()
        device.runUntil(500) { false }
        assertFalse(cart.binding.tvCouponDiscountAmount.isShown)
        assertEquals("$32.0", cart.total())
    }

    @Test
    fun unknownExpiredAndTooSmallCartCouponsAreRefusedWithTheirMessages() {
        put(101, "Ceramic Mug", "14.00", 1, 11)
        val (home, _) = openCart()
        check(device.click(home.mBinding.root, "Add coupon") { home.shown<ApplyCouponFragment>() != null })
        assertEquals("Invalid coupon code.", applyCoupon(home, "NOSUCHCODE").binding.tvCouponStatus.text.toString())
        assertEquals("Invalid coupon code.", applyCoupon(home, "WINTER20").binding.tvCouponStatus.text.toString())
        // SAVE5 needs a subtotal of 25
        val coupon = applyCoupon(home, "SAVE5")
        assertEquals("SAVE5 can not be applied", coupon.binding.tvCouponStatus.text.toString())
        assertEquals(0f, coupon.getSharedViewModel().total.value ?: 0f)
    }

    @Test
    fun categoryCouponLeavesOutSaleItemsAndOtherCategories() {
        put(101, "Ceramic Mug", "14.00", 1, 11)
        put(102, "Enamel Camp Cup", "9.00", 1, 11, regular = "12.00")
        put(103, "Soy Wax Candle", "18.00", 1, 12)
        val (home, cart) = openCart()
        check(device.click(home.mBinding.root, "Add coupon") { home.shown<ApplyCouponFragment>() != null })
        assertEquals("Applicable", applyCoupon(home, "MUGS2").binding.tvCouponStatus.text.toString())
        home.onBackPressedDispatcher.onBackPressed()
        check(device.runUntil { home.shown<CartFragment>() != null })
        assertEquals("-$2.0", cart.binding.tvCouponDiscountAmount.text.toString())
        assertEquals("$39.0", cart.total())
    }

    @Test
    fun aSecondCouponIsAddedOnceToTheAppliedOnes() {
        put(101, "Ceramic Mug", "14.00", 1, 11)
        put(103, "Soy Wax Candle", "18.00", 1, 12)
        val (home, _) = openCart()
        check(device.click(home.mBinding.root, "Add coupon") { home.shown<ApplyCouponFragment>() != null })
        assertEquals("Applicable", applyCoupon(home, "SAVE5").binding.tvCouponStatus.text.toString())
        val coupon = applyCoupon(home, "MUGS2")
        assertEquals("Applicable", coupon.binding.tvCouponStatus.text.toString())
        assertEquals(listOf("SAVE5", "MUGS2"), coupon.getSharedViewModel().appliedCoupons.map { it.code })
    }

    @Test
    fun redeemingPointsLowersTheTotalAndCanBeRemoved() {
        val (home, cart, rewards) = openRewards()
        check(device.runUntil { rewards.binding.tvRewardPoints.text == "1200 pts" })
        rewards.binding.etCoupon.setText("500")
        rewards.binding.btnRedeemRewards.performClick()
        assertTrue(device.runUntil { home.shown<CartFragment>() != null })
        assertEquals("-$5", cart.binding.tvRewardsAmount.text.toString())
        assertEquals("$27.0", cart.total())

        cart.binding.ivRewardsCancel.performClick()
        device.runUntil(500) { false }
        assertEquals("$32.0", cart.total())
    }

    @Test
    fun withoutPartialRedemptionACartWorthMoreThanTheBalanceOffersTheWholeBalance() {
        @Suppress("UNCHECKED_CAST")
        (device.server.stores.first().pointsRewards as MutableMap<String, Any?>)["wc_points_rewards_partial_redemption_enabled"] = "no"
        val (_, _, rewards) = openRewards()
        // the $32 cart is worth 3200 points, more than the 1200 held
        assertTrue(device.runUntil { rewards.binding.etCoupon.text.toString() == "1200" })
        assertFalse(rewards.binding.etCoupon.isEnabled)
    }
}
