package realtime

import com.pusher.client.Pusher
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionStateChange
import utils.ViewUtils

/** Logs the live-login connection's state changes and errors. */
class ConnectionListener(private val pusher: Pusher) : ConnectionEventListener {

    override fun onConnectionStateChange(change: ConnectionStateChange) {
        ViewUtils.log(TAG, "State ${change.previousState} -> ${change.currentState}, socket ${pusher.connection.socketId}")
    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        ViewUtils.log(TAG, "Connection error $code: $message")
    }

    private companion object {
        const val TAG = "LiveLogin"
    }
}
