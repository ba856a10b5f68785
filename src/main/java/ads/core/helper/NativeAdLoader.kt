/*
 * Requests one native ad from AdManager's native unit and, once one loads, shows it in the given
 * container as an ad view holding only a headline TextView.
 */
package ads.core.helper

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Fills a native ad slot. Nothing is asked when ads are removed, and the container stays empty when
 * no ad is filled.
 */
class NativeAdLoader {
    companion object {
        fun loadNativeMediationWithPriority(activity: Activity, container: LinearLayout) {
            if (!RemoveAdsChecker(activity).shouldGiveAds()) {
                return
            }
            val adLoader = AdLoader.Builder(activity, AdManager.native_admob_inApp)
                .forUnifiedNativeAd { nativeAd ->
                    val adView = UnifiedNativeAdView(activity)
                    val headline = TextView(activity)
                    headline.text = nativeAd.headline
                    adView.addView(headline)
                    // The headline view is registered before setNativeAd so the ad view binds that
                    // asset.
                    adView.setHeadlineView(headline)
                    adView.setNativeAd(nativeAd)
                    // Cleared only inside the load callback, so whatever the container held stays
                    // until a new ad arrives.
                    container.removeAllViews()
                    container.addView(adView)
                }
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }
}
