/*
 * Extension on LoginViewModel that runs the repository's profile edit on viewModelScope and posts
 * the result to updateProfileLiveData.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LoginViewModel.editProfile(
    cookie: String,
    language: String,
    params: HashMap<String, Any>
) {
    viewModelScope.launch {
        updateProfileLiveData.value = repository.editProfile(cookie, language, params)
    }
}
