/*
 * Loads app settings for the splash screen through a callable suspend object. Each invoke makes
 * one getSettings request with the repository's headers.
 */
package app.repository2

import app.belrenia.android.network.models.settings.SettingsData

class SplashAppSettingsFetch (
    private val repository: ApiBackedRepository,
    private val url: String
) : suspend () -> SettingsData {
    override suspend operator fun invoke()
        = repository.apiService.getSettings(url,repository.getHeaders())
}
