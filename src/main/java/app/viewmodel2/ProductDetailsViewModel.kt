/*
 * Keeps the current product and the user's selections, loads variations and related products into
 * LiveData through coroutines on viewModelScope, and pages related products through a cached
 * Pager. Each new paging source reads defaultData, listener, variantKey and selectedOptions, so
 * these must be set first. getVariationAttributes trims product.attributes in place, and
 * validateAttributes then checks each remaining attribute for a chosen value.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Attribute
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.reviews.ReviewData
import app.belrenia.android.network.models.rewards.RewardsData
import app.belrenia.android.network.models.variations.VariationsData
import app.paging.RelatedProductPagingSource
import app.repository.ApiResult
import app.repository2.ProductDetailsRepository
import listeners.ProductDetailsListener
import kotlinx.coroutines.launch

class ProductDetailsViewModel(val repository: ProductDetailsRepository): ViewModel() {

    lateinit var product: Value

    var sku: String? = null

    var defaultData: DefaultData? = null

    /**
     * Must be set before the Pager first creates a source, or that lateinit read throws.
     */
    lateinit var listener: ProductDetailsListener

    val productLiveData = MutableLiveData<ApiResult<Value>>()

    val variationsLiveData = MutableLiveData<ApiResult<VariationsData>>()

    val relatedProductsLiveData = MutableLiveData<ApiResult<ArrayList<Value>>>()

    val reviewsLiveData = MutableLiveData<ApiResult<ReviewData>>()

    val rewardsLiveData = MutableLiveData<ApiResult<RewardsData>>()

    /**
     * Read only when a paging source is created, so changing this or selectedOptions affects the
     * next source, not the current one.
     */
    var variantKey = ""

    var selectedOptions = HashMap<String,Any>()

    val stateFlow = Pager(

        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            RelatedProductPagingSource(repository, variantKey, selectedOptions, defaultData!!, listener)
        }
    ).flow.cachedIn(viewModelScope)

    val variationList = ArrayList<HashMap<String, Any>>()
    val selectedPairs = ArrayList<Pair<String, String>>()

    fun isProductInitialized() = ::product.isInitialized

    fun loadVariations(url: String) = viewModelScope.launch(block = ProductVariationsCoroutine(this, url))

    fun loadRelatedProducts(url: String) = viewModelScope.launch(block = RelatedProductsCoroutine(this, url))

    /** Each variation of [product] as attribute name -> option, plus "ID" -> its id; then [onMatched] runs. */
    fun matchVariations(product: Value, variations: List<Value>, onMatched: () -> Unit) {
        // Cleared first, so repeated calls replace the list rather than append to it.
        variationList.clear()
        for (variation in variations) {
            val entry = HashMap<String, Any>()
            // Only the first option of each attribute is kept, and an empty string when it has
            // none. For example, Color [Red, Blue] and Size [M] with id 42 give {Color=Red,
            // Size=M, ID=42}.
            variation.attributes?.forEach { entry[it.name.toString()] = it.options.firstOrNull() ?: "" }
            entry["ID"] = variation.id
            variationList.add(entry)
        }
        onMatched()
    }

    /**
     * Returns (valid, name of the first attribute without a choice, chosen pairs). For example,
     * Color=Red with Size empty gives (false, Size, empty list), dropping the pairs already
     * gathered.
     */
    fun validateAttributes(context: Context): Triple<Boolean, String, ArrayList<Pair<String, String>>> {

        val _selectedPairs = ArrayList<Pair<String, String>>()

        getVariationAttributes().forEach {

            // Null, empty, or the choose_option_ string (ignoring case) all count as no choice.
            if (it.defaultSelectedValue.equals(context.getString(R.string.choose_option_),true) || it.defaultSelectedValue.isNullOrEmpty()) {

                return Triple(false, it.name.toString(), ArrayList())
            } else {

                _selectedPairs.add(Pair(it.name.toString(), it.defaultSelectedValue!!))
            }
        }

        return Triple(true, "", _selectedPairs)
    }

    fun getVariationAttributes(): ArrayList<Attribute> {

        // The cast needs product.attributes to be an ArrayList or null, and the removals below
        // change the product's own list.
        val attributes = product.attributes as ArrayList<Attribute>?

        if (!attributes.isNullOrEmpty()) {

            // The index only advances past kept attributes, since removal shifts the list
            var index = 0
            // For example, [A var, B, C, D var] keeps A at 0, removes B and C at index 1, and
            // keeps D, leaving [A, D].
            while (index < attributes.size) {

                if (!attributes[index].variation) {
                    attributes.remove(attributes[index])
                    continue
                }
                index++
            }
        }

        return if (attributes.isNullOrEmpty()) ArrayList() else attributes
    }

}
