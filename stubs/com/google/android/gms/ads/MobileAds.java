// Stand-in for Google Mobile Ads (play-services-ads 19.x, not to be had here): SDK start-up.
// There are no ad networks to start, so initialization completes at once with an empty status.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    public static void initialize(Context context, String applicationId) {
    }
}
