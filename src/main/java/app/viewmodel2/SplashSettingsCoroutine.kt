package app.viewmodel2

import app.repository2.SplashAppSettingsFetch
import app.base.BasePresenter

class SplashSettingsCoroutine(
    private val viewModel: SplashViewModel,
    private val key: String
) {

    suspend fun run() {

        viewModel.settingsData.value =
            BasePresenter.execute(
                    SplashAppSettingsFetch(viewModel.repository,key)
            )
    }

}
