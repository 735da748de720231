/*
 * Holds the webview repository and the customApiData LiveData that getCustomApiData fills with its
 * request result.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.customApi.webview.CustomApiWebview
import app.repository.ApiResult
import app.repository2.WebviewRepository

class WebViewModel(
    val repository: WebviewRepository,
) : ViewModel() {

    val customApiData = MutableLiveData<ApiResult<CustomApiWebview>>()
}
