/*
 * Fetches webview data when invoked. A null webId is sent as an empty string url, and
 * buildParams() output goes in as the named headers argument.
 */
package app.repository2

import app.belrenia.android.network.models.customApi.webview.CustomApiWebview

class WebviewCustomDataContinuation(
    private val repository: WebviewRepository,
    private val webId: String?
) : suspend () -> CustomApiWebview {
    override suspend fun invoke(): CustomApiWebview {
        return repository.apiInterface.getCustomApiWebview(url = webId.orEmpty(), headers = repository.buildParams())
    }
}
