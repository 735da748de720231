package dashboard

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

object Utils {
    /** Shows [message] on [bgColor] at the foot of [activity]; its action button runs [onAction]. */
    fun alertErrorMessage(activity: Activity, message: String, bgColor: Int, onAction: () -> Unit) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(bgColor)
            .setTextColor(android.graphics.Color.WHITE)
            .setActionTextColor(android.graphics.Color.WHITE)
            .setAction(activity.getString(app.belrenia.android.R.string.login)) { onAction() }
            .show()
    }
}
