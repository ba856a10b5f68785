/*
 * Receives the Mobile Ads initialization callback registered by MyApplication.onCreate and only
 * writes the reported status to the debug log.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus?) {
        Log.d("NewLoger:",initializationStatus.toString())
    }
}
