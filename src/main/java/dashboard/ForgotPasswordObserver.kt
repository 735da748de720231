/*
 * Handles forgot-password request results for its fragment. Once any non-null result arrives, it
 * hides the progress bar. It then shows the server's message as a success toast, or an error toast
 * on failure.
 */
package dashboard

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.belrenia.android.R
import app.belrenia.android.network.models.forgotPassword.ForgotPasswordData
import app.databinding.ForgotPasswordBinding
import app.repository.ApiResult
import toast.ToastUtil

class ForgotPasswordObserver(private val fragment: ForgotPasswordFragment) : Observer<ApiResult<*>?> {
    override fun onChanged(response: ApiResult<*>?) {
        response?.let {
            (fragment.binding as ForgotPasswordBinding).progressBar.visibility = View.GONE
            when (it) {
                is ApiResult.Success -> {
                    ToastUtil.success(fragment.requireContext(), (it.value as ForgotPasswordData).message, Toast.LENGTH_SHORT).show()
                }
                is ApiResult.Failure -> {
                    // Falls back to the localized generic error text when the failure has no error
                    // body or its message is null.
                    ToastUtil.error(fragment.requireContext(), it.errorBody?.message ?: fragment.getString(R.string.some_error_occured)).show()
                }
            }
        }
    }
}
