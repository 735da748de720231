// Stand-in for the app builder's UI library (not served by any registry): the paged product
// cards of its list view (image, name, prices, stock, discount and cart buttons).
package custompost

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.appmysite.baselibrary.custompost.AMSPostListView
import menu.product.ItemPosition

class AMSPagedProductAdapter(
    private val view: AMSPostListView
) : PagingDataAdapter<ItemPosition, AMSPagedProductAdapter.Holder>(Diff) {

    var isGrid: Boolean = false

    class Holder(
        val root: LinearLayout,
        val image: ImageView,
        val title: TextView,
        val oldPrice: TextView,
        val price: TextView,
        val badge: TextView,
        val stock: TextView,
        val minus: TextView,
        val count: TextView,
        val plus: TextView,
        val add: TextView,
        val cart: LinearLayout
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        fun dp(v: Int) = (v * density).toInt()
        val root = LinearLayout(context)
        root.orientation = if (isGrid) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        root.setPadding(dp(8), dp(8), dp(8), dp(8))
        root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        val side = dp(if (isGrid) 140 else 88)
        root.addView(image, LinearLayout.LayoutParams(if (isGrid) LinearLayout.LayoutParams.MATCH_PARENT else side, side))
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        texts.setPadding(dp(8), 0, dp(8), 0)
        val badge = TextView(context)
        badge.setTextColor(Color.WHITE)
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        badge.setPadding(dp(4), 0, dp(4), 0)
        val title = TextView(context)
        title.setTextColor(Color.BLACK)
        title.setTypeface(title.typeface, Typeface.BOLD)
        title.maxLines = 2
        val prices = LinearLayout(context)
        val oldPrice = TextView(context)
        oldPrice.setTextColor(Color.GRAY)
        oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        oldPrice.setPadding(0, 0, dp(6), 0)
        val price = TextView(context)
        price.setTextColor(Color.BLACK)
        prices.addView(oldPrice)
        prices.addView(price)
        val stock = TextView(context)
        stock.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        val cart = LinearLayout(context)
        cart.gravity = Gravity.CENTER_VERTICAL
        fun button(text: String): TextView = TextView(context).also {
            it.text = text
            it.gravity = Gravity.CENTER
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            it.setPadding(dp(10), dp(4), dp(10), dp(4))
        }
        val minus = button("\u2212")
        val count = button("0")
        val plus = button("+")
        val add = button("Add to cart")
        add.setTextColor(Color.parseColor("#1A73E8"))
        cart.addView(minus)
        cart.addView(count)
        cart.addView(plus)
        cart.addView(add)
        texts.addView(badge)
        texts.addView(title)
        texts.addView(prices)
        texts.addView(stock)
        texts.addView(cart)
        root.addView(texts, LinearLayout.LayoutParams(if (isGrid) LinearLayout.LayoutParams.MATCH_PARENT else 0, LinearLayout.LayoutParams.WRAP_CONTENT, if (isGrid) 0f else 1f))
        return Holder(root, image, title, oldPrice, price, badge, stock, minus, count, plus, add, cart)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position) ?: return
        holder.title.text = Html.fromHtml(item.title.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
        val url = item.imageUrl
        if (url.isNullOrEmpty()) holder.image.setImageDrawable(null) else holder.image.load(url)
        holder.oldPrice.text = item.price
        holder.oldPrice.visibility = if (item.onSale && item.price.isNotEmpty() && item.price != "0.0") View.VISIBLE else View.GONE
        holder.price.text = item.salePrice
        holder.badge.visibility = View.GONE
        if (item.discountBadgeEnabled) {
            holder.badge.visibility = View.VISIBLE
            holder.badge.text = if (item.showDiscountPercentage == 1 && item.discountPercentage.isNotEmpty()) item.discountPercentage + "%" else "%"
            runCatching { holder.badge.setBackgroundColor(Color.parseColor(item.discountBadgeBgColor)) }
            runCatching { holder.badge.setTextColor(Color.parseColor(item.discountBadgeTextColor)) }
        }
        holder.stock.text = item.stockStatus
        holder.stock.visibility = if (item.showOutOfStock == 1 && item.stockStatus.isNotEmpty()) View.VISIBLE else View.GONE
        holder.stock.setTextColor(if (item.inStock) Color.parseColor("#1E8E3E") else Color.parseColor("#D93025"))
        // no cart buttons for a product whose stock label says it cannot be bought
        val soldOut = item.stockStatus.isNotEmpty() && !item.inStock
        holder.cart.visibility = if (item.showAddToCartOnListing && item.type == "simple" && !soldOut) View.VISIBLE else View.GONE
        bindCart(holder, item)
        holder.add.setOnClickListener { changeQuantity(holder, item, 1) }
        holder.plus.setOnClickListener { changeQuantity(holder, item, item.quantity + 1) }
        holder.minus.setOnClickListener { changeQuantity(holder, item, item.quantity - 1) }
        holder.root.setOnClickListener { view.listener?.onPostSelected(item, true, holder.bindingAdapterPosition) }
    }

    private fun bindCart(holder: Holder, item: ItemPosition) {
        val inCart = item.inCart && item.quantity > 0
        holder.add.visibility = if (inCart) View.GONE else View.VISIBLE
        holder.minus.visibility = if (inCart) View.VISIBLE else View.GONE
        holder.count.visibility = if (inCart) View.VISIBLE else View.GONE
        holder.plus.visibility = if (inCart) View.VISIBLE else View.GONE
        holder.count.text = item.quantity.toString()
    }

    private fun changeQuantity(holder: Holder, item: ItemPosition, quantity: Int) {
        item.quantity = maxOf(quantity, 0)
        item.inCart = item.quantity > 0
        bindCart(holder, item)
        view.listener?.onCartQuantityChanged(item, true, item.quantity)
    }

    object Diff : DiffUtil.ItemCallback<ItemPosition>() {
        override fun areItemsTheSame(oldItem: ItemPosition, newItem: ItemPosition) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ItemPosition, newItem: ItemPosition) = oldItem == newItem
    }
}
