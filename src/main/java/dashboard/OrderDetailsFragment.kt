/*
 * Shows the details of one order: it inflates the layout, binds the fields from the order the
 * activity-wide order view model publishes, and handles the back button. createBinding checks that
 * every required child view exists and builds the binding, or throws naming the first view it
 * cannot find. onCreate registers the back handler before any view exists. onViewCreated then
 * subscribes to createOrderResult, so every published order rewrites the id, status, date, payment
 * method, product list, addresses, note and the money rows. The subtotal is not read from the
 * order; it is worked back from total, shipping, tax and discount.
 */
package dashboard

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.OrderedProductsAdapter
import app.belrenia.android.R
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseFragment
import app.databinding.FragmentOrderDetailsBinding
import app.repository2.MyOrdersRepository
import app.titlebar.TitleBarListener
import utils.ViewUtils
import app.viewmodel2.ListingViewModel
import app.viewmodel2.OrderCreateViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pager.passOnWhileHidden

/**
 * Uses ListingViewModel as the screen's own view model type and receives title bar events through
 * TitleBarListener, which onViewCreated wires to this fragment.
 */
class OrderDetailsFragment : BaseFragment<ListingViewModel, FragmentOrderDetailsBinding>(),
    TitleBarListener {
    /**
     * Assigned only inside the order observer, and only when the order has at least one line item,
     * so reading it before such an order arrives throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: OrderedProductsAdapter

    /**
     * Scoped to the host activity rather than this fragment, so the order shown here is whatever
     * another screen in the same activity last posted to createOrderResult.
     */
    private val orderViewModel by activityViewModels<OrderCreateViewModel>()

    /**
     * Returns a binding only when all looked-up views are present; otherwise it falls through to
     * the exception at the end with id00 holding the id of the first view that was null.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentOrderDetailsBinding {
        // Inflated without attaching to container (attachToRoot is false); the caller is left to
        // attach the returned root.
        val root = inflater.inflate(R.layout.fragment_order_details, container, false)
        // Starts as the title bar id and is reassigned in each else branch, so after the nested
        // checks it names exactly the first view found missing.
        var id00: Int = R.id.ams_title_bar
        val ams_title_bar: AMSTitleBar? = ViewUtils.findChildViewById(root, id00)

        // Each required child view is looked up in turn; the first missing one is reported below.
        if (ams_title_bar != null) {
            // Views such as rl_billing_details, rl_order_details, rl_price, tv_date and
            // vw_separator must exist for the binding to be built, even though they are not among
            // the values passed to the binding below.
            val rl_billing_details: RelativeLayout? = ViewUtils.findChildViewById(root, R.id.rl_billing_details)
            if (rl_billing_details != null) {
                val rl_order_details: RelativeLayout? = ViewUtils.findChildViewById(root, R.id.rl_order_details)
                if (rl_order_details != null) {
                    val rl_order_note: RelativeLayout? = ViewUtils.findChildViewById(root, R.id.rl_order_note)
                    if (rl_order_note != null) {
                        val rl_price: RelativeLayout? = ViewUtils.findChildViewById(root, R.id.rl_price)
                        if (rl_price != null) {
                            val rl_shipping_details: RelativeLayout? =
                                ViewUtils.findChildViewById(root, R.id.rl_shipping_details)
                            if (rl_shipping_details != null) {
                                val rv_product_details: RecyclerView? =
                                    ViewUtils.findChildViewById(root, R.id.rv_product_details)
                                if (rv_product_details != null) {
                                    val tv_billing_details: TextView? =
                                        ViewUtils.findChildViewById(root, R.id.tv_billing_details)
                                    if (tv_billing_details != null) {
                                        val tv_billing_details_text: TextView? =
                                            ViewUtils.findChildViewById(root, R.id.tv_billing_details_text)
                                        if (tv_billing_details_text != null) {
                                            val tv_date: TextView? = ViewUtils.findChildViewById(root, R.id.tv_date)
                                            if (tv_date != null) {
                                                val tv_date_text: TextView? = ViewUtils.findChildViewById(root, R.id.tv_date_text)
                                                if (tv_date_text != null) {
                                                    val tv_discount: TextView? = ViewUtils.findChildViewById(root, R.id.tv_discount)
                                                    if (tv_discount != null) {
                                                        val tv_discount_amount: TextView? = ViewUtils.findChildViewById(root, R.id.tv_discount_amount)
                                                        if (tv_discount_amount != null) {
                                                            val tv_order_id: TextView? = ViewUtils.findChildViewById(root, R.id.tv_order_id)
                                                            if (tv_order_id != null) {
                                                                val tv_order_id_number: TextView? = ViewUtils.findChildViewById(root, R.id.tv_order_id_number)
                                                                if (tv_order_id_number != null) {
                                                                    val tv_order_notes: TextView? = ViewUtils.findChildViewById(root, R.id.tv_order_notes)
                                                                    if (tv_order_notes != null) {
                                                                        val tv_order_notes_text: TextView? = ViewUtils.findChildViewById(root, R.id.tv_order_notes_text)
                                                                        if (tv_order_notes_text != null) {
                                                                            val tv_payment_method: TextView? = ViewUtils.findChildViewById(root, R.id.tv_payment_method)
                                                                            if (tv_payment_method != null) {
                                                                                val tv_payment_method_text: TextView? = ViewUtils.findChildViewById(root, R.id.tv_payment_method_text)
                                                                                if (tv_payment_method_text != null) {
                                                                                    val tv_payment_status: TextView? = ViewUtils.findChildViewById(root, R.id.tv_payment_status)
                                                                                    if (tv_payment_status != null) {
                                                                                        val tv_payment_status_text: TextView? = ViewUtils.findChildViewById(root, R.id.tv_payment_status_text)
                                                                                        if (tv_payment_status_text != null) {
                                                                                            val tv_shipping: TextView? = ViewUtils.findChildViewById(root, R.id.tv_shipping)
                                                                                            if (tv_shipping != null) {
                                                                                                val tv_shipping_amount: TextView? = ViewUtils.findChildViewById(root, R.id.tv_shipping_amount)
                                                                                                if (tv_shipping_amount != null) {
                                                                                                    val tv_shipping_details: TextView? = ViewUtils.findChildViewById(root, R.id.tv_shipping_details)
                                                                                                    if (tv_shipping_details != null) {
                                                                                                        val tv_shipping_details_text: TextView? = ViewUtils.findChildViewById(root, R.id.tv_shipping_details_text)
                                                                                                        if (tv_shipping_details_text != null) {
                                                                                                            val tv_subtotal: TextView? = ViewUtils.findChildViewById(root, R.id.tv_subtotal)
                                                                                                            if (tv_subtotal != null) {
                                                                                                                val tv_subtotal_amount: TextView? = ViewUtils.findChildViewById(root, R.id.tv_subtotal_amount)
                                                                                                                if (tv_subtotal_amount != null) {
                                                                                                                    val tv_tax: TextView? = ViewUtils.findChildViewById(root, R.id.tv_tax)
                                                                                                                    if (tv_tax != null) {
                                                                                                                        val tv_tax_amount: TextView? = ViewUtils.findChildViewById(root, R.id.tv_tax_amount)
                                                                                                                        if (tv_tax_amount != null) {
                                                                                                                            val tv_total: TextView? = ViewUtils.findChildViewById(root, R.id.tv_total)
                                                                                                                            if (tv_total != null) {
                                                                                                                                val tv_total_amount: TextView? = ViewUtils.findChildViewById(root, R.id.tv_total_amount)
                                                                                                                                if (tv_total_amount != null) {
                                                                                                                                    val vw_separator: View? = ViewUtils.findChildViewById(root, R.id.vw_separator)
                                                                                                                                    if (vw_separator != null) {
                                                                                                                                        // The root is cast to RelativeLayout, so the
                                                                                                                                        // layout's top element must be one, or a
                                                                                                                                        // ClassCastException is thrown here. The constructor
                                                                                                                                        // arguments are positional and must stay in this
                                                                                                                                        // order.
                                                                                                                                        return FragmentOrderDetailsBinding(
                                                                                                                                            root as RelativeLayout,
                                                                                                                                            ams_title_bar,
                                                                                                                                            rl_order_note,
                                                                                                                                            rv_product_details,
                                                                                                                                            tv_billing_details_text,
                                                                                                                                            tv_date_text,
                                                                                                                                            tv_discount_amount,
                                                                                                                                            tv_order_id_number,
                                                                                                                                            tv_order_notes_text,
                                                                                                                                            tv_payment_method_text,
                                                                                                                                            tv_payment_status_text,
                                                                                                                                            tv_shipping_amount,
                                                                                                                                            tv_shipping_details_text,
                                                                                                                                            tv_subtotal_amount,
                                                                                                                                            tv_tax_amount,
                                                                                                                                            tv_total_amount
                                                                                                                                        )
                                                                                                                                    } else id00 = R.id.vw_separator
                                                                                                                                } else id00 = R.id.tv_total_amount
                                                                                                                            } else id00 = R.id.tv_total
                                                                                                                        } else id00 =
                                                                                                                            R.id.tv_tax_amount
                                                                                                                    } else id00 = R.id.tv_tax
                                                                                                                } else id00 =
                                                                                                                    R.id.tv_subtotal_amount
                                                                                                            } else id00 = R.id.tv_subtotal
                                                                                                        } else id00 =
                                                                                                            R.id.tv_shipping_details_text
                                                                                                    } else id00 =
                                                                                                        R.id.tv_shipping_details
                                                                                                } else id00 =
                                                                                                    R.id.tv_shipping_amount
                                                                                            } else id00 = R.id.tv_shipping
                                                                                        } else id00 = R.id.tv_payment_status_text
                                                                                    } else id00 = R.id.tv_payment_status
                                                                                } else id00 =
                                                                                    R.id.tv_payment_method_text
                                                                            } else id00 = R.id.tv_payment_method
                                                                        } else id00 =
                                                                            R.id.tv_order_notes_text
                                                                    } else id00 = R.id.tv_order_notes
                                                                } else id00 = R.id.tv_order_id_number
                                                            } else id00 = R.id.tv_order_id
                                                        } else id00 = R.id.tv_discount_amount
                                                    } else id00 = R.id.tv_discount
                                                } else id00 = R.id.tv_date_text
                                            } else id00 = R.id.tv_date
                                        } else id00 = R.id.tv_billing_details_text
                                    } else id00 = R.id.tv_billing_details
                                } else id00 = R.id.rv_product_details
                            } else id00 = R.id.rl_shipping_details
                        } else id00 = R.id.rl_price
                    } else id00 = R.id.rl_order_note
                } else id00 = R.id.rl_order_details
            } else id00 = R.id.rl_billing_details
        } else id00 = R.id.ams_title_bar
        // getResourceName gives the full package:type/entry form of the missing id, so the message
        // names the view rather than a bare number.
        val resourceName = root.resources.getResourceName(id00)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Builds the repository from apiService, which is not declared in this class and so comes from
     * the base fragment.
     */
    override fun createPresenter() =
        MyOrdersRepository(apiService)

    /**
     * Tells the base fragment which view model class to create for this screen.
     */
    override fun getViewModelClass(): Class<ListingViewModel> =
        ListingViewModel::class.java

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so this is
     * valid only while it is attached.
     */
    override fun provideApplication(): Application {
        return requireActivity().application
    }

    /**
     * The title bar close event, and the search, action and clear events below, are accepted and
     * ignored on this screen.
     */
    override fun onClose() {
    }

    override fun onSearchSubmitted(query: String) {
    }

    /**
     * Menu item handling is passed on to handleTitleBarItem, which is not declared in this class,
     * along with this fragment.
     */
    override fun onMenuItemSelected(menuItem: AMSTitleBar.TitleBarItem) {
        handleTitleBarItem(menuItem, this)
    }

    override fun onTitleBarActionSelected(menuItem: AMSTitleBar.TitleBarAction) {

    }


    override fun onSearchCleared() {

    }


    companion object {
        private const val INDEX_NONE = 0
    }


    /**
     * The back handler is added here, before the view is created, so it is in place for the whole
     * time the fragment is in its created state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The callback is enabled from the start and registered with this fragment as its
        // lifecycle owner, so the dispatcher drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                // When passOnWhileHidden returns true for this fragment, the handler stops here
                // and neither replaces the fragment nor pops the back stack.
                if (passOnWhileHidden(this@OrderDetailsFragment)) return

                    // Inside HomeActivity, leaving goes through replaceCurrentFragment with this
                    // fragment; in any other activity the top back stack entry is popped. Any
                    // exception, including requireActivity failing after detach, is printed and
                    // swallowed.
                    try {
                        if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).replaceCurrentFragment(this@OrderDetailsFragment)
                    }else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }



            }
        } )
    }

    /**
     * Suppresses the lint warning about building displayed text by concatenation, which the id,
     * currency and amount fields below all do.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The listener must be set on the title bar before menu item events can reach
        // onMenuItemSelected.
        binding.amsTitleBar.setTitleBarListener(this)

        binding.amsTitleBar.setTitleBarHeading(resources.getString(R.string.myOrdersDetails))

        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed and
        // a recreated view receives the current value again and rebinds every field.
        orderViewModel.createOrderResult.observe(viewLifecycleOwner) { orderCreated ->
            binding.tvOrderIdNumber.text = orderCreated.id.toString().let { "#$it" }
            // An order id of 1234 is shown as #1234. A null status shows as empty text.
            binding.tvPaymentStatusText.text = orderCreated.status ?: ""
            // Any status other than exactly "completed", including null, turns the status text
            // red. Nothing here sets the colour back for a later completed order.
            if (orderCreated.status != "completed")
                binding.tvPaymentStatusText.setTextColor(requireContext().getColor(R.color.my_red))

            // The date is parsed from an ISO-like text without a zone and reformatted. Any
            // failure, from a parse error to a null date, is caught and leaves the date text as it
            // was.
            try {
                val input: String = orderCreated.date_created.toString()
                val inputFormatter: DateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

                // Both formatters are created without a locale, so parsing and the month name in
                // the output use the device's default locale.
                val tempDate: Date? = inputFormatter.parse(input)
                val finalSdf: DateFormat =
                    SimpleDateFormat("d MMMM yyyy, HH:mm")
                // The output pattern shows the day without a leading zero, the full month name,
                // the four-digit year, and hours and minutes on a 24-hour clock after a comma.
                val output = finalSdf.format(tempDate!!)
                binding.tvDateText.text = output
            } catch (ex: Exception) {
                // print writes to standard output, not to the Android log, and the exception
                // itself is discarded.
                print("-------Date Exception in MyOrdersAdapter--------")
            }

            binding.tvPaymentMethodText.text = orderCreated.payment_method_title ?: ""

            // A new adapter is built only for a non-empty list; for a null or empty list the
            // RecyclerView keeps whatever layout manager and adapter it already had.
            if (!orderCreated.line_items.isNullOrEmpty()) {
                mAdapter = OrderedProductsAdapter(
                    orderCreated.line_items!!,
                    requireContext(),
                    orderCreated.currency_symbol ?: ""
                )
                binding.rvProductDetails.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = mAdapter
                }

            }

            // Billing text is built as separate blocks divided by blank lines: the name first,
            // then company, email and phone each only when present, then one address line.
            if (orderCreated.billing != null) {
                val billing = StringBuilder()
                // The first and last name are always written. A null part becomes the literal text
                // null because toString is called on the nullable value.
                billing.append("${orderCreated.billing?.first_name.toString()} ${orderCreated.billing?.last_name.toString()}\n\n")

                if (!orderCreated.billing?.company.isNullOrEmpty())
                    billing.append("${orderCreated.billing?.company.toString()}\n\n")
                if (!orderCreated.billing?.email.isNullOrEmpty())
                    billing.append("${orderCreated.billing?.email.toString()}\n\n")
                if (!orderCreated.billing?.phone.isNullOrEmpty())
                    billing.append("${orderCreated.billing?.phone.toString()}\n\n")

                // The whole address line is added only when address_1 is non-empty. address_2,
                // city, state, country and postcode are then joined with single spaces, and any
                // null among them appears as the text null.
                if (!orderCreated.billing?.address_1.isNullOrEmpty()) {
                    billing.append(
                        "${orderCreated.billing?.address_1.toString()} ${orderCreated.billing?.address_2.toString()} " +
                                "${orderCreated.billing?.city.toString()} ${orderCreated.billing?.state.toString()} ${orderCreated.billing?.country.toString()} " +
                                orderCreated.billing?.postcode.toString()
                    )
                }
                binding.tvBillingDetailsText.text = billing.toString()
            }

            // Shipping text follows the billing layout but has no email or phone blocks. A null
            // shipping object leaves the shipping text as it was.
            if (orderCreated.shipping != null) {
                val shippingDetails = StringBuilder()
                shippingDetails.append("${orderCreated.shipping?.first_name.toString()} ${orderCreated.shipping?.last_name.toString()}\n\n")

                if (!orderCreated.shipping?.company.isNullOrEmpty())
                    shippingDetails.append("${orderCreated.shipping?.company.toString()}\n\n")

                // As with billing, address_1 decides whether the joined address line appears at
                // all.
                if (!orderCreated.shipping?.address_1.isNullOrEmpty()) {
                    shippingDetails.append(
                        "${orderCreated.shipping?.address_1.toString()} ${orderCreated.shipping?.address_2.toString()} " +
                                "${orderCreated.shipping?.city.toString()} ${orderCreated.shipping?.state.toString()} ${orderCreated.shipping?.country.toString()} ${orderCreated.shipping?.postcode.toString()}"
                    )
                }
                binding.tvShippingDetailsText.text = shippingDetails.toString()
            }

            // An empty or null note hides the whole note section. The else branch only sets the
            // text and does not make the section visible again.
            if (orderCreated.customer_note.isNullOrEmpty()) {
                binding.rlOrderNote.visibility = View.GONE
            } else {
                binding.tvOrderNotesText.text = orderCreated.customer_note.toString()
            }

            var subTotal: Double = 0.0
            if (!orderCreated.total.isNullOrEmpty())
                subTotal = orderCreated.total?.toDouble()!!
            if (!orderCreated.shipping_total.isNullOrEmpty())
                subTotal -= orderCreated.shipping_total?.toDouble()!!
            if (!orderCreated.total_tax.isNullOrEmpty())
                subTotal -= orderCreated.total_tax?.toDouble()!!
            if (!orderCreated.discount_total.isNullOrEmpty())
                subTotal += orderCreated.discount_total?.toDouble()!!

            // The currency symbol is passed through Html.fromHtml, so an HTML-entity form of the
            // symbol is shown as its character. A null symbol becomes empty text.
            val currency = Html.fromHtml(orderCreated.currency_symbol.orEmpty(), Html.FROM_HTML_MODE_COMPACT).toString()
            binding.tvSubtotalAmount.text = currency + String.format(
                Locale.ENGLISH,
                "%.2f",
                subTotal.toFloat()
            )
            // Unlike the subtotal, these four amounts are shown as the raw strings from the order,
            // with no rounding or formatting, after the symbol. A null value shows as the text
            // null.
            binding.tvDiscountAmount.text = currency + orderCreated.discount_total.toString()
            binding.tvShippingAmount.text = currency + orderCreated.shipping_total.toString()
            binding.tvTaxAmount.text = currency + orderCreated.total_tax.toString()
            binding.tvTotalAmount.text = currency + orderCreated.total.toString()
        }
    }

}
