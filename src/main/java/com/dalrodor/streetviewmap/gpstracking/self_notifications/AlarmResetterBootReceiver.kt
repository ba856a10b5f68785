/*
 * On device boot, starts AlarmResetterService so the repeating self-notification alarm is
 * scheduled again after the restart.
 */
package com.dalrodor.streetviewmap.gpstracking.self_notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

class AlarmResetterBootReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        // restart the notifications...
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            // intent service...
            val serviceIntent = Intent(context, AlarmResetterService::class.java)
            try {
                Log.d("MYNOTISERVICE:"," Received Booted")
                // On O and later the service must be started in the foreground, and it calls
                // startForeground in its onCreate.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                    context.startForegroundService(serviceIntent)
                }else {
                    context.startService(serviceIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
