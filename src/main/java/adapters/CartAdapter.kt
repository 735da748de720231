/*
 * Shows each cart product as a row with its image, name, variation text, quantity and line price,
 * and wires the row's delete, plus and minus icons to listener objects. onCreateViewHolder
 * inflates a row and caches its views in CartViewHolder. onBindViewHolder fills that holder from
 * the item at the position and calls bindPrice. bindPrice reads the shop's thousand separator from
 * stored settings, strips it from the price strings, multiplies by the quantity and renders the
 * result as HTML. Each listener is given this adapter, the item and the position as of that bind.
 */
package adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.ShopHelper
import utils.ViewUtils
import app.belrenia.android.R
import app.belrenia.android.network.models.cart.CartProductItem
import app.belrenia.android.network.models.settings.SettingsDataItem
import app.repository.AppPrefs

class CartAdapter(
    @JvmField val context: Context,
    val items: ArrayList<CartProductItem>,
    @JvmField val quantityListener: (CartProductItem, Boolean, Int, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Finds each child view once when the row is inflated, so rebinding a recycled row only sets
     * values.
     */
    class CartViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val productImage: ImageView = view.findViewById(R.id.img_product_image)
        val productName: TextView = view.findViewById(R.id.tv_product_name)
        val productCost: TextView = view.findViewById(R.id.tv_product_cost)
        /**
         * Exposed as a plain field so Java code can reach it without a getter.
         */
        @JvmField val productQuantity: TextView = view.findViewById(R.id.tv_product_quantity)
        val productVariations: TextView = view.findViewById(R.id.tv_product_variations)
        val deleteButton: ImageView = view.findViewById(R.id.iv_delete)
        val plusButton: ImageView = view.findViewById(R.id.iv_plus)
        val minusButton: ImageView = view.findViewById(R.id.iv_minus)


    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CartViewHolder instances.
        val productHolder = holder as CartViewHolder
        val item = items[position]
        // The quantity string parsed as a float is the multiplier, so the price shown is the total
        // for the row rather than for one unit.
        var unitPrice = item.quantity.toFloat()
            bindPrice(item, holder, unitPrice)


        val image = item.imageUrl
        // A missing image URL is passed on as an empty string rather than null.
        ViewUtils.loadImage(productHolder.productImage, image ?: "")

        val name = item.name
        productHolder.productName.text = name


        val variation = item.attributes
        productHolder.productVariations.text = variation

        // The position is captured at bind time, so these listeners get the index the row had when
        // it was last bound.
        productHolder.deleteButton.setOnClickListener(
            CartQuantityListener(
                this,
                item,
                position
            )
        )
        productHolder.plusButton.setOnClickListener(
            CartIncrementListener(
                item,
                productHolder,
                this,
                position
            )
        )
        productHolder.minusButton.setOnClickListener(
            CartDecrementListener(
                item,
                productHolder,
                this,
                position
            )
        )


        val quantity = item.quantity
        productHolder.productQuantity.text = quantity
    }

    //Price and discount
    fun bindPrice(
        product: CartProductItem,
        holder: CartViewHolder,
        unitPrice: Float
    ) {
        val defaultData = AppPrefs.getDefaultData(context)
        val settings = AppPrefs.getSettingsData(context)
        val arrayList = ArrayList<SettingsDataItem>()
        // Only the first settings entry with this id is used.
        settings!!.forEach {
            if (it.id.equals("woocommerce_price_thousand_sep")) arrayList.add(it)
        }

        var thousandSeparator = arrayList[0].value.toString()
        // fromHtml turns an HTML entity such as "&#44;" into the character itself, so it can match
        // the separator in the price text.
        thousandSeparator = Html.fromHtml(thousandSeparator, Html.FROM_HTML_MODE_COMPACT).toString()


        val decimalList = ArrayList<SettingsDataItem>()
        settings.forEach {
            if (it.id.equals("woocommerce_price_decimal_sep")) decimalList.add(it)
        }

        var decimalSeparator = decimalList[0].value.toString()
        decimalSeparator = Html.fromHtml(decimalSeparator, Html.FROM_HTML_MODE_COMPACT).toString()


        try {
            var regularPrice = 0f
            if (product.price.isNotEmpty()) {
                // The separator is removed before parsing. For example, price "1,250.00" with
                // separator "," becomes "1250.00"; if parsePrice yields 1250.0 and the quantity is
                // "2", regularPrice is 2500.0.
                regularPrice = ShopHelper.parsePrice(
                    context,
                    product.price.replace(
                        thousandSeparator, "")
                ) * unitPrice
            }

            var offerPrice = 0f
            if (product.oldPrice.isNotEmpty()) {
                offerPrice = ShopHelper.parsePrice(
                    context,
                    product.oldPrice.replace(
                        thousandSeparator,
                        ""
                    )
                ) * unitPrice
            }

            // Zero acts as the marker for no old price: an empty oldPrice, or one that parses to
            // zero, shows only the regular price in dark gray.
            if (offerPrice == 0f) {
                holder.productCost.text = Html.fromHtml(
                    "<font color=#333333>${defaultData.currency_symbol}" +
                            String.format("%.2f", regularPrice) +
                            "</font>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                // The old price comes first, struck through in light gray, then the current price.
                // %.2f follows the default locale, so 2500.0 prints as "2500.00" in an English
                // locale.
                holder.productCost.text =
                    Html.fromHtml(
                        "<s><font color=#a1a1a1>${defaultData.currency_symbol}" +
                                String.format("%.2f", offerPrice) +
                                "</font></s> " +
                                "<font color=#333333>${defaultData.currency_symbol}" +
                                String.format("%.2f", regularPrice) +
                                "</font>",
                        Html.FROM_HTML_MODE_COMPACT
                    )
            }
        } catch (e: Exception) {
            // Any parse or format failure leaves the cost blank rather than showing a partial
            // value.
            holder.productCost.text = ""
            e.printStackTrace()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params from XML apply.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cart_product_list_background, parent, false)


        return CartViewHolder(view)
    }
}
