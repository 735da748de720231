/*
 * Fills one product row in a RecyclerView from a Value: image, title, cart controls, stock badge,
 * price, rating and discount badge. The fragment's defaultData theme settings decide the image
 * ratio, which badges appear and their colours. Cart state is read from AppPrefs at bind time to
 * choose between the add button and the quantity counter. Click listeners are created on every
 * bind and given the current Value, the affected views and the fragment. Most visibility toggles
 * set both states because row views are reused for other products.
 */
package dashboard

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import ads.ShopHelper
import utils.ViewUtils
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Value
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest
import app.repository.AppPrefs
import adapters.ItemClickListener
import adapters.ViewClickListener

class ProductItemBinder(
    private val fragment: ProductDetailsFragment,
    private val recyclerView: RecyclerView
) : (Int, Value, List<Value?>, View) -> Unit {

    override fun invoke(
        i: Int,
        value: Value,
        list: List<Value?>,
        view: View
    ) {
        val clProductImage =
            view.findViewById<ConstraintLayout>(R.id.cl_product_image)
        val ivRecomendedProduct =
            view.findViewById<ImageView>(R.id.iv_related_product)
        val tvProductBadge =
            view.findViewById<TextView>(R.id.tv_quantity)
        val ivProductPercentage =
            view.findViewById<ImageView>(R.id.iv_product_percentage)
        val tvProductTitle =
            view.findViewById<TextView>(R.id.tv_product_title)
        val ratingBar =
            view.findViewById<RatingBar>(R.id.rb_product)
        val tvReviewCount =
            view.findViewById<TextView>(R.id.tv_review_count)
        val tvOldPrice = view.findViewById<TextView>(R.id.tv_old_price)
        val tvNewPrice = view.findViewById<TextView>(R.id.tv_new_price)
        val llRating =
            view.findViewById<LinearLayout>(R.id.ll_rating)
        val cvPercentage =
            view.findViewById<CardView>(R.id.cv_product_percentage)
        val tvPercentage =
            view.findViewById<TextView>(R.id.tv_discount_percent)
        val tvPrice =
            view.findViewById<TextView>(R.id.tv_price)
        val ivAddToCart =
            view.findViewById<ImageView>(R.id.iv_add_to_cart)
        val ivMinus =
            view.findViewById<ImageView>(R.id.iv_minus)
        val ivPlus =
            view.findViewById<ImageView>(R.id.iv_plus)
        val tvCartNumber =
            view.findViewById<TextView>(R.id.tv_cart)
        val rlCart =
            view.findViewById<RelativeLayout>(R.id.rl_cart)
        val rlParent =
            view.findViewById<RelativeLayout>(R.id.rl_parent)

        // The whole row opens the item through ItemClickListener, passing code 6 and this row's
        // Value.
        rlParent.setOnClickListener(ItemClickListener(fragment, 6, value))

        // ConstraintSet.clone copies the layout's current constraints, so applyTo changes only the
        // image's aspect ratio. The ratio string is in ConstraintLayout format, for example 1:1,
        // and the layout keeps its ratio when the setting is null.
        fragment.defaultData.theme?.app_settings?.product_settings?.let {
            val ratio =
                it.image_ratio_on_listing_page
            if (ratio != null) {
                val set = ConstraintSet()

                set.clone(clProductImage)
                set.setDimensionRatio(
                    ivRecomendedProduct.id,
                    ratio
                )
                set.applyTo(clProductImage)
            }
        }

        // Only the first image's src is shown. A reused row must still get an image when the
        // product has none, or the previous product's picture would stay visible.
        if (!value.images.isNullOrEmpty()) {
            ViewUtils.loadImage(ivRecomendedProduct, value.images[0].src)
        } else {
            // Load the placeholder drawable through the image loader
            val imageLoader = ivRecomendedProduct.context.imageLoader
            val requestBuilder = ImageRequest.Builder(ivRecomendedProduct.context)
            requestBuilder.data(R.drawable.img_placeholder)
            requestBuilder.target(ivRecomendedProduct)
            imageLoader.enqueue(requestBuilder.build())
        }

        if (!value.name.isNullOrEmpty()) {
            // The name is parsed as HTML so entities and tags become plain text before display.
            tvProductTitle.text = Html.fromHtml(
                value.name ?: "", Html.FROM_HTML_MODE_LEGACY
            ).toString()
        }

        // Cart controls show only for products of type simple whose stock_quantity is not 0.
        // INVISIBLE rather than GONE keeps the space, so rows stay the same height.
        if (value.stock_quantity != 0 && value.type.isNotEmpty() && value.type == "simple") {
            rlCart.visibility = View.VISIBLE
        } else {
            rlCart.visibility = View.INVISIBLE
        }

        rlCart.setOnClickListener(ViewClickListener(ivAddToCart, 7, rlCart))

        // Use the singleton instance to get cart items
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        AppPrefs.instance!!
        // The cart is read from preferences on every bind. If no entry matches value.id,
        // indexOfFirst gives -1 and the quantity is 0. For example, if the cart holds this id with
        // quantity 3, the counter shows 3.
        val currentCartList = AppPrefs.getCartProducts(fragment.requireContext())
        val existingIndex = currentCartList.indexOfFirst { it.id == value.id }
        val productExistsInCart = existingIndex >= 0
        val productQuantityInCart = if (existingIndex >= 0) {
            currentCartList[existingIndex].quantity.toInt()
        } else {
            0
        }

        // A positive quantity swaps the add button for the plus and minus counter; otherwise only
        // the add button shows.
        if (productExistsInCart && productQuantityInCart > 0) {
            ivAddToCart.visibility = View.GONE
            tvCartNumber.visibility = View.VISIBLE
            tvCartNumber.text = productQuantityInCart.toString()
            ivPlus.visibility = View.VISIBLE
            ivMinus.visibility = View.VISIBLE
        } else {
            ivAddToCart.visibility = View.VISIBLE
            tvCartNumber.visibility = View.GONE
            ivPlus.visibility = View.GONE
            ivMinus.visibility = View.GONE
        }

        // Listeners are replaced on each bind so a reused row acts on its current Value, not the
        // one bound earlier.
        ivAddToCart.setOnClickListener(
            AddToCartClickListener(
                ivAddToCart, ivPlus, ivMinus, tvCartNumber, value, fragment
            )
        )

        ivPlus.setOnClickListener(
            QuantityIncrementListener(
                tvCartNumber, value, recyclerView, rlCart, fragment
            )
        )
        ivMinus.setOnClickListener(
            QuantityDecrementListener(
                ivPlus, ivMinus, ivAddToCart, tvCartNumber, value, fragment
            )
        )

        // The stock badge block needs product_settings and show_out_of_stock_bool to be present,
        // because of the !! on this line.
        val showOutOfStockBool = fragment.defaultData.theme?.app_settings?.product_settings?.show_out_of_stock_bool!!
        if (showOutOfStockBool == 1) {
            // getStockStatusLabel returns the label text and an in-stock flag. An empty label
            // hides the badge, but the colours are still set from the flag.
            val (stockText, isInStock) = ShopHelper.getStockStatusLabel(
                fragment.requireContext(),
                value,
                fragment.stockFormat
            )

            if (!stockText.isNullOrEmpty()) {
                tvProductBadge.text = stockText
                tvProductBadge.visibility = View.VISIBLE
            } else {
                tvProductBadge.visibility = View.GONE
            }

            // In-stock labels get green text on the in-stock background; all other cases get red
            // text on the out-of-stock background.
            if (isInStock) {
                tvProductBadge.background = ContextCompat.getDrawable(recyclerView.context, R.drawable.in_stock_background)
                tvProductBadge.setTextColor(Color.parseColor("#58D16C"))
            } else {
                tvProductBadge.setTextColor(Color.parseColor("#ff0000"))
                tvProductBadge.background = ContextCompat.getDrawable(recyclerView.context, R.drawable.out_of_stock_background)
            }
        } else {
            tvProductBadge.visibility = View.GONE
        }

        // getPriceDisplay returns a pair. Here .second is formatted as the regular price and
        // .first as the special price, each with the currency applied.
        val priceText = ShopHelper.getPriceDisplay(value, fragment.defaultData).second
        val regularPrice =
            ShopHelper.formatPriceWithCurrency(fragment.requireContext(), priceText)
        val specialPrice =
            ShopHelper.getPriceDisplay(value, fragment.defaultData).first
        val formattedSpecialPrice =
            ShopHelper.formatPriceWithCurrency(fragment.requireContext(), specialPrice)

        // When .first is non-empty and the product is on sale, the formatted .first is drawn
        // struck through in grey, followed by the formatted .second in black. Otherwise only the
        // formatted .second is shown.
        if (ShopHelper.getPriceDisplay(value, fragment.defaultData).first.isNotEmpty() && value.on_sale
        ) {
            tvPrice.text = Html.fromHtml(
                "<s><font color='#a1a1a1'>" +
                        formattedSpecialPrice +
                        "</font></s><font color='#000000'> " +
                        regularPrice +
                        "</font>", Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            tvPrice.text = Html.fromHtml(
                "<font color='#000000'>" + regularPrice + "</font>",
                Html.FROM_HTML_MODE_COMPACT
            )
        }

        // The review count is shown in parentheses; for example, a rating_count of 12 gives (12).
        val avgRating = value.rating_count.toString()
        if (avgRating.isNotEmpty()) {
            tvReviewCount.text = "(${value.rating_count})"
        }
        // average_rating is a numeric string; "4.5" sets the bar to 4.5. An empty or null value
        // leaves the bar unchanged.
        if (value.average_rating != null && value.average_rating.isNotEmpty()) {
            ratingBar.rating =
                value.average_rating.toFloat()
        }

        // The discount badge shows only when the product is on sale and enable_discount_badge is
        // 1.
        if (value.on_sale) {
            val showPercentageBadge =
                fragment.defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!!
            if (showPercentageBadge == 1) {
                // Splitting on the dot keeps the integer part, so 25.5 becomes 25 and 30 stays 30.
                var percentage = value.ams_product_discount_percentage.toString().split(".")[0]
                val discountBadgeText =
                    fragment.defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!

                cvPercentage.visibility = View.VISIBLE
                // The background colour comes from settings. Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                cvPercentage.background.setTint(
                    Color.parseColor(
                        fragment.defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                    )
                )

                val showDiscountPercentageBool =
                    fragment.defaultData.theme?.app_settings?.product_settings?.show_discount_percentage_bool!!
                // A percentage is shown only when the setting is non-zero and the integer part is
                // non-zero. For example, 25 gives 25%, while 0 shows just % in the badge text
                // colour.
                if (showDiscountPercentageBool != 0) {
                    if (percentage.isNotEmpty() && percentage.toInt() != 0) {
                        tvPercentage.setTextColor(Color.parseColor(discountBadgeText))
                        tvPercentage.text = percentage + "%"
                    } else {
                        tvPercentage.text = "%"
                        tvPercentage.setTextColor(Color.parseColor(discountBadgeText))
                    }
                } else {
                    tvPercentage.text = "%"
                    tvPercentage.setTextColor(Color.parseColor(discountBadgeText))
                }
            } else {
                // Both hide branches are needed so a reused row never keeps a badge from an
                // earlier on-sale product.
                cvPercentage.visibility = View.GONE
            }
        } else {
            cvPercentage.visibility = View.GONE
        }
    }
}
