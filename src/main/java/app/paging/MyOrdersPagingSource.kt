/*
 * Loads orders page by page for the Paging library, twenty per request, using a token and a
 * caller-supplied query map. Each load writes the paging fields into that map and calls the order
 * endpoint through BasePresenter.safeApiCall. It also tells the listener whether to show the
 * no-orders state. A network failure on the first page surfaces as NetworkException, which sets it
 * apart from later failures that carry a generic message.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.base.BasePresenter
import app.errors.NetworkException
import app.listeners.MyOrdersListener
import app.repository.ApiResult
import app.repository2.GetOrderDetailsCall
import app.repository2.MyOrdersRepository

class MyOrdersPagingSource(
    private val repository: MyOrdersRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>,
    private val token: String,
    private val listener: MyOrdersListener
) : PagingSource<Int, Any>() {

    /**
     * Refresh always restarts at page 1, whatever position state holds.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val pageNumber = params.key
            val nextPageNumber = pageNumber ?: 1
            val count = 20

            // The caller's map is changed in place, so its page entry ends at the last page
            // loaded.
            queryMap["per_page"] = count
            queryMap["page"] = nextPageNumber

            return when (val response =
                BasePresenter.safeApiCall(GetOrderDetailsCall(repository, apiUrl, token, queryMap))) {
                is ApiResult.Failure -> {
                    // Passes true for a failed first page and false for any later failed page.
                    listener.showNoOrders(nextPageNumber == 1)
                    if (response.isNetworkError) {
                        if (nextPageNumber == 1) LoadResult.Error(
                            NetworkException()
                        ) else LoadResult.Error(Exception("Please try again later"))
                    } else {
                        LoadResult.Error(Exception("Please try again later"))
                    }
                }

                is ApiResult.Success -> {
                    val responseBody = response.value as List<Any>?

                    // only the first page tells whether there are orders: a later empty page ends the list
                    listener.showNoOrders(nextPageNumber == 1 && responseBody.isNullOrEmpty())
                    val nextKey =
                        if (responseBody!!.isNotEmpty() && responseBody.size >= count) {
                            nextPageNumber + 1
                        } else {
                            null
                        }

                    val posts = mutableListOf<Any>().apply {
                        addAll(responseBody)
                    }

                    LoadResult.Page(
                        data = posts,
                        prevKey = if (nextPageNumber == 1) null else nextPageNumber - 1,
                        nextKey = nextKey
                    )
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
