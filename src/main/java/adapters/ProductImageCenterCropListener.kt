package adapters

import android.view.View
import android.widget.ImageView
import app.belrenia.android.network.models.defaultData.DefaultData

// Stops the shimmer once the product image has loaded and applies
// center crop when the product settings ask for it.
class ProductImageCenterCropListener(
    val holder: ProductPhotoAdapter.ProductPhotoViewHolder,
    val defaultData: DefaultData
) : m6.f_2.b_2 {

    override fun b(request: m6.f_2, result: m6.o_2) {
        val binding = holder.binding
        binding.shimmerViewContainer.b()

        binding.shimmerViewContainer.setVisibility(View.GONE)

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
}
