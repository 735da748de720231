/*
 * Loads app records page by page for the Paging library, twenty per request, with the search text
 * and a fixed product value in the query. Each load builds a fresh query map and runs the
 * repository fetch on the IO dispatcher. Each returned record becomes an AppItem with a readable
 * technology label. Page keys are 1-based numbers, and a short page ends appending. A 401, whether
 * as the HTTP status or as the code in the body, is reported to the callback before the load
 * fails.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.belrenia.android.network.response.AllAppsResponse
import app.listeners.AllAppsListener
import myapps.AppItem
import app.repository2.MyAppsFetchContinuation
import app.repository2.MyAppsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class AllAppsPagingSource(
    private val repository: MyAppsRepository,
    private val search: String,
    private val callback: AllAppsListener
) : PagingSource<Int, AppItem>() {
    /**
     * Refresh always restarts from page 1 and ignores the scroll position in state, so an
     * invalidated list reloads from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, AppItem>): Int {
        return 1
    }
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AppItem> {
        return try {
            val page = params.key
            // A null key means the initial load, which starts at page 1.
            val pageIndex = page ?: 1
            val queryMap = java.util.HashMap<String, Any>()
            queryMap["page"] = pageIndex
            queryMap["limit"] = 20
            queryMap["search_field"] = search
            queryMap["product"] = "woocommerce"
            // The fetch runs on Dispatchers.IO and its result is cast to a Retrofit Response; a
            // failed cast ends up in the catch below.
            val res =
                withContext(
                    Dispatchers.IO,
                    MyAppsFetchContinuation(repository, queryMap)
                ) as Response<*>
            val isSuccess = res.isSuccessful
            val data = res.body() as AllAppsResponse?
            if (isSuccess) {
                // An HTTP success alone yields no items: the body must be present and carry code
                // 200.
                if (data != null && data.code == 200) {
                    val appItems = mutableListOf<AppItem>()
                    val responseData = data.data ?: emptyList()
                    val responseList = mutableListOf<AppItem>()
                    if (responseData.isNotEmpty()) {
                        (0..<responseData.size).forEach { index ->
                            val item = responseData[index]
                            val appName = item.app_name
                            val appId = item.id
                            val clientId = item.client_id
                            val clientSecret = item.client_secret
                            val imageUrl = item.image
                            // Map the numeric technology code to its display label
                            val websiteTechnology = when (item.website_technology) {
                                // Any code outside 2 to 5 falls to the else branch and shows as
                                // "Unspecified".
                                2 -> "Web to App"
                                3 -> "Custom App"
                                4 -> "WordPress App"
                                5 -> "WooCommerce App"
                                else -> {
                                    "Unspecified"
                                }
                            }
                            val appItem = AppItem()
                            appItem.name = appName
                            appItem.id = appId
                            appItem.clientId = clientId
                            appItem.clientSecret = clientSecret
                            appItem.image = imageUrl
                            appItem.technology = websiteTechnology
                            responseList.add(appItem)
                        }
                    }
                    appItems.addAll(responseList)
                    // Page 1 has no previous key; page 3 gives prevKey 2.
                    val prevKey = if (pageIndex == 1) null else pageIndex - 1
                    // A full page of 20 at page 3 gives nextKey 4, while a page of 7 gives null,
                    // so the Paging library stops appending.
                    val nextKey =
                        if (data.data.isNotEmpty() && data.data.size >= 20) pageIndex + 1 else null
                    LoadResult.Page(appItems, prevKey, nextKey)
                } else if (data?.code == 401) {
                    // The body reported 401 inside an HTTP success, so the callback hears of the
                    // failed login before the error is returned.
                    callback.onLoginFailed()
                    LoadResult.Error(Exception("Null Pointer"))
                } else {
                    LoadResult.Error(Exception("Null Pointer"))
                }
            } else {
                // Here the HTTP status itself is 401; other failing statuses only return the
                // error.
                if (res.code() == 401) callback.onLoginFailed()
                LoadResult.Error(Exception("Null Pointer"))
            }
        } catch (e: Exception) {
            // Any exception thrown while loading becomes an error result instead of leaving load.
            LoadResult.Error(e)
        }
    }
}
