/*
 * Requests auth cookies for the given credentials and posts the result to authCookiesLiveData.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LoginViewModel.getUserAuthCookies(
    userid: String,
    password: String
) {
    viewModelScope.launch {
        authCookiesLiveData.value = repository.getUserAuthCookies(userid, password)
        // Resetting to null stops observers that attach later from receiving the same result
        // again.
        authCookiesLiveData.value = null
    }
}
