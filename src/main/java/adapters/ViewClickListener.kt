/*
 * Routes clicks from many screens through one View.OnClickListener. The integer kind picks a
 * branch, and that branch casts owner and payload to the types it expects before acting. Kinds 1,
 * 2 and 4 make single-choice lists: they mark only the entry matching the clicked one, refresh the
 * adapter, then report the choice. Kind 5 checks and requests a coupon, and kind 7 forwards a
 * click to an icon. The other kinds hand the payload to a fragment, view holder, adapter or
 * callback.
 */
package adapters

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.customerLanguage.CustomerLanguageModel
import app.belrenia.android.network.models.payments.PaymentMethodResponse
import app.belrenia.android.network.models.shipping.ShippingMethodResponse
import app.belrenia.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.button.AMSButtonView
import dashboard.ApplyCouponFragment
import dashboard.DashboardFragment
import dashboard.VariationSelectionFragment
import model.SideMenuItem
import menu.product.ItemPosition
import menu.product.MenuProductAdapter
import app.sidemenu.SideMenuAdapter2
import app.viewmodel2.ApplyCouponViewModel
import app.repository.AppPrefs

/**
 * The kind must match the owner and payload types. A mismatched pairing throws ClassCastException
 * when the view is clicked, not when the listener is built.
 */
class ViewClickListener<T : Any, U : Any>(
    val owner: T,
    val kind: Int,
    val payload: U
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (owner as RecentProductsAdapter).onItemClick(payload as Value)
            1 -> {
                val adapter = owner as LanguageAdapter
                val model = payload as CustomerLanguageModel
                val name = model.name
                for (l in adapter.languages) {
                    // Every entry is reassigned, so only the entries with the clicked name end up
                    // checked and any earlier choice is cleared.
                    l.checked = l.name == name
                }
                adapter.notifyDataSetChanged()
                adapter.onLanguageSelected(model)
            }
            2 -> {
                val adapter = owner as ShippingMethodAdapter
                val method = payload as PaymentMethodResponse
                // Payment entries are matched by title, so two methods sharing a title are checked
                // together.
                val title = method.title!!
                for (m in adapter.methods) {
                    m.checked = m.title == title
                }
                adapter.notifyDataSetChanged()
                adapter.onMethodSelected(method)
            }
            3 -> {
                // At runtime this cast checks only that owner is a two-argument function; the
                // String parameter types are not verified.
                val callback = owner as (String, String) -> Unit
                val value = payload as Value
                // The id is passed in its string form, and a null name is passed as "".
                callback.invoke(value.id.toString(), value.name ?: "")
            }
            4 -> {
                val adapter = owner as ShippingMethodsAdapter
                val method = payload as ShippingMethodResponse
                val title = method.title
                for (m in adapter.shippingMethods) {
                    m.checked = m.title == title
                }
                adapter.notifyDataSetChanged()
                adapter.onMethodSelected(method)
            }
            5 -> {
                val fragment = owner as ApplyCouponFragment
                val button = payload as AMSButtonView
                // Empty input shows the add_coupon message. A code already in the shared view
                // model's applied list shows the duplicate error. Any other code is requested from
                // the server.
                if (fragment.binding.couponInput.text.toString().isNotEmpty()) {
                    // Add Coupon
                    if (fragment.getSharedViewModel().appliedCoupons
                            .filter { it.code == fragment.binding.couponInput.text.toString() }.isEmpty()
                    ) {
                        val viewModel = fragment.viewModel as ApplyCouponViewModel
                        val apiUrl = AppPrefs.getDefaultData(fragment.requireContext()).api_version_info?.api_ams_wc_get_coupon?.apiUrl
                        // The request URL is the stored coupon endpoint plus the trimmed code. For
                        // example, endpoint A and input " SAVE10 " give "A/SAVE10".
                        val baseurl = "${apiUrl!!}/${fragment.binding.couponInput.text.toString().trim()}"

                        viewModel.getCoupon(baseurl)
                    } else {
                        fragment.showError("Coupon Already Applied")
                    }
                } else {
                    fragment.showError(button.resources.getString(R.string.add_coupon))
                }
            }
            6 -> {
                val fragment = owner as DashboardFragment
                val value = payload as Value
                fragment.openProduct(value, "")
            }
            7 -> {
                val icon = owner as ImageView
                val row = payload as RelativeLayout
                // While the icon is showing, the row click is forwarded to the icon's own click
                // handler. Once it is hidden, the row is disabled, so later taps on the row no
                // longer reach this listener.
                if (icon.visibility == View.VISIBLE) {
                    icon.performClick()
                } else {
                    row.isEnabled = false
                }
            }
            8 -> {
                val fragment = owner as VariationSelectionFragment
                val label = payload as TextView
                // The label text is stored as the view model message before the activity replaces
                // the current fragment.
                fragment.viewModel.message.value = label.text.toString()
                (fragment.requireActivity() as HomeActivity).replaceCurrentFragment(fragment)
            }
            9 -> {
                val holder = owner as MenuProductAdapter.ProductViewHolder
                val position = payload as ItemPosition
                holder.onItemClick(position)
            }
            10 -> {
                val adapter = owner as MenuProductAdapter
                val position = payload as ItemPosition
                // Unlike kind 9, which goes through the view holder, this calls the adapter's
                // actionListener directly, with the fixed arguments false and 0.
                adapter.actionListener.invoke(position, false, 0)
            }
            else -> {
                val adapter = owner as SideMenuAdapter2
                val item = payload as SideMenuItem
                // Any exception from the side-menu listener is printed and swallowed, so a failing
                // handler does not crash the click. A null listener makes the call do nothing.
                try {
                    adapter.listener?.onItemSelected(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
