/*
 * Holds image helpers and shared enums. loadImage starts a Glide request into an ImageView,
 * showing an auto-started shimmer placeholder while it loads and a bundled placeholder image on
 * failure or a null model. roundToTwoDecimals cuts a float to two decimals by formatting it and
 * parsing it back.
 */
package app.ui.gradient

import android.content.Context
import android.widget.ImageView
import app.belrenia.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import java.util.Locale

object ImageUtils {
    fun roundToTwoDecimals(value: Float): Float {
        // The English locale ensures a dot decimal separator, so toFloat can parse the text back.
        // For example, 3.14159 becomes "3.14" and then 3.14f.
        val roundedValue = "%.2f".format(Locale.ENGLISH, value)
        return roundedValue.toFloat()
    }

    fun loadImage(context: Context, url: String, image: ImageView, cornerRadius: Int) {
        try {
            // shimmer effect drawable handed to the image request
            val shimmerBuilder = Shimmer.AlphaHighlightBuilder()
                .setDuration(1800L)
                .setBaseAlpha(0.7f)
                .setHighlightAlpha(0.6f)
                .setDirection(0)
            shimmerBuilder.setAutoStart(true)
            val shimmer = shimmerBuilder.build()
            val shimmerDrawable = ShimmerDrawable()
            shimmerDrawable.setShimmer(shimmer)

            // RoundedCorners takes its radius in pixels, and a radius of zero or less skips the
            // transform entirely.
            if (cornerRadius > 0){
                Glide.
                with(context)
                    .load(url)
                    .transform(RoundedCorners(cornerRadius))
                    .placeholder(shimmerDrawable)
                    .error(R.drawable.img_placeholder)
                    .fallback(R.drawable.img_placeholder)
                    .into(image)
            }else{
                Glide.
                with(context)
                    .load(url)
                    .placeholder(shimmerDrawable)
                    .error(R.drawable.img_placeholder)
                    .fallback(R.drawable.img_placeholder)
                    .into(image)
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    enum class ShapeType {
        CIRCLE, SQUARE, OVAL, RECTANGLE
    }

    enum class VerticalPosition {
        TOP, CENTER, BOTTOM,DOWN
    }

    enum class HorizontalAlignment {
        START, CENTER
    }
}
