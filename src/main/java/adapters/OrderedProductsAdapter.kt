/*
 * Renders an order's line items, one row each, with the image, name, total with the given currency
 * symbol, quantity, optional variation text and a separator. onBindViewHolder reads one LineItem
 * and fills the views cached in OrderedProductViewHolder.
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
import app.belrenia.android.network.models.order.LineItem
import utils.ViewUtils

import java.util.ArrayList

class OrderedProductsAdapter(
    private val lineItems: ArrayList<LineItem>,
    context: Context,
    private val currencySymbol: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = lineItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ordered_products_list_background, parent, false)
        return OrderedProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OrderedProductViewHolder
        val lineItem = lineItems[position]

       // The image is loaded only when both the image and its src are present; otherwise the image
       // view is left as it was.
       lineItem.image?.src?.let { ViewUtils.loadImage(viewHolder.productImage, it) }

        // The symbol and total are joined before HTML parsing, so an entity-encoded symbol renders
        // as its character.
        val formattedCost = Html.fromHtml(currencySymbol + lineItem.total, Html.FROM_HTML_MODE_COMPACT)
        viewHolder.productCost.text = formattedCost

        // A non-empty parent_name is shown instead of the item's own name.
        if (lineItem.parent_name.isNullOrEmpty()) {
            viewHolder.productName.text = lineItem.name
        } else {
            viewHolder.productName.text = lineItem.parent_name
        }

        // Each meta_data entry appends "key: value,". For example, entries Size/M and Color/Red
        // give "Size: M,Color: Red," with a trailing comma.
        var variations = ""
        if (!lineItem.meta_data.isNullOrEmpty()) {
            for (item in lineItem.meta_data!!) {
                variations += item.display_key + ": " + item.display_value + ","
            }
        }

        // An empty string, from null or empty meta_data, hides the variation line. Both branches
        // set visibility, so recycled rows are reset either way.
        if (variations.isEmpty()) {
            viewHolder.productVariations.visibility = View.GONE
        } else {
            viewHolder.productVariations.visibility = View.VISIBLE
            viewHolder.productVariations.text = variations
        }

        viewHolder.productQuantity.text = lineItem.quantity.toString()

        // The separator is hidden only under the last row, so no line is drawn below the final
        // item.
        if (position == lineItems.size - 1) {
            viewHolder.separator.visibility = View.GONE
        } else {
            viewHolder.separator.visibility = View.VISIBLE
        }
    }

    inner class OrderedProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productName: TextView = itemView.findViewById(R.id.tv_product_name)
        val productVariations: TextView = itemView.findViewById(R.id.tv_product_variations)
        val productImage: ImageView = itemView.findViewById(R.id.img_product_image)
        val productQuantity: TextView = itemView.findViewById(R.id.tv_product_quantity)
        val productCost: TextView = itemView.findViewById(R.id.tv_product_cost)
        val separator: View = itemView.findViewById(R.id.vw_separater)
    }
}
