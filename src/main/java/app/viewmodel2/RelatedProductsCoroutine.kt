package app.viewmodel2

import app.repository2.RelatedProductsFetch
import app.base.BasePresenter

class RelatedProductsCoroutine(
    private val viewModel: ProductDetailsViewModel,
    private val key: String
) {

    suspend fun run() {

        viewModel.relatedProductsLiveData.value = BasePresenter.execute(
            RelatedProductsFetch(viewModel.repository, key))
    }

}
