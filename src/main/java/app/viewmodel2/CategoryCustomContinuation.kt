/*
 * Fetches custom page categories through CategoryCustomPageListCall and publishes the ApiResult in
 * customCategoriesLiveData.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.CategoryCustomPageListCall

suspend fun getCustomCategories(vm: CategoryViewModel, language: String) {
    vm.customCategoriesLiveData.value = BasePresenter.safeApiCall(CategoryCustomPageListCall(vm.categoryRepository, language))
}
