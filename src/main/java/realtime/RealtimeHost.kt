package realtime

import com.pusher.client.PusherOptions
import java.net.URI

/**
 * The one setting that sends the live-login connection to another realtime server, such as a local replacement:
 * the system property `belrenia.realtime.server` (e.g. `ws://127.0.0.1:6001`). Unset, the connection goes to the
 * host that LoginService names.
 */
object RealtimeHost {
    const val SERVER_PROPERTY = "belrenia.realtime.server"

    fun applyTo(options: PusherOptions) {
        val server = System.getProperty(SERVER_PROPERTY)?.let { runCatching { URI(it) }.getOrNull() } ?: return
        if (server.host == null || server.port <= 0) return
        options.setHost(server.host)
        options.setWsPort(server.port)
        options.setWssPort(server.port)
        options.setUseTLS(server.scheme == "wss")
    }
}
