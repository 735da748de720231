/*
 * Shows the result of a payment, chosen by the boolean "is_success" argument. onViewCreated picks
 * the icon and texts for that result. On success it also removes the saved cart products from
 * shared preferences and sets values on two view models shared with the host activity. The action
 * button's text depends on the result, and its clicks go to a ClickListener. The home text
 * restarts HomeActivity in a fresh task. createBinding builds the view binding by hand before any
 * of this runs.
 */
package dashboard

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.belrenia.android.R
import app.belrenia.android.ui.activities.HomeActivity
import app.login.ClickListener
import androidx.fragment.app.activityViewModels
import app.repository2.ApiBackedRepository
import app.viewmodel2.AppConfigViewModel
import app.viewmodel2.CartViewModel
import app.viewmodel2.ProductDetailViewModel
import app.repository.AppPrefs
import utils.ViewUtils
import app.databinding.TransactionBinding
import com.appmysite.baselibrary.button.AMSButtonView
import base.BaseFragment

class TransactionFragment :
    BaseFragment<AppConfigViewModel, TransactionBinding>() {

    /**
     * activityViewModels returns instances owned by the host activity, so values set here are seen
     * by other fragments of that activity.
     */
    private val mainViewModel by activityViewModels<CartViewModel>()
    private val paymentViewModel by activityViewModels<ProductDetailViewModel>()

    override fun createBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?
    ): TransactionBinding {
        val view = inflater.inflate(R.layout.fragment_transaction, parent, false)
        // i always holds the ID of the view being looked up, so the exception below names the
        // first missing one; if tv_home is absent, i is still R.id.tv_home when the lookups stop.
        var i = R.id.btn_action
        val amsButtonView = ViewUtils.findChildViewById(view, R.id.btn_action) as AMSButtonView?
        if (amsButtonView != null) {
            i = R.id.iv_transaction_status
            val imageView = ViewUtils.findChildViewById(
                view,
                R.id.iv_transaction_status
            ) as ImageView?
            if (imageView != null) {
                i = R.id.tv_home
                val textView = ViewUtils.findChildViewById(view, R.id.tv_home) as TextView?
                if (textView != null) {
                    i = R.id.tv_message
                    val textView1 = ViewUtils.findChildViewById(view, R.id.tv_message) as TextView?
                    if (textView1 != null) {
                        i = R.id.tv_transaction_label
                        val textView2 = ViewUtils.findChildViewById(
                            view,
                            R.id.tv_transaction_label
                        ) as TextView?
                        if (textView2 != null) {
                            // The layout's root view is cast to FrameLayout, which throws
                            // ClassCastException if the root is another type.
                            return TransactionBinding(
                                view as FrameLayout,
                                amsButtonView,
                                imageView,
                                textView,
                                textView1,
                                textView2
                            )
                        }
                    }
                }
            }
        }
        val resourceName =
            view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun createPresenter(): ApiBackedRepository {
        // The repository is built on the apiService supplied by BaseFragment.
        return ApiBackedRepository(apiService)
    }

    override fun getViewModelClass(): Class<AppConfigViewModel> {
        return AppConfigViewModel::class.java
    }

    override fun onViewCreated(view: View,aSavedInstanceState: Bundle?) {
        super.onViewCreated(view, aSavedInstanceState)
        val isTypeSuccess = arguments?.getBoolean("is_success")
        // getBoolean returns false for a missing key, but with no arguments Bundle at all
        // isTypeSuccess is null and !! throws.
        if (isTypeSuccess!!){
            binding.transactionStatusIcon.setImageResource(R.drawable.ic_transaction_success)
            binding.messageText.setText(
                resources.getString(
                    R.string.order_rceived
                )
            )
            binding.labelText.setText(
                resources.getString(
                    R.string.thank_you
                )
            )
            AppPrefs.getInstance()!!
            // Mode 0 is Context.MODE_PRIVATE, and apply() writes the removal of "cart_products" to
            // disk in the background.
            val appPrefs = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
            appPrefs.edit().remove("cart_products").apply()
            // setValue must be called on the main thread, which is where onViewCreated runs.
            paymentViewModel.error.setValue(true)

            mainViewModel.flagG.value = true
        } else
        {
            binding.transactionStatusIcon.setImageResource(R.drawable.ic_transaction_fail)
            binding.messageText.setText(
                resources.getString(
                    R.string.failed_payment
                )
            )
            binding.labelText.setText(
                resources.getString(
                    R.string.failed
                )
            )
        }

        binding.btnAction.apply {
            // isTypeSuccess is smart-cast to non-null after the !! above, so a success shows
            // view_Orders and a failure shows myOrders.
            var btnText = if (isTypeSuccess) resources.getString(R.string.view_Orders) else resources.getString(R.string.myOrders)
            setButtonText(btnText)
            // The listener receives the code 14 and this fragment.
            setOnClickListener(ClickListener(14, this@TransactionFragment))
        }

        binding.homeText.setOnClickListener {
            startActivity(Intent(requireActivity(), HomeActivity::class.java).apply {
                // Together these flags clear the existing task before HomeActivity starts, so
                // going back does not return to this screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
    }

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
