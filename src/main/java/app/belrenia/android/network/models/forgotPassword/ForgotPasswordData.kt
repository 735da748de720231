/*
 * Holds a forgot-password reply; data is typed Any, so callers must cast it.
 */
package app.belrenia.android.network.models.forgotPassword

data class ForgotPasswordData(
    val code: String,
    val data: Any,
    val message: String
)
