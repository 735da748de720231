/*
 * Fetches categories for a language from the repository into categories.
 */
package app.viewmodel2

suspend fun ProductCategoryViewModel.CategoryFetchContinuation(language: String){
    categories.value = repository.AllCategoriesFetchContinuation(language)
}
