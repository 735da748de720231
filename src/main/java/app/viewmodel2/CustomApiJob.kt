/*
 * Extension that launches a custom data request for webId in the view model's scope. It publishes
 * the safeApiCall result to customApiData.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.base.BasePresenter
import app.repository2.WebviewCustomDataContinuation
import kotlinx.coroutines.launch

/**
 * A null webId is passed on as is. Returns the launched Job so a caller can cancel it.
 */
fun WebViewModel.getCustomApiData(webId: String?) =
    viewModelScope.launch {
        val request = WebviewCustomDataContinuation(repository = repository, webId = webId)
        customApiData.value = BasePresenter.safeApiCall(request)
    }
