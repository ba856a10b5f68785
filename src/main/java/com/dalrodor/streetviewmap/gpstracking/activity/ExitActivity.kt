/*
 * Asks the user to confirm leaving the app: yes closes the task's activities, while no or back
 * reopens MainLatestActivity and drops this screen. The rating bar doubles as a feedback prompt
 * that sends high ratings to the store page from the rate_app string. ads1 and ads2 are included
 * layouts, and the two ad helpers look up their containers inside them rather than in the activity
 * root.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.activities_new.MainLatestActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import ads.core.helper.AdManager
import ads.core.helper.NativeAdLoader

class ExitActivity : AppCompatActivity(), View.OnClickListener, RatingBar.OnRatingBarChangeListener {
    private lateinit var ratingBar: RatingBar
    private lateinit var ads1: View
    private lateinit var ads2: View
    private lateinit var fbNativeContainer: LinearLayout
    private var adMobNativeContainer: FrameLayout? = null
    private var adMobMasterContainer: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)
        findViewById<CardView>(R.id.yesTv).setOnClickListener(this)
        findViewById<CardView>(R.id.noTv).setOnClickListener(this)
        ratingBar = findViewById<RatingBar>(R.id.ratingBar)
        ratingBar.onRatingBarChangeListener = this
        ads1 = findViewById<View>(R.id.adsLayout1)
        ads2 = findViewById<View>(R.id.adsLayout2)
    }

    /**
     * Ratings below 4 only show a thanks toast, so 3.5 stays here while 4.0 also opens the store;
     * fromUser is not checked, so a programmatic change triggers this too.
     */
    override fun onRatingChanged(bar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (rating < 4) {
            Toast.makeText(this, "Thank you for your feedback!\nWe are working every time to improve our products. ", Toast.LENGTH_LONG).show()

        } else {
            Toast.makeText(this, "Kindly Rate Us 5 Stars on Play Store ! ", Toast.LENGTH_LONG).show()
            moveToStore()
        }
    }

    /**
     * Back does not return to the previous screen; like the no button, it opens the main screen
     * and finishes this one.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MainLatestActivity::class.java))
        finish()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.yesTv -> {
                finish()
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, which makes yes leave the app.
                finishAffinity()
            }

            R.id.noTv -> {
                startActivity(Intent(this, MainLatestActivity::class.java))
                finish()
            }
        }
    }

    private fun moveToStore() {

        try {
            // When no app can handle the store URI, the exception is swallowed and the toast is
            // all the user sees.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_app))))
        } catch (e: Exception) {

        }
    }

    private fun initAds1(){
         fbNativeContainer=  ads1.findViewById<LinearLayout>(R.id.native_ad_container)
     NativeAdLoader.loadNativeMediationWithPriority(this@ExitActivity, fbNativeContainer)


    }
    private fun initAds2(){
        var adView: AdView? = null
        val adsContainer = ads2.findViewById<LinearLayout>(R.id.adView)
        adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(AdManager.banner_admob_inApp)
        adsContainer.addView(adView)

        // Unlike the detailed street view screen, this banner loads without consulting
        // RemoveAdsChecker.
        AdManager.loadAdMobBannerAppAdNew(this@ExitActivity, adView, adsContainer)

    }
}
