/*
 * Turns each incoming push data message into a custom notification with two layouts: a collapsed
 * one that shows the icon image and an expanded one that shows the feature image.
 * onMessageReceived resets the shared fields and fills them from the payload. It downloads both
 * images through getBitmapImageFromRemoteUrl, makes sure the notification channel exists on
 * Android O and later, and then calls displayFcmNotification. The fields are the only link between
 * these steps, so they must be set before displayFcmNotification reads them. Tapping the
 * notification opens the app_url value with an ACTION_VIEW intent.
 */
package com.dalrodor.streetviewmap.gpstracking.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalrodor.streetviewmap.gpstracking.pro.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Set for each message by onMessageReceived; stays null when its download fails or is never
     * attempted.
     */
    private var featureBitmap: Bitmap? = null
    private var iconBitmap: Bitmap? = null
    private val CHANNEL_ID_MY_FCM = "channel id"
    private val CHANNEL_NAME_MY_FCM = "channel name"
    private val CHANNEL_DESCRIPTION_MY_FCM = "channel description"

    private var title: String? = null
    private var appUrl: String? = null
    private var description: String? = null
    private var icon: String? = null

    /**
     * Reads title, description, appUrl and both bitmaps as onMessageReceived left them; any of
     * them may be null.
     */
    private fun displayFcmNotification() {

        // create the remote views.
        val bigRemoteViews = RemoteViews(
                packageName,
                R.layout.layout_my_fcm_big_notification
        )
        val smallRemoteViews = RemoteViews(
                packageName,
                R.layout.layout_my_fcm_small_notification
        )
        // fill the remote views.

        bigRemoteViews.setTextViewText(R.id.text, description)
        smallRemoteViews.setTextViewText(R.id.text, description)
        bigRemoteViews.setTextViewText(R.id.title, title)
        smallRemoteViews.setTextViewText(R.id.title, title)
        // The collapsed view gets the icon image and the expanded view gets the feature image.
        smallRemoteViews.setImageViewBitmap(
                R.id.image_app,
                iconBitmap
        )
        bigRemoteViews.setImageViewBitmap(R.id.image_app, featureBitmap)


        /*
        the notification
         */
        val builder = NotificationCompat.Builder(
                this@MyFirebaseMessagingService, CHANNEL_ID_MY_FCM
        )
        builder.setSmallIcon(R.drawable.live_street_view_notification_s)
        builder.setCustomBigContentView(bigRemoteViews)
        builder.setCustomContentView(smallRemoteViews)
        // attach the pending intent.
        // create the intent.
        val intent = Intent(Intent.ACTION_VIEW, appUrl?.let { Uri.parse(it) })
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its URI
        // with the newest message's.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
        // notification manager
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 1 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(1, builder.build())
    }

    /**
     * Downloads and decodes an image synchronously on the calling thread. Returns null if the URL
     * is malformed, if the connection or read fails, or if the data cannot be decoded as an image.
     */
    private fun getBitmapImageFromRemoteUrl(url: String): Bitmap? {
        try {
            val imageUrl = URL(url)
            val connection: HttpURLConnection = imageUrl.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val inputStream = try {
                connection.inputStream
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            // use closes the stream after decoding, and also disconnects only after decoding has
            // returned.
            return inputStream.use { BitmapFactory.decodeStream(it) }.also { connection.disconnect() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        try {
            // Payload keys are "title", "app_url", "short_desc", "icon" and "feature". A missing
            // key leaves its field null, so nothing from an earlier message is shown.
            iconBitmap = null
            featureBitmap = null
            title = remoteMessage.data["title"]
            appUrl = remoteMessage.data["app_url"]
            description = remoteMessage.data["short_desc"]
            icon = remoteMessage.data["icon"]
            // A missing icon or feature key jumps to the empty catch and ends image loading. The
            // text fields already set are kept, and the notification is still shown below.
            if (icon != null) {
                iconBitmap = getBitmapImageFromRemoteUrl(icon!!)
                val feature = remoteMessage.data["feature"]
                if (feature != null) {
                    featureBitmap = getBitmapImageFromRemoteUrl(feature)
                } else {
                    throw NullPointerException()
                }
            } else {
                throw NullPointerException()
            }
        } catch (e: Exception) {

        }
        // On Android O and later a notification appears only if its channel exists. Creating the
        // channel again on each message keeps the importance, lights and vibration that were set
        // the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create notification channel.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // id, name, importance.
            val channel = NotificationChannel(CHANNEL_ID_MY_FCM, CHANNEL_NAME_MY_FCM, NotificationManager.IMPORTANCE_HIGH)
            channel.description = CHANNEL_DESCRIPTION_MY_FCM
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            try {
                notificationManager.createNotificationChannel(channel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        displayFcmNotification()
    }
}
