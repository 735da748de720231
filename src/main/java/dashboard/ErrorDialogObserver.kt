package dashboard

import android.app.AlertDialog
import androidx.lifecycle.Observer
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.repository.ApiResult

/**
 * Handles the splash screen's default-data result. A success passes the data to the fragment's
 * applyDefaultData. Any other non-null result shows an alert with the generic error string and an
 * OK button wired to a DialogActionListener built with 1 and the activity. A null result is
 * ignored.
 */
class ErrorDialogObserver(private val fragment: SplashFragment) :
    Observer<ApiResult<DefaultData>?> {
    override fun onChanged(apiResult: ApiResult<DefaultData>?) {
        if (apiResult != null) {
            if (apiResult is ApiResult.Success) {
                fragment.applyDefaultData(defaultData = apiResult.value)
            } else {
                val errorMessage = fragment.getString(R.string.some_error_occured)
                val activity = fragment.requireActivity()
                // The dialog is skipped entirely if the resource string is empty.
                if (errorMessage.isNotEmpty()) {
                    val builder =
                        AlertDialog.Builder(activity)
                    builder.setMessage(errorMessage)
                    builder.setPositiveButton("OK", DialogActionListener(1, activity))
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }
    }
}
