/*
 * Pages through reviews for the paging library and passes the API's review items through
 * unchanged. Each load writes the page size and page number into the shared query map, then runs
 * the reviews call through BasePresenter.execute. A success becomes a page with neighbour keys,
 * and a network failure becomes a NetworkException. Any other failure or thrown exception becomes
 * an error result.
 */
package app.paging

import app.belrenia.android.network.models.reviews.ReviewDataItem
import app.base.BasePresenter
import app.repository2.GetAllReviewsCall
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.repository.ApiResult
import app.errors.NetworkException
import app.repository2.GenericRepository

class ReviewsPagingSource(private val repository: GenericRepository, private val apiUrl : String, private val queryMap : HashMap<String,Any>) :
    PagingSource<Int, ReviewDataItem>() {

    /**
     * Refresh always restarts at page 1, whatever the list was showing.
     */
    override fun getRefreshKey(state: PagingState<Int, ReviewDataItem>): Int? = 1


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReviewDataItem> {

        return try {
            val currentPage = params.key ?: 1
            // These keys overwrite any earlier values in the caller's map on every load.
            queryMap["per_page"] = 20
            queryMap["page"] = currentPage

            when(val result = BasePresenter.execute(GetAllReviewsCall(repository, apiUrl, queryMap))) {
                is ApiResult.Success -> {
                    val data = result.value
                    val finalList = arrayListOf<ReviewDataItem>()
                    finalList.addAll(data)

                    // Page 1 with 20 reviews gives keys null and 2; page 4 with 5 reviews gives
                    // keys 3 and null.
                    LoadResult.Page(
                        data = finalList,
                        prevKey = if (currentPage == 1) null else currentPage - 1,
                        nextKey = if (data.isEmpty() || data.size < 20) null else currentPage + 1
                    )

                }
                is ApiResult.Failure -> {
                    if (result.isNetworkError) {
                        LoadResult.Error(NetworkException())
                    } else {
                        LoadResult.Error(Exception("Please try again later"))
                    }

                }
            }


        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
