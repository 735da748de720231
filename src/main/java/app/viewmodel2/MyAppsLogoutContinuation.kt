/*
 * Runs LogoutCall through safeApiCall and stores the ApiResult in logoutLiveData.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.LogoutCall

suspend fun performLogout(vm: MyAppsViewModel) {
    vm.logoutLiveData.value = BasePresenter.safeApiCall(LogoutCall(vm.myAppsRepository))
}
