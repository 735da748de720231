/*
 * Holds a single LiveData slot for a CreateOrderResponse, unwrapped rather than inside ApiResult.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.order.CreateOrderResponse

class OrderCreateViewModel : ViewModel(){
    val createOrderResult = MutableLiveData<CreateOrderResponse>()
}
