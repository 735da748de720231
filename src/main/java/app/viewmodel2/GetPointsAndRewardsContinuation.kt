/*
 * Fetches a user's rewards and points by passing a lambda to BasePresenter.execute, and posts the
 * result to rewardsLiveData.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.base.BasePresenter
import app.repository2.getRewardsAndPoints
import kotlinx.coroutines.launch

fun ProductDetailsViewModel.getPointsAndRewards(userId: String) {
    viewModelScope.launch {
        rewardsLiveData.value = BasePresenter.execute { repository.getRewardsAndPoints(userId) }
    }
}
