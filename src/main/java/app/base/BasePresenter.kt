package app.base

import app.belrenia.android.network.response.ErrorBody
import app.repository.ApiResult
import app.util.ApiConstants
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

/** Base of the repositories: the headers the shop's API takes and the call that turns a request into an ApiResult. */
open class BasePresenter {

    /** The store's credentials and, for a logged-in user, "<token_type> <access_token>". */
    fun getHeaders(token: String? = null): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        // "0" is what a builder log-out stores: no store chosen (the default one)
        if (ApiConstants.clientId.isNotEmpty() && ApiConstants.clientId != "0") headers["X-Client-Id"] = ApiConstants.clientId
        if (ApiConstants.clientSecret.isNotEmpty() && ApiConstants.clientSecret != "0") headers["X-Client-Secret"] = ApiConstants.clientSecret
        if (!token.isNullOrBlank()) headers["Authorization"] = token
        return headers
    }

    // the same headers under the names the repositories call
    fun buildParams(token: String? = null) = getHeaders(token)
    fun createParams(token: String? = null) = getHeaders(token)
    fun defaultHeaders(token: String? = null) = getHeaders(token)

    companion object {
        suspend fun <T> execute(call: suspend () -> T): ApiResult<T> = withContext(Dispatchers.IO) {
            try {
                ApiResult.Success(call())
            } catch (e: HttpException) {
                val body = try {
                    Gson().fromJson(e.response()?.errorBody()?.string(), ErrorBody::class.java)
                } catch (ignored: Exception) {
                    null
                }
                ApiResult.Failure(false, e.code(), body)
            } catch (e: IOException) {
                ApiResult.Failure(true, null, null)
            } catch (e: Exception) {
                ApiResult.Failure(false, null, null)
            }
        }

        suspend fun <T> safeApiCall(call: suspend () -> T) = execute(call)

        /** Headers of the account deletion call, which authenticates with the user's own credentials. */
        fun createCredentialParams(password: String, email: String): HashMap<String, String> {
            val headers = BasePresenter().getHeaders()
            headers["email"] = email
            headers["password"] = password
            return headers
        }
    }
}
