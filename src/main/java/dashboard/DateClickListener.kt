package dashboard

import android.view.View
import menu.product.ItemPosition
import menu.product.MenuProductAdapter

/**
 * The add-to-cart icon of a product card ([kind] 2): one piece goes to the cart, the icon gives way to the
 * count and its +/- buttons, and the list's listener hears of the new quantity.
 */
class DateClickListener(
    private val holder: Any,
    private val adapter: Any,
    private val item: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewHolder = holder as MenuProductAdapter.ProductViewHolder
        val productAdapter = adapter as MenuProductAdapter
        val product = item as ItemPosition
        viewHolder.addToCart.visibility = View.GONE
        viewHolder.cartText.visibility = View.VISIBLE
        viewHolder.cartText.text = "1"
        viewHolder.plus.visibility = View.VISIBLE
        viewHolder.minus.visibility = View.VISIBLE
        productAdapter.actionListener(product, true, 1)
    }
}
