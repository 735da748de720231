/*
 * Fetches a user profile through safeApiCall and assigns its ApiResult to userProfileLiveData.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.GetUserProfileCall

suspend fun getUserProfile(vm: ProfileViewModel, language: String, memberId: String) {
    vm.userProfileLiveData.value = BasePresenter.safeApiCall(GetUserProfileCall(vm.profileRepository, language, memberId))
    vm.userProfileLiveData.value = null
}
