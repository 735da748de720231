/*
 * Backs reviews: a paged stream of review items from ReviewsPagingSource, a rating-result LiveData
 * handed along with the ViewModel to getRatingData, and submission of a new review. Each one-shot
 * request runs in viewModelScope and is cancelled when the ViewModel is cleared.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.belrenia.android.network.models.reviewRating.ReviewRatingData
import app.belrenia.android.network.models.reviews.ReviewDataItem
import app.belrenia.android.network.models.submitReview.SubmitReviewData
import app.paging.ReviewsPagingSource
import app.base.BasePresenter
import app.repository.ApiResult
import app.repository2.GenericRepository
import app.repository2.SubmitReviewCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ReviewsViewModel(val repository: GenericRepository) : ViewModel() {

    var query : String = ""
    var params: HashMap<String, Any> = HashMap()

     val uiState: Flow<PagingData<ReviewDataItem>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            ReviewsPagingSource(repository, query, params)
        }
    )
        .flow
        .cachedIn(viewModelScope)

    val reviewRatingResult = MutableLiveData<ApiResult<ReviewRatingData>>()

    /**
     * Returns the launched Job, so a caller can cancel or join it. getRatingData receives this
     * ViewModel along with the url and map.
     */
    fun getProductReviewsAndRatings(url: String, map: HashMap<String, Int>) =
        viewModelScope.launch { getRatingData(this@ReviewsViewModel, url, map) }
    fun submitReview(productId: String, reviewFields: HashMap<String, Any>){
        viewModelScope.launch{
            val result = BasePresenter.execute(
                SubmitReviewCall(repository, productId, reviewFields)
            )
            submitReviewResult.value = result
        }
    }

    /**
     * Declared after submitReview but initialized at construction, so it exists before any call
     * can assign it.
     */
    val submitReviewResult = MutableLiveData<ApiResult<SubmitReviewData>>()
}
