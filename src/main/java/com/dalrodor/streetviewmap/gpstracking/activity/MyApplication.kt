/*
 * Sets up process-wide state at app start: a static handle to the application for string lookups,
 * a private preferences store, Firebase, the Mobile Ads SDK and the ad settings. Ad settings
 * arrive two ways. A realtime database listener stores fetched ids in preferences and pushes
 * counters, tokens and thresholds straight into AdManager. A synchronous block loads the stored
 * ids, or resource defaults, into AdManager. onCreate must assign sharedPreferences before
 * getDataFromFirebase runs, because both paths use it.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.multidex.MultiDex
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AdConfig
import ads.core.helper.AdManager

class MyApplication : Application() {

    companion object {
        /**
         * Null until onCreate runs, so getStr throws on the !! if it is called earlier.
         */
        var myApplication: MyApplication? = null
        @JvmStatic
        fun getStr(code: Int): String = myApplication!!.getString(code)
    }

    override fun onCreate() {
        super.onCreate()
        myApplication =this
        // Must precede getDataFromFirebase; reading the lateinit property before this assignment
        // throws.
        sharedPreferences = applicationContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        // Firebase is initialized here so that FirebaseDatabase.getInstance in getDataFromFirebase
        // has an app to bind to.
        FirebaseApp.initializeApp(this)
        MobileAds.initialize(this, InitListener())
        getDataFromFirebase()
    }

    // Stores the remote ad configuration; the cached ids are read right away as fallback.
    private fun getDataFromFirebase() {
        val database = FirebaseDatabase.getInstance()
        val refreshMyData = database.getReference("Reference")

        // The callback fires asynchronously, once with the current data and again on every later
        // change. Each child is decoded as an AdConfig, and a later child overwrites values set by
        // an earlier one.
        refreshMyData.child("StreetViewPro").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                for (postSnapShot in dataSnapshot.children) {
                    Log.d("MYTOKENNEW: "," Called")
                    val adConfig = postSnapShot.getValue(AdConfig::class.java)
                    // If a child fails to decode to a non-null AdConfig, the exception skips that
                    // child's remaining assignments. haveGotSnapshot has already been set by then.
                    try {
                        AdManager.haveGotSnapshot = true
                        AdManager.interstitialAdTime = adConfig!!.interstitialAdTime
                        AdManager.shouldControlCtr = adConfig.isShouldControlCtr

                        // These ids only reach AdManager through the reads below, which normally
                        // run before this callback. A later launch therefore picks them up.
                        sharedPreferences.edit().putString("appid_admob_inApp_key",adConfig.appid_admob_inApp).apply()
                        sharedPreferences.edit().putString("banner_admob_inApp_key",adConfig.banner_admob_inApp).apply()
                        sharedPreferences.edit().putString("interstitial_admob_inApp_key",adConfig.interstitial_admob_inApp).apply()

                        sharedPreferences.edit().putString("fb_app_id_key",adConfig.fb_app_id).apply()
                        sharedPreferences.edit().putString("fb_banner_id_inApp_key",adConfig.fb_banner_id_inApp).apply()
                        sharedPreferences.edit().putString("fb_medium_rect_inApp_key",adConfig.fb_medium_rect_inApp).apply()
                        sharedPreferences.edit().putString("fb_interstitial_id_inApp_key",adConfig.fb_interstitial_id_inApp).apply()

                        // Counters, tokens and native ids go straight to AdManager and are not
                        // persisted.
                        AdManager.current_counter=adConfig.current_counter
                        AdManager.mapbox_token_1= adConfig.mapbox_token_1
                        AdManager.mapbox_token_2= adConfig.mapbox_token_2
                        AdManager.mapbox_token_3= adConfig.mapbox_token_3
                        AdManager.mapbox_token_4= adConfig.mapbox_token_4
                        AdManager.mapbox_token_5= adConfig.mapbox_token_5
                        AdManager.mapbox_token_6= adConfig.mapbox_token_6
                        AdManager.mapbox_token_7= adConfig.mapbox_token_7
                        AdManager.mapbox_token_8= adConfig.mapbox_token_8
                        AdManager.mapbox_token_9= adConfig.mapbox_token_9
                        AdManager.mapbox_token_10= adConfig.mapbox_token_10
                        AdManager.native_admob_inApp = adConfig.native_admob_inApp
                        AdManager.fb_native_id_inApp_1 = adConfig.fb_native_inApp

                        AdManager.ad_click_value_key_var = adConfig.ad_click_value
                        AdManager.ad_impression_value_key_var= adConfig.ad_impression_value;
                        // Click share as a percentage: 5 clicks over 200 impressions gives 5 × 100
                        // / 200 = 2.5.
                        AdManager.percentage= AdManager.ad_click_value_key_var.toFloat() * 100/ AdManager.ad_impression_value_key_var.toFloat();

                        Log.e("PERCENTAGE",""+AdManager.percentage)
                    } catch (e: Exception) {
                    }
                }
            }

            // On cancellation AdManager keeps whatever ids the reads below loaded.
            override fun onCancelled(error: DatabaseError) {
                Log.d("MYTOKENNEW: "," Get Data canceled")
            }
        })

        // Before any snapshot has been stored, each key is missing, so the bundled string resource
        // is used instead.
        AdManager.appid_admob_inApp = sharedPreferences.getString("appid_admob_inApp_key",getString(R.string.appid_admob))
        AdManager.banner_admob_inApp = sharedPreferences.getString("banner_admob_inApp_key",getString(R.string.banner_admob))
        AdManager.interstitial_admob_inApp = sharedPreferences.getString("interstitial_admob_inApp_key",getString(R.string.interstitial_admob))
        AdManager.fb_app_id = sharedPreferences.getString("fb_app_id_key",getString(R.string.fb_app_id))
        AdManager.fb_banner_id_inApp_1 = sharedPreferences.getString("fb_banner_id_inApp_key",getString(R.string.fb_banner_id_1))
        AdManager.fb_medium_rect_inApp_1 = sharedPreferences.getString("fb_medium_rect_inApp_key",getString(R.string.fb_medium_rect_1))
        AdManager.fb_interstitial_id_inApp_1 = sharedPreferences.getString("fb_interstitial_id_inApp_key",getString(R.string.fb_interstitial_id_1))

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so secondary dex files are loadable before onCreate
        // touches any classes in them.
        MultiDex.install(this)
    }

    /**
     * Assigned in onCreate and shared by the listener and the fallback reads.
     */
    private lateinit var sharedPreferences:SharedPreferences
}
