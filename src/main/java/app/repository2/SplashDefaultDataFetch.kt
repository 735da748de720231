/*
 * Loads default data for the splash screen through a callable suspend object. Each invoke calls
 * getDefaultData with the stored url and headers.
 */
package app.repository2

import app.belrenia.android.network.models.defaultData.DefaultData

class SplashDefaultDataFetch (
    private val repository: ApiBackedRepository,
    private val url: String
) : suspend () -> DefaultData {
    override suspend operator fun invoke() = repository.apiService.getDefaultData(url,repository.getHeaders())
}
