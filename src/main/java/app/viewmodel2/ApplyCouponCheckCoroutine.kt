/*
 * Runs a CouponCheckFetch with the view model's repository and ticket through
 * BasePresenter.execute, and stores the result in couponLiveData; invoke makes the instance a
 * launch block.
 */
package app.viewmodel2

import app.repository2.CouponCheckFetch
import app.base.BasePresenter
import kotlinx.coroutines.CoroutineScope

class ApplyCouponCheckCoroutine(
    private val viewModel: ApplyCouponViewModel,
    private val ticket: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        viewModel.couponLiveData.value = BasePresenter.execute(
            CouponCheckFetch(viewModel.repository, ticket))
    }

}
