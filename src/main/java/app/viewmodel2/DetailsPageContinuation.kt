/*
 * Loads page details for the url, page id and title through BasePresenter.safeApiCall and stores
 * the result in pageDetail.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.PageDetailsContinuation

suspend fun DetailsViewModel.DetailsPageContinuation(url: String, pageId: String, pageTitle: String){
    pageDetail.value = BasePresenter.safeApiCall(PageDetailsContinuation(repository, url, pageId, pageTitle))
}
