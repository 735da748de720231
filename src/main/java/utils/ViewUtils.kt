package utils

import android.util.Log

/** View and log helpers shared by the screens. */
object ViewUtils {
    fun debugLog(tag: String, message: String) {
        Log.d(tag, message)
    }
}
