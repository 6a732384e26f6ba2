/*
 * Turns incoming Firebase Cloud Messaging notification payloads into a visible system notification
 * that opens MainActivity. onMessageReceived drops messages without a notification part.
 * handleNotification then builds the PendingIntent, makes sure the channel exists on Android O and
 * later, and posts the notification. Firebase calls onMessageReceived for notification messages
 * only while the app is in the foreground; in the background, the system shows them itself.
 */
package com.solbenix.sibmobileapp.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.activities.home.MainActivity

class AppFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Serves as both the channel id and its user-visible name. It is never set to null here, so
     * the !! below holds.
     */
    private var channelName: String? = "test"

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(notificationManager: NotificationManager) {
        channelName = "test"
        val channel = NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_HIGH).apply {
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        // Creating a channel that already exists with the same id keeps the user's settings for
        // it, so doing this for every message does not reset them.
        notificationManager.createNotificationChannel(channel)
    }

    private fun handleNotification(title: String?, body: String?) {
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent, and
        // FLAG_ONE_SHOT lets this intent be used for one tap only.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager)
        }
        val notificationBuilder = NotificationCompat.Builder(this, channelName!!)
            .apply {
                setSmallIcon(R.mipmap.ic_launcher)
                setContentTitle(title)
                setContentText(body)
                setAutoCancel(true)
                setSound(defaultSoundUri)
                priority = NotificationCompat.PRIORITY_HIGH
                setStyle(NotificationCompat.BigTextStyle())
                setContentIntent(pendingIntent)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }
        // A fixed id of 0 means each new notification replaces the one still showing.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("testNotification::", "${message.notification?.title}" + "${message.notification?.body}")

        // Data-only messages have no notification part and are dropped here.
        if (message.notification != null) {
            handleNotification(
                message.notification?.title,
                message.notification?.body ?: null
            )
        }
    }

    override fun onNewToken(token: String) {
        // The token is only logged; nothing in this class stores or uploads it.
        Log.d("NOTIFICATION_TAG", "Refreshed token: $token")
    }
}
