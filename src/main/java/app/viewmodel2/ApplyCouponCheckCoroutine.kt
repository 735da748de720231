package app.viewmodel2

import app.repository2.CouponCheckFetch
import app.base.BasePresenter

class ApplyCouponCheckCoroutine(
    private val viewModel: ApplyCouponViewModel,
    private val ticket: String
) {

    suspend fun run() {

        viewModel.couponLiveData.value = BasePresenter.execute(
            CouponCheckFetch(viewModel.repository, ticket))
    }

}
