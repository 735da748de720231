package realtime

import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent
import utils.ViewUtils

/** Logs the subscription to the device's live-login channel. */
class ChannelListener : ChannelEventListener {

    override fun onSubscriptionSucceeded(channelName: String) {
        ViewUtils.log("LiveLogin", "Subscribed to $channelName")
    }

    override fun onEvent(event: PusherEvent) {
        ViewUtils.log("LiveLogin", "Event ${event.eventName} on ${event.channelName}")
    }
}
