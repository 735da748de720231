/*
 * Loads init data for the splash screen through a callable suspend object. Each invoke calls
 * getInitData with the stored url and headers.
 */
package app.repository2

import app.belrenia.android.network.models.initData.InitData

class SplashInitDataFetch (
    private val repository: ApiBackedRepository,
    private val url: String
) : suspend () -> InitData {
    override suspend operator fun invoke() = repository.apiService.getInitData(url,repository.getHeaders())
}
