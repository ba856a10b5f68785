/*
 * Holds one process-wide InterstitialAd in a static field that callers hand to AdActionHelper for
 * showing. loadStaticAdsForFirstTime creates and requests it only while the field is null.
 * loadStaticsForRegularCalls also swaps in a fresh instance whenever the current one is not
 * loaded. Both do nothing when RemoveAdsChecker reports that ads should not be given. Their
 * listeners only log, and AdActionHelper replaces them when it shows an ad.
 */
package ads.core.helper;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdLoader {

    /**
     * Null until the first load call. Afterwards it is replaced only by
     * loadStaticsForRegularCalls.
     */
    public static InterstitialAd adMobInterstitialAd;

    public static void loadStaticAdsForFirstTime(final Context context) {
        /* To Load ADS */
        RemoveAdsChecker removeAdsChecker = new RemoveAdsChecker(context);
        if (removeAdsChecker.shouldGiveAds()) {
            // Once the field is set, this method never replaces it, even after a failed load.
            // Later retries depend on loadStaticsForRegularCalls.
            if (adMobInterstitialAd == null) {
                Log.d("NEWADSLOG:", "Null So Loading Admob First Time");
                adMobInterstitialAd = new InterstitialAd(context);
                // The ad unit id is set before loadAd, since the request needs it to know which
                // unit to fetch.
                adMobInterstitialAd.setAdUnitId(AdManager.interstitial_admob_inApp);
                AdRequest adRequest = new AdRequest.Builder().build();
                adMobInterstitialAd.loadAd(adRequest);
                adMobInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.d("NEWADSLOG:", " Admob First Time Failed" + i);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("NEWADSLOG:", "Admob First Time loaded");
                    }
                });
            } else {
                Log.d("NEWADSLOG:", "Not null First Time Admob");
            }
        }
    }

    public static void loadStaticsForRegularCalls(Context context) {
        RemoveAdsChecker removeAdsChecker = new RemoveAdsChecker(context);
        if (removeAdsChecker.shouldGiveAds()) {
            // A new InterstitialAd replaces the field whenever it is null or
            // adMobInterstitialAd.isLoaded() is false. Otherwise the current instance is kept. The
            // replaced instance is simply dropped.
            if (adMobInterstitialAd == null || !adMobInterstitialAd.isLoaded()) {
                // isLoaded() is also false while a request is still in progress, so a call made
                // during a pending load drops that instance and starts a new request.
                Log.d("NEWADSLOG:", "Regular Admob Loading");
                adMobInterstitialAd = new InterstitialAd(context);
                adMobInterstitialAd.setAdUnitId(AdManager.interstitial_admob_inApp);
                AdRequest adRequest = new AdRequest.Builder().build();
                adMobInterstitialAd.loadAd(adRequest);
                adMobInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.d("NEWADSLOG:", "Regular Admob Failed" + i);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("NEWADSLOG:", "Regular Admob loaded");
                    }
                });
            } else {
                Log.d("NEWADSLOG:", "Regular Admob Already Loaded");
            }
        }
    }

}
