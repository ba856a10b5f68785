// Stand-in for Google Mobile Ads (play-services-ads 19.x, not to be had here): told when
// SDK start-up has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
