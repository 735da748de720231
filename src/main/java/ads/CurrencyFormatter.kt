package ads

import android.text.Html
import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Price text helpers of ShopHelper and the product cards; as a click listener it takes a card's clicks on its cart
 * area so that they don't open the product.
 */
class CurrencyFormatter : View.OnClickListener {
    override fun onClick(v: View) = Unit

    companion object {
        /** The store's currency symbol, sent as an HTML entity such as `&#36;`. */
        fun formatSymbol(currencySymbol: String?): String =
            Html.fromHtml(currencySymbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()

        fun roundToDecimals(value: Float, decimals: Int, decimalSeparator: String): Float =
            BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toFloat()

        /** [shown] after the decoded currency symbol. */
        fun formatPrice(amount: String?, currencySymbol: String?, shown: String?): String =
            formatSymbol(currencySymbol) + (shown ?: amount ?: "")

        fun parseAmount(amount: String?): Double = amount?.trim()?.toDoubleOrNull() ?: 0.0
    }
}
