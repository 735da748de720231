/*
 * Builds pages of related products for the paging library, turning each product from the API into
 * a display-ready ItemPosition. Each item merges theme settings from the default data, formatted
 * prices, stock labels and the quantity already in the saved cart. A load writes paging parameters
 * into the shared query map, reads the cart once and fetches the page from the repository. It then
 * hands the raw list to the listener and maps each product. Network failures and other failures
 * produce different errors, and the listener is reset with null only for the latter; thrown
 * exceptions, including those from non-null assertions, also end as error results.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.belrenia.android.network.models.defaultData.DefaultData
import app.repository.ApiResult
import app.repository.AppPrefs
import app.errors.NetworkException
import ads.ShopHelper
import menu.product.ItemPosition
import listeners.ProductDetailsListener
import app.repository2.ProductDetailsRepository

class RelatedProductPagingSource(private val repository: ProductDetailsRepository, private val apiUrl : String, private val queryMap : HashMap<String,Any>, private val defaultData : DefaultData, private val uiHandler : ProductDetailsListener) :
    PagingSource<Int, ItemPosition>() {

    /**
     * Refresh ignores the anchor position and always reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ItemPosition>): Int? = 1

    /**
     * Constant false, so every item is built with showCart off.
     */
    private val isCartEnabled = false


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemPosition> {

        return try {
            val currentPage = params.key ?: 1
            queryMap["per_page"] = 20
            queryMap["page"] = currentPage

            //retrieve current cart list
            if (AppPrefs.instance == null)
                AppPrefs.instance = AppPrefs()

            // The cart is read once per page and reused for every product's lookup.
            val activeList = AppPrefs.instance!!.getCartProducts(uiHandler.getStockFormat().second)

            when (val result = repository.getRelatedProducts(
                apiUrl,
                queryMap
            )) {
                is ApiResult.Success -> {
                    val data = result.value
                    val dataList = arrayListOf<ItemPosition>()
                    val finalList = arrayListOf<ItemPosition>()

                    // The listener gets the unmapped response before any item is built, so it has
                    // the data even if mapping later throws.
                    uiHandler.onProductsLoaded(data)

                    for (item in data) {
                        val itemPosition = ItemPosition()
                        itemPosition.title = item.name
                        // Only the first image's medium size is used; with a null or empty list
                        // the image URL is left unset.
                        if (item.images?.isEmpty() == false)
                            itemPosition.imageUrl = item.images!![0].medium
                        itemPosition.stockQuantity = item.stock_quantity
                        itemPosition.currencySymbol = defaultData.currency_symbol
                        itemPosition.featured = item.featured
                        itemPosition.type = item.type
                        itemPosition.variations = item.variations
                        itemPosition.ratingCount = item.rating_count
                        // A null rating throws here, and the catch below turns that into an error
                        // for the whole page.
                        itemPosition.averageRating = item.average_rating!!
                        itemPosition.onSale = item.on_sale
                        itemPosition.id = item.id.toString()
                        if (item.on_sale) {
                            // The badge is filled only for sale items when the theme setting
                            // equals 1; a missing setting throws and fails the page.
                            if (defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1) {
                                itemPosition.discountBadgeEnabled = true
                                // Keeps the text before the first dot, so a value printed as 25.5
                                // shows as 25.
                                itemPosition.discountPercentage = item.ams_product_discount_percentage.toString().split(".")[0]
                                itemPosition.discountBadgeBgColor = defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                                itemPosition.discountBadgeTextColor = defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
                            }
                        }
                        itemPosition.showOutOfStock = defaultData.theme?.app_settings?.product_settings?.show_out_of_stock_bool!!

                        // The first element of the price pair goes to price and the second to
                        // salePrice; both are formatted with the second part of the stock format.
                        itemPosition.salePrice = ShopHelper.formatPriceWithCurrency(uiHandler.getStockFormat().second, ShopHelper.getPriceDisplay(item, defaultData).second)
                        itemPosition.price = ShopHelper.formatPriceWithCurrency(uiHandler.getStockFormat().second, ShopHelper.getPriceDisplay(item, defaultData).first)
                        // The label (empty when null) and the in-stock flag come from the two
                        // halves of the same call's pair.
                        itemPosition.stockStatus = ShopHelper.getStockStatusLabel(uiHandler.getStockFormat().second, item, uiHandler.getStockFormat().first).first.orEmpty()
                        itemPosition.inStock = ShopHelper.getStockStatusLabel(uiHandler.getStockFormat().second, item, uiHandler.getStockFormat().first).second
                        itemPosition.showDiscountPercentage = defaultData.theme?.app_settings?.product_settings?.show_discount_percentage_bool!!


                        itemPosition.showCart = isCartEnabled


                        //center crop images on listing page
                        itemPosition.centerCrop = defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_listing_page == 1

                        // A missing setting becomes the text "null" through toString.
                        itemPosition.cornerStyle = defaultData.theme?.app_settings?.product_settings?.image_shape_on_listing_page.toString()
                        itemPosition.aspectRatio = defaultData.theme?.app_settings?.product_settings?.image_ratio_on_listing_page.toString()

                        // Cart entries are matched by product id, and -1 means the product is not
                        // in the cart; on a match, the first matching entry's quantity is copied.
                        val isActive = activeList.indexOfFirst { cartProductItem -> cartProductItem.id == item.id }
                        itemPosition.inCart = isActive >= 0
                        if (isActive >= 0)
                            itemPosition.quantity = activeList[isActive].quantity.toInt()


                        dataList.add(itemPosition)
                    }
                    finalList.addAll(dataList)

                    // Page 1 has no previous key, and a response of fewer than 20 products, for
                    // example 7, stops further loading.
                    LoadResult.Page(
                        data = finalList,
                        prevKey = if (currentPage == 1) null else currentPage - 1,
                        nextKey = if (data.isEmpty() || data.size < 20) null else currentPage + 1
                    )

                }
                is ApiResult.Failure -> {
                    // Network failures get their own exception type so they can be told apart from
                    // other failures.
                    if (result.isNetworkError) {
                        LoadResult.Error(NetworkException())
                    } else {
                        //resetting handler default data
                        uiHandler.onProductsLoaded(null)

                        LoadResult.Error(Exception("Please try again later"))
                    }

                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
