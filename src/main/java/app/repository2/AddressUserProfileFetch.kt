/*
 * Loads the user profile through an object that can be called as a suspend function. The url and
 * token are fixed when it is built, and each invoke makes one getUserProfile call.
 */
package app.repository2

import app.belrenia.android.network.models.userProfile.UserProfileData

class AddressUserProfileFetch (
    private val repository: AddressRepository,
    private val url: String,
    private val token: String
) : suspend () -> UserProfileData {
    /**
     * The token is passed to getHeaders, so the headers depend on it.
     */
    override suspend operator fun invoke() = repository.apiInterface.getUserProfile(url, repository.getHeaders(token))
}
