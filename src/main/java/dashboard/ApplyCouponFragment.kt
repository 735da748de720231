/*
 * Applies coupons to the cart's products and keeps an activity-scoped cart total in step with
 * them. Each coupon response from the view model rebuilds one priced line per stored cart product.
 * Every coupon is checked against the subtotal range and the individual-use flag, and applyCoupon
 * attaches its code to the lines it covers. The resulting discount is then computed and pushed,
 * with the coupon list, into CartViewModel. The coupons, appliedCodes, discountHistory and
 * couponSavings collections persist across responses, so each new response builds on the earlier
 * ones, and removeCoupon undoes an entry using the saving recorded for its code.
 */
package dashboard

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.belrenia.android.R
import app.belrenia.android.network.models.cart.CouponModelElement
import app.belrenia.android.network.models.cart.CouponsAppliedProduct
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.FragmentApplyCouponBinding
import app.repository.ApiResult
import app.repository.AppPrefs
import app.repository2.ApplyCouponRepository
import app.titlebar.TitleBarListener
import app.viewmodel2.ApplyCouponViewModel
import app.viewmodel2.CartViewModel
import utils.ViewUtils
import adapters.CouponsAdapter
import adapters.ViewClickListener
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import base.BaseFragment
import app.base.BasePresenter
import java.util.Locale
import pager.passOnWhileHidden

class ApplyCouponFragment : BaseFragment<ApplyCouponViewModel, FragmentApplyCouponBinding>(), TitleBarListener {
    /**
     * Scoped to the activity, so the total and coupon list it holds outlive this fragment and are
     * shared with other screens of the same activity.
     */
    private val cartViewModel by activityViewModels<CartViewModel>()
    /**
     * Subtotal compared against each coupon's minimum and maximum amounts.
     */
    private var totalPrice = 0.0
    /**
     * Rebuilt from the stored cart on every successful response; the first line's coupon list is
     * what the adapter displays.
     */
    private val appliedProducts = mutableListOf<CouponsAppliedProduct>()
    private var adapter: CouponsAdapter? = null
    /**
     * Grows across responses and is reassigned when a coupon is filtered out, so it may stop being
     * the list handed to the shared view model earlier.
     */
    private var coupons = arrayListOf<CouponModelElement>()
    /**
     * One code is appended per non-empty response; removeCoupon deletes from this list and from
     * coupons at the same index.
     */
    private val appliedCodes = mutableListOf<String>()
    /**
     * Rounded discount of each response; once it holds two or more entries, the shared total is
     * replaced by their sum.
     */
    private val discountHistory = mutableListOf<Float>()
    /**
     * Saving per coupon code, later subtracted from the shared total by removeCoupon.
     */
    private val couponSavings = hashMapOf<String, Double>()

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): FragmentApplyCouponBinding = FragmentApplyCouponBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<ApplyCouponViewModel> =
        ApplyCouponViewModel::class.java

    override fun provideApplication(): Application = requireActivity().application

    override fun createPresenter(): BasePresenter =
        ApplyCouponRepository(apiService)


    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {

    }

    /**
     * Every menu item leads back, through the dispatcher, to the callback registered in onCreate.
     */
    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onSearchSubmitted(query: String) {
    }

    override fun onSearchCleared() {
    }

    override fun onClose() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.let {
            // Tied to this fragment's lifecycle, so the callback only intercepts back presses
            // while the fragment is at least started.
            it.addCallback(this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (passOnWhileHidden(this@ApplyCouponFragment)) return
                        try {
                            // Inside HomeActivity, navigation is handed to replaceCurrentFragment;
                            // elsewhere the back stack is popped, and any exception, such as
                            // requireActivity on a detached fragment, is printed rather than
                            // rethrown.
                            if (requireActivity() is HomeActivity) {
                                (requireActivity() as HomeActivity).replaceCurrentFragment(
                                    this@ApplyCouponFragment
                                )
                            } else {
                                requireActivity().supportFragmentManager.popBackStack()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarListener(this)
        binding.amsTitleBar.setTitleBarHeading("Apply Coupon")
        // Missing arguments or a missing key both yield 0.0, so a coupon with a positive minimum
        // amount then fails the range check.
        totalPrice = if (arguments != null) requireArguments().getDouble("total_price") else 0.0

        binding.btnApplyCoupon.setButtonText("APPLY")
        binding.btnApplyCoupon.setOnClickListener(ViewClickListener(this@ApplyCouponFragment, 5, binding.btnApplyCoupon))

        viewModel.couponLiveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResult.Success -> {
                    // An empty list is reported like a failure, and nothing is added to the
                    // accumulated state.
                    if (response.value.isEmpty()) {
                        showError("Invalid coupon code.")
                        return@observe
                    }
                    coupons.addAll(response.value)
                    // Only the first coupon's code is recorded, and the `!!` throws if that code
                    // is null.
                    appliedCodes.add(response.value[DEFAULT_INDEX].code!!)
                    appliedProducts.clear()
                    for (product in AppPrefs.getInstance()!!.getCartProducts(requireContext())) {
                        // Keeps digits and dots only, so a price of "$1,299.50" becomes "1299.50";
                        // a string with no digits becomes empty and is priced as 0.0 below.
                        val basePrice = product.price.filter { it.isDigit() || it == '.' }
                        val basePrice2 = product.oldPrice.filter { it.isDigit() || it == '.' }
                        val onSale = product.value?.on_sale == true
                        // Sale products without an old price are passed on as not on sale
                        var markedOnSale = onSale
                        // Sale lines are priced from the old price, for example an old price of
                        // "20.00" and quantity 3 give 60.0.
                        val price = if (onSale) {
                            if (basePrice2.isNotEmpty())
                                basePrice2.toDouble() * product.quantity.toDouble()
                            else {
                                markedOnSale = false
                                (if (basePrice.isNotEmpty()) basePrice.toDouble() else 0.0) * product.quantity.toDouble()
                            }
                        } else {
                            (if (basePrice.isNotEmpty()) basePrice.toDouble() else 0.0) * product.quantity.toDouble()
                        }
                        // The `!!` throws if a cart product has no value attached.
                        appliedProducts.add(
                            CouponsAppliedProduct(
                                product = product.value!!,
                                product.quantity.toInt(),
                                price,
                                markedOnSale
                            )
                        )
                    }
                    // Iterates over a copy because the loop body can reassign or clear coupons.
                    val received = ArrayList(coupons)
                    for (index in received.indices) {
                        val discountType = received[index].discount_type
                        // Coupons with a null or empty discount type are neither checked nor
                        // applied, but they stay in coupons.
                        if (!discountType.isNullOrEmpty()) {
                            val coupon = received[index]
                            val maximumAmount = coupon.maximum_amount?.toDouble()
                            val minimumAmount = coupon.minimum_amount?.toDouble()
                            // An amount of 0.0 leaves that side of the range open
                            val withinLimits = when {
                                // With a minimum of 50, a maximum of 0 and a total of 80, the
                                // second case passes; with a minimum of 50, a maximum of 100 and a
                                // total of 120, the final range check fails. A null amount
                                // reaching a `!!` throws.
                                maximumAmount == 0.0 && minimumAmount == 0.0 -> true
                                minimumAmount!! <= totalPrice && maximumAmount == 0.0 -> true
                                minimumAmount == 0.0 && maximumAmount!! >= totalPrice -> true
                                else -> totalPrice in minimumAmount..maximumAmount!!
                            }
                            if (!withinLimits) {
                                // Drops every coupon with this code from coupons, but its entry in
                                // appliedCodes stays.
                                coupons = coupons.filterTo(ArrayList()) { it.code != coupon.code }
                                showError("Your subtotal is lower than the minimum required amount or higher than the maximum required amount.")
                            } else {
                                // When other coupons are present, the list is cut down to this
                                // coupon without applying it in this pass; it is applied only when
                                // it is already the sole coupon, and later coupons in the copy are
                                // still processed.
                                if (coupon.individual_use == true) {
                                    if (coupons.size > 1) {
                                        coupons.clear()
                                        coupons.add(coupon)
                                    } else {
                                        ViewUtils.log(
                                            "IndividualUseCase",
                                            "Only one coupon code this one"
                                        )
                                        applyCoupon(coupon, discountType)
                                    }
                                } else {
                                    applyCoupon(coupon, discountType)
                                }

                            }
                        }
                    }
                    // Lines that still carry at least one coupon code after every coupon has been
                    // processed.
                    val filteredItems = appliedProducts.filter { it.coupons.size > 0 }
                    var discountFlat: Double? = 0.0
                    if (filteredItems.isEmpty()) {
                        // Never empty here because a code was appended above; the newest code is
                        // withdrawn and every line is stripped of all its coupons.
                        val lastCode = appliedCodes.last()
                        if (lastCode.isNotEmpty()) {
                            val existingIndex = coupons.indexOfFirst { it.code == lastCode }
                            if (existingIndex >= 0) {
                                // Also subtracts any recorded saving for the code from the shared
                                // total.
                                removeCoupon(existingIndex, lastCode)
                            }
                            showError("${lastCode.uppercase()} can not be applied")
                            for (product in appliedProducts) {
                                product.removeAllCoupons()
                            }
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        // Counts fixed_cart entries across all lines, for example three lines each
                        // holding one fixed_cart coupon give 3.
                        val fixedCartCoupons = appliedProducts.sumOf { product ->
                            product.coupons.count { coupon ->
                                coupon.type == "fixed_cart"
                            }
                        }

                        if (fixedCartCoupons > 0) {
                            for (product in appliedProducts) {
                                product.basePrice
                            }
                            // A single coupon gives its own amount; otherwise the largest amount
                            // is used, so amounts of 5 and 10 give 10.0.
                            discountFlat = if (coupons.size == 1) {
                                coupons[coupons.size - 1].youSaved
                                coupons[coupons.size - 1].amount!!.toDouble()
                            } else {
                                (coupons.map { it.amount?.toDouble() } as List<Double>).maxOrNull()!!
                            }
                            setupCouponList()
                        } else {
                            // Otherwise the discount is summed from the lines that carry the
                            // newest coupon, which is the last one in coupons.
                            setupCouponList()
                            for (product in appliedProducts) {
                                if (product.coupons.size > 0) {
                                    for (coupon in product.coupons) {
                                        if (coupon.code == coupons[coupons.size - 1].code) {
                                            // A discounted price of 0.0 marks a line whose price
                                            // has not been reduced yet.
                                            if (product.discountedPrice == 0.0) {
                                                when (coupon.type) {
                                                    "fixed_product" -> {
                                                        // With a base price of 60 and an amount of "5", the
                                                        // line drops to 55 and 5 is added to the running
                                                        // discount; the coupon entry's amount is overwritten
                                                        // with that running total.
                                                        product.discountedPrice =
                                                            (product.basePrice - coupon.amount.toDouble())
                                                        discountFlat =
                                                            (product.basePrice - product.discountedPrice) + (discountFlat
                                                                ?: 0.0)
                                                        coupon.amount = (discountFlat).toString()
                                                    }

                                                    "percent" -> {
                                                        // With a base price of 60 and an amount of "10", the
                                                        // line drops to 54 and 6 is added to the running
                                                        // discount.
                                                        product.discountedPrice =
                                                            product.basePrice - (coupon.amount.toDouble() / 100 * product.basePrice)
                                                        discountFlat = (product.basePrice - product.discountedPrice)
                                                            .plus((discountFlat ?: 0.0))
                                                        coupon.amount = (discountFlat).toString()
                                                    }
                                                    "fixed_cart" -> {
                                                        ViewUtils.log("Coupon Type: ", coupon.type)
                                                    }
                                                    else -> {
                                                        ViewUtils.log("--------->", "Logic is wrong")
                                                    }
                                                }

                                            } else {
                                                // A line that was already reduced contributes its
                                                // existing difference again, without being
                                                // recomputed.
                                                discountFlat =
                                                    (product.basePrice - product.discountedPrice).plus(discountFlat ?: 0.0)
                                                ViewUtils.log(
                                                    "---------->>>",
                                                    (discountFlat).toString()
                                                )
                                                coupon.amount = (discountFlat).toString()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (coupons.size > 0) {
                        // Recorded under the newest code so that removeCoupon can take this saving
                        // back off the total.
                        couponSavings[coupons[coupons.size - 1].code!!] = (discountFlat ?: 0.0)
                    }
                    if (coupons.isNotEmpty())
                        coupons[coupons.size - 1].youSaved = (discountFlat ?: 0.0)
                    // The couponList observer below makes appliedCoupons this same list, and the
                    // reference check stops that list from being added to itself on a later
                    // response.
                    if (getSharedViewModel().appliedCoupons !== coupons)
                        getSharedViewModel().appliedCoupons.addAll(coupons)
                    getSharedViewModel().couponList.value = coupons
                    // English locale keeps a dot as the decimal separator so toFloat can parse the
                    // result, for example 6.456 becomes "6.46".
                    val floatDiscount =
                        String.format(Locale.ENGLISH, "%.2f", (discountFlat ?: 0.0).toFloat())
                    discountHistory.add(floatDiscount.toFloat())
                    val value = getSharedViewModel().total.value ?: 0f
                    // On the first response the discount is added to the existing total; after
                    // that, the total becomes the sum of the history alone, for example [5.0, 6.0]
                    // gives 11.0.
                    if (discountHistory.size > 1)
                        getSharedViewModel().total.value = discountHistory.sum()
                    else
                        getSharedViewModel().total.value = discountHistory.sum() + value
                    adapter?.notifyDataSetChanged()
                }

                is ApiResult.Failure -> {
                    // Failures show the same message as an empty coupon list.
                    showError("Invalid coupon code.")
                    return@observe
                }
            }
        }
        // Keeps appliedCoupons pointing at whichever list was last posted to couponList.
        getSharedViewModel().couponList.observe(viewLifecycleOwner) { coupons ->
            getSharedViewModel().appliedCoupons = coupons
        }
    }

    /**
     * Marks the status text with the invalid colour and the incorrect icon, and plays the error
     * animation on the apply button.
     */
    fun showError(message: String) {
        binding.tvCouponStatus.text = message
        binding.tvCouponStatus.setTextColor(
            binding.tvCouponStatus.resources.getColor(
                R.color.invalid,
                binding.tvCouponStatus.resources.newTheme()
            )
        )
        binding.ivCouponStatus.setImageResource(R.drawable.ic_incorrect)
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.error_animation)
        binding.btnApplyCoupon.startAnimation(animation)
    }

    fun getSharedViewModel(): CartViewModel {
        return cartViewModel
    }

    /**
     * Checks apply in a fixed order: lines first receive the code from category or product
     * matches, then lose it through exclusions, the sale rule, usage limits and email
     * restrictions, so any removal overrides an earlier addition. A null or empty amount returns
     * before any line changes, and a null code or restriction list throws at its `!!`.
     */
    fun applyCoupon(itemSelected: CouponModelElement, discountType: String) {
        val code = itemSelected.code
        val amount = itemSelected.amount
        val description = itemSelected.description ?: resources.getString(R.string.once_applied)
        if (amount.isNullOrEmpty()) return


        // This removal runs before any line has received this code in this call.
        if (itemSelected.exclude_sale_items!!) {
            for (appliedProduct in appliedProducts) {
                if (appliedProduct.onSale) {
                    appliedProduct.removeCoupons(code!!)
                }
            }
        }

        val categoryIds = itemSelected.product_categories
        // Only lines whose product has one of the listed category ids receive the code.
        if (categoryIds!!.size > 0) {
            for (categoryId in categoryIds) {
                val matchingProducts = appliedProducts.filter { item ->
                    item.product.categories?.any { it.id == categoryId }!!
                }
                for (matchingProduct in matchingProducts) {
                    matchingProduct.addCoupons(
                        coupon = code!!, type = discountType,
                        amount = amount, des = description
                    )
                }
            }
        } else {
            // With no categories, every line receives the code.
            for (applied in appliedProducts) {
                applied.addCoupons(
                    coupon = code!!, type = discountType,
                    amount = amount, des = description
                )
            }
        }

        val excludedCategoryIds = itemSelected.excluded_product_categories
        if (excludedCategoryIds!!.size > 0) {
            for (categoryId in excludedCategoryIds) {
                val matchingProducts = appliedProducts.filter { item ->
                    item.product.categories?.any { it.id == categoryId }!!
                }
                for (matchingProduct in matchingProducts) {
                    matchingProduct.removeCoupons(code!!)
                }
            }
        }

        // A product id list overrides the category result: with ids [12] and lines for products 12
        // and 15, only product 12 keeps the code. Without ids or categories, every line receives
        // the code again.
        val productIds = itemSelected.product_ids
        if (productIds!!.size > 0) {
            for (applied in appliedProducts) {
                if (productIds.contains(applied.product.id)) {
                    applied.addCoupons(
                        coupon = code!!, type = discountType,
                        amount = amount, des = description
                    )
                } else {
                    applied.removeCoupons(code!!)
                }
            }
        } else if (categoryIds.isEmpty()) {
            for (applied in appliedProducts) {
                applied.addCoupons(
                    coupon = code!!, type = discountType,
                    amount = amount, des = description
                )
            }
        }

        val excludedProductIds = itemSelected.excluded_product_ids
        if (excludedProductIds!!.size > 0) {
            for (productId in excludedProductIds) {
                val matchingProducts = appliedProducts.filter { it.product.id == productId }
                for (matchingProduct in matchingProducts) {
                    matchingProduct.removeCoupons(code!!)
                }
            }
        }

        // sale items come off once the coupon has been given to the lines above
        if (itemSelected.exclude_sale_items == true) {
            appliedProducts.filter { it.onSale }.forEach { it.removeCoupons(code!!) }
        }

        // Counts entries of used_by equal to the user's id, for example a limit of 2, used_by
        // ["7","7","9"] and id 7 give 2, so the code is removed from all lines.
        if ((itemSelected.usage_limit_per_user ?: 0) > 0) {
            val profile = AppPrefs.getInstance()!!.getUserProfileData(requireContext())
            if (itemSelected.used_by?.isNotEmpty()!!) {
                val usedByFiltered = itemSelected.used_by!!.filter { it == "${profile?.id}" }
                if (usedByFiltered.count() >= (itemSelected.usage_limit_per_user ?: 0)) {
                    for (applied in appliedProducts) {
                        applied.removeCoupons(code!!)
                    }
                }

            }
        }

        // A usage limit of 0 never matches because the range starts at 1; a limit of 100 with a
        // count of 100 matches, so the code is withdrawn.
        if ((itemSelected.usage_limit ?: 0) in 1..(itemSelected.usage_count ?: 0)) {
            for (applied in appliedProducts) {
                applied.removeCoupons(code!!)
            }
        }

        // Asterisks are stripped and the rest is matched as a substring, so "*@example.com"
        // matches any email containing "@example.com". Without an email, only an error is shown
        // and the lines keep the code.
        val emailRestrictions = itemSelected.email_restrictions
        if (emailRestrictions!!.size > 0) {
            val profile = AppPrefs.getInstance()!!.getUserProfileData(requireContext())
            val email = profile?.billing?.email
            if (!email.isNullOrEmpty()) {
                val matching =
                    emailRestrictions.any { // Remove asterisks before matching
                        email.contains(it.replace("*", ""))
                    }
                if (matching.not()) {
                    for (applied in appliedProducts) {
                        applied.removeCoupons(code!!)
                    }
                }
            } else {
                showError("Please sign in to apply coupon")
            }

        }
    }


    /**
     * Deletes coupons and appliedCodes entries at the same index, and negative indices are
     * ignored. A recorded saving is subtracted, for example 15.00 minus 5.0 gives 10.00; without
     * one, the total is reset to 0.00.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun removeCoupon(index: Int, code: String) {
        if (index >= 0) {
            coupons.removeAt(index)
            appliedCodes.removeAt(index)
            val value = getSharedViewModel().total.value ?: 0f
            val saving = couponSavings[code]
            if (saving != null) {
                val subtractedValue = value - saving
                getSharedViewModel().total.value =
                    String.format(Locale.ENGLISH, "%.2f", subtractedValue.toFloat()).toFloat()
            } else {
                getSharedViewModel().total.value =
                    String.format(Locale.ENGLISH, "%.2f", 0.0f).toFloat()
            }
            for (applied in appliedProducts) {
                applied.removeCoupons(code)
            }
            coupons.size
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only reached when some line carries a coupon, so the first line exists; the adapter lists
     * that line's coupons and forwards a tapped coupon's code and index to removeCoupon.
     */
    private fun setupCouponList() {
        adapter = CouponsAdapter(
            requireContext(),
            appliedProducts[DEFAULT_INDEX].coupons
        ) { coupon, index ->
            removeCoupon(index, coupon)
        }
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvCoupons.layoutManager = linearLayoutManager
        binding.rvCoupons.isNestedScrollingEnabled = true
        binding.rvCoupons.adapter = adapter
        // Switches the status to the applicable text, the in_stock colour and the correct icon,
        // undoing any earlier error state.
        binding.tvCouponStatus.text = binding.tvCouponStatus.resources.getString(R.string.applicable)
        binding.tvCouponStatus.setTextColor(
            binding.tvCouponStatus.resources.getColor(
                R.color.in_stock,
                binding.tvCouponStatus.resources.newTheme()
            )
        )
        binding.ivCouponStatus.setImageResource(R.drawable.ic_correct)

    }

    companion object {
        /**
         * Position of the first coupon in a response and of the line whose coupons the adapter
         * shows.
         */
        const val DEFAULT_INDEX = 0
    }
}
