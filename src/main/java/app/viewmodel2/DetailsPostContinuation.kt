/*
 * Loads post details from the url with the given params through BasePresenter.safeApiCall and
 * stores the result in postDetail.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.PostDetailsContinuation

suspend fun DetailsViewModel.DetailsPostContinuation(url: String, params: HashMap<String, Any>){
    postDetail.value = BasePresenter.safeApiCall(PostDetailsContinuation(repository, url, params))
}
