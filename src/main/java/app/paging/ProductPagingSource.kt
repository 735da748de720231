/*
 * Supplies pages of product list items to the Paging library by fetching each page of twenty
 * through a repository continuation run by BasePresenter, then turning each returned Value into an
 * ItemPosition for the listing screen. load writes the paging parameters into the shared queryMap
 * and reads the cart from AppPrefs so that items already in the cart carry their quantity. It also
 * drives the ProductDetailsListener view: it hides progress, clears the list on the first page and
 * hands over the raw products. Badge colours, out-of-stock visibility and image shape come from
 * the DefaultData theme settings. API failures and thrown exceptions both end as LoadResult.Error.
 */
package app.paging

import android.text.Html
import androidx.core.text.HtmlCompat
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import ads.ShopHelper
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.defaultData.DefaultData
import app.repository.ApiResult
import app.repository.AppPrefs
import app.repository2.ProductListNewProductsContinuation
import app.repository2.ProductListRepository
import app.base.BasePresenter
import menu.product.ItemPosition
import app.errors.NetworkException
import listeners.ProductDetailsListener

/**
 * queryMap is changed in place on every load, so the caller's map keeps the per_page and page
 * values of the last request.
 */
class ProductPagingSource(
    private val repository : ProductListRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String,Any>,
    private val defaultData: DefaultData,
    private val view: ProductDetailsListener,
    private val showCart: Boolean) :
    PagingSource<Int, ItemPosition>() {

    /**
     * Always answers 1, so a refresh restarts from the first page whatever the anchor position is,
     * and that first page also clears the view's list in load.
     */
    override fun getRefreshKey(state: PagingState<Int, ItemPosition>): Int? = 1

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, ItemPosition> {

        try {

            // A null key marks the initial load, and page numbering starts at 1.
            val pageIndex = params.key ?: 1
            // The 20 here must match the size check that decides nextKey below.
            queryMap.put("per_page", 20)
            queryMap.put("page", pageIndex)
            // Creates the preferences singleton on demand so that the cart lookup cannot hit a
            // null instance.
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs()
            }
            // The cart is read once per page and matched against each product by id further down.
            val cartProducts = AppPrefs.instance!!.getCartProducts(view.getStockFormat().second)

            when (val result = BasePresenter.execute(ProductListNewProductsContinuation(repository,apiUrl,queryMap) )) {
                is ApiResult.Failure -> {
                    view.hideProgress()
                    // A network failure gets its own exception type so that collectors of the load
                    // state can tell it apart from other errors.
                    if (result.isNetworkError) {
                        return LoadResult.Error(NetworkException())
                    } else {
                        return LoadResult.Error(Exception("Please try again later"))
                    }
                }
                is ApiResult.Success -> {
                    view.hideProgress()
                    // Only the first page clears the view, so later pages are appended to what is
                    // already shown.
                    if (pageIndex == 1) view.clearProducts()
                    val products: List<Value> = result.value
                    val list = arrayListOf<ItemPosition>()
                    val customProducts = ArrayList<ItemPosition>()
                    // The view receives the unmapped API values before any ItemPosition is built.
                    view.onProductsLoaded(products)

                    for (i in products.indices) {
                        val temp = products[i]
                        val prod  = ItemPosition()
                        prod.title = temp.name
                        // Only the first image's medium URL is used, and products without images
                        // keep the default imageUrl.
                        if (!temp.images.isNullOrEmpty()){
                            prod.imageUrl = temp.images!![0].medium
                        }
                        prod.stockQuantity = (temp.stock_quantity)
                        val currencySymbol = defaultData.currency_symbol?:""
                        // Decoding turns HTML entities in the symbol into plain text, and a
                        // missing symbol becomes an empty string.
                        prod.currencySymbol = Html.fromHtml(currencySymbol, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                        prod.featured =(temp.featured)
                        prod.type =(temp.type)
                        prod.variations =(temp.variations)
                        prod.ratingCount =(temp.rating_count)
                        // A null rating throws here; the catch below turns that into an error for
                        // the whole page.
                        prod.averageRating =(temp.average_rating!!)
                        // The discount badge is set only when the product is on sale and
                        // enable_discount_badge equals 1; a null setting throws.
                        if (temp.on_sale) {
                            if (defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1) {
                                prod.discountBadgeEnabled = true
                                // toInt truncates, so a discount of 33.7 shows as "33".
                                prod.discountPercentage =(temp.ams_product_discount_percentage.toInt().toString())

                                val discountBgColorObj = defaultData.theme?.app_settings?.product_settings
                                    ?.discount_badge_bg_colour_object
                                // Colours come from the plain colour strings when no colour object
                                // exists or when its colors list is empty; otherwise the first hex
                                // of each colour object is used.
                                if (discountBgColorObj == null) {
                                    prod.discountBadgeBgColor = defaultData.theme?.app_settings?.product_settings
                                        ?.discount_badge_bg_colour!!
                                    prod.discountBadgeTextColor = defaultData.theme?.app_settings?.product_settings
                                        ?.discount_badge_text_colour!!
                                } else {
                                    val colors = defaultData.theme?.app_settings?.product_settings
                                        ?.discount_badge_bg_colour_object?.app_data?.colors
                                    if (!colors.isNullOrEmpty()) {
                                        prod.discountBadgeBgColor = defaultData.theme
                                            ?.app_settings?.product_settings
                                            ?.discount_badge_bg_colour_object?.app_data?.colors?.get(0)?.hex!!
                                        prod.discountBadgeTextColor = defaultData.theme
                                            ?.app_settings?.product_settings
                                            ?.discount_badge_text_colour_object?.app_data?.colors?.get(0)?.hex!!
                                    } else {
                                        prod.discountBadgeBgColor =  defaultData.theme
                                            ?.app_settings?.product_settings
                                            ?.discount_badge_bg_colour!!
                                        prod.discountBadgeTextColor = defaultData.theme
                                            ?.app_settings?.product_settings
                                            ?.discount_badge_text_colour!!
                                    }
                                }
                            }
                        }

                        prod.showOutOfStock = (defaultData.theme?.app_settings?.product_settings?.show_out_of_stock_bool!!)

                        val currencyText = ShopHelper.pendingMessage
                        var priceText = ShopHelper.getPriceDisplay(temp, defaultData)
                        var currencyStr = Html.fromHtml(defaultData.currency_symbol ?: "",HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
                        // Strips the decoded symbol to leave bare digits, so "$12.00" with symbol
                        // "$" gives "12.00"; first is the regular price and second the sale price.
                        var pureValue = priceText.first.replace(currencyStr,"")
                        prod.priceValue = pureValue
                        priceText = ShopHelper.getPriceDisplay(temp, defaultData)
                        currencyStr = Html.fromHtml(defaultData.currency_symbol ?: "",HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
                        pureValue = priceText.second.replace(currencyStr,"")
                        prod.salePriceValue = pureValue
                        priceText = ShopHelper.getPriceDisplay(temp, defaultData)
                        // Each formatted price is built from a fresh getPriceDisplay call using
                        // the currency element of getStockFormat.
                        val price =  ShopHelper.formatPriceWithCurrency(view.getStockFormat().second,priceText.first)
                        priceText = ShopHelper.getPriceDisplay(temp, defaultData)
                        val salePrice =  ShopHelper.formatPriceWithCurrency(view.getStockFormat().second,priceText.second)
                        // An empty formatted price is stored as "0.0" so the item never shows a
                        // blank price.
                        prod.price = if (price.isEmpty()) "0.0" else price
                        prod.salePrice =( if (salePrice.isEmpty()) "0.0" else salePrice)
                        val currencyCode = view.getStockFormat().first
                        // getStockStatusLabel returns a label, where null becomes "", and an
                        // in-stock flag that is read on its own call two lines below.
                        prod.stockStatus = (ShopHelper.getStockStatusLabel(view.getStockFormat().second,temp, currencyCode ).first.orEmpty() )
                        prod.onSale  = (temp.on_sale)
                        prod.id = (temp.id.toString())
                        val inStockCurrencyCode = view.getStockFormat().first
                        prod.inStock = (ShopHelper.getStockStatusLabel(view.getStockFormat().second,temp, inStockCurrencyCode ).second)
                        prod.showDiscountPercentage = (defaultData.theme?.app_settings?.product_settings?.show_discount_percentage_bool!!)
                        prod.showCart =(showCart)
                        prod.showAddToCartOnListing = (defaultData.theme?.app_settings?.product_settings?.show_add_to_cart_on_listing_page == 1)
                        prod.centerCrop =(defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_listing_page == 1)
                        // A missing setting gives the text "null" here, because toString is called
                        // on a nullable value.
                        prod.cornerStyle = (defaultData.theme?.app_settings?.product_settings?.image_shape_on_listing_page.toString())
                        prod.aspectRatio =(defaultData.theme?.app_settings?.product_settings?.image_ratio_on_listing_page.toString())

                        // A cart entry with the same id marks the item as in the cart and copies
                        // its quantity, converted to Int.
                        val cartPos = cartProducts.indexOfFirst { it.id == temp.id }
                        prod.inCart =(cartPos >= 0)
                        if (cartPos >= 0) {
                            prod.quantity = (cartProducts[cartPos].quantity.toInt())
                        }
                        customProducts.add(prod)
                    }
                    list.addAll(customProducts)
                    // Page 1 has no previous key, and a page with fewer than 20 items ends paging;
                    // for example, 20 items on page 3 give nextKey 4, while 7 items give null.
                    return LoadResult.Page(
                        data = list,
                        prevKey = if (pageIndex == 1) null else pageIndex - 1,
                        nextKey = if (products.isNullOrEmpty() || products.size < 20) null else pageIndex + 1
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception, including NullPointerExceptions from the non-null assertions on
            // missing theme settings, is printed and returned as an error result.
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }
}
