/*
 * When invoked, fetches one list of dashboard Values for id, forwarding queryMap unchanged as the
 * query along with buildParams() output.
 */
package app.repository2

import app.belrenia.android.network.models.asyncDashboard.Value

class ProductListNewProductsContinuation(
    private val repository: ProductListRepository,
    private val id: String,
    private val queryMap: HashMap<String, Any>
) : suspend () -> List<Value> {
    override suspend fun invoke(): List<Value> {
        return repository.apiInterface.getAsyncDashboardValues(id, repository.buildParams(), queryMap)
    }
}
