/*
 * Shows the shopper's reward-point balance and lets them redeem points against the current cart,
 * turning points into a discount that is handed back to the cart screen. On view creation it
 * requests the points-and-rewards settings. When they arrive, and partial redemption is not "yes",
 * it pre-fills and locks the points field with an amount capped by the balance, the cart value in
 * points and the configured discount limits. Pressing the button checks the entry against the
 * minimum, then sends the cart lines and points to the effective-discount endpoint. On success the
 * discount goes into the activity-scoped CartViewModel and the fragment closes through the back
 * dispatcher. The companion converts between money and points using a "points:amount" ratio
 * string.
 */
package dashboard

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.belrenia.android.R
import app.belrenia.android.databinding.FragmentRewardsBinding
import app.belrenia.android.network.models.cart.CartProductItem
import app.belrenia.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.belrenia.android.network.models.rewards.LineItemsRewards
import app.belrenia.android.network.models.rewards.RewardPointsDetails
import app.belrenia.android.network.models.rewards.RewardsData
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import app.repository.ApiResult
import app.repository.AppPrefs
import extensions.roundOff
import app.repository2.RewardsRepository
import app.titlebar.TitleBarListener
import toast.ToastUtil
import app.viewmodel2.CartViewModel
import app.viewmodel2.RewardsViewModel
import utils.ViewUtils
import java.util.Locale
import pager.passOnWhileHidden

/**
 * Fragment class which provides options to redeem rewards points.
 */
class RedeemRewardsFragment : BaseFragment<RewardsViewModel, FragmentRewardsBinding>(), TitleBarListener {

    /**
     * Passes false for attachToParent so the fragment machinery, not the inflater, adds the root
     * view to the container.
     */
    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentRewardsBinding {
        return FragmentRewardsBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * The repository is built on apiService from BaseFragment, so both settings and discount
     * requests go through the same service instance.
     */
    override fun createPresenter(): RewardsRepository {
        return RewardsRepository(apiService)
    }

    override fun getViewModelClass(): Class<RewardsViewModel> {
        return RewardsViewModel::class.java
    }

    /**
     * Uses requireActivity, so this throws if it is called while the fragment is not attached.
     */
    override fun provideApplication(): Application {
        return requireActivity().application
    }

    /**
     * Its appliedPoints are subtracted from the balance on each settings response once
     * couponApplied is true.
     */
    private val pointsDetails = RewardPointsDetails()
    /**
     * Last successful settings payload, read by the pre-fill logic and the minimum-points label;
     * null until the first Success result.
     */
    @JvmField
    var rewardsData: RewardsData? = null
    /**
     * Profile balance less any points already applied, refreshed on every settings Success and
     * used as one of the caps on the pre-filled amount.
     */
    @JvmField
    var availablePoints = 0
    /**
     * Becomes true only after a successful effective-discount response and never resets within
     * this instance.
     */
    private var couponApplied = false
    /**
     * Holds the first entry's effective_discount_value from the last successful discount call; it
     * is also posted as text to cartViewModel.message.
     */
    var effectiveDiscount = 0.0
    /**
     * Starts at INITIAL_VALUE (0) and is replaced from the stored profile in onViewCreated and
     * again on each settings Success; it is sent as a string in the discount request.
     */
    private var userId = INITIAL_VALUE
    /**
     * Stays 0.0 until the settings response sets it, so before then any non-negative number passes
     * the button check.
     */
    @JvmField
    var minimumRedeemPoints = 0.0
    /**
     * Scoped to the activity, so a value posted to message here stays readable by other fragments
     * of the same activity after this fragment is gone.
     */
    private val cartViewModel: CartViewModel by activityViewModels()

    /**
     * Every title bar menu item acts as Back, going through the dispatcher and so through the
     * callback registered in onCreate.
     */
    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Title bar actions, search and close events need no handling on this screen.
     */
    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {

    }

    override fun onSearchSubmitted(s: String) {

    }

    override fun onClose() {

    }

    override fun onSearchCleared() {

    }


    /**
     * The back callback is registered in onCreate with the fragment as lifecycle owner, so it is
     * active only while the fragment is started and is removed when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    // Returning here consumes the press without navigating whenever
                    // passOnWhileHidden reports true for this fragment.
                    if (passOnWhileHidden(this@RedeemRewardsFragment)) return
                    try {
                        // Inside HomeActivity the activity swaps the fragment itself; in any other
                        // host the top back-stack entry is popped.
                        if (requireActivity() is HomeActivity) {
                            (requireActivity() as HomeActivity).replaceCurrentFragment(this@RedeemRewardsFragment)
                        } else {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment is its own title bar listener, which routes menu taps to
        // onMenuItemSelected.
        binding.amsTitleBar.setTitleBarListener(this)
        binding.amsTitleBar.setTitleBarHeading("Redeem Rewards")

        // The settings request URL is read from stored default data; the !! throws if the stored
        // API info lacks it.
        val settings = AppPrefs.getDefaultData(requireContext())
        val viewModel = this.viewModel
        val apiUrl = settings.api_version_info?.api_ams_wc_get_pr_settings?.apiUrl
        viewModel.getPointsAndRewards(apiUrl!!)
        val userProfileData = AppPrefs.getUserProfileData(requireContext())
        // Throws if no user profile is stored, so the screen requires a logged-in profile before
        // it opens.
        userId = userProfileData?.id!!

        binding.btnRedeemRewards.setButtonText("REDEEM POINTS")
        // The entry is trimmed and parsed as a number. Text that does not parse, or a value below
        // minimumRedeemPoints, shows the error. For example, with a minimum of 500.0, "abc" and
        // "450" are rejected and "600" proceeds. While the request runs the field is disabled; it
        // is re-enabled only on a failed result.
        binding.btnRedeemRewards.setOnClickListener {
            val points = binding.etCoupon.text.toString().trim().toDoubleOrNull()
            if (points == null || points < minimumRedeemPoints) {
                showCouponError(
                    resources.getString(R.string.minimum_pointsto_redeem) + ": " + minimumRedeemPoints
                )
            } else {
                binding.etCoupon.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE
                fetchEffectiveDiscount()
            }
        }
        // This is the initial label before settings arrive; an empty or "0" string shows "0 pts",
        // anything else is shown with a " pts" suffix.
        val rewardPoints = userProfileData?.ams_rewards_points_balance.toString()
        if (rewardPoints.isNotEmpty() && rewardPoints != "0") {
            val points = rewardPoints + " pts"
            binding.tvRewardPoints.text = points
        } else {
            binding.tvRewardPoints.text = "0 pts"
        }

        // The observer is tied to viewLifecycleOwner, so it is dropped with the view and re-added
        // if the view is recreated.
        viewModel.rewardsResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // The profile is re-read from AppPrefs here instead of reusing the copy from
                    // onViewCreated, so the balance reflects whatever is stored when the response
                    // arrives.
                    rewardsData = result.value
                    val data = AppPrefs.getUserProfileData(requireContext())
                    availablePoints = data!!.ams_rewards_points_balance
                    // Once a discount has been applied, the applied points are taken off so the
                    // label and caps use the remaining balance.
                    if (couponApplied) {
                        availablePoints = availablePoints.minus(pointsDetails.appliedPoints)
                    }
                    binding.tvRewardPoints.text = "$availablePoints pts"
                    userId = data.id

                    // This local shadows the field with the same value; later branches read either
                    // one and get the same number.
                    val availablePoints = availablePoints

                    // Ratio is "points:amount"; the companion converters divide by the second part
                    // and multiply by the first.
                    val ratioString = rewardsData?.wc_points_rewards_redeem_points_ratio

                    // A zero balance skips all pre-fill logic and only shows the no-points
                    // message.
                    if (availablePoints != 0) {
                        binding.etCoupon.isEnabled = true

                        // With partial redemption "yes" nothing is pre-filled and the field stays
                        // editable for free entry; otherwise a fixed amount is computed and the
                        // field is locked.
                        if (rewardsData?.wc_points_rewards_partial_redemption_enabled != "yes") {
                            // Codes 3 and 2 both convert wc_points_rewards_cart_max_discount with
                            // the same steps, so maxLimit and pointsLimit always hold the same
                            // number; code 1 uses the cart minimum discount.
                            val maxLimit = getRedeemPointsLimit(rewardsData, 3)
                            val minLimit = getRedeemPointsLimit(rewardsData, 1)
                            val pointsLimit = getRedeemPointsLimit(rewardsData, 2)


                            // A balance below the points equivalent of the minimum discount
                            // disables redemption with a message.
                            if (this.availablePoints >= minLimit) {

                                try {
                                    // Cart quantity is summed across all lines, while cartTotal
                                    // only counts published products with a known on-sale flag.
                                    val cartProducts = AppPrefs.getCartProducts(requireContext())
                                    var cartQuantity = 0
                                    for (cartItem in cartProducts) {
                                        cartQuantity += cartItem.quantity.toInt()
                                    }
                                    val cartTotal = calculateCartTotal(cartProducts)
                                    val cartAmount = cartTotal.toDouble()
                                    // cartPoints is the number of points needed to cover the whole
                                    // counted cart total, rounded half up.
                                    val cartPoints = amountToPoints(cartAmount, ratioString)

                                    // The pre-filled value is the smallest of the caps in effect:
                                    // pointsLimit, the balance, cartPoints and maxLimit times
                                    // cartQuantity, where a limit of 0 or less is not applied. For
                                    // example, with balance 800, both limits 500, cartQuantity 2
                                    // (cap 1000) and cartPoints 300, the path goes to the cart
                                    // branch and pre-fills 300.
                                    if (maxLimit > INITIAL_VALUE) {
                                        if (pointsLimit > INITIAL_VALUE) {
                                            if (this.availablePoints >= pointsLimit) {
                                                if (cartPoints >= pointsLimit) {
                                                    // maxLimit is multiplied by the total quantity, so
                                                    // the per-item cap grows with the number of units in
                                                    // the cart.
                                                    if ((maxLimit * cartQuantity) >= pointsLimit) {
                                                        binding.etCoupon.setText(
                                                            pointsLimit.toString()
                                                        )
                                                        binding.etCoupon.isEnabled =
                                                            false
                                                        showPointsWorth(
                                                            amountToPointsText(
                                                                pointsLimit.toDouble(),
                                                                ratioString
                                                            )
                                                        )
                                                    } else {
                                                        // In this branch the field is filled and locked, but
                                                        // no worth text is set, so the status line keeps
                                                        // whatever it showed before.
                                                        binding.etCoupon.setText(
                                                            (maxLimit * cartQuantity).toString()
                                                        )
                                                        binding.etCoupon.isEnabled =
                                                            false
                                                    }
                                                } else {
                                                    // The cart is worth fewer points than pointsLimit;
                                                    // if the quantity cap still covers it, the full cart
                                                    // value in points is used and its worth is the cart
                                                    // total itself.
                                                    if ((maxLimit * cartQuantity) >= cartPoints) {
                                                        val points =
                                                            amountToPoints(
                                                                cartAmount,
                                                                ratioString
                                                            )
                                                        binding.etCoupon.setText(
                                                            points.toString()
                                                        )
                                                        binding.etCoupon.isEnabled =
                                                            false
                                                        // The worth shown is the cart total formatted by
                                                        // Float.toString, not a value converted back from
                                                        // points.
                                                        showPointsWorth(cartTotal.toString())
                                                    } else {
                                                        binding.etCoupon.isEnabled =
                                                            false
                                                        binding.etCoupon.setText(
                                                            (maxLimit * cartQuantity).toString()
                                                        )
                                                        showPointsWorth(
                                                            pointsToAmountText(
                                                                (maxLimit * cartQuantity),
                                                                ratioString
                                                            )
                                                        )
                                                    }
                                                }
                                            } else {
                                                // The balance is below pointsLimit, so the balance
                                                // replaces pointsLimit as the ceiling, still limited
                                                // by cart value and the quantity cap.
                                                if (cartPoints >= this.availablePoints) {
                                                    if ((maxLimit * cartQuantity) >= this.availablePoints) {
                                                        binding.etCoupon.setText(this.availablePoints.toString())
                                                        binding.etCoupon.isEnabled =
                                                            false
                                                        showPointsWorth(
                                                            (pointsToAmountText(
                                                                this.availablePoints,
                                                                ratioString
                                                            ))
                                                        )
                                                    } else {
                                                        binding.etCoupon.setText(
                                                            (maxLimit * cartQuantity).toString()
                                                        )
                                                        binding.etCoupon.isEnabled =
                                                            false
                                                        showPointsWorth(
                                                            (pointsToAmountText(
                                                                (maxLimit * cartQuantity),
                                                                ratioString
                                                            ))
                                                        )
                                                    }
                                                } else {
                                                    // The cart is worth fewer points than the balance,
                                                    // so the cart value in points, or the quantity cap
                                                    // if smaller, is used.
                                                    if ((maxLimit * cartQuantity) >= cartPoints) {
                                                        val points =
                                                            amountToPoints(
                                                                cartAmount,
                                                                ratioString
                                                            )
                                                        binding.etCoupon.setText(
                                                            points.toString()
                                                        )
                                                        binding.etCoupon.isEnabled =
                                                            false
                                                        showPointsWorth(cartTotal.toString())
                                                    } else {
                                                        binding.etCoupon.isEnabled =
                                                            false
                                                        binding.etCoupon.setText(
                                                            (maxLimit * cartQuantity).toString()
                                                        )
                                                        showPointsWorth(
                                                            (pointsToAmountText(
                                                                (maxLimit * cartQuantity),
                                                                ratioString
                                                            ))
                                                        )
                                                    }
                                                }
                                            }
                                        } else {
                                            // No positive pointsLimit applies, so the balance is
                                            // compared directly with cart points and the quantity
                                            // cap.
                                            if (cartPoints >= this.availablePoints) {
                                                if ((maxLimit * cartQuantity) >= this.availablePoints) {
                                                    binding.etCoupon.setText(
                                                        availablePoints.toString()
                                                    )
                                                    binding.etCoupon.isEnabled = false
                                                    showPointsWorth(
                                                        (pointsToAmountText(
                                                            availablePoints,
                                                            ratioString
                                                        ))
                                                    )
                                                } else {
                                                    binding.etCoupon.setText(
                                                        ((maxLimit * cartQuantity).toString())
                                                    )
                                                    binding.etCoupon.isEnabled = false
                                                    showPointsWorth(
                                                        (pointsToAmountText(
                                                            (maxLimit * cartQuantity),
                                                            ratioString
                                                        ))
                                                    )
                                                }
                                            } else {
                                                // When the quantity cap is at least cartPoints, the
                                                // cart's own point value is pre-filled; otherwise
                                                // the cap is used and its worth is converted back
                                                // through the ratio.
                                                if ((maxLimit * cartQuantity) >= cartPoints) {
                                                    val points =
                                                        amountToPoints(
                                                            cartAmount,
                                                            ratioString
                                                        )
                                                    binding.etCoupon.isEnabled = false
                                                    binding.etCoupon.setText(
                                                        (points).toString()
                                                    )
                                                    showPointsWorth(cartTotal.toString())
                                                } else {
                                                    binding.etCoupon.setText(
                                                        (maxLimit * cartQuantity).toString()
                                                    )
                                                    binding.etCoupon.isEnabled = false
                                                    showPointsWorth(
                                                        (pointsToAmountText(
                                                            (maxLimit * cartQuantity),
                                                            ratioString
                                                        ))
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        // No positive per-item cap applies, so only pointsLimit,
                                        // the balance and cart points bound the value.
                                        if (pointsLimit > INITIAL_VALUE) {
                                            if (availablePoints >= pointsLimit) {
                                                // With balance 800, pointsLimit 500 and cartPoints
                                                // 600, this pre-fills 500; with cartPoints 300 the
                                                // next branch pre-fills 300.
                                                if (cartPoints >= pointsLimit) {
                                                    binding.etCoupon.setText(pointsLimit.toString())
                                                    binding.etCoupon.isEnabled = false
                                                    showPointsWorth(
                                                        (pointsToAmountText(
                                                            pointsLimit,
                                                            ratioString
                                                        ))
                                                    )
                                                } else {
                                                    val points =
                                                        amountToPoints(cartAmount, ratioString)
                                                    binding.etCoupon.setText(
                                                        points.toString()
                                                    )
                                                    binding.etCoupon.isEnabled = false
                                                    showPointsWorth(cartTotal.toString())
                                                }
                                            } else {
                                                if (cartPoints >= availablePoints) {
                                                    binding.etCoupon.setText(
                                                        availablePoints.toString()
                                                    )
                                                    binding.etCoupon.isEnabled = false
                                                    showPointsWorth(
                                                        (pointsToAmountText(
                                                            availablePoints,
                                                            ratioString
                                                        ))
                                                    )
                                                } else {
                                                    val points =
                                                        amountToPoints(cartAmount, ratioString)
                                                    binding.etCoupon.setText(
                                                        points.toString()
                                                    )
                                                    binding.etCoupon.isEnabled = false
                                                    showPointsWorth(cartTotal.toString())
                                                }
                                            }
                                        } else {
                                            // No limits apply, so the value is the smaller of the
                                            // balance and cart points. For example, balance 200
                                            // and cartPoints 350 give 200.
                                            if (cartPoints >= availablePoints) {
                                                binding.etCoupon.setText(
                                                    availablePoints.toString()
                                                )
                                                binding.etCoupon.isEnabled = false
                                                showPointsWorth(
                                                    (pointsToAmountText(
                                                        availablePoints,
                                                        ratioString
                                                    ))
                                                )
                                            } else {
                                                val points =
                                                    amountToPoints(cartAmount, ratioString)
                                                binding.etCoupon.setText(
                                                    points.toString()
                                                )
                                                binding.etCoupon.isEnabled = false
                                                showPointsWorth(cartTotal.toString())
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // The field is disabled here, so the button can only be used with
                                // whatever text it already held.
                                binding.etCoupon.hint = "No reward points"
                                binding.etCoupon.isEnabled = false
                                showCouponError("No reward points")
                            }
                        }
                    } else {
                        // Unlike the branch above, this one does not change the field's enabled
                        // state.
                        binding.etCoupon.hint = "No Rewards Points"
                        showCouponError("No Rewards Points")
                    }

                    // The minimum discount is rounded to two decimals and turned into points
                    // without the half-up rounding. For example, "5" becomes 5.0, and with ratio
                    // parts 100 and 1 the label reads "500.0" and minimumRedeemPoints becomes
                    // 500.0.
                    val discount = rewardsData?.wc_points_rewards_cart_min_discount
                    if (!discount.isNullOrEmpty()) {
                        val minimumDiscount = discount.toFloat()
                        val formattedDiscount = "%.2f".format(Locale.ENGLISH, minimumDiscount)
                        val minDiscount = formattedDiscount.toFloat()
                        val minimumPoints = amountToPointsText(
                            minDiscount.toDouble(),
                            rewardsData?.wc_points_rewards_redeem_points_ratio
                        )
                        binding.tvMinimumPoints.text =
                            resources.getString(R.string.minimum_pointsto_redeem) + ": " + minimumPoints
                        // An empty conversion result, which amountToPointsText returns for a null
                        // ratio, falls back to a minimum of 1 point.
                        minimumRedeemPoints =
                            if (minimumPoints.isNotEmpty()) minimumPoints.toDouble() else 1.0
                    } else {
                        // With no minimum discount configured, the label and the click check both
                        // use 1 point.
                        binding.tvMinimumPoints.text =
                            resources.getString(R.string.minimum_pointsto_redeem) + ": " + 1
                        minimumRedeemPoints = 1.0
                    }
                }

                else -> {
                    // Every non-Success result, Failure or any other state, only shows a toast and
                    // logs; the fields keep their previous state.
                    ToastUtil.error(
                        requireContext(),
                        resources.getString(R.string.plsTry)
                    ).show()
                    ViewUtils.log(
                        RedeemRewardsFragment::class.java.name,
                        "Error in rewards API"
                    )
                }
            }
        }

    }

    /**
     * Hides the status icon and writes a two-colour "Points Worth" line. The currency symbol is
     * read from stored defaults on each call, and totalAmount is appended exactly as given, with
     * no formatting.
     */
    @SuppressLint("SetTextI18n")
    fun showPointsWorth(totalAmount: String) {
        binding.ivCouponStatus.visibility = View.GONE
        binding.tvCouponStatus.text = (Html.fromHtml(
            "<font color=#a1a1a1>Points Worth: </font>" + "<font color=#333333>" + "${
                AppPrefs.getDefaultData(
                    requireContext()
                ).currency_symbol
            }" + totalAmount + "</font>",
            Html.FROM_HTML_MODE_COMPACT
        ))
    }

    /**
     * Builds the discount request from the stored cart and the entered points, then waits for the
     * next new value on discountsResult. A Success stores the discount, passes it to the shared
     * cart model and closes the screen; any other result re-enables the field and shows a toast.
     */
    fun fetchEffectiveDiscount() {
        val cartProducts = AppPrefs.getCartProducts(requireContext())
        val lineItemsRewardsList = ArrayList<LineItemsRewards>()
        for (cartItem in cartProducts) {
            val lineItemsRewards = LineItemsRewards()
            // Lines with id 0 are identified by their variation id; other lines use their product
            // id.
            if (cartItem.id == 0) {
                lineItemsRewards.product_id = cartItem.variationId.toString()
            } else {
                lineItemsRewards.product_id = cartItem.id.toString()
            }
            lineItemsRewards.quantity = cartItem.quantity.toInt()
            lineItemsRewardsList.add(lineItemsRewards)
        }
        // The points are sent as the trimmed raw text, not the parsed number checked in the click
        // handler.
        val model = EffectiveRewardsDiscountModel(
            userId.toString(),
            binding.etCoupon.text.toString().trim(),
            lineItemsRewardsList
        )
        // The !! throws if stored default data has no effective-discount URL; by then the field is
        // already disabled and the progress bar shown.
        val apiUrl = AppPrefs.getDefaultData(requireContext())
            .api_version_info?.api_ams_wc_get_pr_effective_discount?.apiUrl

        val viewModel = this.viewModel
        // The current value is captured before the request so the replayed old value can be
        // recognised below.
        val previousResult = viewModel.discountsResult.value
        viewModel.getEffectiveDiscount(apiUrl!!, model)
        // Dropping earlier observers for this owner stops repeated taps from stacking handlers
        // that would each apply the discount.
        viewModel.discountsResult.removeObservers(viewLifecycleOwner)
        // LiveData delivers its current value to a new observer at once; the identity check skips
        // that stale result so only a response to this request is handled.
        viewModel.discountsResult.observe(viewLifecycleOwner, Observer { result ->
            if (result === previousResult) return@Observer
            binding.progressBar.visibility = View.GONE
            when (result) {
                is ApiResult.Success -> {
                    // Only the first entry of the response is read. Posting it to the
                    // activity-scoped model and then firing Back runs the onCreate callback, which
                    // leaves this screen.
                    effectiveDiscount = result.value[0].effective_discount_value
                    couponApplied = true
                    cartViewModel.message.value = "$effectiveDiscount"
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }

                is ApiResult.Failure -> {
                    // Re-enabling the field lets the user edit the points and try again.
                    binding.etCoupon.isEnabled = true
                    ToastUtil.error(
                        requireContext(),
                        resources.getString(R.string.plsTry)
                    ).show()
                }

                else -> {
                    // Any other result state is treated like a failure.
                    binding.etCoupon.isEnabled = true
                    ToastUtil.error(
                        requireContext(),
                        resources.getString(R.string.plsTry)
                    ).show()

                }
            }
        })

    }


    /**
     * Hides the progress bar, shows the message in the invalid colour with the error icon, and
     * shakes the redeem button. It is used both for the click validation and for the no-points
     * states.
     */
    fun showCouponError(message: String) {
        binding.progressBar.visibility = View.GONE
        binding.tvCouponStatus.text = message
        // The colour is resolved against a new, empty theme from the view's resources, so
        // R.color.invalid is read without the activity theme.
        binding.tvCouponStatus.setTextColor(
            binding.tvCouponStatus.resources.getColor(
                R.color.invalid,
                binding.tvCouponStatus.resources.newTheme()
            )
        )
        binding.ivCouponStatus.visibility = View.VISIBLE
        binding.ivCouponStatus.setImageResource(R.drawable.ic_incorrect)
        val shake: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.error_animation)
        binding.btnRedeemRewards.startAnimation(shake)
    }

    companion object {

        /**
         * Used both as the starting userId and as the threshold above which a redeem limit counts
         * as set.
         */
        const val INITIAL_VALUE = 0

        /**
         * Sums price times quantity over lines whose product is present, has status "publish" and
         * a non-null on_sale flag; other lines add nothing. The sale price is used only when
         * on_sale is true and sale_price is non-empty. Each unit price is first rounded to two
         * decimals, so a sale price of "19.5" with quantity 2 adds 39.0.
         */
        fun calculateCartTotal(cartItemsList: ArrayList<CartProductItem>): Float {
            var totalCartValue = 0f

            // Calculate the total value of the cart
            for (cartItem in cartItemsList) {
                val product = cartItem.originalProduct
                if (product != null) {
                    if (product.status == "publish") {
                        if (product.on_sale != null) {
                            val onSale = product.on_sale
                            val priceSale = product.sale_price
                            val regularPrice = product.price?.toFloat()

                            val productPrice = if (onSale == true && !priceSale.isNullOrEmpty())
                                priceSale.toFloat()
                            else
                                regularPrice

                            // Rounding goes through an English-locale string so the decimal
                            // separator is always a dot when parsed back.
                            val roundedProductPrice = productPrice?.let { "%.2f".format(Locale.ENGLISH, it).toFloat() }
                            // A null regular price on a line that reaches this point makes the !!
                            // throw, which ends the whole calculation.
                            totalCartValue += roundedProductPrice!! * cartItem.quantity.toFloat()
                        }
                    }
                }
            }

            return totalCartValue
        }

        /**
         * Maps a code to a limit in points: 1 converts the cart minimum discount, while 2 and 3
         * both convert the cart maximum discount. It returns 0 when rewardsData is null or the
         * chosen discount text is null or empty. For example, a maximum of "12.5" with ratio parts
         * 10 and 1 gives 12.5 / 1 * 10 + 0.5 = 125.5, truncated to 125. Codes other than 1, 2 and
         * 3 throw NoWhenBranchMatchedException, but only when rewardsData is non-null.
         */
        fun getRedeemPointsLimit(rewardsData: RewardsData?, calledFrom: Int): Int {
            var pointsLimit = 0
            if (rewardsData != null) {
                when (calledFrom) {
                    // Called from Maximum points redeemable per line item
                    3 -> {
                        val maxDiscount = rewardsData.wc_points_rewards_cart_max_discount
                        if (!maxDiscount.isNullOrEmpty()) {
                            val minimumDiscount = maxDiscount.toFloat()
                            val formattedDiscount = "%.2f".format(Locale.ENGLISH, minimumDiscount)
                            val discount = formattedDiscount.toFloat()
                            pointsLimit = amountToPoints(
                                discount.toDouble(),
                                rewardsData.wc_points_rewards_redeem_points_ratio
                            )
                        }
                    }

                    // Called from Minimum amount of points required to redeem
                    1 -> {
                        val minDiscount = rewardsData.wc_points_rewards_cart_min_discount // minimum discount which can be applied
                        if (!minDiscount.isNullOrEmpty()) {
                            val minimumDiscount = minDiscount.toFloat()
                            val formattedDiscount = "%.2f".format(Locale.ENGLISH, minimumDiscount)
                            val discount = formattedDiscount.toFloat()

                            pointsLimit = amountToPoints(
                                discount.toDouble(),
                                rewardsData.wc_points_rewards_redeem_points_ratio
                            )
                        }
                    }

                    2 -> {
                        val maxDiscount = rewardsData.wc_points_rewards_cart_max_discount
                        if (!maxDiscount.isNullOrEmpty()) {
                            val minimumDiscount = maxDiscount.toFloat()
                            val formattedDiscount = "%.2f".format(Locale.ENGLISH, minimumDiscount)
                            val discount = formattedDiscount.toFloat()
                            pointsLimit = amountToPoints(
                                discount.toDouble(),
                                rewardsData.wc_points_rewards_redeem_points_ratio
                            )
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Stays 0 on every path that skips conversion, which the caller treats as no limit.
            return pointsLimit
        }


        /**
         * Converts money to points by dividing by the ratio's second part and multiplying by its
         * first, both passed through roundOff. Adding 0.5 before toInt, which truncates toward
         * zero, rounds positive results half up. For example, 3.57 with parts 100 and 1 gives
         * 357.5, which becomes 357. A null or empty ratio gives 0; a ratio without ":" fails when
         * the second part is indexed.
         */
        fun amountToPoints(amount: Double, ratio: String?): Int {
            if (!ratio.isNullOrEmpty()) {
                val firstString = ratio.split(":")
                val firstValue = firstString[0].toFloat().roundOff()
                return (amount / firstString[1].toFloat().roundOff() * firstValue + 0.5).toInt()
            }
            return 0
        }

        @JvmStatic
        fun amountToPointsText(amount: Double, ratio: String?): String {
            ratio?.let {
                val firstString = it.split(":")
                val firstValue = firstString[0].toFloat().roundOff()
                return (amount / firstString[1].toFloat().roundOff() * firstValue).toString()
            }
            return ""
        }


        /**
         * The inverse conversion, points divided by the ratio's first part and multiplied by its
         * second. For example, 250 points with parts 100 and 1 gives 2.5 before the final
         * roundOff. A null ratio gives "".
         */
        fun pointsToAmountText(points: Int, ratio: String?): String {
            ratio?.let {
                val firstString = it.split(":")
                val firstValue = firstString[1].toFloat().roundOff()
                val pointsWorth =
                    points / firstString[0].toFloat().roundOff() * firstValue
                // roundOff is applied to the result before it is turned into text, so the
                // displayed worth is the rounded value.
                return pointsWorth.roundOff().toString()
            }
            return ""
        }

    }
}
