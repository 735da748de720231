package app.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ProductDetailsViewModel.getPointsAndRewards(userId: String) {
    viewModelScope.launch {
        rewardsLiveData.value = repository.getPointsAndRewards(userId)
    }
}
