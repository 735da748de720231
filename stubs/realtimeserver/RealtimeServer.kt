// Stand-in for the hosted realtime service that the builder's live login goes through: a small server on 127.0.0.1
// speaking the protocol of the served realtime client (com.pusher:pusher-java-client, protocol 5: WebSocket, JSON
// events). It accepts connections on /app/<key>, keeps each connection's channel subscriptions and publishes events
// to a channel's subscribers, as the builder's server does when the builder signs a device in.
package realtimeserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class RealtimeServer private constructor() :
    WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {

    /** The address the app's realtime setting takes (`realtime.RealtimeHost.SERVER_PROPERTY`). */
    val url: String get() = "ws://127.0.0.1:$port"

    /** The channels each open connection subscribed to. */
    private val channels = ConcurrentHashMap<WebSocket, MutableSet<String>>()
    private val nextSocket = AtomicInteger(1)
    private val ready = CountDownLatch(1)
    private val gson = Gson()

    override fun onStart() = ready.countDown()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        val key = handshake.resourceDescriptor.substringAfter("/app/", "").substringBefore('?')
        if (key.isEmpty()) {
            conn.send(message("pusher:error", null, mapOf("code" to 4001, "message" to "App key missing")))
            conn.close(4001, "App key missing")
            return
        }
        channels[conn] = ConcurrentHashMap.newKeySet()
        val socketId = "${nextSocket.getAndIncrement()}.${System.nanoTime() % 1_000_000}"
        conn.send(message("pusher:connection_established", null, mapOf("socket_id" to socketId, "activity_timeout" to 120)))
    }

    override fun onMessage(conn: WebSocket, text: String) {
        val msg = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            return
        }
        val data = msg.get("data")?.let { if (it.isJsonPrimitive) JsonParser.parseString(it.asString) else it } as? JsonObject
        val channel = data?.get("channel")?.asString
        when (msg.get("event")?.asString) {
            "pusher:ping" -> conn.send(message("pusher:pong", null, emptyMap<String, Any>()))
            "pusher:subscribe" -> if (channel != null) {
                channels[conn]?.add(channel)
                conn.send(message("pusher_internal:subscription_succeeded", channel, emptyMap<String, Any>()))
            }
            "pusher:unsubscribe" -> if (channel != null) channels[conn]?.remove(channel)
        }
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        channels.remove(conn)
    }

    override fun onError(conn: WebSocket?, ex: Exception) {
        conn?.let { channels.remove(it) }
    }

    /** The channels that have at least one subscriber now. */
    fun subscribedChannels(): Set<String> = channels.values.flatten().toSet()

    /** Waits until a connection subscribes to a channel whose name starts with [prefix]; returns that channel. */
    fun awaitSubscription(prefix: String, timeoutMs: Long = 10_000): String? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            subscribedChannels().firstOrNull { it.startsWith(prefix) }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Sends [event] with [data] (sent as a JSON string, as the service does) to [channel]'s subscribers; returns how many. */
    fun publish(channel: String, event: String, data: Any): Int {
        val text = message(event, channel, data)
        val targets = channels.filterValues { channel in it }.keys
        targets.forEach { it.send(text) }
        return targets.size
    }

    fun shutDown() = stop(1000)

    private fun message(event: String, channel: String?, data: Any): String {
        val out = LinkedHashMap<String, Any>()
        out["event"] = event
        if (channel != null) out["channel"] = channel
        out["data"] = gson.toJson(data)
        return gson.toJson(out)
    }

    companion object {
        /** Binds a free port on 127.0.0.1 and starts serving. */
        @JvmStatic
        fun start(): RealtimeServer {
            val server = RealtimeServer()
            server.isReuseAddr = true
            server.start()
            check(server.ready.await(10, TimeUnit.SECONDS)) { "realtime server did not start" }
            return server
        }
    }
}
