package activityresult

import android.content.Intent

/** Receives the activity results that HomeActivity is handed. */
interface ActivityResultHandler {
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?)
}
