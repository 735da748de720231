/*
 * Shows product cards with an image, title, stock label, rating, old and new price and an optional
 * discount badge, and reports card taps through onItemClick. Each bind reads the default data and
 * the settings list from AppPrefs. It then uses ShopHelper for badge styling, stock labels and
 * price text, and ViewUtils for image loading and visibility. The settings scan writes
 * reviewsEnabled and stockFormat into adapter fields, so their values carry over from one bind to
 * the next.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Value

import com.appmysite.baselibrary.composeview.AmsComposeView

import app.repository.AppPrefs
import ads.ShopHelper
import utils.ViewUtils

class RecentProductsAdapter(
    private val context: Context,
    private val items: ArrayList<Value>,
    val onItemClick: (Value) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the "woocommerce_enable_reviews" setting during a bind. It stays false until a bind
     * finds that entry, and it keeps its last value when the settings later lack it.
     */
    private var reviewsEnabled = false
    /**
     * Set from the "woocommerce_stock_format" setting during a bind and passed to
     * ShopHelper.getStockStatusLabel. It keeps its last value when the entry is absent.
     */
    private var stockFormat = ""

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_recent_products, parent, false)
        return RecentProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as RecentProductViewHolder
        val value: Value = items[position]
        val defaultData = AppPrefs.getInstance().getDefaultData(context)
        val userSettings = AppPrefs.getInstance().getDefaultData(context)

        //-----------------------Discount Badge -----------------------------------//
         val isOnsale = value.on_sale
        // The badge shows only when the product is on sale and enable_discount_badge equals 1.
        // Both other paths hide it, so a recycled card does not keep an old badge.
        if (isOnsale) {
            val isOnSale = userSettings.theme?.app_settings?.product_settings?.enable_discount_badge!!
            if(isOnSale==1) {
                item.discountBadge.visibility = View.VISIBLE
                // The triple from getDiscountBadgeStyle is used by position. The second element is
                // parsed as the badge tint color, the third as the percent text color, and the
                // first as the number shown before "%".
                val salePrice = ShopHelper.getDiscountBadgeStyle(value, userSettings).third.orEmpty()
                val backgroundColor = ShopHelper.getDiscountBadgeStyle(value, userSettings).first.orEmpty()
                val currencySymbol = ShopHelper.getDiscountBadgeStyle(value, userSettings).second.orEmpty()
                item.discountBadge.background.setTint(Color.parseColor(currencySymbol))
                val showDiscountPercentage =
                    userSettings.theme?.app_settings?.product_settings?.show_discount_percentage_bool!!
                // When the percentage setting is not 1, the badge shows "%" alone. When it is 1
                // and the first element is a non-zero integer such as "20", the text becomes
                // "20%". An empty or zero value falls back to "%".
                if (showDiscountPercentage != 1) {
                    item.discountPercent.text="%"
                    if (salePrice.isNotEmpty()) {
                        item.discountPercent.setTextColor(Color.parseColor(salePrice))
                    }
                }else if (backgroundColor.isNotEmpty() &&
                    backgroundColor.toInt() != 0
                ) {
                    item.discountPercent.setTextColor(Color.parseColor(salePrice))
                    item.discountPercent.text="$backgroundColor%"
                } else {
                    item.discountPercent.text="%"
                    if (salePrice.isNotEmpty()) {
                        item.discountPercent.setTextColor(Color.parseColor(salePrice))
                    }
                }
            }
                else {
                    item.discountBadge.visibility = View.GONE
                }
            }
         else {
                item.discountBadge.visibility = View.GONE
            }
        //-----------------------Discount Badge -----------------------------------//
        item.composeView.visibility = View.GONE
        // The settings list is scanned on every bind, and when an id appears more than once the
        // later entry wins.
        val settingsData = AppPrefs.getInstance().getSettingsData(context)
        settingsData?.let {
            for (i in it.indices) {
                if (it[i].id == "woocommerce_enable_reviews") {
                    reviewsEnabled = it[i].value == "yes"
                }
                if (it[i].id == "woocommerce_stock_format") {
                    stockFormat = it[i].value.toString()
                }
            }
        }
        // Only the first image is loaded. A product with no images leaves the image view showing
        // whatever it held before.
        if (value.images != null && value.images.isNotEmpty()) {
            val imageUrl = value.images[0].src
            ViewUtils.loadImage(item.productImage, imageUrl)
        }
        // The label is colored with in_stock or out_of_stock depending on the returned flag. A
        // null or empty label leaves the text unchanged, and the view is hidden just below.
        var (stockStatusLabel, inStock) = ShopHelper.getStockStatusLabel(
            item.quantityText.context,
            value,
            stockFormat
        )

        if (!stockStatusLabel.isNullOrEmpty()) {
            item.quantityText.text = stockStatusLabel
            if (inStock) {
                item.quantityText.setTextColor(item.quantityText.context.getColor(R.color.in_stock))
            } else {
                item.quantityText.setTextColor(item.quantityText.context.getColor(R.color.out_of_stock))
            }
        }
        ViewUtils.setVisible(item.quantityText, stockStatusLabel.isNullOrEmpty().not())
        item.productTitle.text = ViewUtils.formatName(value.name)
        // The rating bar and count are always filled, but their row is visible only when reviews
        // are enabled.
        ViewUtils.setVisible(item.ratingLayout, reviewsEnabled)
        item.ratingBar.rating = ViewUtils.parseRating(value.average_rating)
        item.reviewCount.text = "(${value.rating_count})"

        // The pair holds the old price first and the new price second. The old price is shown only
        // when it is non-empty and the product is on sale; an on-sale item with an empty first
        // element shows no old price.
        val priceDisplay = ShopHelper.getPriceDisplay(value, defaultData)
        val oldPrice = priceDisplay.first
        val hasOld = oldPrice.length > 0
        if (hasOld && value.on_sale) {
            ViewUtils.show(item.oldPrice)
            val oldPriceText = ShopHelper.formatPriceWithCurrency(context, oldPrice)
            ViewUtils.setPriceText(item.oldPrice, oldPriceText)
        } else {
            ViewUtils.hide(item.oldPrice)
        }

        // The new price is always shown, formatted with its currency by ShopHelper.
        val newPriceText = ShopHelper.formatPriceWithCurrency(
    context,
    priceDisplay.second
)
        item.newPrice.text = newPriceText



        // The whole card is the tap target and hands the bound product to onItemClick.
        item.productCard.setOnClickListener {
            onItemClick(value)
        }
    }

    class RecentProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productImage: ImageView = itemView.findViewById(R.id.iv_recent_product)
        val productCard: CardView = itemView.findViewById(R.id.cv_parent)
        val productTitle: TextView = itemView.findViewById(R.id.tv_product_title)
        val ratingLayout: LinearLayout = itemView.findViewById(R.id.ll_rating)
        val ratingBar: RatingBar = itemView.findViewById(R.id.rb_product)
        val reviewCount: TextView = itemView.findViewById(R.id.tv_review_count)
        val oldPrice: TextView = itemView.findViewById(R.id.tv_old_price)
        val newPrice: TextView = itemView.findViewById(R.id.tv_new_price)
        val quantityText: TextView = itemView.findViewById(R.id.tv_quantity)
        /**
         * Hidden on every bind by onBindViewHolder.
         */
        val composeView: AmsComposeView = itemView.findViewById(R.id.comp_view)
        //--------------------------Discount Badge-----------------------//
        val discountBadge: CardView=itemView.findViewById(R.id.cv_product_percentage)
        val discountPercent: TextView=itemView.findViewById(R.id.tv_discount_percent)

        //-------------------------Discount Badge ends-------------------

    }
}
