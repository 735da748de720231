/*
 * Listens to one product photo request so that its shimmer stops whether the load succeeds or
 * fails. Only a successful load may switch the image to center crop; otherwise the scale type set
 * by the adapter stays.
 */
package adapters

import android.view.View
import android.widget.ImageView
import app.belrenia.android.network.models.defaultData.DefaultData
import coil.request.ImageRequest
import coil.request.ErrorResult
import coil.request.SuccessResult

// Stops the shimmer once the product image has loaded and applies
// center crop when the product settings ask for it.
class ProductImageCenterCropListener(
    val holder: ProductPhotoAdapter.ProductPhotoViewHolder,
    val defaultData: DefaultData
) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val binding = holder.binding
        binding.shimmerViewContainer.stopShimmer()

        binding.shimmerViewContainer.setVisibility(View.GONE)

        // If any level of the settings is missing, the chain gives null, which is not equal to 1,
        // so the crop is skipped.
        if (defaultData
                .theme
                ?.app_settings
                ?.product_settings
                ?.show_center_crop_images_on_detail_page
                ?.toInt()
            == 1
        ) {
            binding.ivProduct.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        val binding = holder.binding
        binding.shimmerViewContainer.stopShimmer()

        binding.shimmerViewContainer.setVisibility(View.GONE)
    }
}
