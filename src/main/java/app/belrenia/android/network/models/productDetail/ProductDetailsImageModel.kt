package app.belrenia.android.network.models.productDetail

import app.belrenia.android.network.models.asyncDashboard.Image

// Built from the adapter's image list (nullable items); the gallery reads a list without nulls
class ProductDetailsImageModel(position: Int = 0, images: List<Image?> = emptyList()) {
    val selectedImage: Int = position
    val imagesList: ArrayList<Image> = ArrayList(images.filterNotNull())
}
