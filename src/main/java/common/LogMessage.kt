package common

import android.util.Log

/** Writes [msg] to the debug log under [tag]. */
fun logMessage(tag: String, msg: String) {
    Log.d(tag, msg)
}
