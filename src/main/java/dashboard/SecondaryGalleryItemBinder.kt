package dashboard

import android.view.View
import android.widget.ImageView
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Image
import utils.ViewUtils

/** One thumbnail under the gallery: the current one stands out, a tap shows its image. */
class SecondaryGalleryItemBinder(private val fragment: ProductGalleryFragment) : (Int, Image, List<Image?>, View) -> Unit {
    override fun invoke(position: Int, image: Image, images: List<Image?>, view: View) {
        val thumbnail = view.findViewById<ImageView>(R.id.iv_thumbnail)
        ViewUtils.loadImage(thumbnail, image.medium ?: image.src)
        view.alpha = if (image.selected) 1f else 0.5f
        view.setOnClickListener {
            fragment.binding.viewPager.currentItem = position
            fragment.updateSelectedImage(position, fragment.productImages)
        }
    }
}
