/*
 * Loads pages for the Paging library, twenty per request, from a caller-supplied URL and query
 * map. Each load writes the paging fields into that map and calls the paginated pages endpoint
 * through BasePresenter.safeApiCall. The raw response goes to the listener, and each entry is
 * mapped to a PageListValue. Keys are 1-based page numbers, and a short page ends appending.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.belrenia.android.network.models.pagesData.PagesData
import app.base.BasePresenter
import app.listeners.PagesListener
import app.pages.PageListValue
import app.repository.ApiResult
import app.repository2.GetPaginatedPagesCall
import app.repository2.PageListRepository

class PagesPagingSource(
    private val repository: PageListRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>,
    private val listener: PagesListener
) : PagingSource<Int, PageListValue>() {

    /**
     * Refresh always restarts at page 1, whatever position state holds.
     */
    override fun getRefreshKey(state: PagingState<Int, PageListValue>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PageListValue> {
        return try {
            val pageNumber = params.key
            val nextPageNumber = pageNumber ?: 1
            val count = 20

            // The caller's map is changed in place on each load, keeping the last page requested.
            queryMap["per_page"] = count
            queryMap["page"] = nextPageNumber

            return when (val response = BasePresenter.safeApiCall(GetPaginatedPagesCall(repository, apiUrl, queryMap))) {
                is ApiResult.Failure -> {
                    // Only a network failure on the first page is reported to the listener; every
                    // failure still returns the same generic error.
                    if (response.isNetworkError) {
                        if (nextPageNumber == 1) {
                            listener.onNetworkError()
                        }
                    }
                    LoadResult.Error(Exception("Please try again later"))
                }

                is ApiResult.Success -> {
                    val responseBody = response.value as PagesData
                    // The listener gets every successful page's raw data before mapping, not only
                    // the first page's.
                    listener.onPagesReceived(responseBody)

                    val pageListData = mutableListOf<PageListValue>().apply {
                        responseBody.forEach {
                            PageListValue().apply {
                                // name stays null when the entry has no title; id and url hold the
                                // entry's id and parent as text, so a parent of 0 becomes "0".
                                name = it.title?.rendered
                                id = "${it.id}"
                                url = "${it.parent}"
                            }.also {
                                add(it)
                            }
                        }
                    }
                    val nextKey =
                        if (responseBody.isNotEmpty() && responseBody.size >= count) {
                            nextPageNumber + 1
                        } else {
                            null
                        }

                    LoadResult.Page(
                        data = pageListData,
                        prevKey = if (nextPageNumber == 1) null else nextPageNumber - 1,
                        nextKey = nextKey
                    )
                }

                else -> LoadResult.Error(Exception("Please try again later"))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
