// Stand-in for Google Mobile Ads (play-services-ads 19.x, not to be had here): the ad
// events a listener can receive. An ad service is not rebuilt here; see AdView and InterstitialAd.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
