/*
 * Runs a SplashDefaultDataFetch with the view model's repository and key and stores the result in
 * secondaryDefaultData; SplashDefaultDataV2Coroutine runs the same fetch into primaryDefaultData.
 */
package app.viewmodel2

import app.repository2.SplashDefaultDataFetch
import app.base.BasePresenter
import kotlinx.coroutines.CoroutineScope

class SplashDefaultDataV1Coroutine(
    private val viewModel: AppConfigViewModel,
    private val key: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        viewModel.secondaryDefaultData.value =
            BasePresenter.execute(
                    SplashDefaultDataFetch(viewModel.repository,key)
            )
    }

}
