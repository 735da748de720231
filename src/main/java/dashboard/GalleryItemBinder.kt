package dashboard

import android.view.View
import android.widget.ImageView
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Image
import utils.ViewUtils

/** One page of the full-screen gallery: the image. */
object GalleryItemBinder : (Int, Image, List<Image?>, View) -> Unit {
    override fun invoke(position: Int, image: Image, images: List<Image?>, view: View) {
        ViewUtils.loadImage(view.findViewById<ImageView>(R.id.iv_gallery_image), image.src)
    }
}
