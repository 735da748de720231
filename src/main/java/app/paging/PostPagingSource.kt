/*
 * Loads posts for the Paging library in pages of twenty from a caller-supplied URL and query map,
 * typed as PostsDataItem. Each load writes per_page and page into that map, fetches through
 * BasePresenter.safeApiCall, and turns the ApiResult into a page or an error. A network failure on
 * the first page becomes NetworkException, and other failures carry a generic message.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.belrenia.android.network.models.postsData.PostsData
import app.belrenia.android.network.models.postsData.PostsDataItem
import app.base.BasePresenter
import app.errors.NetworkException
import app.repository.ApiResult
import app.repository2.PostListRepository
import app.repository2.FetchPostsContinuation

class PostPagingSource(
    private val repository: PostListRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>
) : PagingSource<Int, PostsDataItem>() {

    /**
     * Refresh always restarts at page 1, whatever position state holds.
     */
    override fun getRefreshKey(state: PagingState<Int, PostsDataItem>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostsDataItem> {
        return try {
            val pageNumber = params.key
            val nextPageNumber = pageNumber ?: 1
            val count = 20

            // The caller's map is changed in place, keeping the last page requested.
            queryMap["per_page"] = count
            queryMap["page"] = nextPageNumber

            return when (val response =
                BasePresenter.safeApiCall(FetchPostsContinuation(repository, apiUrl, queryMap))) {
                is ApiResult.Failure -> {
                    if (response.isNetworkError) {
                        // Page 1 offline gives NetworkException, while page 4 offline gives the
                        // generic Exception.
                        if (nextPageNumber == 1) LoadResult.Error(
                            NetworkException()
                        ) else LoadResult.Error(Exception("Please try again later"))
                    } else {
                        LoadResult.Error(Exception("Please try again later"))
                    }
                }

                is ApiResult.Success -> {
                    val postsData = response.value as PostsData
                    // 20 posts at page 2 give nextKey 3; 5 posts give null and appending stops.
                    val nextKey = if (postsData.isNotEmpty() && postsData.size >= count) {
                        nextPageNumber + 1
                    } else {
                        null
                    }

                    val posts = mutableListOf<PostsDataItem>().apply {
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
            // Exceptions from the call or the cast become an error result instead of leaving load.
            LoadResult.Error(e)
        }
    }
}
