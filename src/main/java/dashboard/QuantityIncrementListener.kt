package dashboard

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Value

/** "+" of a related product row: one more in the cart, up to the stock when the product manages it. */
class QuantityIncrementListener(
    private val count: TextView,
    private val value: Value,
    private val recyclerView: RecyclerView,
    private val cartLayout: RelativeLayout,
    private val fragment: ProductDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val quantity = count.text.toString().toInt() + 1
        if (value.manage_stock == true && quantity > value.stock_quantity) {
            cartLayout.startAnimation(AnimationUtils.loadAnimation(recyclerView.context, R.anim.error_animation))
            return
        }
        count.text = quantity.toString()
        fragment.updateCart(value, quantity)
    }
}
