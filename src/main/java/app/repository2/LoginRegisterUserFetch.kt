/*
 * Sends an email and password to the login endpoint through a callable suspend object. The rest of
 * the request body is filled with constant values.
 */
package app.repository2

import app.belrenia.android.network.models.login.LoginData
import java.util.HashMap

class LoginRegisterUserFetch (
    private val repository: LoginRepository,
    private val url: String,
    private val email: String,
    private val password: String
) : suspend () -> LoginData {
    /**
     * A new HashMap is built on each invoke, so every call sends a fresh body with the same stored
     * credentials.
     */
    override suspend operator fun invoke() = repository.apiService.login(url, repository.getHeaders(), HashMap<String , Any>().apply {
        this["email"] = email
        this["password"] = password
        // The name, social, and phone fields are always sent as empty strings, and register_type
        // is always "0".
        this["first_name"] = ""
        this["last_name"] = ""
        this["register_type"] = "0"
        this["social_access_token"] = ""
        this["social_id"] = ""
        this["phone"] = ""
    })
}
