/*
 * Loads related posts page by page for the paging library, turning each post from the API into an
 * ItemPosition and dropping the post currently on screen. Each load writes the page size and page
 * number into the shared query map and asks the repository for that page. A success becomes a page
 * with neighbour keys, while a failure or any thrown exception becomes an error result.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.repository.ApiResult
import menu.product.ItemPosition
import app.repository2.DetailsRepository

class RelatedPostPagingSource(private val repository: DetailsRepository, private val apiUrl : String, private val queryMap : HashMap<String,Any>, private val currentPostId : Int) :
    PagingSource<Int, ItemPosition>() {

    /**
     * Refresh ignores the anchor position and always restarts from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ItemPosition>): Int? = 1


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemPosition> {

        return try {
            val currentPage = params.key ?: 1
            // The caller's map is changed in place, so after a load it holds the last requested
            // page.
            queryMap["per_page"] = 20
            queryMap["page"] = currentPage

            when (val result = repository.getRelatedPosts(
                apiUrl,
                queryMap
            )) {
                is ApiResult.Success -> {
                    val data = result.value
                    val postsList = arrayListOf<ItemPosition>()
                    for (item in data) {
                        // skip the post that is currently shown
                        if (currentPostId != item.id) {
                            val itemPosition = ItemPosition()
                            itemPosition.imageUrl = item.featured_image_src
                            itemPosition.title = item.title.rendered
                            itemPosition.date = item.date
                            itemPosition.id = item.id.toString()
                            postsList.add(itemPosition)
                        }
                    }
                    // nextKey is judged on the raw response size, not the filtered list: page 2
                    // with 20 posts that include the current one yields 19 items and still leads
                    // to key 3, while a response of 12 posts ends paging.
                    LoadResult.Page(
                        data = postsList,
                        prevKey = if (currentPage == 1) null else currentPage - 1,
                        nextKey = if (data.isEmpty() || data.size < 20) null else currentPage + 1
                    )
                }

                is ApiResult.Failure -> {
                    LoadResult.Error(Exception("Please try again later"))
                }
            }


        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
