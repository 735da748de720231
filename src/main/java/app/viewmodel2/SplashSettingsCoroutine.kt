/*
 * Runs a SplashAppSettingsFetch with the view model's repository and key through
 * BasePresenter.execute and stores the result in settingsData; invoke makes the instance a launch
 * block.
 */
package app.viewmodel2

import app.repository2.SplashAppSettingsFetch
import app.base.BasePresenter
import kotlinx.coroutines.CoroutineScope

class SplashSettingsCoroutine(
    private val viewModel: AppConfigViewModel,
    private val key: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        viewModel.settingsData.value =
            BasePresenter.execute(
                    SplashAppSettingsFetch(viewModel.repository,key)
            )
    }

}
