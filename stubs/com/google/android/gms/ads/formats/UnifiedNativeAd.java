// Stand-in for Google Mobile Ads (play-services-ads 19.x, not to be had here): a loaded
// native ad. The stand-in ad service fills none.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
