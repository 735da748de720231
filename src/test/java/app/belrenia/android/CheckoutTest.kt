package app.belrenia.android

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.cart.CartProductItem
import app.belrenia.android.network.models.cart.CouponModelElement
import app.belrenia.android.services.PaymentService
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.ui.activities.MainActivity
import app.databinding.LoginBinding
import app.repository.AppPrefs
import app.viewmodel2.CartViewModel
import dashboard.AddressFragment
import dashboard.BillingDetailsFragment
import dashboard.CheckoutFieldEditorFragment
import dashboard.CheckoutFieldsFragment
import dashboard.LoginFragment
import dashboard.PaymentFragment
import dashboard.PaymentMethodFragment
import dashboard.ShippingMethodFragment
import dashboard.TransactionFragment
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
import shopserver.Json
import java.time.Duration

/** Checkout details, shipping method, payment and order placed, and the payment countdown. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CheckoutTest {
    private lateinit var device: ShopDevice

    @Before
    fun setUp() {
        device = ShopDevice()
        // the host's part: the app runs in its default process (where the work library runs queued work)
        device.context.applicationInfo.processName = device.context.packageName
        seededOrders = store.orders.size
    }
    private var seededOrders = 0

    @After
    fun tearDown() = device.stop()

    private val store get() = device.server.stores.first()

    /** A product put in the cart as its details screen does (with the product it came from). */
    private fun addToCart(id: Int, name: String, price: String, quantity: Int = 1, virtual: Boolean = false) =
        AppPrefs.addToCart(device.context, CartProductItem(id = id, name = name, price = price, quantity = quantity.toString(),
            originalProduct = Value(id = id, name = name, price = price, regular_price = price, sale_price = "", virtual = virtual)))

    private inline fun <reified T : Fragment> HomeActivity.waitFor(): T {
        check(device.runUntil { shown<T>() != null }) { "${T::class.simpleName} not shown: ${supportFragmentManager.fragments}" }
        return shown<T>()!!
    }

    /** Opens the cart, waits for it to load the store's countries as a person waits for the screen, and checks out. */
    private fun checkout(home: HomeActivity) {
        assertTrue(device.click(home.mBinding.root, "Cart") { AppPrefs.getAllCountries(device.context).isNotEmpty() })
        assertTrue(device.click(home.mBinding.root, "Checkout"))
    }

    /** Picks the row showing [text] in a list of radio rows (shipping and payment methods). */
    private fun pick(list: androidx.recyclerview.widget.RecyclerView, text: String) {
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val row = rows.first { device.texts(it).any { t -> t.startsWith(text) } }
        row.findViewById<View>(R.id.btn_radio).performClick()
    }

    private fun fillBilling(form: BillingDetailsFragment, firstName: String) = with(form.binding) {
        etFirstName.setText(firstName); etLastName.setText("Lee"); etEmail.setText("robin@example.com"); etPhone.setText("5550123")
        tvCountry.setText("United States (US)"); etAddressOne.setText("1 Main St"); etCity.setText("Austin")
        tvState.setText("Texas"); etPostal.setText("73301")
    }

    private fun advance(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        device.runUntil(500) { false }
    }

    private fun lastOrder(): Json = @Suppress("UNCHECKED_CAST") (store.orders.last() as Json)

    @Test
    fun guestChecksOutFromTheCartPaysOnThePaymentPageAndSeesTheOrderPlaced() {
        addToCart(101, "Ceramic Mug", "14.00")
        val home = device.startHome()
        checkout(home)

        // the billing form refuses a missing required field, then saves the full one (names to codes)
        val billing = home.waitFor<BillingDetailsFragment>()
        fillBilling(billing, "")
        billing.binding.amsButton.performClick()
        device.runUntil(500) { false }
        assertEquals("First name", billing.binding.tilFirstName.error.toString())
        assertTrue(home.shown<BillingDetailsFragment>() != null)
        fillBilling(billing, "Robin")
        billing.binding.amsButton.performClick()
        val address = home.waitFor<AddressFragment>()
        assertEquals("US", AppPrefs.getLocalBillingData(device.context)?.country)
        assertEquals("TX", AppPrefs.getLocalShippingData(device.context)?.state)
        assertTrue(device.texts(address.binding.root).containsAll(listOf("Robin Lee", "robin@example.com", "Create an account")))

        // on with an account created at checkout and an order note
        address.binding.amsButton.performClick()
        val fields = home.waitFor<CheckoutFieldsFragment>()
        fields.binding.pageItem.etValue.setText("Leave at the door")
        fields.binding.button.performClick()

        // the methods of the address's zone for these items (14.00 is under the free-shipping minimum)
        val shipping = home.waitFor<ShippingMethodFragment>()
        assertTrue(device.runUntil { shipping.binding.recyclerView.childCount == 2 })
        assertEquals(listOf("Flat rate( $ 6 )", "Local pickup"), device.texts(shipping.binding.recyclerView))
        assertTrue(store.userByLogin("robin@example.com") != null)
        pick(shipping.binding.recyclerView, "Flat rate")
        shipping.binding.btnCheckout.performClick()

        // the store's gateways in their order; the card one opens the payment page
        val methods = home.waitFor<PaymentMethodFragment>()
        assertTrue(device.runUntil { methods.binding.recyclerView.childCount == 3 })
        assertEquals(listOf("Card (test)", "Direct bank transfer", "Cash on delivery"), device.texts(methods.binding.recyclerView))
        pick(methods.binding.recyclerView, "Card")
        methods.binding.btnContinue.performClick()
        val payment = home.waitFor<PaymentFragment>()
        assertTrue(device.runUntil { store.orders.size == seededOrders + 1 })
        val order = lastOrder()
        assertEquals("20.00", order["total"])
        assertEquals("pending", order["status"])
        assertEquals("Leave at the door", order["customer_note"])
        assertEquals((store.userByLogin("robin@example.com")!!["id"] as Number).toInt(), (order["customer_id"] as Number).toInt())
        assertTrue(device.runUntil { payment.binding.wvPayments.visibility == View.VISIBLE })
        // the payment page starts the 5-minute countdown worker whose ticks its title bar shows
        val countdown = WorkManager.getInstance(device.context).getWorkInfosForUniqueWork("payment_countdown").get().single()
        assertTrue(countdown.tags.contains(PaymentService::class.java.name))
        assertTrue(device.runUntil { device.texts(payment.binding.amsTitleBar!!).any { it.matches(Regex("4 min:5\\d sec")) } })

        // still unpaid: the screen keeps polling; paid on the payment page: the next poll ends it with the result
        advance(11)
        assertTrue(home.shown<PaymentFragment>() != null)
        java.net.URL("${device.server.url}/pay/${order["id"]}?result=success").readText()
        advance(11)
        advance(6)
        assertTrue(device.runUntil { home.shown<TransactionFragment>() != null })
        assertTrue(device.texts(home.mBinding.root).contains("Thank you"))
    }

    @Test
    fun loggedInUserChecksOutWithAFreeShippingCouponAndCashOnDelivery() {
        device.config("theme", "app_settings", "general_settings")["is_login_first_screen"] = 1
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        check(device.runUntil { main.supportFragmentManager.fragments.any { it is LoginFragment && it.isVisible } })
        val login = main.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().last()
        val form = (login.binding as LoginBinding).amsLoginView
        form.etEmail.setText("demo@example.com")
        form.continueButton.performClick()
        check(device.runUntil { form.tilPassword.isShown })
        form.etPassword.setText("demo1234")
        form.continueButton.performClick()
        val app = shadowOf(device.context as Application)
        check(device.runUntil { app.peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name })

        addToCart(101, "Ceramic Mug", "14.00", quantity = 2)
        val home = device.showHome(app.nextStartedActivity)
        assertTrue(device.click(home.mBinding.root, "Cart") { AppPrefs.getAllCountries(device.context).isNotEmpty() })
        // the coupon as the coupon screen leaves it applied in the cart
        val free = CouponModelElement(code = "FREESHIP", amount = "0", discount_type = "fixed_cart", free_shipping = true)
        ViewModelProvider(home)[CartViewModel::class.java].couponList.value = arrayListOf(free)
        assertTrue(device.click(home.mBinding.root, "Checkout"))

        // logged in: the profile's addresses, no account prompt
        val address = home.waitFor<AddressFragment>()
        assertTrue(device.runUntil { device.texts(address.binding.root).containsAll(listOf("Alex Rivera", "demo@example.com")) })
        assertFalse(address.binding.clCreateAccount.isShown)
        address.binding.amsButton.performClick()
        home.waitFor<CheckoutFieldsFragment>().binding.button.performClick()

        // the coupon's free shipping is offered for a US address
        val shipping = home.waitFor<ShippingMethodFragment>()
        assertTrue(device.runUntil { shipping.binding.recyclerView.childCount == 3 })
        assertEquals(listOf("Flat rate( $ 7 )", "Free shipping", "Local pickup"), device.texts(shipping.binding.recyclerView))
        pick(shipping.binding.recyclerView, "Free shipping")
        shipping.binding.btnCheckout.performClick()
        val methods = home.waitFor<PaymentMethodFragment>()
        assertTrue(device.runUntil { methods.binding.recyclerView.childCount == 3 })
        pick(methods.binding.recyclerView, "Cash on delivery")
        methods.binding.btnContinue.performClick()

        // cash on delivery is placed at once; the server holds the customer's order with the coupon
        assertTrue(device.runUntil { store.orders.size == seededOrders + 1 })
        val order = lastOrder()
        assertEquals(7L, (order["customer_id"] as Number).toLong())
        assertEquals("28.00", order["total"])
        assertEquals("FREESHIP", (order["coupon_lines"] as List<*>).map { (it as Map<*, *>)["code"] }.single())
        assertEquals("free_shipping", ((order["shipping_lines"] as List<*>).single() as Map<*, *>)["method_id"])
        advance(6)
        assertTrue(device.runUntil { home.shown<TransactionFragment>() != null })
    }

    @Test
    fun aVirtualOnlyCartSkipsTheShippingStep() {
        addToCart(108, "Gift Card", "25.00", virtual = true)
        val home = device.startHome()
        checkout(home)
        val billing = home.waitFor<BillingDetailsFragment>()
        fillBilling(billing, "Robin")
        billing.binding.amsButton.performClick()
        val address = home.waitFor<AddressFragment>()
        address.binding.ivCreateAccount.performClick()
        address.binding.amsButton.performClick()
        home.waitFor<CheckoutFieldsFragment>().binding.button.performClick()
        assertTrue(device.runUntil { home.shown<PaymentMethodFragment>() != null })
        assertTrue(home.shown<ShippingMethodFragment>() == null)
    }

    /** Types into the dynamic form's inputs by their hints ("First name *" matches "First name"), choosing listed options. */
    private fun type(form: android.view.ViewGroup, vararg values: Pair<String, String>) {
        val inputs = ArrayList<android.widget.EditText>()
        fun walk(v: View) { if (v is android.widget.EditText) inputs.add(v) else if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(form)
        for ((hint, value) in values) {
            val input = inputs.first { (it.hint ?: (it.parent?.parent as? com.google.android.material.textfield.TextInputLayout)?.hint).toString().startsWith(hint) }
            input.setText(value)
            val dropdown = input as? android.widget.AutoCompleteTextView ?: continue
            val options = android.widget.ListView(device.context).apply { adapter = dropdown.adapter }
            val at = (0 until options.count).firstOrNull { options.getItemAtPosition(it) == value } ?: continue
            dropdown.onItemClickListener?.onItemClick(options, null, at, at.toLong())
        }
    }

    @Test
    fun withTheFieldEditorPluginTheStoresFieldsAreAskedAndGoWithTheOrder() {
        @Suppress("UNCHECKED_CAST")
        (store.config["active_plugins"] as MutableList<Any?>).add(mutableMapOf("plugin" to "woocommerce-checkout-field-editor/woocommerce-checkout-field-editor.php"))
        addToCart(101, "Ceramic Mug", "14.00")
        val home = device.startHome()
        checkout(home)

        // the billing fields come from the store; a required one left empty is refused
        val editor = home.waitFor<CheckoutFieldEditorFragment>()
        assertTrue(device.runUntil { editor.binding.llBillingFields.childCount == 5 })
        type(editor.binding.llBillingFields, "Last name" to "Lee", "Email address" to "robin@example.com", "Phone" to "5550123", "Country" to "United States (US)")
        editor.binding.amsButton.performClick()
        assertEquals("First name is required", org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.trim())
        type(editor.binding.llBillingFields, "First name" to "Robin")
        editor.binding.amsButton.performClick()

        // the additional fields by their type; their values go with the order
        val fields = home.waitFor<CheckoutFieldsFragment>()
        assertTrue(device.texts(fields.binding.llContainer).containsAll(listOf("Order notes", "hint: Notes about your order")))
        type(fields.binding.llContainer, "Notes" to "Ring twice", "Gift wrap" to "Yes")
        fields.binding.button.performClick()
        val shipping = home.waitFor<ShippingMethodFragment>()
        assertTrue(device.runUntil { shipping.binding.recyclerView.childCount == 2 })
        pick(shipping.binding.recyclerView, "Local pickup")
        shipping.binding.btnCheckout.performClick()
        val methods = home.waitFor<PaymentMethodFragment>()
        assertTrue(device.runUntil { methods.binding.recyclerView.childCount == 3 })
        pick(methods.binding.recyclerView, "Direct bank transfer")
        methods.binding.btnContinue.performClick()
        assertTrue(device.runUntil { store.orders.size == seededOrders + 1 })
        val order = lastOrder()
        assertEquals("Ring twice", order["customer_note"])
        assertEquals(listOf(mapOf("key" to "gift_wrap", "value" to "Yes")), order["meta_data"])
        assertEquals("14.00", order["total"])
    }
}
