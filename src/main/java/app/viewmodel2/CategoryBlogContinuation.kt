/*
 * Fetches blog categories for a language through safeApiCall and publishes the ApiResult in
 * blogCategoriesLiveData.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.CategoryBlogContinuation

suspend fun getBlogCategories(vm: CategoryViewModel, language: String) {
    vm.blogCategoriesLiveData.value = BasePresenter.safeApiCall(CategoryBlogContinuation(vm.categoryRepository, language))
}
