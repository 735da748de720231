/*
 * Product detail screen state as LiveData: image model, selected image index, loading and error
 * flags, image urls and a message.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.productDetail.ProductDetailsImageModel

class ProductDetailViewModel : ViewModel() {

    val imageModel = MutableLiveData<ProductDetailsImageModel>()
    val imageIndex = MutableLiveData<Int>()

    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    /**
     * The url list may be null. It is paired with a string.
     */
    val imageUrls = MutableLiveData<Pair<List<String>?, String>>()
    val message = MutableLiveData<String>()
}
