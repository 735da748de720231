/*
 * Runs a SplashInitDataFetch with the view model's repository and key through
 * BasePresenter.execute and stores the result in initData; invoke makes the instance a launch
 * block.
 */
package app.viewmodel2

import app.repository2.SplashInitDataFetch
import app.base.BasePresenter
import kotlinx.coroutines.CoroutineScope

class SplashInitDataCoroutine(
    private val viewModel: AppConfigViewModel,
    private val key: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        viewModel.initData.value =
            BasePresenter.execute(
                    SplashInitDataFetch(viewModel.repository,key)
            )
    }

}
