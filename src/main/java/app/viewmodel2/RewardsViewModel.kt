/*
 * Fetches reward points and effective reward discounts through the repository. Each continuation
 * runs through BasePresenter.execute in viewModelScope, and its ApiResult is stored in its own
 * LiveData.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.belrenia.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.belrenia.android.network.models.rewards.RewardDiscountModel
import app.belrenia.android.network.models.rewards.RewardsData
import app.base.BasePresenter
import app.repository.ApiResult
import app.repository2.EffectiveDiscountContinuation
import app.repository2.RewardsAndPointsContinuation
import app.repository2.RewardsRepository
import kotlinx.coroutines.launch

class RewardsViewModel(private val repository: RewardsRepository) : ViewModel()  {
    val rewardsResult = MutableLiveData<ApiResult<RewardsData>>()

    fun getPointsAndRewards(rewardsCustomApiEndPoint: String){
        viewModelScope.launch {
            val result = BasePresenter.execute(
                RewardsAndPointsContinuation(
                    repository = repository,
                    endpoint = rewardsCustomApiEndPoint

                )
            )
            rewardsResult.value = result
        }
    }

    /**
     * Holds the list of RewardDiscountModel from the effective-discount request. Each call
     * overwrites the previous value, so observers see only the latest completed request.
     */
    val discountsResult = MutableLiveData<ApiResult<List<RewardDiscountModel>>>()

    /**
     * The endpoint and model are passed on as given. A second call made before the first finishes
     * runs in parallel, and cancellation happens only when the ViewModel is cleared.
     */
    fun getEffectiveDiscount(effectiveDiscountEndPoint: String, effectiveDiscountModel: EffectiveRewardsDiscountModel){
        viewModelScope.launch {
            val result = BasePresenter.execute(
                EffectiveDiscountContinuation(
                    repository = repository,
                    endpoint = effectiveDiscountEndPoint,
                    discountModel = effectiveDiscountModel
                )
            )
            discountsResult.value = result
        }
    }

}
