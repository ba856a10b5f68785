/*
 * Four entry points share one flow: show an AdLoadingDialog, wait DIALOG_TIME on a Handler,
 * dismiss the dialog, show the interstitial, then navigate from onAdClosed. They differ only in
 * the navigation step. It is either startActivity, startActivity followed by finish() on the
 * current Activity, or finish() alone for a plain back press. The shared state is
 * AdManager.shouldGiveFullAds, which gates every branch and is cleared for a cool-down by
 * AdManager.setDelayForAds when an ad closes. Click and impression callbacks log Firebase
 * Analytics events under the names the caller passes in.
 */
package ads.core.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import ads.core.dialog.AdLoadingDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Runs a navigation step behind an interstitial, with a loading dialog shown for DIALOG_TIME ms
 * first (1000 = one second). When no ad can be shown, the step runs at once; when showing the ad
 * fails, it runs then. Otherwise it waits for onAdClosed. All paths call
 * loadStaticsForRegularCalls so that another interstitial gets requested.
 */
public class AdActionHelper {

    /* Time will need to Show dialog */
    public static long DIALOG_TIME = 1000;


    /**
     * An ad is shown only when adMob is non-null, adMob.isLoaded() is true and no cool-down is running.
     * Starting the intent is then deferred until the ad closes.
     */
    public static void adBeforeClickSimple(Context context, final InterstitialAd adMob,
                                           final Intent intent, final String eventClick,
                                           final String eventImp) {
        // The dialog is built on every call but shown only in the ad branch. In the else branch it
        // is never displayed.
        final AdLoadingDialog dialog = new AdLoadingDialog(context);
        if ((adMob != null && adMob.isLoaded()) && AdManager.shouldGiveFullAds) {
            try {
                // A failed dialog show is only printed, and the delayed runnable below still runs
                // and shows the ad.
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The no-argument Handler binds to the calling thread's Looper, so these methods must
            // be called from a thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismissIt();
                    try {
                        // If show() throws, the catch block requests the next ad, performs the
                        // navigation at once and returns before any listener is set.
                        adMob.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        InterstitialAdLoader.loadStaticsForRegularCalls(context);
                        context.startActivity(intent);
                        return;
                    }
                    // This listener replaces any listener already on the instance, such as the
                    // logging one from InterstitialAdLoader. From here on, navigation waits for
                    // onAdClosed.
                    adMob.setAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            AdActionHelper.logAnalyticsEvents(eventClick, context);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            // The order matters. The cool-down starts first, so shouldGiveFullAds
                            // is false for interstitialAdTime ms (6000 by default). The next
                            // interstitial is requested second, and only then is the intent
                            // started. Example: ad closed at t=0 s, a tap at t=3 s goes straight
                            // to the else branch, and a tap at t=7 s can show an ad again if the
                            // new one has loaded.
                            AdManager.setDelayForAds();
                            InterstitialAdLoader.loadStaticsForRegularCalls(context);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            AdActionHelper.logAnalyticsEvents(eventImp, context);
                        }
                    });
                }
            }, DIALOG_TIME);
        } else {
            // Reached when adMob is null, not yet loaded, or the cool-down is running. Navigation
            // happens at once, and the reload call tries to have an ad ready for next time.
            InterstitialAdLoader.loadStaticsForRegularCalls(context);
            context.startActivity(intent);
        }
    }

    /**
     * Same flow as adBeforeClickSimple, but it takes an Activity because it finishes the current
     * screen after starting the intent. The new screen replaces the current one instead of
     * stacking on it.
     */
    public static void adBeforeClickWithSwipe(final Activity context, final InterstitialAd mInterstitialAd,
                                              final Intent intent, final String eventClick,
                                              final String eventImp) {
        final AdLoadingDialog dialog = new AdLoadingDialog(context);
        if ((mInterstitialAd != null && mInterstitialAd.isLoaded())
                && AdManager.shouldGiveFullAds) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Here dismissal is also guarded, so an exception from dismissIt cannot
                        // stop the ad from being shown.
                        dialog.dismissIt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        mInterstitialAd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        InterstitialAdLoader.loadStaticsForRegularCalls(context);
                        context.startActivity(intent);
                        // finish() follows startActivity so the launch comes from a still-running
                        // Activity before the current one is removed from the back stack.
                        context.finish();
                        return;
                    }

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            AdActionHelper.logAnalyticsEvents(eventClick, context);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            AdManager.setDelayForAds();
                            InterstitialAdLoader.loadStaticsForRegularCalls(context);
                            context.startActivity(intent);
                            context.finish();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            AdActionHelper.logAnalyticsEvents(eventImp, context);
                        }
                    });
                }
            }, DIALOG_TIME);
        } else {
            InterstitialAdLoader.loadStaticsForRegularCalls(context);
            context.startActivity(intent);
            context.finish();
        }
    }


    /**
     * Back-press variant with no intent. Its only navigation step is finishing the current
     * Activity, either after the ad closes, when showing fails, or at once when no ad can be
     * shown.
     */
    public static void adOnBackPressSimple(final Activity context, final InterstitialAd mInterstitialAd,
                                           final String eventClick, final String eventImp) {

        final AdLoadingDialog dialog = new AdLoadingDialog(context);
        if ((mInterstitialAd != null && mInterstitialAd.isLoaded()) && AdManager.shouldGiveFullAds) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismissIt();

                    try {
                        mInterstitialAd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        InterstitialAdLoader.loadStaticsForRegularCalls(context);
                        context.finish();
                        return;
                    }

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            AdActionHelper.logAnalyticsEvents(eventClick, context);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            AdManager.setDelayForAds();
                            InterstitialAdLoader.loadStaticsForRegularCalls(context);
                            context.finish();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);

                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            AdActionHelper.logAnalyticsEvents(eventImp, context);
                        }
                    });
                }
            }, DIALOG_TIME);
        } else {
            InterstitialAdLoader.loadStaticsForRegularCalls(context);
            context.finish();
        }
    }

    /**
     * Back-press variant that launches intent and finishes the current Activity, so leaving the
     * screen goes to a chosen destination instead of the previous one. The flow matches
     * adBeforeClickWithSwipe, except that dismissIt is not wrapped in a try here.
     */
    public static void adsOnBackPressedWithSwipe(final Activity context,
                                                 final InterstitialAd mInterstitialAd, final Intent intent,
                                                 final String eventClick, final String eventImp) {
        final AdLoadingDialog dialog = new AdLoadingDialog(context);
        if ((mInterstitialAd != null && mInterstitialAd.isLoaded()) && AdManager.shouldGiveFullAds) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismissIt();

                    try {
                        mInterstitialAd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        InterstitialAdLoader.loadStaticsForRegularCalls(context);
                        context.startActivity(intent);
                        context.finish();
                        return;
                    }

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            logAnalyticsEvents(eventClick, context);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            AdManager.setDelayForAds();
                            InterstitialAdLoader.loadStaticsForRegularCalls(context);
                            context.startActivity(intent);
                            context.finish();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            logAnalyticsEvents(eventImp, context);
                        }
                    });
                }
            }, DIALOG_TIME);
        } else {
            InterstitialAdLoader.loadStaticsForRegularCalls(context);
            context.startActivity(intent);
            context.finish();
        }
    }

    /**
     * Logs eventKey with an empty Bundle, so events carry no parameters. An exception from
     * logEvent is printed, not rethrown, so an ad callback is not interrupted.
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

}
