/*
 * Receives the half-day alarm and, each time it fires, posts a fixed "New Features" notification
 * that opens SplashActivity when tapped. The title and text come from the two fields below, which
 * nothing here changes.
 */
package com.dalrodor.streetviewmap.gpstracking.self_notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.dalrodor.streetviewmap.gpstracking.activity.SplashActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R

class SelfAlarmNotificationReceiver : BroadcastReceiver() {

    private val CHANNEL_ID = "id_channel"
    private val CHANNEL_NAME = "name_channel"
    private val CHANNEL_DESCRIPTION = "description_channel"
    private var myTitle: String? = "New Features"
    private var myContent: String? = "Open the Application to see the New features."


    override fun onReceive(context: Context, intent: Intent) {
        // notification.
        Log.d("MYNOTISERVICE:"," Received")
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
        val notificationIntent = Intent(context, SplashActivity::class.java)
        // FLAG_ONE_SHOT makes this PendingIntent usable for a single tap.
        val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT)
        // On O and later the channel's importance, lights and vibration decide how the alert
        // behaves, not the builder defaults. The blue light and the vibration pattern apply only
        // when the channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create notification channel.
            // id, name, importance.
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            channel.description = CHANNEL_DESCRIPTION
            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            try {
                notificationManager.createNotificationChannel(channel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // build the notification.
        notificationBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.live_street_view_notification_s)
                .setContentTitle(myTitle)
                .setContentIntent(pendingIntent)
                .setContentText(myContent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
                .setCategory("Info")
        // The fixed id 3 replaces any earlier notification from this receiver, and a failure to
        // post is ignored.
        try{
            notificationManager.notify(3, notificationBuilder.build())
        }catch(e:Exception){}
    }
}
