package app.belrenia.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.belrenia.android.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import utils.ViewUtils

class CustomFirebaseService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        ViewUtils.log("MessageNotification", remoteMessage.toString())
        val notification = remoteMessage.notification
        ViewUtils.log("MessageNotification", notification?.body.toString())
        try {
            showNotification(remoteMessage)
        } catch (e: Exception) {
            ViewUtils.log("Error", e.message.toString())
        }
    }

    override fun onNewToken(token: String) {
        try {
            ViewUtils.log("Token", token)
        } catch (e: Exception) {
            ViewUtils.log("Error", e.message.toString())
        }
    }

    fun showNotification(remoteMessage: RemoteMessage) {
        try {
            val messageTitle: String? = remoteMessage.notification!!.title
            val messageBody: String? = remoteMessage.notification!!.body
            val builder = NotificationCompat.Builder(applicationContext, "my_channel_01")
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_main)
            builder.setLargeIcon(bitmap)
            builder.setSmallIcon(R.drawable.ic_bell)
            builder.setContentTitle(messageTitle)
            builder.setContentText(messageBody)
            builder.setSubText("")
            builder.setAutoCancel(true)
            builder.setChannelId("my_channel_01")
            try {
                val notification: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val r: Ringtone = RingtoneManager.getRingtone(applicationContext, notification)
                r.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager?.createNotificationChannel(NotificationChannel("my_channel_01", "title", NotificationManager.IMPORTANCE_DEFAULT))
            notificationManager?.notify(System.currentTimeMillis().toInt(), builder.build())
        } catch (e: Exception) {
            ViewUtils.log("Error", e.message.toString())
        }
    }
}
