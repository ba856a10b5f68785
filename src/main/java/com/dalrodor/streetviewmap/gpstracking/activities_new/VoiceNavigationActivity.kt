/*
 * Opens the voice navigation screen. onCreate sets the layout, wires the back arrow, adds
 * SimpleVoiceFragment only on a first creation, then builds and loads a banner. The back arrow and
 * the system back key both go through onBackPressed, which hands back handling to AdActionHelper
 * with the interstitial and the navigation-to-main event names.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import earth.common.app.core.fragments.SimpleVoiceFragment

/**
 * Voice navigation as a screen of its own: hosts SimpleVoiceFragment in fragmentContainerNav.
 */
class VoiceNavigationActivity : AppCompatActivity() {

    private fun initViews(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBackArrow).setOnClickListener {
            onBackPressed()
        }
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fragmentContainerNav, SimpleVoiceFragment())
            fragmentTransaction.commit()
        }
    }

    private fun initAds() {
        val adLayout = findViewById<LinearLayout>(R.id.adView)
        // The banner view is built in code, and its size and unit id are set before it joins the
        // container. Only then is it handed to AdManager to load.
        val adView = AdView(this)
        adView.adSize = AdSize.BANNER
        adView.adUnitId = AdManager.banner_admob_inApp
        adLayout.addView(adView)
        // AdManager asks for the banner only while RemoveAdsChecker allows ads.
        AdManager.loadAdMobBannerAppAdNew(this, adView, adLayout)
    }

    /**
     * Does not call super, so leaving the screen rests entirely on
     * AdActionHelper.adOnBackPressSimple.
     */
    override fun onBackPressed() {
        AdActionHelper.adOnBackPressSimple(
            this,
            InterstitialAdLoader.adMobInterstitialAd,
            AnalyticsEventNames.NAVIGATION_ACTIVITY_TO_MAIN_CLICK_BACKPRESSED,
            AnalyticsEventNames.NAVIGATION_ACTIVITY_TO_MAIN_IMPRESSION_BACKPRESSED
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews and initAds, which look up views in it.
        setContentView(R.layout.activity_voice_navigation)
        initViews(savedInstanceState)
        initAds()
    }
}
