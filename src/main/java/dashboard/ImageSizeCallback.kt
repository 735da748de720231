/*
 * After a successful image load, sets the view's minimum height to its current width.
 */
package dashboard

import android.widget.ImageView
import coil.request.ImageRequest
import coil.request.SuccessResult

class ImageSizeCallback(private val imageView: ImageView) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        imageView.minimumHeight = imageView.width
    }
}
