/*
 * Shows each applied coupon as a row with its code, a "you saved" line and a cancel icon.
 * onCreateViewHolder inflates the row and caches its views in CouponViewHolder. onBindViewHolder
 * fills those views from the list entry at that position, using the currency symbol from the
 * stored default data. Cancel taps go back through onCancel with the coupon code and row position,
 * so removing the entry and refreshing the list is up to the caller.
 */
package adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.belrenia.android.R
import app.belrenia.android.network.models.cart.CouponsAppliedProduct
import app.repository.AppPrefs

import java.util.Locale

class CouponsAdapter(
    private val context: Context,
    private val list: ArrayList<CouponsAppliedProduct.CouponProperties>,
    val onCancel: (String, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.coupons_list_background, parent, false)
        return CouponViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CouponViewHolder
        val couponProperties = list[position]
        // Default data is read from AppPrefs on every bind, and only its currency symbol is used
        // here.
        val defaultData = AppPrefs.getInstance().getDefaultData(context)

        // Set coupon name to its code
        viewHolder.couponName.text = couponProperties.code

        // Set saved amount using resource string
        val savedAmount = context.resources.getString(R.string.you_saved) + ": " +
                Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString() +
                String.format(Locale.ENGLISH, "%.2f", couponProperties.amount.toFloat())
        // The text is the localized label, then ": ", then the currency symbol with HTML entities
        // decoded (empty if null), then the amount to two decimals. Locale.ENGLISH keeps the
        // decimal separator a dot, so an amount of 12.5 ends the text with "12.50".
        viewHolder.savedAmount.text = savedAmount

        // Set formatted coupon code
        viewHolder.couponCode.text= Html.fromHtml("<font color=#e4e4e4>Code:</font> <font color=#58d16c>${couponProperties.code}</font>", Html.FROM_HTML_MODE_COMPACT)

        // The position is captured when the row is bound, so the callback receives the index the
        // row had at that time.
        viewHolder.cancelButton.setOnClickListener {
            onCancel(couponProperties.code, position)
        }
         }

    class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val couponName: TextView = itemView.findViewById(R.id.tv_coupon_name)
        val savedAmount: TextView = itemView.findViewById(R.id.tv_saved_amount)
        val couponCode: TextView = itemView.findViewById(R.id.tv_coupon_code)
        val cancelButton: ImageView = itemView.findViewById(R.id.iv_cancel)
        val changeButton: TextView = itemView.findViewById(R.id.tv_coupon_applied)
    }
}
