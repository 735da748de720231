package realtime

import android.app.Service
import android.content.Context
import android.content.Intent
import app.belrenia.android.ui.activities.AuthActivity
import app.util.ApiConstants
import com.pusher.client.Pusher
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import org.json.JSONException
import org.json.JSONObject
import utils.ViewUtils

/**
 * A login sent to this device from the builder: keeps its token as the admin token, ends the live
 * connection and the service, and opens the builder account's apps.
 */
class LoginEventListener(
    private val pusher: Pusher,
    private val service: Service
) : SubscriptionEventListener {

    override fun onEvent(event: PusherEvent) {
        // the channel's own protocol events carry no login
        if (event.eventName.orEmpty().startsWith("pusher")) return
        val token = try {
            JSONObject(event.data.orEmpty()).optString("token")
        } catch (e: JSONException) {
            ""
        }
        ViewUtils.log("LiveLogin", "Event ${event.eventName}, token ${if (token.isEmpty()) "missing" else "received"}")
        if (token.isEmpty()) return

        service.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .edit().putString("admin_token", token).apply()
        ApiConstants.adminToken = token
        pusher.disconnect()
        val intent = Intent(service, AuthActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        service.startActivity(intent)
        service.stopSelf()
    }
}
