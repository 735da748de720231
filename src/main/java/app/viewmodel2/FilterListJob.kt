/*
 * Extension that launches a filter list request for sortType and publishes the execute result to
 * filterListState.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.base.BasePresenter
import app.repository2.ProductListFilterContinuation
import kotlinx.coroutines.launch

/**
 * Each call starts a new request without cancelling earlier ones, so the last to finish sets the
 * state.
 */
fun ProductListViewModel.getFilterList(sortType: String) =
    viewModelScope.launch {
        val request = ProductListFilterContinuation(repository = repository, sortType = sortType)
        filterListState.value = BasePresenter.execute(request)
    }
