/*
 * Loads custom search data for the Paging library in pages of twenty from a caller-supplied URL
 * and query map. Each load writes per_page and page into that map and runs the search call through
 * BasePresenter.safeApiCall. The posts come back as untyped items with 1-based numeric keys.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.belrenia.android.network.models.postsData.PostsData
import app.base.BasePresenter
import app.repository.ApiResult
import app.repository2.CustomSearchRepository
import app.repository2.FetchCustomSearchDataCall

class CustomSearchPagingSource(
    private val repository: CustomSearchRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>
) : PagingSource<Int, Any>() {

    /**
     * Refresh always restarts at page 1 rather than near the position held in state.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val pageNumber = params.key
            val nextPageNumber = pageNumber ?: 1
            val count = 20

            // These writes go into the map the caller passed in, so it keeps the last page
            // requested.
            queryMap["per_page"] = count
            queryMap["page"] = nextPageNumber

            return when (val response = BasePresenter.safeApiCall(FetchCustomSearchDataCall(repository, apiUrl,queryMap))) {
                is ApiResult.Failure -> {
                    // Every failure, network or otherwise, gets the same generic message.
                    LoadResult.Error(Exception("Please try again later"))
                }

                is ApiResult.Success -> {
                    val postsData = response.value as PostsData
                    // A full page of 20 gives the next page number; fewer, such as 12, gives null
                    // and stops appending.
                    val nextKey = if (postsData.isNotEmpty() && postsData.size >= count) {
                        nextPageNumber + 1
                    } else {
                        null
                    }

                    val posts = mutableListOf<Any>().apply {
                        addAll(postsData)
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
