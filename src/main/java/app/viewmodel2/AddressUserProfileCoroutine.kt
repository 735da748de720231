package app.viewmodel2

import app.repository2.AddressUserProfileFetch
import app.base.BasePresenter

class AddressUserProfileCoroutine(
    private val viewModel: AddressViewModel,
    private val key: String,
    private val secondary_cookie: String
) {

    suspend fun run() {

        viewModel.userProfileLiveData.value =
            BasePresenter.execute(
                    AddressUserProfileFetch(viewModel.repository,key,secondary_cookie)
            )

        viewModel.userProfileLiveData.value = null
    }

}
