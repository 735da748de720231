/*
 * Handles two kinds of click on the cart screen, chosen by clickType. Type 0 returns to the home
 * tab of HomeActivity's bottom bar, or to a new DashboardFragment when no usable home tab is
 * found. Any other type removes applied rewards: it hides the rewards views, shows a zero amount,
 * clears the view model's message and then recomputes the total.
 */
package dashboard

import android.text.Html
import android.view.View
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.FragmentCartBinding

class MenuAndRewardsClickListener(
    private val host: CartFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                var indexOf = -1
                val bottomMenuItemsByPosition =
                    (host.activity as HomeActivity).bottomMenuItemsByPosition
                val size = bottomMenuItemsByPosition.size
                // The first "home" item counts only within the first five positions
                for (index in 0 until size) {
                    if (bottomMenuItemsByPosition[index]?.item_type == "home") {
                        if (index <= 4) {
                            indexOf = index
                        }
                        break
                    }
                }
                // For example, "home" at index 2 selects tab 2. If "home" is at index 6, or
                // absent, indexOf stays -1 and a DashboardFragment is opened instead.
                if (indexOf == -1) {
                    host.navigateTo(DashboardFragment())
                } else {
                    val homeActivity = host.activity as HomeActivity
                    // The bar highlight and the loaded fragment use the same index so they stay in step.
                    homeActivity.mBinding.amsBottomBar.select(indexOf)
                    homeActivity.loadFragmentAt(indexOf)
                }
            }

            else -> {
                // Any clickType other than 0 takes this branch.
                val binding: FragmentCartBinding =
                    host.binding
                binding.ivRewardsCancel.visibility = View.GONE
                binding.tvRewardsAmount.visibility = View.GONE
                binding.tvRewardsHeading.visibility = View.GONE
                val sb = StringBuilder()
                sb.append("-")
                sb.append(host.defaultData.currency_symbol)
                sb.append('0')
                // The text is parsed as HTML, so a currency symbol stored as an HTML entity shows
                // as its character. For "$" the amount reads "-$0".
                binding.tvRewardsAmount.text = Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_COMPACT)
                host.cartViewModel.message.setValue("0")
                // Called last, after the rewards views and message have been reset.
                host.updateTotal()
            }
        }
    }
}
