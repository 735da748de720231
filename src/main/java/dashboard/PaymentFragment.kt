/*
 * Creates a store order from the checkout data saved on the device, opens its payment page in an
 * embedded web view, then polls the order until it can show a success or failure redirect. On view
 * creation the fragment either posts a new order through createOrder or, when opened from an
 * existing order, loads the given payment URL directly, and the createOrderResult observer then
 * chooses between redirecting and showing the payment page. While the page is open, three
 * CountDownTimers share the flow: a five-minute timeout that ends in a failed redirect, a
 * ten-second poll that calls fetchOrderDetails, and a five-second redirect countdown. The
 * orderDetailsResult observer either restarts the poll or calls startRedirect, which stops the
 * other timers before the countdown runs, and onPause cancels all three.
 */
package dashboard

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import ads.ShopHelper
import app.belrenia.android.services.PaymentService
import ads.CurrencyFormatter
import app.belrenia.android.R
import app.belrenia.android.network.models.order.GetOrderDetails
import app.belrenia.android.network.models.order.ProductItems
import app.belrenia.android.network.models.order.ShippingMethod
import app.belrenia.android.network.models.payments.PaymentMethodResponse
import app.belrenia.android.network.models.shipping.Coupons
import base.BaseFragment
import app.base.BasePresenter
import databinding.FragmentPaymentsBinding
import app.repository2.PaymentsRepository
import app.repository.ApiResult
import app.repository.AppPrefs
import app.titlebar.TitleBarListener
import toast.ToastUtil
import app.viewmodel2.CartViewModel
import app.viewmodel2.PaymentsViewModel
import config.WebViewConfig
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

class PaymentFragment : BaseFragment<PaymentsViewModel, FragmentPaymentsBinding>() , TitleBarListener {
    /**
     * Status passed in the "order_status" argument; when non-empty it is sent as the order status,
     * and both result observers go straight to a success redirect instead of checking the returned
     * status.
     */
    private var orderStatus = ""
    /**
     * Payload parts filled by createOrder and placed in orderParams; createOrder appends to these
     * collections and never clears them.
     */
    private val shippingMethods = ArrayList<ShippingMethod>()
    private val coupons = ArrayList<Coupons>()
    private val lineItems = ArrayList<ProductItems>()
    private val orderParams = HashMap<String, Any>()
    /**
     * Scoped to the activity, so the coupons applied on the cart screen can be read here.
     */
    val cartViewModel: CartViewModel by activityViewModels()
    /**
     * Address maps hold only non-empty fields, keyed by the API field names, and are sent as the
     * "shipping" and "billing" objects.
     */
    private val shippingAddressFields: HashMap<String, String> = HashMap()
    private val billingAddressFields: HashMap<String, String> = HashMap()
    companion object {
        // Selects the first order in the list that the order details request returns.
        private const val DEFAULT_INDEX = 0
        const val DEFAULT_INDEX1 = DEFAULT_INDEX
    }
    /**
     * Runs for 300000 ms (five minutes) from the moment the payment page is shown; if no redirect
     * has cancelled it by then, the payment counts as failed.
     */
    @JvmField val paymentTimeoutTimer: CountDownTimer = object : CountDownTimer(300000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // the time left is shown from the countdown worker's ticks (PaymentService)
        }

        override fun onFinish() {
            // Payment was not confirmed in time
            startRedirect(false)
        }
    }
    /**
     * One polling interval: each run waits 10000 ms and then requests the order details once. The
     * details observer starts it again while the order is still pending, so polling repeats until
     * something stops it.
     */
    @JvmField val statusPollTimer: CountDownTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            // Poll the order status again
            fetchOrderDetails()
        }
    }
    /**
     * Requests the details of the order created here; the id comes from the latest successful
     * createOrderResult, or is empty when there is none. The reply arrives through
     * orderDetailsResult. Any exception, such as a missing endpoint or a detached activity hitting
     * a !!, is printed and dropped, so that poll gets no reply and the timer is not restarted.
     */
    private fun fetchOrderDetails() {
        try {
            val orderDetailsEndPoint = AppPrefs.getInstance().getDefaultData(activity?.applicationContext!!).api_version_info?.api_ams_wc_get_order_details?.apiUrl
            val orderData = GetOrderDetails()
            orderData.order_id = (viewModel.createOrderResult.value as? ApiResult.Success)?.value?.id?.toString() ?: ""
            viewModel.getOrderDetails(
                orderDetailsEndPoint!!,
                orderData
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Drives the on-screen countdown during the five-second redirect; the navigation itself is
     * posted separately by startRedirect with the same 5000 ms delay.
     */
    @JvmField val redirectTimer: CountDownTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Keeps only the seconds within the current minute: at 4300 ms left, toSeconds gives 4
            // and toMinutes gives 0, so the label reads 4; at 65000 ms it would read 65 - 60 = 5.
            val seconds = String.format("%d",
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
            )
            binding.tvRedirection!!.text = Html.fromHtml("Redirecting in $seconds seconds")
        }
        override fun onFinish() {

        }
    }

     override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) : FragmentPaymentsBinding =
        FragmentPaymentsBinding.inflate(inflater,container,false)

    override fun createPresenter(): BasePresenter = PaymentsRepository(apiService)

    override fun getViewModelClass(): Class<PaymentsViewModel> = PaymentsViewModel::class.java

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    override fun onSearchSubmitted(query: String) {

    }

    /**
     * Any title bar menu item first asks the user to confirm cancelling the transaction; the
     * dialog cannot be dismissed by tapping outside it, and only Yes passes the item to
     * TitleBarDialogClickListener.
     */
    override fun onMenuItemSelected(menuItem: AMSTitleBar.TitleBarItem) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(resources.getString(R.string.cancelTransac))
        builder.setTitle("Alert !")
        builder.setCancelable(false)
        builder.setPositiveButton("Yes", TitleBarDialogClickListener(this, 0, menuItem))
        builder.setNegativeButton("No") { dialog: DialogInterface?, which: Int ->
            dialog?.cancel()
        }
        builder.create().show()

    }

    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {

    }

    override fun onSearchCleared() {

    }

    override fun onClose() {

    }
    override fun onPause() {
        super.onPause()
        // Stops all three timers when the fragment leaves the foreground, so no timeout, poll or
        // countdown tick runs against a paused view.
        paymentTimeoutTimer!!.cancel()
        statusPollTimer!!.cancel()
        redirectTimer!!.cancel()
    }
    /**
     * Assembles orderParams from saved preferences and posts it through viewModel.createOrder, and
     * the reply arrives in createOrderResult. Both create endpoints are read with !!, so missing
     * endpoint data throws before anything is sent.
     */
    private fun createOrder(){

        val defaultData = AppPrefs.getInstance().getDefaultData(requireContext())
        val orderCreateEndPoint = defaultData.api_version_info?.api_ams_wc_post_create_order?.apiUrl!!
        val guestOrderCreateEndPoint = defaultData.api_version_info?.api_ams_wc_post_create_guest_order?.apiUrl!!
        // The payment method chosen earlier is stored as JSON; an empty string means none, which
        // later sends an empty payment_method and payment_method_title.
        val savedJson = AppPrefs.getInstance().sharedPreferences(requireContext()).getString("payment_method_response", "").toString()
        var paymentMethod : PaymentMethodResponse?
        paymentMethod = if (savedJson.isNotEmpty()) {
             Gson().fromJson(savedJson, PaymentMethodResponse::class.java)
        } else {
             null
        }
        var shipping = AppPrefs.getInstance().getLocalShippingData(requireContext())
        var billing = AppPrefs.getInstance().getLocalBillingData(requireContext())
        // The saved shipping method choice; when it is present it becomes the single shipping
        // line, and otherwise shippingMethod stays a default ShippingMethod.
        val userProfileData = AppPrefs.getInstance().getShippingMethodResponse(requireContext())
        var shippingMethod = ShippingMethod()
        if (userProfileData != null){
            var shippingCost: String
            val cost = userProfileData.cost
            val tax = userProfileData.tax
            // Cost and tax are each passed through CurrencyFormatter.roundToDecimals and then
            // added together. An empty cost or tax, or a value that fails toFloat such as "abc",
            // makes the cost "0".
            shippingCost = if (cost.isNotEmpty() && tax.isNotEmpty()){
                try {
                      val availableShippingCost = CurrencyFormatter.roundToDecimals(cost.toFloat(), 2, ".")
                      val availableTaxCost = CurrencyFormatter.roundToDecimals(tax.toFloat(), 2, ".")
                      val totalAvailableDeliveryCost = (availableShippingCost + availableTaxCost).toString()
                    totalAvailableDeliveryCost
                } catch (e: Exception) {
                     "0"
                }
            }else{
                 "0"
            }
            shippingMethod = ShippingMethod(shippingCost, userProfileData.title, userProfileData.method_id, userProfileData.id)
        }
        // Locally saved addresses take priority; the user profile's addresses are used only when
        // nothing is saved locally.
        if(billing ==null){
            billing = AppPrefs.getInstance().getUserProfileData(requireContext())?.billing
        }
        if(shipping ==null){
            shipping = AppPrefs.getInstance().getUserProfileData(requireContext())?.shipping
        }
        // With no shipping address anywhere, the shipping fields are copied from billing and
        // blanks are skipped; for example, billing city "Oslo" with an empty company yields
        // shipping {city=Oslo} and no company key.
        if(shipping == null) {
            if (billing?.address_1?.isNotEmpty() == true)
                shippingAddressFields.put("address_1", billing?.address_1!!)
            if (billing?.address_2?.isNotEmpty() == true)
                shippingAddressFields.put("address_2", billing?.address_2!!)
            if (billing?.city?.isNotEmpty() == true)
                shippingAddressFields.put("city", billing?.city!!)
            if (billing?.company?.isNotEmpty() == true)
                shippingAddressFields.put("company", billing?.company!!)
            if (billing?.country?.isNotEmpty() == true)
                shippingAddressFields.put("country", billing?.country!!)
            if (billing?.first_name?.isNotEmpty() == true)
                shippingAddressFields.put("first_name", billing?.first_name!!)
            if (billing?.last_name?.isNotEmpty() == true)
                shippingAddressFields.put("last_name", billing?.last_name!!)
            if (billing?.postcode?.isNotEmpty() == true)
                shippingAddressFields.put("postcode", billing?.postcode!!)
            if (billing?.state?.isNotEmpty() == true)
                shippingAddressFields.put("state", billing?.state!!)
        }else{
            if (billing?.address_1?.isNotEmpty() == true)
                shippingAddressFields.put("address_1", shipping.address_1)
            if (billing?.address_2?.isNotEmpty() == true)
                shippingAddressFields.put("address_2", shipping.address_2)
            if (billing?.city?.isNotEmpty() == true)
                shippingAddressFields.put("city", shipping.city)
            if (billing?.company?.isNotEmpty() == true)
                shippingAddressFields.put("company", shipping.company)
            if (billing?.country?.isNotEmpty() == true)
                shippingAddressFields.put("country", shipping.country)
            if (billing?.first_name?.isNotEmpty() == true)
                shippingAddressFields.put("first_name", shipping.first_name)
            if (billing?.last_name?.isNotEmpty() == true)
                shippingAddressFields.put("last_name", shipping.last_name)
            if (billing?.postcode?.isNotEmpty() == true)
                shippingAddressFields.put("postcode", shipping.postcode)
            if (billing?.state?.isNotEmpty() == true)
                shippingAddressFields.put("state", shipping.state)
        }

        // Billing also carries phone and email, which the shipping map never gets; empty or
        // missing values are left out rather than sent as blanks.
        if (billing?.address_1?.isNotEmpty() == true)
            billingAddressFields.put("address_1", billing?.address_1!!)
        if (billing?.address_2?.isNotEmpty() == true)
            billingAddressFields.put("address_2", billing?.address_2!!)
        if (billing?.city?.isNotEmpty() == true)
            billingAddressFields.put("city", billing?.city!!)
        if (billing?.company?.isNotEmpty() == true)
            billingAddressFields.put("company", billing?.company!!)
        if (billing?.country?.isNotEmpty() == true)
            billingAddressFields.put("country", billing?.country!!)
        if (billing?.first_name?.isNotEmpty() == true)
            billingAddressFields.put("first_name", billing?.first_name!!)
        if (billing?.last_name?.isNotEmpty() == true)
            billingAddressFields.put("last_name", billing?.last_name!!)
        if (billing?.postcode?.isNotEmpty() == true)
            billingAddressFields.put("postcode", billing?.postcode!!)
        if (billing?.state?.isNotEmpty() == true)
            billingAddressFields.put("state", billing?.state!!)
        if (billing?.phone?.isNotEmpty() == true)
            billingAddressFields.put("phone", billing?.phone!!)
        if (billing?.email?.isNotEmpty() == true)
            billingAddressFields.put("email", billing?.email!!)

        // Added even when no shipping method was saved; the list only reaches the request when the
        // saved method has a title.
        shippingMethods.add(shippingMethod)
        // Collect the coupons applied in the cart
        coupons.addAll(cartViewModel.couponList.value.orEmpty().map { Coupons(it.code.orEmpty(), it.amount.orEmpty()) })

        // Each cart product becomes one line item: a product whose id is 0 is sent by its
        // variationId (or "" when that is null), and any other product by its id. Quantity is
        // converted with toInt.
        val cartProducts = AppPrefs.getInstance().getCartProducts(requireContext())
        cartProducts.forEachIndexed { index, _ ->
            val lineItem = ProductItems()
            if(cartProducts[index].id == 0)
                lineItem.product_id = cartProducts[index].variationId ?: ""
            else
                lineItem.product_id = cartProducts[index].id.toString()
            lineItem.quantity = cartProducts[index].quantity.toInt()
            lineItems.add(lineItem)
        }

        // Login state is read from a separate preferences file; it decides the customer id, the
        // endpoint and the auth header.
        val sharedPref = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val isLoggedIn = sharedPref.getBoolean("isLoggedIn", false)
        // A logged-in user sends the profile id, or 0 when there is no profile; a guest always
        // sends "0".
        orderParams["customer_id"] = (if (isLoggedIn) AppPrefs.getInstance().getUserProfileData(requireContext())?.id ?: 0 else 0).toString()
        orderParams["payment_method"] = paymentMethod?.id ?: ""
        orderParams["payment_method_title"] = paymentMethod?.method_title ?: ""
        orderParams["currency"] = defaultData.currency.toString()
        orderParams["shipping"] = shippingAddressFields
        orderParams["billing"] = billingAddressFields
        if(userProfileData?.title !=null) {
            orderParams["shipping_lines"] = shippingMethods
        }
        orderParams["line_items"] = lineItems
        // coupon_lines is always present, as an empty list when the cart has no coupons.
        if (coupons.isNotEmpty()) {
            orderParams["coupon_lines"] = coupons
        }else{
            orderParams["coupon_lines"] = ArrayList<Coupons>()
        }
        // status is sent only when the fragment was opened with an order_status.
        if(orderStatus.isNotEmpty()){
            orderParams["status"] = orderStatus
        }
        // the order notes and the additional checkout fields kept by CheckoutFieldsFragment
        val orderFields = CheckoutFieldsFragment.savedOrderFields(requireContext())
        // order_comments becomes the customer note, and every other saved field is sent as a
        // key/value entry in meta_data; for example, {order_comments=Ring twice, gift=yes} gives
        // customer_note "Ring twice" and meta_data [{key=gift, value=yes}].
        orderFields["order_comments"]?.let { orderParams["customer_note"] = it }
        orderParams["meta_data"] = orderFields.filterKeys { it != "order_comments" }.map { (key, value) -> mapOf("key" to key, "value" to value) }
        // Logged-in users use the regular endpoint with a header built from token_type and
        // access_token, such as "Bearer abc"; guests use the guest endpoint with an empty header.
        if(isLoggedIn) {
            val loginData = AppPrefs.getInstance().getLoginData(requireContext())
            viewModel.createOrder(
                orderCreateEndPoint,
                "${loginData?.token_type} ${loginData?.access_token}" ,
                orderParams
            )
        }else {
            viewModel.createOrder(
                guestOrderCreateEndPoint,
                "",
                orderParams
            )
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar!!.setTitleBarListener(this)

        // The arguments choose the entry path: from_my_order set to true reuses the given
        // payment_url and skips order creation, and every other case creates a new order. A null
        // bundle or a missing payment_url makes a !! throw, and the catch then calls createOrder
        // as well.
        val arguments = getArguments()
        try {
            if (arguments!!.containsKey("order_status")) {
                orderStatus = arguments.getString("order_status") ?: ""
            }

            if (arguments.containsKey("from_my_order")) {
                val fromMyOrder = arguments.getBoolean("from_my_order")
                val payment_url = arguments.getString("payment_url")
                if(fromMyOrder){
                    showPaymentWebView(payment_url!!)
                }else
                    createOrder()
            }else{
                createOrder()
            }
        } catch (e: Exception) {
            createOrder()
        }

        // Decides what follows order creation when no status was passed in. Cancelled or failed
        // redirects as failure. Processing, completed or a set date_paid shows the payment page.
        // For bacs, cod and cheque, an on_hold order shows the page and any other status redirects
        // as success. Other payment methods show the page. An empty payment_method with none of
        // these statuses leaves the screen unchanged.
        viewModel.createOrderResult.observe(viewLifecycleOwner) { result ->
            when (result) {

                is ApiResult.Success -> {
                    if(orderStatus.isNotEmpty()){
                        startRedirect(true)
                    }else {
                        if (result.value?.status == "cancelled" || result.value?.status == "failed") {
                            startRedirect(false)
                        } else if (result.value?.status == "procesing" || result.value?.status == "completed" || result.value?.status == "processing") {
                            showPaymentWebView(result.value?.order_checkout_payment_url!!)

                        } else if (!(result.value?.date_paid == null || result.value?.date_paid == "")) {
                            showPaymentWebView(result.value?.order_checkout_payment_url!!)
                        } else if (result.value?.payment_method != "") {
                            if (result.value?.payment_method.equals("bacs", true) || result.value?.payment_method.equals("cod", true) || result.value?.payment_method.equals("cheque", true)) {
                                if (result.value?.status == "on_hold") {
                                    showPaymentWebView(result.value?.order_checkout_payment_url!!)
                                } else {
                                    startRedirect(true)
                                }
                            } else {
                                showPaymentWebView(result.value?.order_checkout_payment_url!!)
                            }
                        }
                    }
                }

                is ApiResult.Failure -> {
                    // Handle failure case
                    ToastUtil.makeText(requireContext(), resources.getString(R.string.plsTry)).show()
                }

                else -> {
                    // Handle other cases
                    ToastUtil.makeText(requireContext(), resources.getString(R.string.plsTry)).show()
                }
            }

        }
        // The right side of the title bar shows the text pushed through ShopHelper.networkEvents
        // for as long as the view lives; startRedirect clears it.
        binding.amsTitleBar!!.setRightButton(AMSTitleBar.TitleBarAction.OTHER_TEXT)
        ShopHelper.networkEvents.observe(viewLifecycleOwner) { it ->
            binding.amsTitleBar!!.setOtherText(it)
        }
        // Handles each poll reply using only the first order in the list. Processing, completed or
        // a set date_paid redirects as success, cancelled or failed redirects as failure, and
        // bacs, cod or cheque orders that are not on_hold also redirect as success. Other cases
        // start statusPollTimer again for another check in 10 seconds. An empty payment_method
        // with an undecided status neither redirects nor polls again, which leaves only the
        // timeout.
        viewModel.orderDetailsResult.observe(viewLifecycleOwner) { result ->
            when (result) {

                is ApiResult.Success -> {

                    if(orderStatus.isNotEmpty()){
                        startRedirect(true)
                    }else {
                        if (result.value[DEFAULT_INDEX].status == "cancelled" || result.value[DEFAULT_INDEX].status == "failed" ) {
                            startRedirect(false)

                        } else if (result.value[DEFAULT_INDEX].status == "procesing" || result.value[DEFAULT_INDEX].status == "completed" || result.value[DEFAULT_INDEX].status == "processing") {
                            startRedirect(true)

                        } else if (!(result.value[DEFAULT_INDEX].date_paid == null || result.value[DEFAULT_INDEX].date_paid == "")) {
                            startRedirect(true)

                        } else if (result.value[DEFAULT_INDEX].payment_method != "") {
                            if (result.value[DEFAULT_INDEX].payment_method.equals("bacs", true) || result.value[DEFAULT_INDEX].payment_method.equals("cod", true) || result.value[DEFAULT_INDEX].payment_method.equals("cheque", true)) {
                                if (result.value[DEFAULT_INDEX].status == "on_hold") {
                                        statusPollTimer!!.start()
                                } else {
                                    startRedirect(true)
                                }
                            } else {
                                statusPollTimer!!.start()
                            }
                        }
                    }

                }

                is ApiResult.Failure -> {
                    // Handle failure case
                    ToastUtil.makeText(requireContext(), resources.getString(R.string.plsTry)).show()
                }

                else -> {
                    // Handle other cases
                    ToastUtil.makeText(requireContext(), resources.getString(R.string.plsTry)).show()
                }
            }

        }

    }
    /**
     * Shows the payment page with the web view's own header hidden and no status bar height, then
     * starts the waiting phase: the five-minute timeout, PaymentService, the ten-second poll and
     * one immediate order-details request, so the first status check does not wait for the poll.
     */
    private fun showPaymentWebView(checkoutUrl: String) {

        binding.wvPayments!!.visibility = View.VISIBLE
        val config = WebViewConfig()
        config.setShowAppHeader("0")
        binding.wvPayments!!.setConfig(config)
        binding.wvPayments!!.setStatusHeight(0f)
        binding.wvPayments!!.header.visibility = View.GONE
        binding.wvPayments!!.loadUrl(checkoutUrl)
        paymentTimeoutTimer.start()
        PaymentService.start(requireContext())
        statusPollTimer.start()
        fetchOrderDetails()
    }
    /**
     * Ends the waiting phase. The timeout and the poll are cancelled first so neither can trigger
     * another redirect. The redirect panel and its countdown then appear, and ResultRunnable
     * receives the outcome after 5000 ms, the same length as redirectTimer.
     */
    private fun startRedirect(isSuccess: Boolean) {
        paymentTimeoutTimer!!.cancel()
        statusPollTimer!!.cancel()
        binding.amsTitleBar!!.setOtherText("")
        redirectTimer!!.start()
        binding.llRedirection!!.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed(ResultRunnable(0, this, isSuccess), 5000)
    }
}
