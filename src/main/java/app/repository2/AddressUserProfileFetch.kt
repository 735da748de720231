package app.repository2

class AddressUserProfileFetch (
    private val repository: AddressRepository,
    private val url: String,
    private val token: String
){
    suspend operator fun invoke() = repository.apiInterface.getUserProfile(url, repository.getHeaders(token))
}
