/*
 * Calls createUserApp when invoked, taking a CoroutineScope argument it never uses. It builds
 * headers with buildHeaders instead of buildParams, and it returns the raw Retrofit Response, so
 * callers must check its status and body themselves.
 */
package app.repository2

import app.belrenia.android.network.response.AllAppsResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class MyAppsFetchContinuation(
    private val repository: MyAppsRepository,
    private val bodyMap: HashMap<String, Any>
) : suspend (CoroutineScope) -> Response<AllAppsResponse> {
    override suspend fun invoke(scope: CoroutineScope): Response<AllAppsResponse> {
        return repository.api.createUserApp(repository.buildHeaders(), bodyMap)
    }
}
