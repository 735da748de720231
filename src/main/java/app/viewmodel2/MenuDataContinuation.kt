/*
 * Fetches a named menu for a language through safeApiCall and publishes the ApiResult in
 * menuLiveData.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.MenuDataContinuation

suspend fun getMenuData(vm: MenuViewModel, menuName: String, language: String) {
    vm.menuLiveData.value = BasePresenter.safeApiCall(MenuDataContinuation(vm.menuRepository, menuName, language))
}
