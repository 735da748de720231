/*
 * Wraps three payment requests: listing payment methods, creating an order and fetching order
 * details. Each request is passed to BasePresenter.execute inside viewModelScope, and each has its
 * own LiveData, so observers of one result are not notified by the others. Calls are not
 * serialized: repeated calls run concurrently, and the LiveData ends with whichever result
 * finishes last.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.belrenia.android.network.models.order.CreateOrderResponse
import app.belrenia.android.network.models.order.GetOrderDetails
import app.belrenia.android.network.models.payments.PaymentMethodResponse
import app.base.BasePresenter
import app.repository.ApiResult
import app.repository2.CreateOrderContinuation
import app.repository2.OrderDetailsContinuation
import app.repository2.PaymentMethodsContinuation
import app.repository2.PaymentsRepository
import kotlinx.coroutines.launch

class PaymentsViewModel(private val repository: PaymentsRepository) : ViewModel() {

    val paymentMethodsResult =
        MutableLiveData<ApiResult<List<PaymentMethodResponse>>>()

    fun getPaymentsMethods(paymentMethodsCustomApiEndPoint: String){
        viewModelScope.launch {
            val result = BasePresenter.execute(
                PaymentMethodsContinuation(
                    repository = repository,
                    endpoint = paymentMethodsCustomApiEndPoint
                )
            )
            // The value is set on viewModelScope's main dispatcher, so value is used here rather
            // than postValue.
            paymentMethodsResult.value = result
        }

    }

    /**
     * Wrapped in ApiResult, unlike OrderCreateViewModel's bare CreateOrderResponse LiveData, so
     * the two cannot be swapped for each other.
     */
    val createOrderResult =
        MutableLiveData<ApiResult<CreateOrderResponse>>()
    fun createOrder(createOrderEndPoint: String, token: String, body: HashMap<String, Any>){
        viewModelScope.launch {
            val result = BasePresenter.execute(
                CreateOrderContinuation(
                    repository = repository,
                    endpoint = createOrderEndPoint,
                    orderId = token,
                    body = body
                )
            )
            createOrderResult.value = result
        }
    }


    val orderDetailsResult =
        MutableLiveData<ApiResult<List<CreateOrderResponse>>>()
    fun getOrderDetails(url: String, orderDetails: GetOrderDetails){
        viewModelScope.launch {
            val result = BasePresenter.execute(
                OrderDetailsContinuation(
                    repository = repository,
                    orderId = url,
                    details = orderDetails
                )
            )
            orderDetailsResult.value = result
        }
    }



}
