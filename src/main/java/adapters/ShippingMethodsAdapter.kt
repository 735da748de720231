/*
 * Lists shipping methods as radio rows. Each row shows the method's title and, when the method
 * costs something, its cost plus tax formatted by the store's price settings. Each bind reads the
 * settings list from AppPrefs and picks the decimal separator, number of decimals and thousand
 * separator by id, taking the first match of each. The item's isChecked flag sets the selection
 * state, and taps are reported through onMethodSelected.
 */
package adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.shipping.ShippingMethodResponse
import app.repository.AppPrefs
import ads.ShopHelper
import ads.CurrencyFormatter

class ShippingMethodsAdapter(
    private val context: Context,
    itemList : List<ShippingMethodResponse>,
    val onMethodSelected: (ShippingMethodResponse) -> Unit,
) : RecyclerView.Adapter<ShippingMethodsAdapter.ShippingMethodViewHolder>() {

    val shippingMethods: List<ShippingMethodResponse> = itemList

    override fun getItemCount(): Int = shippingMethods.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingMethodViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shipping_method_background, parent, false)
        return ShippingMethodViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShippingMethodViewHolder, position: Int) {
        val currentItem = shippingMethods[position]
        val appPrefs = AppPrefs.getInstance()
        val settings = AppPrefs.getSettingsData(context)
        val sep = settings?.filter {
            it.id == "woocommerce_price_decimal_sep"
        }!!
        // The separator passes through Html.fromHtml so that any entities in the stored value
        // become plain characters.
        val separatorSet = Html.fromHtml(sep[0].value.toString() ?: "", Html.FROM_HTML_MODE_COMPACT).toString()

        val noOfDecimals = settings.filter {
            it.id == "woocommerce_price_num_decimals"
        }

        val noOfDecimalsSet = noOfDecimals[0].value.toString()
        // The decimal count is parsed with toInt, so this setting must hold only digits.
        val noOfDecimalsSetInt = noOfDecimalsSet.toInt()

        // value for thousand separator
        val thousandSeparator = settings.filter {
            it.id == "woocommerce_price_thousand_sep"
        }
        val thousandSeparatorSet = Html.fromHtml(thousandSeparator[0].value.toString() ?: "", Html.FROM_HTML_MODE_COMPACT).toString()

        // Cost and tax are rounded separately to the configured decimals with the decimal
        // separator. The two results are combined and then grouped with the thousand separator.
        val productCost = ShopHelper.formatWithSeparator((CurrencyFormatter.roundToDecimals(currentItem.cost.toFloat(), noOfDecimalsSetInt,separatorSet) +
                CurrencyFormatter.roundToDecimals(currentItem.tax.toFloat(), noOfDecimalsSetInt,separatorSet)),thousandSeparatorSet)

        // The price suffix, with the default currency symbol, appears only when cost plus tax is
        // above zero; free methods show the title alone.
        if (currentItem.cost.toFloat() + currentItem.tax.toFloat() > 0)
            holder.titleView.text =  currentItem.title + Html.fromHtml(" ( ${AppPrefs.getInstance().getDefaultData(context).currency_symbol} $productCost )", Html.FROM_HTML_MODE_COMPACT)
        else
            holder.titleView.text =  currentItem.title
        // isChecked is set on every bind so a recycled row shows the current item's state rather
        // than a previous one.
        holder.radioButton.isChecked = currentItem.isChecked
        holder.radioButton.setOnClickListener {
            onMethodSelected(currentItem)
        }
    }

    inner class ShippingMethodViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView : TextView = view.findViewById(R.id.tv_language)
        val radioButton : RadioButton = view.findViewById(R.id.btn_radio)

    }
}
