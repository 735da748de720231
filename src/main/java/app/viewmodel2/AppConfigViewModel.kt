/*
 * Holds the LiveData through which app configuration results are published, and starts the
 * requests for them. Each get method hands this view model and the given url to a coroutine block
 * object and launches it in viewModelScope. A request is therefore cancelled when the view model
 * is cleared. The result fields are public and mutable, so any code given the view model can write
 * into them.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.initData.InitData
import app.belrenia.android.network.models.settings.SettingsData
import app.repository.ApiResult
import app.repository2.ApiBackedRepository
import kotlinx.coroutines.launch

/**
 * Takes the Application so it can extend AndroidViewModel. The repository is public so that code
 * handed this view model can reach it.
 */
class AppConfigViewModel(
    val repository: ApiBackedRepository,
    val app: Application,
) : AndroidViewModel(app) {

    val primaryDefaultData = MutableLiveData<ApiResult<DefaultData>>()
    val secondaryDefaultData = MutableLiveData<ApiResult<DefaultData>>()
    val settingsData = MutableLiveData<ApiResult<SettingsData>>()
    val initData = MutableLiveData<ApiResult<InitData>>()

    private val _initResponse = MutableLiveData<ApiResult<InitData>>()

    /**
     * Each call launches another request. Earlier ones keep running and are not cancelled.
     */
    fun getInitData(url: String) {
        viewModelScope.launch(block = SplashInitDataCoroutine(this, url))
    }

    fun getDefaultData(url: String) {
        viewModelScope.launch(block = SplashDefaultDataV2Coroutine(this, url))
    }

    /** The WooCommerce default data, asked for when the default data could not be had. */
    fun getWcDefaultData(url: String) {
        viewModelScope.launch(block = SplashDefaultDataV1Coroutine(this, url))
    }

    fun getAllSettings(url: String) {
        viewModelScope.launch(block = SplashSettingsCoroutine(this, url))
    }
}
