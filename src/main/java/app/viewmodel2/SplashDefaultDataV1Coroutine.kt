package app.viewmodel2

import app.repository2.SplashDefaultDataFetch
import app.base.BasePresenter

class SplashDefaultDataV1Coroutine(
    private val viewModel: SplashViewModel,
    private val key: String
) {

    suspend fun run() {

        viewModel.secondaryDefaultData.value =
            BasePresenter.execute(
                    SplashDefaultDataFetch(viewModel.repository,key)
            )
    }

}
