/*
 * Logs whether the splash interstitial loaded or failed, including the error code on failure. It
 * takes no other action.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.util.Log
import com.google.android.gms.ads.AdListener

class SplashAdListener : AdListener() {

    override fun onAdFailedToLoad(errorCode: Int) {
        super.onAdFailedToLoad(errorCode)
        Log.d("SPLASH-AD", " Failed " + errorCode)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("SPLASH-AD", "Loaded")
    }

}
