/*
 * Process-wide static configuration and state for ads. Ad unit ids and access tokens are read from
 * string resources when the class is first used. The flag shouldGiveFullAds is the interstitial
 * cool-down gate that AdActionHelper reads and setDelayForAds clears and restores.
 * loadAdMobBannerAppAdNew wires an AdView into a container that appears when a banner loads and is
 * hidden when loading fails. All state is static, so it lasts only as long as the app process.
 */
package ads.core.helper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.dalrodor.streetviewmap.gpstracking.activity.MyApplication;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

public class AdManager {

    /**
     * These initializers run once, the first time AdManager is touched, so resource lookup through
     * MyApplication must already work at that moment.
     */
    public static String appid_admob_inApp = MyApplication.getStr(R.string.appid_admob);
    public static String interstitial_admob_inApp = MyApplication.getStr(R.string.interstitial_admob);
    public static String banner_admob_inApp = MyApplication.getStr(R.string.banner_admob);
    public static String fb_banner_id_inApp_1 = MyApplication.getStr(R.string.fb_banner_id_1);
    public static String fb_medium_rect_inApp_1 = MyApplication.getStr(R.string.fb_medium_rect_1);
    public static String fb_interstitial_id_inApp_1 = MyApplication.getStr(R.string.fb_interstitial_id_1);
    public static String native_admob_inApp = MyApplication.getStr(R.string.native_admob);

    public static String fb_native_id_inApp_1 = MyApplication.getStr(R.string.fb_native_ad);
    public static String fb_app_id = null;

    //////////////////////////////////////////////////////
    ///* MapBox Token *///

    public static String mapbox_token_1 = MyApplication.getStr(R.string.mapbox_access_token);

    public static String mapbox_token_2 = MyApplication.getStr(R.string.mapbox_access_token_2);
    public static String mapbox_token_3 = MyApplication.getStr(R.string.mapbox_access_token_3);
    public static String mapbox_token_4 = MyApplication.getStr(R.string.mapbox_access_token_4);
    public static String mapbox_token_5 = MyApplication.getStr(R.string.mapbox_access_token_5);
    public static String mapbox_token_6 = MyApplication.getStr(R.string.mapbox_access_token_6);
    public static String mapbox_token_7 = MyApplication.getStr(R.string.mapbox_access_token_7);
    public static String mapbox_token_8 = MyApplication.getStr(R.string.mapbox_access_token_8);
    public static String mapbox_token_9 = MyApplication.getStr(R.string.mapbox_access_token_9);
    public static String mapbox_token_10 = MyApplication.getStr(R.string.mapbox_access_token_10);

    //////////////////////////////////////////////////////
    /* Other Common Variables */
    public static boolean haveGotSnapshot = false;
    /**
     * A plain static string available to any caller. Nothing in this class reads or changes it.
     */
    public static String stringReceived = "MAIN_ACTIVITY_TO_STREET_VIEW";
    //////////////////////////////////////////////////////
    /* Firebase database reference */
    private static com.google.firebase.database.DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Reference");
    /**
     * Static numeric fields that start at 0 and are not read or written by the code in this class.
     */
    public static double ad_impression_value_key_var;
    public static double ad_click_value_key_var;
    public static float percentage;
    public static double current_counter;
    //////////////////////////////////////////////////////
    /* Variables to give time for Ads */
    public static double interstitialAdTime = 6000;  /* In mili second */
    /**
     * true lets AdActionHelper show an interstitial. setDelayForAds sets it to false for
     * interstitialAdTime ms after each closed ad.
     */
    public static boolean shouldGiveFullAds = true;
    //////////////////////////////////////////////////////
    public static boolean shouldControlCtr = true;

    /**
     * A request is made only when RemoveAdsChecker allows ads. The listener is attached either
     * way, so with ads turned off the AdView never loads and the container keeps its current
     * visibility.
     */
    public static void loadAdMobBannerAppAdNew(Context context, final AdView mAView, final LinearLayout adMobAdContainer) {
        Log.d("NEWADSLOG:B", " Admob Banner Entered");
        RemoveAdsChecker removeAdsChecker = new RemoveAdsChecker(context);
        if (removeAdsChecker.shouldGiveAds()) {
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAView.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mAView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d("NEWADSLOG:", "Admob Banner Failed " + i);
                // On failure the container is hidden so no empty slot stays on screen, and the
                // AdView is destroyed.
                adMobAdContainer.setVisibility(View.GONE);
                mAView.destroy();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("NEWADSLOG:B", "Admob Banner Loaded");
                adMobAdContainer.setVisibility(View.VISIBLE);
                // removeAllViews runs before addView because addView throws when the child already
                // has a parent. A repeated onAdLoaded on the same AdView would otherwise add it
                // twice.
                adMobAdContainer.removeAllViews();
                adMobAdContainer.addView(mAView);
            }
        });
    }

    /**
     * Same behaviour as AdActionHelper.logAnalyticsEvents: no parameters, and exceptions are
     * printed, not thrown.
     */
    public static void logAnalyticsEvents(String eventKey, Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);//Firebase analytics obj created
        Bundle params = new Bundle();
        try {
            firebaseAnalytics.logEvent(eventKey, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call posts its own reset on a Handler bound to the calling thread's Looper. With
     * overlapping calls the earliest reset wins. Example: calls at t=0 s and t=4 s both clear the
     * flag, but the first runnable sets it back to true at t=6 s, not at 10 s.
     */
    public static void setDelayForAds() {
        shouldGiveFullAds = false;
        Log.d("NEWADSLOG:", "Before Timer: " + shouldGiveFullAds);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shouldGiveFullAds = true;
                Log.d("NEWADSLOG:", "After Timer: " + shouldGiveFullAds);
            }
        }, (long) interstitialAdTime);
    }
}
