/*
 * Holds the API service for detail screens and runs related-post fetches through safeApiCall.
 */
package app.repository2

import app.repository.ApiService
import app.base.BasePresenter

class DetailsRepository(val apiInterface: ApiService): BasePresenter() {

    suspend fun getRelatedPosts(apiUrl: String, queryMap: HashMap<String, Any>) =
        safeApiCall(RelatedPostsContinuation(this, apiUrl, queryMap))
}
