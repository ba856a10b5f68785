/*
 * A foreground service whose only job is to reschedule the repeating alarm that fires
 * SelfAlarmNotificationReceiver, after which it stops itself. On Android O and later, onCreate
 * first posts an ongoing notification and enters the foreground, as a service started with
 * startForegroundService must. It then calls startAlarm, which schedules the alarm and stops the
 * service 1.5 seconds later.
 */
package com.dalrodor.streetviewmap.gpstracking.self_notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log
import com.dalrodor.streetviewmap.gpstracking.activity.SplashActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R

class AlarmResetterService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun startAlarm() {
        // schedule the notification receiver...
        Log.d("MYNOTISERVICE:"," Start Alarm Again")
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Request code 0 and no flags give the same PendingIntent each time, so scheduling again
        // replaces the existing alarm rather than adding a second one.
        val alarmIntent = PendingIntent.getBroadcast(this, 0, Intent(this, SelfAlarmNotificationReceiver::class.java), 0)
        if (alarmManager != null) {
            // Fires first about 12 hours from now and then about every 12 hours. The timing is
            // inexact so the system can batch it, and RTC_WAKEUP wakes the device.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY, AlarmManager.INTERVAL_HALF_DAY, alarmIntent)
        }
        // stop the service shortly afterwards.
        Handler().postDelayed({
            try {
                stopForeground(true)
                stopSelf()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 1500)
    }

    override fun onCreate() {
        super.onCreate()
        val notificationIntent = Intent(applicationContext, SplashActivity::class.java)
        notificationIntent.action = Intent.ACTION_MAIN
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        notificationIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("Channel id", "Live Street View App Chanel", NotificationManager.IMPORTANCE_LOW)
            channel.description = "Live Street View App Chanel for Location Service"
            // notification manager.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager?.createNotificationChannel(channel)
            // pending intent.
            val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT)
            // creating the notification.
            val notification: Notification = Notification.Builder(applicationContext, "Channel id")
                    .setContentTitle(getString(R.string.app_name))
                    .setSmallIcon(R.drawable.location_on_main)
                    .setContentText("Live Street View Service is running for Alarm Purposes.")
                    .setContentIntent(pendingIntent)
                    .build()
            notificationManager?.notify(2, notification)
            // startForeground must follow startForegroundService soon, so it runs here before the
            // alarm work. It reuses id 2 from the notify call above.
            startForeground(2, notification)
        }
        // start alarm.
        startAlarm()
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Each start command does no work, and the system does not recreate the service if it
        // kills it.
        return Service.START_NOT_STICKY
    }

}
