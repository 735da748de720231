package app.viewmodel2

import app.base.BasePresenter
import app.repository2.EditUserProfileCall

suspend fun editProfile(vm: ProfileViewModel, firstName: String, lastName: String, fields: HashMap<String, Any>) {
    vm.userProfileEditLiveData.value = BasePresenter.safeApiCall(EditUserProfileCall(vm.profileRepository, firstName, lastName, fields))
}
