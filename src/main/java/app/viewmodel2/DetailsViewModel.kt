package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BasePresenter
import app.repository.ApiResult
import app.repository2.CustomApiDataContinuation
import app.repository2.DetailsRepository
import kotlinx.coroutines.launch

class DetailsViewModel(private val repository: DetailsRepository) : ViewModel() {

    val postDetailItem =
        MutableLiveData<ApiResult<Any>>()

    fun getCustomApiDetails(value: String){
        viewModelScope.launch{
            val result = BasePresenter.execute(
                CustomApiDataContinuation(repository, value)
            )
            postDetailItem.value = result
        }

    }

}
