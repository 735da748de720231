package app.belrenia.android

import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import adapters.OrdersAdapter
import app.belrenia.android.databinding.FragmentMyOrdersBinding
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.ui.activities.MainActivity
import app.databinding.LoginBinding
import dashboard.LoginFragment
import dashboard.MyOrdersFragment
import dashboard.OrderDetailsFragment
import dashboard.PaymentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shopserver.int

/** My orders list (paged, with its empty state and pay action) and an order's details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrdersTest {
    private lateinit var device: ShopDevice

    @Before
    fun setUp() {
        device = ShopDevice()
    }

    @After
    fun tearDown() = device.stop()

    private fun startedHome() = shadowOf(device.context as Application).peekNextStartedActivity()
        ?.component?.className == HomeActivity::class.java.name

    /** Logs in on the login screen the store opens with, then opens Account > My orders as a shopper would. */
    private fun myOrders(email: String, password: String): Pair<HomeActivity, FragmentMyOrdersBinding> {
        device.config("theme", "app_settings", "general_settings")["is_login_first_screen"] = 1
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        check(device.runUntil { main.shown<LoginFragment>() != null })
        val form = (main.shown<LoginFragment>()!!.binding as LoginBinding).amsLoginView
        form.etEmail.setText(email)
        form.continueButton.performClick()
        check(device.runUntil { form.tilPassword.isShown })
        form.etPassword.setText(password)
        form.continueButton.performClick()
        check(device.runUntil { startedHome() })
        val home = device.showHome(shadowOf(device.context as Application).nextStartedActivity)
        check(device.click(home.mBinding.root, "Account") { device.texts(home.mBinding.root).contains("My orders") })
        check(device.click(home.mBinding.root, "My orders") { home.shown<MyOrdersFragment>() != null })
        val list = home.shown<MyOrdersFragment>()!!.binding
        check(device.runUntil { list.progressBar.visibility == View.GONE })
        return home to list
    }

    private fun FragmentMyOrdersBinding.scrollTo(position: Int) {
        rvMyOrders.scrollToPosition(position)
        device.runUntil(1_000) { false }
    }

    @Test
    fun ordersListThenAnOrdersDetails() {
        val (home, list) = myOrders("demo@example.com", "demo1234")
        val root = home.mBinding.root
        assertTrue(device.texts(root).containsAll(listOf("#1002", "processing", "$60.40", "#1001", "completed", "$41.75")))

        // 22 orders: the second page brings the last two, the oldest at the end
        list.scrollTo(19)
        assertTrue(device.runUntil { list.rvMyOrders.adapter!!.itemCount == 22 })
        list.scrollTo(21)
        assertTrue(device.texts(root).contains("#981"))

        list.scrollTo(2)
        assertTrue(device.click(root, "#1000") { home.shown<OrderDetailsFragment>() != null })
        val texts = device.texts(root)
        // subtotal = total - shipping - tax + discount
        assertTrue(texts.containsAll(listOf("Order details", "#1000", "pending", "Ceramic Mug", "Linen Tote Bag",
            "$40.80", "$5.00", "$8.00", "$43.80", "A gift: please leave out the receipt.")))
        val details = home.shown<OrderDetailsFragment>()!!.binding
        val shipTo = details.tvShippingDetailsText.text.toString()
        assertTrue(shipTo, shipTo.startsWith("Jordan Lee") && shipTo.contains("48 Pine Road") && shipTo.contains("Portland"))
        assertFalse(shipTo, shipTo.contains("555-0100") || shipTo.contains("Harbor"))
        assertTrue(details.tvBillingDetailsText.text.contains("12 Harbor Street"))
    }

    @Test
    fun onlyAnUnpaidOrderNotPaidOnDeliveryOffersPayNowWhichOpensItsPaymentPage() {
        val (home, list) = myOrders("demo@example.com", "demo1234")
        list.scrollTo(2)
        val pay = device.context.getString(R.string.pay)
        // #1002 processing and #1001 completed: no button; #1000 pending by card: the button
        assertEquals(1, (0 until list.rvMyOrders.childCount).count {
            list.rvMyOrders.getChildAt(it)!!.findViewById<View>(R.id.btn_pay).visibility == View.VISIBLE })
        assertTrue(device.click(home.mBinding.root, pay) { home.shown<PaymentFragment>() != null })
        assertEquals(device.server.url + "/pay/1000", home.shown<PaymentFragment>()!!.requireArguments().getString("payment_url"))
        // leaving the payment page asks first; Yes stops its timers and goes back
        assertTrue(device.click(home.shown<PaymentFragment>()!!.requireView(), "←"))
        val ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(device.runUntil { home.shown<PaymentFragment>() == null })
    }

    @Test
    fun aFullLastPageEndsTheListWithoutTheEmptyState() {
        // exactly 20 orders: the first page is full, the second comes back empty
        device.server.stores.first().orders.removeAll { (it as Map<*, *>)["id"].int() in setOf(981, 982) }
        val (_, list) = myOrders("demo@example.com", "demo1234")
        val adapter = list.rvMyOrders.adapter as OrdersAdapter
        var ended = false
        adapter.addLoadStateListener { ended = it.append.endOfPaginationReached }
        assertEquals(20, adapter.itemCount)
        assertFalse(ended)
        list.scrollTo(19)
        assertTrue(device.runUntil { ended })
        assertEquals(20, adapter.itemCount)
        assertEquals(View.GONE, list.rlNoOrders.visibility)
    }

    @Test
    fun aShopperWithoutOrdersSeesTheEmptyStateAndGoesShopping() {
        val (home, list) = myOrders("sam@example.com", "secret123")
        assertEquals(View.VISIBLE, list.rlNoOrders.visibility)
        assertTrue(device.texts(home.mBinding.root).contains(device.context.getString(R.string.checkout_no_orders)))
        assertTrue(device.click(home.mBinding.root, device.context.getString(R.string.shopNow)) { startedHome() })
    }
}
