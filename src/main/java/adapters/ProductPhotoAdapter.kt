/*
 * Shows product photos in a list, each row sizing its image by a ratio from the product settings
 * and showing a shimmer while it loads. Each bind starts the shimmer and then hands the load to
 * the image loader. A ProductImageCenterCropListener stops the shimmer when the load ends, except
 * for rows without a source, which stop it at once. Tapping a photo reports its position together
 * with the full image list.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Image
import app.belrenia.android.network.models.defaultData.DefaultData
import app.databinding.ProductDetailPhotoBinding
import coil.imageLoader
import coil.request.ImageRequest

class ProductPhotoAdapter(
    val context: Context,
    var images: java.util.ArrayList<Image>,
    val defaultData: DefaultData,
    val onImageClicked: (Int, java.util.ArrayList<Image>) -> Unit
) :
    RecyclerView.Adapter<ProductPhotoAdapter.ProductPhotoViewHolder>() {
    override fun onBindViewHolder(holder: ProductPhotoViewHolder, position: Int) {

        val product =
            images.get(position)
        val allImages =
            images
        val defaultData =
            defaultData
        val onImageClicked =
            onImageClicked

        // A recycled row may have had its shimmer hidden by an earlier load, so it is shown and
        // restarted on every bind.
        holder.binding.shimmerViewContainer.setVisibility(View.VISIBLE)
        holder.binding.shimmerViewContainer.startShimmer()

        // The constraints are copied from the container, changed and applied back, so only the
        // image's dimension ratio differs.
        val constraintSet = ConstraintSet()
        constraintSet.clone(
            holder.binding.container
        )

        // Apply the configured image ratio, falling back to 1:1
        val ratioString =
            defaultData.theme?.app_settings?.product_settings?.image_ratio_on_detail_page
        // The setting is passed as is, so it must be a ratio string ConstraintSet accepts, such as
        // "4:3"; a null or empty setting gives a square.
        if (ratioString != null && ratioString.length > 0) {
            constraintSet.setDimensionRatio(
                holder.binding.ivProduct.id,
                ratioString
            )
        } else {
            constraintSet.setDimensionRatio(
                holder.binding.ivProduct.id,
                "1:1"
            ) // default fallback
        }
        constraintSet.applyTo(
            holder.binding.container
        )

        // Reset on each bind because the listener may have set center crop on this recycled view
        // for a previous image.
        holder.binding.ivProduct.setScaleType(
            ImageView.ScaleType.FIT_CENTER
        )

        // An empty source only shows the placeholder; otherwise the listener
        // hides the shimmer once the image has loaded.
        val ivProduct = holder.binding.ivProduct
        if (product.src.length == 0) {
            holder.binding.shimmerViewContainer.stopShimmer()
            holder.binding.shimmerViewContainer.setVisibility(View.GONE)
            val imageLoader = ivProduct.context.imageLoader
            val request = ImageRequest.Builder(ivProduct.context)
            request.data(R.drawable.img_placeholder)
            request.target(ivProduct)
            imageLoader.enqueue(request.build())
        } else {
            val imageLoader = ivProduct.context.imageLoader
            val request = ImageRequest.Builder(ivProduct.context)
            request.data(product.src)
            request.target(ivProduct)
            request.placeholder(R.drawable.img_placeholder)
            request.listener(ProductImageCenterCropListener(holder, defaultData))
            imageLoader.enqueue(request.build())
        }
        holder.binding.ivProduct.setOnClickListener {
            // The position is the one captured at bind time, and the list is the one the adapter
            // holds, not a copy.
            onImageClicked(position, allImages)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductPhotoViewHolder {

        return ProductPhotoViewHolder(
            ProductDetailPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return images.size
    }

    class ProductPhotoViewHolder(val binding: ProductDetailPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
