package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.initData.InitData
import app.belrenia.android.network.models.settings.SettingsData
import app.repository.ApiResult
import app.repository2.ApiBackedRepository

class AppConfigViewModel(
    val repository: ApiBackedRepository,
    val app: Application,
) : AndroidViewModel(app) {

    val primaryDefaultData = MutableLiveData<ApiResult<DefaultData>>()
    val secondaryDefaultData = MutableLiveData<ApiResult<DefaultData>>()
    val settingsData = MutableLiveData<ApiResult<SettingsData>>()
    val initData = MutableLiveData<ApiResult<InitData>>()

    private val _initResponse = MutableLiveData<ApiResult<InitData>>()
}
