package app.belrenia.android.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import app.belrenia.android.R
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.connection.ConnectionState
import utils.ViewUtils
import realtime.ChannelListener
import realtime.ConnectionListener
import realtime.LoginEventListener
import realtime.RealtimeHost
import app.util.ApiConstants

class LoginService : Service() {

    companion object{
        const val defaultState = 0
    }
    val binder : LoginBinder = LoginBinder()

    inner class LoginBinder : Binder()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ViewUtils.log(LoginService::class.java.name, "Inside the Login Service----------")
        val options = PusherOptions()
        options.setWssPort(443)
        options.setWsPort(80)
        options.setUseTLS(true)
        options.setHost("ws-mt1.pusher.com") // "mt1" is the Pusher cluster
        RealtimeHost.applyTo(options)

        val pusher = Pusher(ApiConstants.pusherKey, options)
        pusher.connect(ConnectionListener(pusher), ConnectionState.ALL)
        pusher.connect(null)

        // Per-device channel, keyed by the Android ID
        val channel = pusher.subscribe(
            "BuilderHub" + Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID),
            ChannelListener()
        )
        channel.bindGlobal(LoginEventListener(pusher, this))

        createNotificationChannel()

        return super.onStartCommand(intent, flags, startId)
    }

    private fun createNotificationChannel() {
        val notificationChannel = NotificationChannel("Foreground Service ID", "Foreground Service ID", NotificationManager.IMPORTANCE_LOW)
        val  manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(notificationChannel)

        val notification = Notification.Builder(applicationContext, "Foreground Service ID")
            .setLargeIcon(BitmapFactory.decodeResource(this.resources,R.mipmap.ic_launcher_main))
            .setSmallIcon(R.drawable.ic_bell)
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText("Running...")
            .setSubText("")
            .setAutoCancel(true)
            .setChannelId("Foreground Service ID")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    1,
                    notification.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                startForeground(1,notification.build())
            }
        } else {
            startForeground(1,notification.build())
        }
    }
}
