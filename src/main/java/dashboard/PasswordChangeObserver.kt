/*
 * Handles results from the change-password request and resets the spinner. Null values are
 * ignored. Any other value hides the progress bar first. Success then shows a toast and runs the
 * fragment's own BACK title-bar handling, so the screen closes as if BACK were tapped. Failure
 * shows the server message, or a generic string when there is none.
 */
package dashboard

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.belrenia.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import app.databinding.LoginFormBinding
import app.repository.ApiResult
import toast.ToastUtil

class PasswordChangeObserver (private val fragment: ChangePasswordFragment): Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A non-null value that is not an ApiResult throws ClassCastException here.
        val result: ApiResult<*>? = value as ApiResult<*>?
        if (result == null) return
        // The fragment's binding must be a LoginFormBinding, or this cast throws.
        val binding: LoginFormBinding = fragment.binding as LoginFormBinding

        // hide the ProgressBar now
        binding.progressCircular.visibility = View.GONE
        // Any other ApiResult subtype does nothing here, but the spinner has already been hidden
        // above.
        when (result) {
            is ApiResult.Success<*> -> {
                ToastUtil.success(
                    fragment.requireContext(),
                    fragment.getString(R.string.password_change_success_message),
                    Toast.LENGTH_SHORT
                ).show()
                fragment.handleTitleBarItem(AMSTitleBar.TitleBarItem.BACK,fragment)
            }

            is ApiResult.Failure -> ToastUtil.error(
                fragment.requireContext(),
                result.errorBody?.message ?: fragment.getString(R.string.some_error_occured)
            ).show()

            else -> {}
        }
    }
}
