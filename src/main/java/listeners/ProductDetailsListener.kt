package listeners

import android.content.Context
import app.belrenia.android.network.models.asyncDashboard.Value

/** What the product paging sources need from the screen that shows their products. */
interface ProductDetailsListener {

    /** The store's stock format setting and a context for the stock and price texts. */
    fun getStockFormat(): Pair<String, Context>

    /** The products of the page just loaded (null when the load failed). */
    fun onProductsLoaded(list: List<Value>?)

    /** A new first page is on its way: the products kept so far are dropped. */
    fun clearProducts() {}

    fun hideProgress() {}
}
