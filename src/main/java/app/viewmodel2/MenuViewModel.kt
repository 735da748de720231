/*
 * Holds only the menu result and launches nothing itself, so callers must run getMenuData in their
 * own coroutine.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.customMenu.CustomMenu
import app.repository.ApiResult
import app.repository2.MenuRepository

class MenuViewModel(val menuRepository: MenuRepository) : ViewModel() {
    val menuLiveData: MutableLiveData<ApiResult<CustomMenu>> = MutableLiveData()
}
