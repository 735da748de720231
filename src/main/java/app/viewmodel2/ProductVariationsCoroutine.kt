package app.viewmodel2

import app.repository2.ProductVariationsFetch
import app.base.BasePresenter

class ProductVariationsCoroutine(
    private val viewModel: ProductDetailsViewModel,
    private val key: String
) {

    suspend fun run() {

        viewModel.variationsLiveData.value = BasePresenter.execute(
            ProductVariationsFetch(viewModel.repository, key))
    }

}
