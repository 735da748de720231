package app.viewmodel2

import app.repository2.SplashInitDataFetch
import app.base.BasePresenter

class SplashInitDataCoroutine(
    private val viewModel: SplashViewModel,
    private val key: String
) {

    suspend fun run() {

        viewModel.initData.value =
            BasePresenter.execute(
                    SplashInitDataFetch(viewModel.repository,key)
            )
    }

}
