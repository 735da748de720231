/*
 * Models a call's outcome as either a success holding the value or a failure with network flag,
 * optional code and body.
 */
package app.repository

import app.belrenia.android.network.response.ErrorBody

sealed class ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>()
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ErrorBody?
    ) : ApiResult<Nothing>()
}
