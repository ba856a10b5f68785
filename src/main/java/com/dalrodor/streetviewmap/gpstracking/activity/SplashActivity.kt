/*
 * Full-screen splash that loops a Lottie animation, prepares ads and a twice-daily reminder alarm,
 * then moves on to SecondPrivacyActivity. onCreate sets the window flags, initialises the ads SDK,
 * starts loading the splash interstitial and schedules the alarm. onResume posts moveToMain four
 * seconds later. If the interstitial has loaded by then, it is shown and the next screen opens
 * when the ad closes; otherwise the next screen opens at once.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import ads.core.helper.AdActionHelper
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.RemoveAdsChecker
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.self_notifications.SelfAlarmNotificationReceiver
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames

class SplashActivity : AppCompatActivity() {

    /**
     * initInterstitialAds always creates this ad, but loadAd runs only when RemoveAdsChecker
     * allows ads, so for other users isLoaded stays false and moveToMain takes the direct path.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private val handler = Handler()


    private fun initInterstitialAds() {
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.setAdUnitId(getString(R.string.interstitial_admob_splash))

        val shouldShowAdStatic = RemoveAdsChecker(this).shouldGiveAds()

        if (shouldShowAdStatic) {
            mInterstitialAd!!.loadAd(AdRequest.Builder().build())
            mInterstitialAd!!.setAdListener(SplashAdListener())


        }
    }

    private fun moveToMain() {
        if (mInterstitialAd != null && mInterstitialAd!!.isLoaded()) {
            mInterstitialAd?.show()
            // This listener replaces SplashAdListener, and its onAdClosed is what opens the next
            // screen, so navigation waits until the ad is dismissed.
            mInterstitialAd?.setAdListener(object : AdListener() {

                override fun onAdClicked() {
                    super.onAdClicked()

                    // Clicks and impressions on the splash ad are logged as analytics events under
                    // their own names.
                    AdActionHelper.logAnalyticsEvents(
                        AnalyticsEventNames.MAIN_TO_SPLASH_CLICK_GOING,
                        this@SplashActivity
                    )


                }

                override fun onAdClosed() {
                    super.onAdClosed()

                    val intent: Intent =
                        Intent(this@SplashActivity, SecondPrivacyActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(
                        intent
                    )
                    finish()

                }

                override fun onAdImpression() {
                    super.onAdImpression()

                    AdActionHelper.logAnalyticsEvents(
                        AnalyticsEventNames.MAIN_TO_SPLASH_IMPRESSIONS_GOING,
                        this@SplashActivity
                    )

                }


            })
        } else {


            val intent: Intent = Intent(this, SecondPrivacyActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(
                intent
            )
            finish()


        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // requestFeature has to run before any content is set, which is why the window is set up
        // ahead of super.onCreate and setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)


        findViewById<LottieAnimationView>(R.id.splashAnim).loop(true)

        MobileAds.initialize(this, getString(R.string.appid_admob))
        initInterstitialAds()

        // Starts the helper's first load of static ads, which is separate from the splash
        // interstitial held in mInterstitialAd.
        InterstitialAdLoader.loadStaticAdsForFirstTime(this)

        startAlarm()
    }


    /**
     * The reminder broadcast to SelfAlarmNotificationReceiver first fires twelve hours from now
     * and then repeats about every twelve hours. Inexact repeating lets the system batch it with
     * other alarms.
     */
    private fun startAlarm() {
        var serviceIntent: Intent
        serviceIntent =
            Intent(
                this@SplashActivity, SelfAlarmNotificationReceiver::class.java
            )

        val manager = this.getSystemService(ALARM_SERVICE) as AlarmManager
        val pendingIntent = PendingIntent.getBroadcast(this, 0, serviceIntent, 0)
        try {
            // Cancelling the matching PendingIntent first clears any earlier schedule before it is
            // set again.
            manager.cancel(pendingIntent)
            manager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY, AlarmManager.INTERVAL_HALF_DAY,
                pendingIntent
            )
        } catch (e: Exception) {

        }
    }


    override fun onResume() {
        super.onResume()


        // Each resume posts a new call 4000 ms later, so the splash shows for at least four
        // seconds. A pause drops the pending call.
        handler.postDelayed(object : Runnable {
            override fun run() {

                moveToMain()


            }
        }, 4000)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }
}
