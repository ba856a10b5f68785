/*
 * Settings screen where a back arrow and six buttons share one click handler that dispatches on
 * the view id. Rate and feedback both open the store link from resources, more-apps and privacy
 * open their own resource links, share sends a text intent limited to one app package, and
 * remove-ads starts a purchase through BillingManager. The share intent is launched with request
 * code 1, and onActivityResult checks that code only to log the outcome. A banner ad is added the
 * same way as on the saved-routes screen.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.pro.R

import ads.core.ViewIds
import ads.core.helper.AdManager
import ads.core.helper.BillingManager
import ads.core.helper.RemoveAdsChecker

class SettingsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Created in initViews during onCreate before any listener is attached, so onClick can use it
     * without an initialisation check.
     */
    private lateinit var billingProcessor: BillingManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        initViews()
        initSmallAds()
    }

    private fun initSmallAds() {
        val removeAdsChecker = RemoveAdsChecker(this@SettingsActivity)
        val smallAdsView = findViewById<LinearLayout>(R.id.adView)
        val adView1 = AdView(this)
        adView1.setAdSize(AdSize.BANNER)
        adView1.adUnitId = AdManager.banner_admob_inApp
        // Added to the container even when ads are removed; shouldGiveAds only gates the load
        // request.
        smallAdsView.addView(adView1)
        if (removeAdsChecker.shouldGiveAds()) {
            AdManager.loadAdMobBannerAppAdNew(
                this@SettingsActivity,
                adView1,
                smallAdsView
            )
        }
    }

    private fun initViews() {
        billingProcessor = BillingManager(this)
        // All seven views use this activity as their listener, so every tap ends up in onClick.
        findViewById<ImageView>(ViewIds.ivBackArrow).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.btnRate).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.btnShare).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.btnApps).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.btnPrivacy).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.btnFeedback).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.btnRemoveAds).setOnClickListener(this)


    }


    fun moreApps() {
        val s = getString(R.string.more_app)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
        startActivity(intent)
    }

    fun moveToStore() {
        // If the view intent cannot be started, for example when no app can handle the link, the
        // exception is swallowed and the tap does nothing.
        try {
            val s = getString(R.string.rate_app)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one used in shareApp; results with any other code only reach
        // super.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d("NewLogersf:", "Ok")
            } else {
                Log.d("NewLogersf:", "Cancelled: " + resultCode)
            }
        }
    }

    fun privacyPolicy() {
        val s = getString(R.string.privacy_policy)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
        startActivity(intent)
    }

    fun shareApp() {
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            // Add data to the intent, the receiving app will decide
            // what to do with it.
            val shareBody = getString(R.string.share_app)
            sharingIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Check out this application on play store!"
            )
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            // Setting a package limits delivery to that one app; if it is not installed,
            // startActivityForResult throws ActivityNotFoundException and the catch only prints
            // the stack trace.
            sharingIntent.`package` = "com.skype.raider"
            startActivityForResult(sharingIntent, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.ivBackArrow -> {
                onBackPressed()
            }
            R.id.btnRate -> {
                moveToStore()
            }
            R.id.btnShare -> {
                shareApp()
            }
            R.id.btnApps -> {
                moreApps()
            }
            R.id.btnPrivacy -> {
                privacyPolicy()
            }
            // Feedback reuses the store link, so it behaves the same as the rate button.
            R.id.btnFeedback -> {
                moveToStore()
            }
            R.id.btnRemoveAds -> {
                // The purchase flow is left entirely to BillingManager; nothing on this screen
                // receives its result.
                billingProcessor.purchasePremiumAdsPackage()
            }
        }
    }


}
