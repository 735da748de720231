package dashboard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.belrenia.android.network.models.asyncDashboard.Value

/** The add-to-cart icon of a related product row: one piece goes to the cart and the count with its +/- appears. */
class AddToCartClickListener(
    private val addToCart: ImageView,
    private val plus: ImageView,
    private val minus: ImageView,
    private val count: TextView,
    private val value: Value,
    private val fragment: ProductDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        addToCart.visibility = View.GONE
        count.visibility = View.VISIBLE
        count.text = "1"
        plus.visibility = View.VISIBLE
        minus.visibility = View.VISIBLE
        fragment.updateCart(value, 1)
    }
}
