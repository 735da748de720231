/*
 * Binds product entries to the rows of a RecyclerView, inflating either a grid or a list row
 * layout according to the isGrid flag fixed at construction. The adapter hands ProductDiffCallback
 * to its base class, which compares items by id and then by full equality. onBindViewHolder reads
 * one ItemPosition and fills the description, image, stock label, price line, rating, cart
 * controls and discount badge of a ProductViewHolder. Each tap is routed to a listener object that
 * receives the holder or the adapter, the current item and a fixed number.
 */
package menu.product

import adapters.PlusClickHandler
import adapters.ViewClickListener
import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.ui.gradient.ImageUtils
import lists.ListAdapterBase
import dashboard.DateClickListener
import dashboard.MultiDialogClickListener

class MenuProductAdapter(
    val context: Context,
    val isGrid: Boolean,
    val actionListener: (ItemPosition, Boolean, Int) -> Unit,
) : ListAdapterBase<ItemPosition, RecyclerView.ViewHolder>(ProductDiffCallback) {

    /**
     * Two items count as the same entry when their ids match. Their contents count as unchanged
     * only when the whole items are equal, which for a data class compares every constructor
     * field.
     */
    object ProductDiffCallback : DiffUtil.ItemCallback<ItemPosition>() {

        override fun areItemsTheSame(oldItem: ItemPosition, newItem: ItemPosition): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ItemPosition, newItem: ItemPosition): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * viewType is ignored, so every row in one adapter uses the same layout. Both layouts must
     * contain every view id that ProductViewHolder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (isGrid) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.menu_product_grid, parent, false)
            ProductViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.menu_product_list, parent, false)
            ProductViewHolder(view)
        }


    }


    /**
     * Most views get a value on both sides of each branch because recycled rows keep whatever an
     * earlier item set on them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProductViewHolder
        val currentItem = getItem(position) as ItemPosition
        // The whole row forwards taps to the adapter with code 10 and the bound item.
        viewHolder.gridItems.setOnClickListener(ViewClickListener(this, 10, currentItem))
        currentItem.description?.let {
            val htmlAsSpanned = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
            viewHolder.description.text = htmlAsSpanned
        }
        if (currentItem.isStarred) {
            viewHolder.star.visibility = View.VISIBLE
        } else {
            viewHolder.star.visibility = View.GONE
        }
        viewHolder.cartLayout.setOnClickListener { }

        // Cloning copies the container's current constraints, so only the image ratio changes when
        // the set is applied back. For example, "16:9" sets that ratio, and an empty string falls
        // back to a square "1:1".
        val constraintSet = ConstraintSet()
        constraintSet.clone(viewHolder.imageContainer)
        val aspectRatioStr = currentItem.aspectRatio
        if (aspectRatioStr.isNotEmpty()) {
            constraintSet.setDimensionRatio(viewHolder.image.id, aspectRatioStr)
        } else {
            constraintSet.setDimensionRatio(viewHolder.image.id, "1:1")
        }
        constraintSet.applyTo(viewHolder.imageContainer)

        val imageUrl = currentItem.imageUrl

        // Converts 4 dp to pixels for the current screen. At a density of 2.0 this gives 8 px,
        // which becomes the card radius for soft corners.
        val cornerRadiusDp = 4f
        val dimensionRadiusPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        cornerRadiusDp,
        context.resources.displayMetrics
        )
        val radiusFloat = dimensionRadiusPx
        // Clears the picture when there is no URL, so a recycled row does not keep showing another
        // product's image.
        if (imageUrl == null) viewHolder.image.setImageDrawable(null)
        imageUrl?.let {
            // Only "soft_corner" passes 4 to the loader and rounds the card. "sharp_corner" and
            // any other value use 0 and a square card.
            when (currentItem.cornerStyle) {
                "soft_corner" -> {
                    ImageUtils.loadImage(context, imageUrl, viewHolder.image, 4)
                    viewHolder.card.radius = radiusFloat
                }
                "sharp_corner" -> {
                    ImageUtils.loadImage(context, imageUrl, viewHolder.image, 0)
                    viewHolder.card.radius = 0f
                }
                else -> {
                    ImageUtils.loadImage(context, imageUrl, viewHolder.image, 0)
                    viewHolder.card.radius = 0f
                }
            }
        }
        if (currentItem.centerCrop) {
            viewHolder.image.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            viewHolder.image.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        // The stock label is shown only when showOutOfStock is 1 and the status text is non-empty.
        // Its colour and background still follow inStock even when the text is empty.
        if (currentItem.showOutOfStock == 1) {
            if (currentItem.stockStatus.isNotEmpty()) {
                viewHolder.stock.visibility = View.VISIBLE
                viewHolder.stock.text = currentItem.stockStatus
            } else {
                viewHolder.stock.visibility = View.GONE
            }
            if (currentItem.inStock) {
                viewHolder.stock.background = ContextCompat.getDrawable(context,R.drawable.in_stock_background)
                viewHolder.stock.setTextColor(Color.parseColor("#58D16C"))
            } else {
                viewHolder.stock.setTextColor(Color.parseColor("#ff0000"))
                viewHolder.stock.background = ContextCompat.getDrawable(context,R.drawable.out_of_stock_background)
            }
        } else {
            viewHolder.stock.visibility = View.GONE
        }

        // Prices that are not valid numbers count as zero
        val priceStr = currentItem.priceValue
        val price = priceStr.toFloatOrNull() ?: 0f

        // A currency symbol that is null becomes an empty prefix, so the label shows only the
        // rounded number.
        val offerPriceStr = currentItem.salePriceValue
        val offerPrice = offerPriceStr.toFloatOrNull() ?: 0f
        val currency = currentItem.currencySymbol ?: ""
        val priceString = currency + ImageUtils.roundToTwoDecimals(price)
        val offerPriceString = currency + ImageUtils.roundToTwoDecimals(offerPrice)

        // A sale price is used when its text is present and parses to a non-zero value. With a
        // non-zero regular price and onSale set, the regular price is shown struck through in grey
        // before the sale price. For example, price "20" and sale "15" give the struck-out 20
        // followed by 15. Otherwise only the sale price is shown.
        if (!currentItem.salePrice.isNullOrEmpty() && offerPrice != 0f) {
            if (price != 0f && currentItem.onSale) {
                viewHolder.date.text =
                    Html.fromHtml("<s><font color='#a1a1a1'>" + priceString + "</font></s><font color='#000000'> " + offerPriceString + "</font>", Html.FROM_HTML_MODE_COMPACT)
            } else {
                viewHolder.date.text =
                    Html.fromHtml("<font color='#000000'> " + offerPriceString + "</font>" , Html.FROM_HTML_MODE_COMPACT)
            }
        } else if(!currentItem.price.isNullOrEmpty() && price != 0f) {
            viewHolder.date.text = Html.fromHtml("<font color='#000000'>" + priceString + "</font>", Html.FROM_HTML_MODE_COMPACT)
        } else {
            viewHolder.date.text = ""
        }

        if(currentItem.showRating) {
            viewHolder.ratingBar.visibility = View.VISIBLE
            viewHolder.ratingCount.visibility = View.VISIBLE
            // A ratingCount of 12 is shown as "(12)". A null count gives an empty label while the
            // stars stay visible.
            val ratingStr = currentItem.ratingCount?.toString()
            if (!ratingStr.isNullOrEmpty()) {
                viewHolder.ratingCount.text = "(${currentItem.ratingCount})"
            } else viewHolder.ratingCount.text = ""
            if(!currentItem.averageRating.isNullOrEmpty()) {
                viewHolder.ratingBar.rating = currentItem.averageRating.toFloat()

            }
        } else {
            viewHolder.ratingBar.visibility = View.GONE
            viewHolder.ratingCount.visibility = View.GONE
        }

        // The cart area appears only for in-stock items of type "simple" when listing carts are
        // enabled. INVISIBLE rather than GONE keeps its space, so rows stay the same height.
        if (currentItem.showAddToCartOnListing) {
            val mCartType = currentItem.type
            if (!mCartType.isNullOrEmpty() && mCartType == "simple" && currentItem.inStock) {
                viewHolder.cartLayout.visibility = View.VISIBLE
            } else {
                viewHolder.cartLayout.visibility = View.INVISIBLE
            }
        } else {
            viewHolder.cartLayout.visibility = View.INVISIBLE
        }
        // The cart area forwards taps with code 9 and the bound item.
        viewHolder.cartLayout.setOnClickListener(ViewClickListener(viewHolder, 9, currentItem))

        val inCart = currentItem.inCart
        val minus = viewHolder.minus
        val plus = viewHolder.plus
        val cartText = viewHolder.cartText
        val addToCart = viewHolder.addToCart

        // An item in the cart with a quantity of 3 shows "3" between the plus and minus buttons. A
        // quantity of 0 falls back to the single add button even when inCart is set.
        if (inCart && currentItem.quantity > 0) {
            addToCart.visibility = View.GONE
            cartText.visibility = View.VISIBLE
            cartText.text = currentItem.quantity.toString()
            plus.visibility = View.VISIBLE
            minus.visibility = View.VISIBLE
        } else {
            addToCart.visibility = View.VISIBLE
            cartText.visibility = View.GONE
            plus.visibility = View.GONE
            minus.visibility = View.GONE
        }
        // Add and plus both pass the number 2 and minus passes 1, each together with the holder,
        // the adapter and the item.
        addToCart.setOnClickListener(DateClickListener(viewHolder, this, currentItem, 2))
        plus.setOnClickListener(PlusClickHandler(viewHolder, currentItem, this, 2))
        minus.setOnClickListener(MultiDialogClickListener(viewHolder, this, currentItem, 1))


        // The badge background is tinted from the item's colour string, and the text colour is set
        // on every path.
        if (currentItem.discountBadgeEnabled) {
            viewHolder.percentageCard.visibility = View.VISIBLE
            viewHolder.percentageCard.background.setTint(Color.parseColor(currentItem.discountBadgeBgColor))
            // When showDiscountPercentage is 0 the badge shows only "%". Otherwise a percentage of
            // "15" shows "15%", and an empty or zero percentage also falls back to "%".
            if (currentItem.showDiscountPercentage == 0) {
                viewHolder.discountPercent.text = "%"
                viewHolder.discountPercent.setTextColor(Color.parseColor(currentItem.discountBadgeTextColor))
            } else {
                if (currentItem.discountPercentage.isNotEmpty() &&  currentItem.discountPercentage.toInt() != 0) {
                    viewHolder.discountPercent.setTextColor(Color.parseColor(currentItem.discountBadgeTextColor))
                    viewHolder.discountPercent.text = currentItem.discountPercentage + "%"
                } else {
                    viewHolder.discountPercent.text = "%"
                    viewHolder.discountPercent.setTextColor(Color.parseColor(currentItem.discountBadgeTextColor))
                }
            }
        } else {
            viewHolder.percentageCard.visibility = View.GONE
        }

    }

    /**
     * Looks up every child view once when the row is created, so binding does not search the view
     * tree again.
     */
    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val description: TextView = view.findViewById(R.id.postDescView)
        val date: TextView = view.findViewById(R.id.postDateView)
        val image: ImageView = view.findViewById(R.id.postImageView)
        val card: androidx.cardview.widget.CardView = view.findViewById(R.id.postCardView)
        val imageContainer: androidx.constraintlayout.widget.ConstraintLayout = view.findViewById(R.id.cl_product_image)
        val gridItems: RelativeLayout = view.findViewById(R.id.grid_view_items)
        val star: ImageView = view.findViewById(R.id.img_post_star)
        val stock: TextView = view.findViewById(R.id.tv_stock)
        val cartLayout: RelativeLayout = view.findViewById(R.id.rl_cart)
        val ratingCount: TextView = view.findViewById(R.id.tv_rating_count)
        val ratingBar: RatingBar = view.findViewById(R.id.rb_product_rating)
        val addToCart: ImageView = view.findViewById(R.id.iv_add_to_cart)
        val minus: ImageView = view.findViewById(R.id.iv_minus)
        val plus: ImageView = view.findViewById(R.id.iv_plus)
        val cartText: TextView = view.findViewById(R.id.tv_cart)
        val percentageCard: androidx.cardview.widget.CardView = view.findViewById(R.id.cv_post_percentage)
        val discountPercent: TextView = view.findViewById(R.id.tv_discount_percent)

        /** A tap on the card outside its cart buttons counts as a tap on the card. */
        fun onItemClick(item: ItemPosition) {
            gridItems.performClick()
        }

    }
}
