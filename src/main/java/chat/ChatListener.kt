/*
 * Callback through which the chat view hands a file chooser intent to the host to launch.
 */
package chat

import android.content.Intent

interface ChatListener {
    fun onFileChooser(intent: Intent)
}
